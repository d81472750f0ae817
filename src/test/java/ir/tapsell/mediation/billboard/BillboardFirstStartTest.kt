package ir.tapsell.mediation.billboard

import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.lorvavo.app.MainActivity
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.TapsellStorage
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.ConcurrentHashMap

/**
 * A first start as a device runs it: WorkManager runs the SDK config fetch enqueued at the start
 * (the periodic one) while the user id fetch runs. Here the config fetch, which writes the stored
 * id into the config, lands between the id's store and the lifecycle's user id step; the id is
 * still new to the SDK, so the billboard network fetches its config.
 */
@RunWith(RobolectricTestRunner::class)
class BillboardFirstStartTest : BillboardTestBase() {
    override val apiData = "app-ads"

    @Test
    fun aConfigFetchLandingAsTheUserIdIsStoredStillFetchesTheBillboardConfig() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val core = TapsellInternals.getComponent(CoreComponent::class.java)!!
        val storage = core.tapsellStorage()
        TapsellStorage::class.java.getDeclaredField("dirtyValues").apply { isAccessible = true }
            .set(storage, object : ConcurrentHashMap<String, Any?>(storage.dirtyValues) {
                override fun put(key: String, value: Any?): Any? = super.put(key, value).also {
                    if (key != "tapsell_user_id") return@also
                    val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("tapsell_config_fetch_task").get().single().id
                    WorkManagerTestInitHelper.getTestDriver(app)!!.run { setAllConstraintsMet(work); setPeriodDelayMet(work) }
                    val end = System.currentTimeMillis() + 10_000
                    while (core.tapsellConfig().getString("userId", "") != value) {
                        check(System.currentTimeMillis() < end) { "the config fetch did not finish" }
                        Thread.sleep(10)
                    }
                }
            })
        runWork("tapsell_user_id_fetch_one_time_task")
        runWork("tapsell_ad_networks_config_request_task")
        runWork("billboard_one_time_config_fetch_task")
        assertTrue(serve.requests.toString(), serve.requests.any { it.startsWith("GET /api/v1/configs/") })
        main.pause().stop().destroy()
    }
}
