package app.filepicker

import N.N1_2
import N.U1_2
import N.W1_2
import actions.ConfirmDialogAction
import actions.RenameClickAction
import ads.BannerAds
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.lorvavo.app.R
import kotlin.reflect.KFunction0
import kotlin.reflect.KFunction1
import launch.LauncherUriAction
import app.rename2.FrameStyle
import model.FrameTextPosition
import model.SaveMode
import picker.LauncherAction
import references.ViewModelSetterReference
import s.s0_2
import screens.HomeComponents
import tour.Tour

/** Content of the home screen, laid out inside the given padding. */
class HomeScreenContent(
    val viewModel: HomeViewModel,
    val navigator: HomeNavigator,
    val context: Context,
    val pickerLauncher: d.f_2,
    val uiState: Q.a0_2<HomeUiState>,
    val onDismiss: () -> Unit,
    val saveLauncher: d.f_2,
    val imageUri: Uri,
    val bottomSheetVisible: Q.a0_2<Boolean>,
    val snackbarVisible: Q.a0_2<Boolean>,
) : Function3<x.U_2, Q.m_2, Int, Unit> {
    /**
     * Builds one outer box that fills the area inside padding. It holds a column of home controls,
     * and the settings sheet and tour are emitted after the column's content.
     */
    override fun invoke(padding: x.U_2, composer: Q.m_2, changed: Int) {
        var dirty = changed
        // Padding is compared here only when the caller left both bits of 6 clear, and the result
        // adds 4 or 2. The skip test below needs dirty and 0x13 to equal 18: bits 0x10 and 0x2
        // set, bit 0x1 clear. For example, changed 0x10 with f(padding) false gives 0x12 and may
        // skip, while f(padding) true gives 0x14 and always recomposes.
        if ((dirty and 6) == 0) {
            dirty = dirty or if ((composer as Q.q_2).f(padding)) 4 else 2
        }
        // Nothing changed since the last composition: skip
        if ((dirty and 0x13) == 18 && (composer as Q.q_2).y()) {
            (composer as Q.q_2).M()
        } else {
            val modifier = c0.l_2.a
            val fillMaxSize = androidx.compose.foundation.layout.c_2.b
            val boxModifier = androidx.compose.foundation.layout.a_2.h(fillMaxSize, padding)
            val boxAlignment = c0.b_2.a
            val boxPolicy = x.r_2.e(boxAlignment, false)
            val composerImpl = composer as Q.q_2
            val boxHash = composerImpl.P
            val boxLocals = composerImpl.m()
            val boxMaterialized = c0.a_2.d(composerImpl, boxModifier)
            val nodeFactory = B0.i_2.b
            composerImpl.V()
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.e0()
            }
            // Every node in this method applies its measure policy, locals, composite hash and
            // modifier in this same order. A new node added here should follow the same sequence.
            val setMeasurePolicy = B0.i_2.e
            Q.d_2.S(setMeasurePolicy, composerImpl, boxPolicy)
            val setLocals = B0.i_2.d
            Q.d_2.S(setLocals, composerImpl, boxLocals)
            val setCompositeHash = B0.i_2.f
            // The hash setter runs in the first branch, or only when H() differs from boxHash, so
            // an unchanged hash writes nothing.
            if (composerImpl.O || composerImpl.H() != boxHash) {
                f.e_2.p(boxHash, composerImpl, boxHash, setCompositeHash)
            }
            val setModifier = B0.i_2.c
            Q.d_2.S(setModifier, composerImpl, boxMaterialized)
            // The same 16 is used for the column's side inset and several spacers, so changing it
            // moves all of them together.
            val largeGap = 16f
            val columnModifier = s0_2.i(
                androidx.compose.foundation.layout.a_2.k(fillMaxSize, largeGap, 0.0f, 2),
                s0_2.e(composerImpl)
            )
            val columnAlignment = c0.b_2.s
            val columnPolicy = x.y_2.a(x.m_2.c, columnAlignment, composerImpl, 48)
            val columnHash = composerImpl.P
            val columnLocals = composerImpl.m()
            val columnMaterialized = c0.a_2.d(composerImpl, columnModifier)
            composerImpl.V()
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.e0()
            }
            Q.d_2.S(setMeasurePolicy, composerImpl, columnPolicy)
            Q.d_2.S(setLocals, composerImpl, columnLocals)
            if (composerImpl.O || composerImpl.H() != columnHash) {
                f.e_2.p(columnHash, composerImpl, columnHash, setCompositeHash)
            }
            Q.d_2.S(setModifier, composerImpl, columnMaterialized)
            x.e_2.b(composerImpl, androidx.compose.foundation.layout.c_2.b(modifier, 8f))
            s.S_2.a(
                t0.c_2.Y(composerImpl, R.drawable.pictime_logo),
                "\u0644\u0648\u06af\u0648\u06cc \u067e\u06cc\u06a9\u200c\u062a\u0627\u06cc\u0645",
                androidx.compose.foundation.layout.c_2.h(modifier, 80f), null, null, 0.0f, null, composerImpl, 432, 120
            )
            x.e_2.b(composerImpl, androidx.compose.foundation.layout.c_2.b(modifier, largeGap))
            // isPremium is read again on every pass, so the banner follows changes to the setting
            // without any extra key.
            BannerAds.BannerAd("home_top_banner", uiState.value.settings.isPremium, null, composerImpl, 6)
            x.e_2.b(composerImpl, androidx.compose.foundation.layout.c_2.b(modifier, largeGap))
            val fillMaxWidth = androidx.compose.foundation.layout.c_2.a
            // This lambda is built only while the slot holds the empty marker and compares no key.
            // It keeps the navigator from the first pass, and a later navigator instance is never
            // picked up. The settings and rename targets below work the same way.
            composerImpl.R(143588861)
            var folderTargetCached = composerImpl.H()
            val empty = Q.l_2.a
            if (folderTargetCached === empty) {
                folderTargetCached = HomeLambdaFactory(navigator, 0)
                composerImpl.b0(folderTargetCached)
            }
            val folderTarget = folderTargetCached as (Any?) -> Unit
            composerImpl.p(false)
            val folderBoxModifier = Tour.tourTarget(fillMaxWidth, folderTarget)
            val folderBoxPolicy = x.r_2.e(boxAlignment, false)
            val folderBoxHash = composerImpl.P
            val folderBoxLocals = composerImpl.m()
            val folderBoxMaterialized = c0.a_2.d(composerImpl, folderBoxModifier)
            composerImpl.V()
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.e0()
            }
            Q.d_2.S(setMeasurePolicy, composerImpl, folderBoxPolicy)
            Q.d_2.S(setLocals, composerImpl, folderBoxLocals)
            if (composerImpl.O || composerImpl.H() != folderBoxHash) {
                f.e_2.p(folderBoxHash, composerImpl, folderBoxHash, setCompositeHash)
            }
            Q.d_2.S(setModifier, composerImpl, folderBoxMaterialized)
            val selectedFolder = uiState.value.selectedFolderUri
            composerImpl.R(1968818382)
            // This is rebuilt when saveLauncher or imageUri reports a change. It differs from the
            // change-folder action below only by its number and the extra imageUri, even though
            // both use the same launcher.
            val launcherChanged = composerImpl.h(saveLauncher)
            val openChanged = launcherChanged or composerImpl.h(imageUri)
            var openCached = composerImpl.H()
            if (openChanged || openCached === empty) {
                openCached = LauncherUriAction(saveLauncher, 3, imageUri)
                composerImpl.b0(openCached)
            }
            val onOpenFolder = openCached as () -> Unit
            composerImpl.p(false)
            composerImpl.R(1968821218)
            val changeLauncherChanged = composerImpl.h(saveLauncher)
            var changeCached = composerImpl.H()
            if (changeLauncherChanged || changeCached === empty) {
                changeCached = LauncherAction(saveLauncher, 2)
                composerImpl.b0(changeCached)
            }
            val onChangeFolder = changeCached as () -> Unit
            composerImpl.p(false)
            HomeComponents.FolderPicker(selectedFolder, onOpenFolder, onChangeFolder, composerImpl, 0)
            composerImpl.p(true)
            composerImpl.R(143605052)
            // The settings summary appears only after a folder is chosen and while the rename
            // state is idle.
            val hasFolder = uiState.value.selectedFolderUri != null
            if (hasFolder && uiState.value.renameState is RenameIdle) {
                x.e_2.b(composerImpl, androidx.compose.foundation.layout.c_2.b(modifier, 12f))
                composerImpl.R(143611614)
                var settingsTargetCached = composerImpl.H()
                if (settingsTargetCached === empty) {
                    settingsTargetCached = HomeLambdaFactory(navigator, 2)
                    composerImpl.b0(settingsTargetCached)
                }
                val settingsTarget = settingsTargetCached as (Any?) -> Unit
                composerImpl.p(false)
                val settingsBoxModifier = Tour.tourTarget(fillMaxWidth, settingsTarget)
                val settingsBoxPolicy = x.r_2.e(boxAlignment, false)
                val settingsBoxHash = composerImpl.P
                val settingsBoxLocals = composerImpl.m()
                val settingsBoxMaterialized = c0.a_2.d(composerImpl, settingsBoxModifier)
                composerImpl.V()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.e0()
                }
                Q.d_2.S(setMeasurePolicy, composerImpl, settingsBoxPolicy)
                Q.d_2.S(setLocals, composerImpl, settingsBoxLocals)
                if (composerImpl.O || composerImpl.H() != settingsBoxHash) {
                    f.e_2.p(settingsBoxHash, composerImpl, settingsBoxHash, setCompositeHash)
                }
                Q.d_2.S(setModifier, composerImpl, settingsBoxMaterialized)
                val settings = uiState.value.settings
                composerImpl.R(1968841085)
                var openSheetCached = composerImpl.H()
                if (openSheetCached === empty) {
                    // This has no key, so it stays bound to the bottomSheetVisible holder from the
                    // first pass.
                    openSheetCached = SetValueAction(bottomSheetVisible, 3)
                    composerImpl.b0(openSheetCached)
                }
                val onOpenSettings = openSheetCached as () -> Unit
                composerImpl.p(false)
                HomeComponents.SettingsSummary(settings, onOpenSettings, composerImpl, 48)
                composerImpl.p(true)
            }
            composerImpl.p(false)
            composerImpl.R(143634592)
            // The confirm flag starts false and is created only once. The frame callback and the
            // confirm action both receive this same holder, so either can see a change made by the
            // other.
            var confirmStateCached = composerImpl.H()
            val policy = Q.U_2.g
            if (confirmStateCached === empty) {
                confirmStateCached = Q.d_2.L(false, policy)
                composerImpl.b0(confirmStateCached)
            }
            val confirmDialogVisible = confirmStateCached as Q.a0_2<Boolean>
            composerImpl.p(false)
            composerImpl.R(143636499)
            val showConfirm = confirmDialogVisible.value
            if (showConfirm) {
                composerImpl.R(143639381)
                // The confirm action is built only while the dialog is showing. It is rebuilt when
                // viewModel, context or pickerLauncher reports a change.
                val confirmChanged = composerImpl.h(viewModel) or composerImpl.h(context) or composerImpl.h(pickerLauncher)
                var confirmCached = composerImpl.H()
                if (confirmChanged || confirmCached === empty) {
                    confirmCached = ConfirmDialogAction(viewModel, confirmDialogVisible, context, pickerLauncher)
                    composerImpl.b0(confirmCached)
                }
                val onConfirm = confirmCached as () -> Unit
                composerImpl.p(false)
                composerImpl.R(143648154)
                var dismissConfirmCached = composerImpl.H()
                if (dismissConfirmCached === empty) {
                    dismissConfirmCached = SetValueAction(confirmDialogVisible, 1)
                    composerImpl.b0(dismissConfirmCached)
                }
                val onDismissConfirm = dismissConfirmCached as () -> Unit
                composerImpl.p(false)
                HomeComponents.ConfirmDialog(onConfirm, onDismissConfirm, composerImpl, 48)
            }
            composerImpl.p(false)
            composerImpl.R(143652025)
            // Frame options are shown only in the idle state, so they disappear while a rename is
            // running or its result is displayed.
            if (uiState.value.renameState is RenameIdle) {
                x.e_2.b(composerImpl, androidx.compose.foundation.layout.c_2.b(modifier, largeGap))
                val isPremium = uiState.value.settings.isPremium
                val frameEnabled = uiState.value.settings.frameEnabled
                val frameStyle = uiState.value.settings.frameStyle
                val frameTextPosition = uiState.value.settings.frameTextPosition
                val batchFrameText = uiState.value.batchFrameText
                val frameTextScale = uiState.value.settings.frameTextScale
                composerImpl.R(143667846)
                // Unlike the method references below, the frame callback is also keyed on the
                // uiState holder and on confirmDialogVisible's siblings context and
                // pickerLauncher.
                val frameChanged = composerImpl.f(uiState) or composerImpl.h(viewModel) or
                    composerImpl.h(context) or composerImpl.h(pickerLauncher)
                var frameToggleCached = composerImpl.H()
                if (frameChanged || frameToggleCached === empty) {
                    frameToggleCached = HomeFunctionReference(viewModel, uiState, confirmDialogVisible, context, pickerLauncher)
                    composerImpl.b0(frameToggleCached)
                }
                val onFrameEnabledChanged = frameToggleCached as (Boolean) -> Unit
                composerImpl.p(false)
                composerImpl.R(143687196)
                val styleChanged = composerImpl.h(viewModel)
                var styleCached = composerImpl.H()
                if (styleChanged || styleCached === empty) {
                    // Each method reference here is rebuilt only when viewModel reports a change.
                    styleCached = viewModel::onFrameStyleChanged
                    composerImpl.b0(styleCached)
                }
                val onFrameStyleChanged = styleCached as KFunction1<FrameStyle, Unit>
                composerImpl.p(false)
                composerImpl.R(143689475)
                val positionChanged = composerImpl.h(viewModel)
                var positionCached = composerImpl.H()
                if (positionChanged || positionCached === empty) {
                    positionCached = viewModel::onFrameTextPositionChanged
                    composerImpl.b0(positionCached)
                }
                val onFrameTextPositionChanged = positionCached as KFunction1<FrameTextPosition, Unit>
                composerImpl.p(false)
                composerImpl.R(143691936)
                val batchTextChanged = composerImpl.h(viewModel)
                var batchTextCached = composerImpl.H()
                if (batchTextChanged || batchTextCached === empty) {
                    batchTextCached = viewModel::onBatchFrameTextChanged
                    composerImpl.b0(batchTextCached)
                }
                val onBatchFrameTextChanged = batchTextCached as KFunction1<String, Unit>
                composerImpl.p(false)
                composerImpl.R(143694368)
                val scaleChanged = composerImpl.h(viewModel)
                var scaleCached = composerImpl.H()
                if (scaleChanged || scaleCached === empty) {
                    scaleCached = viewModel::onFrameTextScaleChanged
                    composerImpl.b0(scaleCached)
                }
                val onFrameTextScaleChanged = scaleCached as KFunction1<Float, Unit>
                composerImpl.p(false)
                HomeComponents.FrameOptions(
                    isPremium, frameEnabled, frameStyle, frameTextPosition, batchFrameText, frameTextScale,
                    onFrameEnabledChanged, onFrameStyleChanged, onFrameTextPositionChanged, onBatchFrameTextChanged,
                    onFrameTextScaleChanged, onDismiss, composerImpl, 0, 0
                )
            }
            composerImpl.p(false)
            composerImpl.R(143712512)
            // The ad flag is separate from the confirm flag and starts false. RenameClickAction
            // receives this holder.
            var adStateCached = composerImpl.H()
            if (adStateCached === empty) {
                adStateCached = Q.d_2.L(false, policy)
                composerImpl.b0(adStateCached)
            }
            val adDialogVisible = adStateCached as Q.a0_2<Boolean>
            composerImpl.p(false)
            composerImpl.R(143715223)
            // The loop stops at the first Activity, or at the first context that is not a
            // ContextWrapper. A plain Context leaves activity null.
            if (adDialogVisible.value) {
                // Walk the wrapper chain to find the hosting activity
                var localContext = composerImpl.k(AndroidCompositionLocals_androidKt.b) as Context
                var activity: Activity? = null
                while (localContext is ContextWrapper) {
                    if (localContext is Activity) {
                        activity = localContext
                        break
                    }
                    localContext = localContext.baseContext
                }
                if (activity != null) {
                    composerImpl.R(143736642)
                    val adFinishedChanged = composerImpl.h(viewModel)
                    var adFinishedCached = composerImpl.H()
                    if (adFinishedChanged || adFinishedCached === empty) {
                        adFinishedCached = ViewModelStateAction(viewModel, adDialogVisible, 0)
                        composerImpl.b0(adFinishedCached)
                    }
                    val onAdFinished = adFinishedCached as () -> Unit
                    composerImpl.p(false)
                    composerImpl.R(143742082)
                    val adDismissedChanged = composerImpl.h(viewModel)
                    var adDismissedCached = composerImpl.H()
                    if (adDismissedChanged || adDismissedCached === empty) {
                        adDismissedCached = ViewModelStateAction(viewModel, adDialogVisible, 1)
                        composerImpl.b0(adDismissedCached)
                    }
                    val onAdDismissed = adDismissedCached as () -> Unit
                    composerImpl.p(false)
                    HomeComponents.AdDialog(activity, onAdFinished, onAdDismissed, composerImpl, 6)
                } else {
                    // The flag is cleared before startRename runs. While it stays true, this block
                    // runs again on each pass and would call startRename again.
                    adDialogVisible.value = false
                    viewModel.startRename()
                }
            }
            composerImpl.p(false)
            // Exactly one rename-state panel follows. A state outside the five handled types
            // throws.
            x.e_2.b(composerImpl, androidx.compose.foundation.layout.c_2.b(modifier, 24f))
            val renameState = uiState.value.renameState
            if (renameState is RenameIdle) {
                composerImpl.R(161623954)
                val saveMode = uiState.value.settings.saveMode
                val isPremium = uiState.value.settings.isPremium
                composerImpl.R(143777433)
                // This is keyed on uiState as well as viewModel, so a new uiState holder rebuilds
                // the click action.
                val saveModeChanged = composerImpl.f(uiState) or composerImpl.h(viewModel)
                var saveModeCached = composerImpl.H()
                if (saveModeChanged || saveModeCached === empty) {
                    saveModeCached = ViewModelStateAction(viewModel, uiState, 2)
                    composerImpl.b0(saveModeCached)
                }
                val onSaveModeClick = saveModeCached as () -> Unit
                composerImpl.p(false)
                HomeComponents.SaveModeSelector(saveMode, isPremium, onSaveModeClick, composerImpl, 0)
                x.e_2.b(composerImpl, androidx.compose.foundation.layout.c_2.b(modifier, 10f))
                val buttonWidth = androidx.compose.foundation.layout.c_2.a
                composerImpl.R(143794430)
                var renameTargetCached = composerImpl.H()
                if (renameTargetCached === empty) {
                    renameTargetCached = HomeLambdaFactory(navigator, 1)
                    composerImpl.b0(renameTargetCached)
                }
                val renameTarget = renameTargetCached as (Any?) -> Unit
                composerImpl.p(false)
                val renameBoxModifier = Tour.tourTarget(buttonWidth, renameTarget)
                val renameBoxPolicy = x.r_2.e(boxAlignment, false)
                val renameBoxHash = composerImpl.P
                val renameBoxLocals = composerImpl.m()
                val renameBoxMaterialized = c0.a_2.d(composerImpl, renameBoxModifier)
                val renameNodeFactory = B0.i_2.b
                composerImpl.V()
                if (composerImpl.O) {
                    composerImpl.l(renameNodeFactory)
                } else {
                    composerImpl.e0()
                }
                Q.d_2.S(B0.i_2.e, composerImpl, renameBoxPolicy)
                Q.d_2.S(B0.i_2.d, composerImpl, renameBoxLocals)
                val renameSetHash = B0.i_2.f
                if (composerImpl.O || composerImpl.H() != renameBoxHash) {
                    f.e_2.p(renameBoxHash, composerImpl, renameBoxHash, renameSetHash)
                }
                Q.d_2.S(B0.i_2.c, composerImpl, renameBoxMaterialized)
                val state = uiState.value
                // Without a selected folder the rename button is still drawn, but it is disabled.
                val renameEnabled = state.selectedFolderUri != null && state.renameState !is RenameInProgress
                composerImpl.R(1969025143)
                val renameChanged = composerImpl.f(uiState) or composerImpl.h(viewModel)
                var renameCached = composerImpl.H()
                if (renameChanged || renameCached === empty) {
                    renameCached = RenameClickAction(viewModel, 1, uiState, adDialogVisible)
                    composerImpl.b0(renameCached)
                }
                val onRename = renameCached as () -> Unit
                composerImpl.p(false)
                val currentSettings = uiState.value.settings
                // The third argument is true only when the user is premium and the frame is
                // enabled.
                HomeComponents.RenameButton(
                    renameEnabled, onRename, currentSettings.isPremium && currentSettings.frameEnabled, composerImpl, 0
                )
                composerImpl.p(true)
                x.e_2.b(composerImpl, androidx.compose.foundation.layout.c_2.b(modifier, 6f))
                // Only these two save modes have a hint, and any other value throws. A new
                // SaveMode needs a branch here.
                val modeHint = when (uiState.value.settings.saveMode) {
                    SaveMode.ReplaceInPlace ->
                        "\u0641\u0627\u06cc\u0644 \u0627\u0635\u0644\u06cc \u062f\u0631 \u0647\u0645\u0627\u0646 \u067e\u0648\u0634\u0647 \u062c\u0627\u06cc\u200c\u06af\u0632\u06cc\u0646 \u0645\u06cc\u200c\u0634\u0647"
                    SaveMode.SaveToPictimeFolder ->
                        "\u06a9\u067e\u06cc \u062f\u0631 pictime/ \u2014 \u0627\u0635\u0644\u06cc \u062f\u0633\u062a\u200c\u0646\u062e\u0648\u0631\u062f\u0647 \u0645\u06cc\u200c\u0645\u0648\u0646\u0647"
                    else -> throw B3.a_2(false)
                }
                val hintStyle = (composerImpl.k(W1_2.a) as U1_2).o
                N1_2.b(
                    modeHint, buttonWidth, (composerImpl.k(N.S_2.a) as N.O_2).s, 0L, null, null, null, 0L, null,
                    V0.i_2(3), 0L, 0, false, 0, 0, null, hintStyle, composerImpl, 48, 0, 65016
                )
                composerImpl.p(false)
            } else if (renameState is RenameInProgress) {
                composerImpl.R(143857303)
                composerImpl.R(143859703)
                val cancelChanged = composerImpl.h(viewModel)
                var cancelCached = composerImpl.H()
                if (cancelChanged || cancelCached === empty) {
                    cancelCached = viewModel::onCancelRename
                    composerImpl.b0(cancelCached)
                }
                val onCancelRename = cancelCached as KFunction0<Unit>
                composerImpl.p(false)
                HomeComponents.RenameProgress(renameState, onCancelRename, composerImpl, 0)
                composerImpl.p(false)
            } else if (renameState is RenameDone) {
                composerImpl.R(164796835)
                // The destination is decided from the effective settings, whereas the hint above
                // reads the raw saveMode.
                val effectiveSettings = uiState.value.settings.effective()
                val pictimeFolder = SaveMode.SaveToPictimeFolder
                val savedToPictimeFolder = effectiveSettings.saveMode == pictimeFolder
                val renamedCount = renameState.renamedCount
                val renamedFiles = renameState.renamedFiles
                val failedFiles = renameState.failedFiles
                // The selected folder is passed as the result folder whether or not the files went
                // to the pictime folder.
                val resultFolder = uiState.value.selectedFolderUri
                composerImpl.R(143891258)
                val resultDismissChanged = composerImpl.h(viewModel)
                var resultDismissCached = composerImpl.H()
                if (resultDismissChanged || resultDismissCached === empty) {
                    // Done, Empty, Failed and the general error panel all dismiss through
                    // onResultDismissed.
                    resultDismissCached = viewModel::onResultDismissed
                    composerImpl.b0(resultDismissCached)
                }
                val onResultDismissed = resultDismissCached as KFunction0<Unit>
                composerImpl.p(false)
                val isPremium = uiState.value.settings.isPremium
                HomeComponents.RenameResult(
                    renamedCount, renameState.skippedCount, renameState.failedCount, renamedFiles, failedFiles,
                    resultFolder, savedToPictimeFolder, onResultDismissed, isPremium, composerImpl, 0
                )
                composerImpl.p(false)
            } else if (renameState is RenameEmpty) {
                composerImpl.R(143900957)
                composerImpl.R(143902458)
                val emptyDismissChanged = composerImpl.h(viewModel)
                var emptyDismissCached = composerImpl.H()
                if (emptyDismissChanged || emptyDismissCached === empty) {
                    emptyDismissCached = viewModel::onResultDismissed
                    composerImpl.b0(emptyDismissCached)
                }
                val onEmptyDismissed = emptyDismissCached as KFunction0<Unit>
                composerImpl.p(false)
                HomeComponents.RenameEmptyMessage(onEmptyDismissed, composerImpl, 0)
                composerImpl.p(false)
            } else {
                if (renameState !is RenameFailed) {
                    composerImpl.R(143760373)
                    composerImpl.r()
                    throw B3.a_2(9)
                }
                composerImpl.R(143905377)
                val failureMessage = renameState.message
                composerImpl.R(143907994)
                val failureDismissChanged = composerImpl.h(viewModel)
                var failureDismissCached = composerImpl.H()
                if (failureDismissChanged || failureDismissCached === empty) {
                    failureDismissCached = viewModel::onResultDismissed
                    composerImpl.b0(failureDismissCached)
                }
                val onFailureDismissed = failureDismissCached as KFunction0<Unit>
                composerImpl.p(false)
                HomeComponents.ErrorMessage(failureMessage, onFailureDismissed, composerImpl, 0)
                composerImpl.p(false)
            }
            // This error panel does not depend on the rename state. When a RenameFailed state and
            // a non-null errorMessage occur together, two error panels are shown.
            val errorMessage = uiState.value.errorMessage
            composerImpl.R(143910906)
            if (errorMessage != null) {
                x.e_2.b(composerImpl, androidx.compose.foundation.layout.c_2.b(modifier, largeGap))
                composerImpl.R(1969138329)
                val errorDismissChanged = composerImpl.h(viewModel)
                var errorDismissCached = composerImpl.H()
                if (errorDismissChanged || errorDismissCached === empty) {
                    errorDismissCached = viewModel::onResultDismissed
                    composerImpl.b0(errorDismissCached)
                }
                val onErrorDismissed = errorDismissCached as KFunction0<Unit>
                composerImpl.p(false)
                HomeComponents.ErrorMessage(errorMessage, onErrorDismissed, composerImpl, 0)
            }
            composerImpl.p(false)
            val bannerGap = 20f
            x.e_2.b(composerImpl, androidx.compose.foundation.layout.c_2.b(modifier, bannerGap))
            BannerAds.BannerAd("home_bottom_banner", uiState.value.settings.isPremium, null, composerImpl, 6)
            x.e_2.b(composerImpl, androidx.compose.foundation.layout.c_2.b(modifier, bannerGap))
            composerImpl.p(true)
            composerImpl.R(-1758898389)
            // The settings sheet is emitted after the column's content, not inside the
            // state-specific panels.
            if (bottomSheetVisible.value) {
                val useJalaliDate = uiState.value.settings.useJalaliDate
                val usePersianDigits = uiState.value.settings.usePersianDigits
                val includeTime = uiState.value.settings.includeTime
                val includeSeconds = uiState.value.settings.includeSeconds
                val keepOriginalName = uiState.value.settings.keepOriginalName
                // Subfolder and EXIF values come from effective(), while the other five come from
                // the raw settings. For those two, the sheet shows the effective value.
                val includeSubfolders = HomeComponents.settingsOf(uiState).effective().includeSubfolders
                val keepExifDate = HomeComponents.settingsOf(uiState).effective().keepExifDate
                composerImpl.R(-1758881952)
                val jalaliChanged = composerImpl.h(viewModel)
                var jalaliCached = composerImpl.H()
                if (jalaliChanged || jalaliCached === empty) {
                    // The seven setters below differ only in the number passed alongside
                    // viewModel, and each is rebuilt when viewModel changes.
                    jalaliCached = ViewModelSetterReference(viewModel, 10)
                    composerImpl.b0(jalaliCached)
                }
                val onUseJalaliDateChanged = jalaliCached as KFunction1<Boolean, Unit>
                composerImpl.r()
                composerImpl.R(-1758879552)
                val digitsChanged = composerImpl.h(viewModel)
                var digitsCached = composerImpl.H()
                if (digitsChanged || digitsCached === empty) {
                    digitsCached = ViewModelSetterReference(viewModel, 11)
                    composerImpl.b0(digitsCached)
                }
                val onUsePersianDigitsChanged = digitsCached as KFunction1<Boolean, Unit>
                composerImpl.r()
                composerImpl.R(-1758877218)
                val timeChanged = composerImpl.h(viewModel)
                var timeCached = composerImpl.H()
                if (timeChanged || timeCached === empty) {
                    timeCached = ViewModelSetterReference(viewModel, 12)
                    composerImpl.b0(timeCached)
                }
                val onIncludeTimeChanged = timeCached as KFunction1<Boolean, Unit>
                composerImpl.r()
                composerImpl.R(-1758874946)
                val secondsChanged = composerImpl.h(viewModel)
                var secondsCached = composerImpl.H()
                if (secondsChanged || secondsCached === empty) {
                    secondsCached = ViewModelSetterReference(viewModel, 13)
                    composerImpl.b0(secondsCached)
                }
                val onIncludeSecondsChanged = secondsCached as KFunction1<Boolean, Unit>
                composerImpl.r()
                composerImpl.R(-1758872509)
                val originalNameChanged = composerImpl.h(viewModel)
                var originalNameCached = composerImpl.H()
                if (originalNameChanged || originalNameCached === empty) {
                    originalNameCached = ViewModelSetterReference(viewModel, 14)
                    composerImpl.b0(originalNameCached)
                }
                val onKeepOriginalNameChanged = originalNameCached as KFunction1<Boolean, Unit>
                composerImpl.r()
                composerImpl.R(-1758869884)
                val subfoldersChanged = composerImpl.h(viewModel)
                var subfoldersCached = composerImpl.H()
                if (subfoldersChanged || subfoldersCached === empty) {
                    subfoldersCached = ViewModelSetterReference(viewModel, 15)
                    composerImpl.b0(subfoldersCached)
                }
                val onIncludeSubfoldersChanged = subfoldersCached as KFunction1<Boolean, Unit>
                composerImpl.r()
                composerImpl.R(-1758867228)
                val exifChanged = composerImpl.h(viewModel)
                var exifCached = composerImpl.H()
                if (exifChanged || exifCached === empty) {
                    exifCached = ViewModelSetterReference(viewModel, 16)
                    composerImpl.b0(exifCached)
                }
                val onKeepExifDateChanged = exifCached as KFunction1<Boolean, Unit>
                composerImpl.r()
                composerImpl.R(-1758865088)
                var dismissSheetCached = composerImpl.H()
                if (dismissSheetCached === empty) {
                    // This has no key, so it stays bound to the first bottomSheetVisible holder,
                    // just like the open action above.
                    dismissSheetCached = SetValueAction(bottomSheetVisible, 2)
                    composerImpl.b0(dismissSheetCached)
                }
                val onDismissSheet = dismissSheetCached as () -> Unit
                composerImpl.r()
                HomeComponents.SettingsSheet(
                    useJalaliDate, usePersianDigits, includeTime, includeSeconds, keepOriginalName, includeSubfolders,
                    keepExifDate, onUseJalaliDateChanged, onUsePersianDigitsChanged, onIncludeTimeChanged,
                    onIncludeSecondsChanged, onKeepOriginalNameChanged, onIncludeSubfoldersChanged, onKeepExifDateChanged,
                    onDismissSheet, composerImpl, 0, 24576
                )
            }
            composerImpl.r()
            composerImpl.R(-1758851857)
            // The tour shows when the effective settings say it has not been seen, or whenever
            // snackbarVisible is true. Its finish action receives snackbarVisible.
            val hasSeenTour = HomeComponents.settingsOf(uiState).effective().hasSeenTour
            if (!hasSeenTour || snackbarVisible.value) {
                composerImpl.R(-1758847231)
                val tourChanged = composerImpl.h(viewModel)
                var tourFinishedCached = composerImpl.H()
                if (tourChanged || tourFinishedCached === empty) {
                    tourFinishedCached = ViewModelStateAction(viewModel, snackbarVisible, 3)
                    composerImpl.b0(tourFinishedCached)
                }
                val onTourFinished = tourFinishedCached as () -> Unit
                composerImpl.r()
                Tour.TourOverlay(navigator, onTourFinished, composerImpl, 6)
            }
            composerImpl.r()
            composerImpl.p(true)
        }
    }
}
