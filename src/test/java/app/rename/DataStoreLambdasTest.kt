package app.rename

import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import app.rename2.RenameBatch
import com.lorvavo.app.data.local.database.entity.RenameBatchEntity
import java.io.InputStream
import java.io.OutputStream
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DataStoreLambdasTest {
    @get:Rule
    val folder = TemporaryFolder()

    private object Text : Serializer<String> {
        override val defaultValue = ""
        override suspend fun readFrom(input: InputStream) = input.readBytes().decodeToString()
        override suspend fun writeTo(t: String, output: OutputStream) = output.write(t.encodeToByteArray())
    }

    @Test
    fun observingLambdaSendsTheStoredValueWhileCollectingUpdates() = runBlocking {
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val store = DataStoreFactory.create(Text, scope = scope) { folder.newFile("store.txt") }
        store.updateData { "saved" }
        // The update collection reads the store's coordinator, which datastore-core keeps private.
        val received = channelFlow<Any?> { StartObservingLambda(store as CachedStore)(this) }.first()
        assertEquals("saved", received)
        assertNotNull((store as CachedStore).updates)
        scope.cancel()
    }

    @Test
    fun batchCollectorTurnsStoredMillisIntoInstants() = runBlocking {
        val emitted = ArrayList<Any?>()
        MappingCollector(FlowCollector { emitted.add(it) }, 1)
            .emit(listOf(RenameBatchEntity(7L, 1_500L, "content://tree/a", 3, 2, 1)))
        assertEquals(listOf(listOf(RenameBatch(7L, Instant.ofEpochMilli(1_500L), "content://tree/a", 3, 2, 1))), emitted)
    }
}
