/*
 * Builds a Sentry envelope request from a log message, level, extra data and an optional
 * throwable, and returns it as an unexecuted Retrofit call. createEnvelopeCall collects app, OS
 * and device details and consent-gated user details from the injected helpers. It maps the
 * throwable and up to four of its causes into exception entries with stack frames, then assembles
 * a SentryEventModel. The courier's Moshi adapters serialize two header models and the event into
 * three lines of JSON, which are posted to the configured envelope URL. isEmulator supplies the
 * device model's simple field by testing build properties and then file paths, in order.
 */
package ir.tapsell.mediation.sentry.internal

import android.content.Context
import android.os.Build
import ir.tapsell.mediation.core.gdpr.PrivacySettingsProvider
import ir.tapsell.mediation.core.internal.log.LogLevel
import ir.tapsell.mediation.core.internal.platform
import ir.tapsell.mediation.core.utils.ApplicationInfoHelper
import ir.tapsell.mediation.core.utils.DeviceIdHelper
import ir.tapsell.mediation.core.utils.DeviceInfoHelper
import ir.tapsell.mediation.core.utils.GoogleServicesHelper
import ir.tapsell.mediation.sentry.model.Header1Model
import ir.tapsell.mediation.sentry.model.Header2Model
import ir.tapsell.mediation.sentry.model.SentryEventModel
import java.io.File
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call

/**
 * Keeps no mutable state of its own: each createEnvelopeCall queries the helpers again and makes a
 * new event id, so no call depends on an earlier one.
 */
