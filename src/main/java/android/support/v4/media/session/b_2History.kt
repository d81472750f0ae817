/*
 * Draws the rename history screen. g reads the shared FilesViewModel's batch list and busy batch
 * id as Compose state and draws one BatchCard per batch in a lazy list, while a launched effect
 * passes the view model's messages to the snackbar. Each BatchCard loads its records only while
 * expanded, and loads them again whenever recordsVersion or the batch id changes. Undo and remove
 * go straight to the view model, and while a batch's id equals busyBatch both of its buttons are
 * disabled.
 */
@file:JvmName("B_2Kt")
@file:JvmMultifileClass

package android.support.v4.media.session

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.files.ui.filledTonalSlot
import app.files.ui.itemSlot
import app.files.ui.outlinedSlot
import app.layout.MessageSink
import app.rename.StateEffectCollector
import app.rename2.RenameBatch
import app.rename2.RenameRecord
import app.util.localizeDigits
import files.FilesViewModel
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Route "history": the past batches, newest first, each with its records, undo and removal. The
 * outcome of each shows in the snackbar (StateEffectCollector kind 5).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun g(onBack: () -> Unit, modifier: Modifier?) {
    // The view model is scoped to the hosting activity, not to this route, so any other caller
    // asking that activity gets the same instance and the same batches; the cast fails if the
    // context is not a ComponentActivity.
    val vm: FilesViewModel = viewModel(LocalContext.current as ComponentActivity)
    val batches by vm.batches.collectAsState()
    val busyBatch by vm.busyBatch.collectAsState()
    val snackbar = remember { SnackbarHostState() }
    // Keyed on vm, the collection restarts only if the view model instance changes, and it is
    // cancelled when the screen leaves composition.
    LaunchedEffect(vm) {
        vm.messages.collect(StateEffectCollector(MessageSink { snackbar.showSnackbar(it) }, 5))
    }
    Scaffold(
        modifier = modifier ?: Modifier,
        topBar = {
            TopAppBar(
                title = { Text("تاریخچهٔ تغییر نام") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "بازگشت")
                    }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbar) },
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The itemSlot content always comes first, whether or not there are any batches.
            item(content = itemSlot)
            // An empty list shows only this hint below the first item; the items call below then
            // adds nothing.
            if (batches.isEmpty()) {
                item {
                    Text(
                        "هنوز تغییر نامی انجام نشده",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
            // Keying by batch id keeps each card's saved expansion and loaded records with its own
            // batch when the list changes; ids must be unique, because LazyColumn throws on
            // duplicate keys.
            items(batches, key = { it.id }) { batch ->
                BatchCard(batch, vm, busy = busyBatch == batch.id)
            }
        }
    }
}

/**
 * Built once and shared; DateTimeFormatter is immutable, so every card can reuse it. The pattern
 * gives a zero-padded year/month/day, then a 24-hour hour:minute.
 */
private val batchTime = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm")

/** One batch: when, where, its counts, its records on demand, and the undo and remove buttons. */
@Composable
private fun BatchCard(batch: RenameBatch, vm: FilesViewModel, busy: Boolean) {
    // rememberSaveable keeps the open or closed state across configuration changes, and keying it
    // on batch.id resets it if the slot shows another batch.
    var expanded by rememberSaveable(batch.id) { mutableStateOf(false) }
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            // createdAt is converted with the device's default zone before formatting, so the time
            // shown follows the device setting.
            Text(
                localizeDigits(batch.createdAt.atZone(ZoneId.systemDefault()).format(batchTime)),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleSmall,
            )
            // Shows the part of the last path segment after its last colon; for example, a segment
            // primary:DCIM/Camera shows DCIM/Camera. A segment without a colon shows whole, and a
            // URI with no path segment shows the raw folderUri.
            Text(
                "📁 " + (Uri.parse(batch.folderUri).lastPathSegment?.substringAfterLast(':') ?: batch.folderUri),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            Text(
                // The batch row's total_items stays 0 (updateCounts sets only the two counts).
                localizeDigits("✓ ${batch.successCount} موفق · ✗ ${batch.failureCount} ناموفق"),
                style = MaterialTheme.typography.bodySmall,
            )
            // Only flips the local flag; records are loaded by the block below when it turns true.
            TextButton(onClick = { expanded = !expanded }) {
                Text(if (expanded) "بستن فهرست فایل‌ها" else "نمایش فایل‌ها")
            }
            if (expanded) {
                // recordsVersion is collected only while the card is open, and each change to it
                // restarts the loader below, so an undo is reflected without closing the card.
                val version by vm.recordsVersion.collectAsState()
                // produceState starts from an empty list and restarts when batch.id or version
                // changes; until loadRecords returns, the card lists no records, and closing the
                // card cancels a load still running.
                val records by produceState(emptyList<RenameRecord>(), batch.id, version) {
                    value = vm.loadRecords(batch.id)
                }
                for (record in records) {
                    // Undone records stay listed but are struck through and dimmed, so the arrow
                    // reads from the current name back to the original.
                    Text(
                        "${record.originalName} → ${record.newName}",
                        textDecoration = if (record.undone) TextDecoration.LineThrough else null,
                        color = if (record.undone) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Both buttons are disabled only while this batch is the busy one, so a second
                // undo or remove cannot be started for it; other batches stay enabled.
                FilledTonalButton(onClick = { vm.undo(batch) }, enabled = !busy, content = filledTonalSlot)
                OutlinedButton(onClick = { vm.remove(batch) }, enabled = !busy, content = outlinedSlot)
            }
        }
    }
}