internal class SentryEventReporter(
        private val context: Context,
        private val googleServicesHelper: GoogleServicesHelper,
        private val deviceInfoHelper: DeviceInfoHelper,
        private val deviceInfoProvider: DeviceInfoProvider,
        private val deviceIdHelper: DeviceIdHelper,
        private val applicationInfoHelper: ApplicationInfoHelper,
        private val networkCourier: SentryNetworkCourier,
        private val config: SentryConfig
) {

    /**
     * data becomes the event's extra map as given. When throwable is null, exception is null and
     * only the message text describes the event.
     */
    internal fun createEnvelopeCall(message: String?, level: LogLevel, data: Map<String, Any>, throwable: Throwable?): Call<*> {

        // The URL is read once per call. Header1 gets a fresh random UUID as its event id and a
        // UTC send time: Instant on API 26 and up, otherwise a SimpleDateFormat pinned to UTC with
        // a literal Z. Just below, the message falls back in order to the given message, the
        // throwable's message, its cause's message, and finally an empty string.
        val envelopeUrl = config.envelopeUrl

        // HEADER1
        val header1Model = Header1Model(
                eventId = UUID.randomUUID().toString(),
                sentAt = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    Instant.now().toString()
                else
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date()),
                dsn = config.dsn
        )

        // HEADER2
        val header2Model = Header2Model()

        // REQUEST
        val exceptionMessage = message ?: throwable?.message ?: throwable?.cause?.message ?: ""
        // The when has no else branch, so every LogLevel must be mapped here for it to compile.
        // TRACE and DEBUG both become debug, and WTF becomes fatal. The same string is used for
        // the event level and the level tag.
        val eventLevel = when (level) {
            LogLevel.TRACE -> "debug"
            LogLevel.DEBUG -> "debug"
            LogLevel.INFO -> "info"
            LogLevel.WARN -> "warning"
            LogLevel.ERROR -> "error"
            LogLevel.WTF -> "fatal"
        }
        // The module version and the event's release use the same literal, so the two must be
        // changed together.
        val modules = SentryEventModel.ModulesModel(
                tapsell_core = "1.3.0-beta06"
        )

        // The advertising id and device id are sent only when consent is approved and are null
        // otherwise. The advertising lookup runs in both cases, and only its result is dropped.
        // The consent status string is always sent.
        val user = SentryEventModel.UserModel(
                user_consent_status = PrivacySettingsProvider.userConsentStatus.toString(),
                advertising_id = googleServicesHelper.getAdvertisingInfo()?.id.takeIf { PrivacySettingsProvider.isUserConsentApproved },
                device_id = deviceIdHelper.androidId.takeIf { PrivacySettingsProvider.isUserConsentApproved }
        )

        val appContext = SentryEventModel.ContextModel.AppModel(
                appName = applicationInfoHelper.label(),
                packageName = applicationInfoHelper.packagee(),
                version = applicationInfoHelper.getApplicationVersion(),
                buildNumber = applicationInfoHelper.getApplicationVersionCode(),
                minSdkVersion = applicationInfoHelper.getApplicationMinSDKVersion(),
                targetSdkVersion = applicationInfoHelper.getApplicationTargetSDKVersion()
        )

        val osContext = SentryEventModel.ContextModel.OsModel(
                name = ("Android"),
                version = deviceInfoHelper.osVersion,
                buildNumber = deviceInfoHelper.osVersionCode,
                isRooted = deviceInfoHelper.isRooted
        )

        // memoryRegistry().value is read separately for each memory field, and if it is null, all
        // three fields are null. family is the model upper-cased with the English locale, and
        // screenDPI is always null. screenResolution joins the screen size as x*y, so 1080 and
        // 2400 give 1080*2400.
        val deviceContext = SentryEventModel.ContextModel.DeviceModel(
                brand = deviceInfoHelper.deviceBrand,
                model = deviceInfoHelper.deviceModel,
                family = deviceInfoHelper.deviceModel?.uppercase(Locale.ENGLISH),
                arch = deviceInfoHelper.processorArchitecture,
                manufacturer = deviceInfoHelper.deviceManufacturer,
                orientation = deviceInfoHelper.screenOrientation,

                memorySize = deviceInfoProvider.memoryRegistry().value?.total,
                freeMemory = deviceInfoProvider.memoryRegistry().value?.free,
                lowMemory = deviceInfoProvider.memoryRegistry().value?.lowMemory,
                simple = isEmulator(),
                screenDensity = deviceInfoHelper.screenDensity,
                screenDPI = null,
                screenResolution = deviceInfoProvider.screenSize().let { "${it.x}*${it.y}" }
        )

        val contextModel = SentryEventModel.ContextModel(
                app = appContext,
                os = osContext,
                device = deviceContext,
                userModel = user,
        )

        // This package name comes from the application context, while the app context above takes
        // it from applicationInfoHelper.
        val tags = SentryEventModel.TagsModel(
                platform = platform().name,
                level = eventLevel,
                device = deviceInfoHelper.deviceBrand,
                mainOSVersion = deviceInfoHelper.osVersion,
                minSDKVersion = applicationInfoHelper.getApplicationMinSDKVersion(),
                targetSDKVersion = applicationInfoHelper.getApplicationTargetSDKVersion(),
                packageName = context.applicationContext.packageName
        )

        // Null when no throwable is passed, so the event then carries no exception entries.
        val exception =
                throwable?.let {
                    val throwableArrayList = ArrayList<Throwable>()
                    throwableArrayList.add(throwable)
                    var causedBy = throwable.cause
                    // Walks the cause chain until it ends or five throwables are collected. For
                    // example, a chain of seven yields the throwable plus its first four causes.
                    // The size cap also ends the walk if causes point back to one another.
                    while (causedBy != null && throwableArrayList.size < 5) {
                        throwableArrayList.add(causedBy)
                        causedBy = causedBy.cause
                    }
                    SentryEventModel.ExceptionModel(
                            values = throwableArrayList.map {
                                SentryEventModel.ExceptionModel.Item(
                                        type = it.javaClass.canonicalName,
                                        value = it.message,
                                        module = null,
                                        stacktrace = SentryEventModel.ExceptionModel.Item.StackTraceModel(
                                                frames = it.stackTrace.map {
                                                    // Frames keep the Java stack order. function holds
                                                    // the class name and method holds the method name,
                                                    // and frames from classes under ir.tapsell.mediation
                                                    // are flagged in-app.
                                                    SentryEventModel.ExceptionModel.Item.StackTraceModel.FrameModel(
                                                            filename = it.fileName,
                                                            function = it.className,
                                                            inApp = it.className.startsWith("ir.tapsell.mediation"),
                                                            method = it.methodName,
                                                            lineNO = it.lineNumber
                                                    )
                                                },
                                        ),
                                )
                            },
                    )
                }
        val event = SentryEventModel(
                platform = "android",
                level = eventLevel,
                release = "1.3.0-beta06",
                tags = tags,
                message = exceptionMessage,
                modules = modules,
                context = contextModel,
                extra = data,
                exception = exception,
        )

        // The three JSON outputs sit on separate lines, and trimIndent removes their shared
        // indent. The body therefore reads envelope header, item header, then event, each on its
        // own line, as the envelope format expects.
        val body = """
                        ${networkCourier.header1Adapter.toJson(header1Model)}
                        ${networkCourier.header2Adapter.toJson(header2Model)}
                        ${networkCourier.eventAdapter.toJson(event)}
                    """.trimIndent()
                .toRequestBody("application/x-sentry-envelope".toMediaTypeOrNull())
        // The call is only built here, and nothing is sent until the caller executes or enqueues
        // it. client is lateinit, so it must be assigned on the courier before this line runs.
        return networkCourier.client.postEnvelope(envelopeUrl, body)
    }

    /**
     * Delegates unchanged to createEnvelopeCall.
     */
    internal fun createEvent(message: String?, level: LogLevel, data: Map<String, Any>, throwable: Throwable?): Call<*> =
            createEnvelopeCall(message, level, data, throwable)

    // Heuristic emulator detection based on build properties and files known from common emulators
    private fun isEmulator(): Boolean {
        val fingerprint = Build.FINGERPRINT
        // All six build values must match together for this first case to count.
        if (fingerprint.startsWith("google/sdk_gphone_") && fingerprint.endsWith(":user/release-keys") &&
                Build.MANUFACTURER == "Google" && Build.PRODUCT.startsWith("sdk_gphone_") &&
                Build.BRAND == "google" && Build.MODEL.startsWith("sdk_gphone_")) {
            return true
        }
        if (fingerprint.startsWith("generic") || fingerprint.startsWith("unknown")) {
            return true
        }
        val model = Build.MODEL
        if (model.contains("google_sdk") || model.contains("Emulator") || model.contains("Android SDK built for x86")) {
            return true
        }
        val board = Build.BOARD
        // A QC_Reference_Phone board counts only when the manufacturer is not Xiaomi, compared
        // ignoring case.
        if ("QC_Reference_Phone" == board && !"Xiaomi".equals(Build.MANUFACTURER, ignoreCase = true)) {
            return true
        }
        if (Build.MANUFACTURER.contains("Genymotion") || Build.HOST == "Build2") {
            return true
        }
        if (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) {
            return true
        }
        val product = Build.PRODUCT
        if (product == "google_sdk" || fingerprint.startsWith("generic")) {
            return true
        }
        // Lower-casing makes the droid4x match case-insensitive.
        if (model.lowercase(Locale.getDefault()).contains("droid4x")) {
            return true
        }
        val hardware = Build.HARDWARE
        if (hardware == "goldfish" || hardware == "vbox86" || product == "sdk" || product == "google_sdk" ||
                product == "sdk_x86" || product == "vbox86p") {
            return true
        }
        // nox found anywhere in board, bootloader, hardware or product, in any letter case, marks
        // an emulator.
        if (board.lowercase(Locale.getDefault()).contains("nox") ||
                Build.BOOTLOADER.lowercase(Locale.getDefault()).contains("nox") ||
                hardware.lowercase(Locale.getDefault()).contains("nox") ||
                product.lowercase(Locale.getDefault()).contains("nox")) {
            return true
        }
        val knownFiles = arrayOf(
                "/dev/socket/genyd",
                "/dev/socket/baseband_genyd",
                "/dev/socket/qemud",
                "/dev/qemu_pipe",
                "ueventd.android_x86.rc",
                "x86.prop",
                "ueventd.ttVM_x86.rc",
                "init.ttVM_x86.rc",
                "fstab.ttVM_x86",
                "fstab.vbox86",
                "init.vbox86.rc",
                "ueventd.vbox86.rc",
                "fstab.andy",
                "ueventd.andy.rc",
                "fstab.nox",
                "init.nox.rc",
                "ueventd.nox.rc",
                "/system/app/IME/IME.apk",
                "/system/app/AmazeFileManager/AmazeFileManager.apk",
                "/system/app/Launcher/launcher_3.6.1_en_signed.apk",
                "/system/app/Launcher/lib/x86/libmaa.so"
        )
        // The first path that exists returns true. Relative names resolve against the process
        // working directory, and any exception while checking a path skips that path.
        for (path in knownFiles) {
            try {
                if (File(path).exists()) {
                    return true
                }
            } catch (e: Exception) {
            }
        }
        // Reached only when no property check and no path matched.
        return false
    }

}
