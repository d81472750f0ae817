/*
 * Tests the house ads with a local HouseAdServer and without one. It covers the fetched feed,
 * weighted picks, the 7 s rotator, the click ping and its repeat guard, the fallback to
 * ProductCatalog.products, the URL a click opens and feed parsing. AdRepository keeps its state in
 * shared fields, so reset restores them before each test.
 */
package app.ads

import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.houseads.HouseAdServer

/**
 * Robolectric runs with a plain Application, so the app's own Application class is not created.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HouseAdsTest {
    // The house-ad stand-in on this machine, in place of the app's own server.
    private val port = 8765
    /**
     * Once reset sets this address, AdRepository fetches from it and pings it. When no server is
     * started, connections to it fail.
     */
    private val baseUrl = "http://127.0.0.1:$port"

    @Before
    fun reset() {
        AdRepository.baseUrl = baseUrl
        AdRepository.adsState.value = ProductCatalog.products
        AdRepository.isFetching = false
        AdRepository.isPaused = false
        synchronized(AdRepository.requestCache) { AdRepository.requestCache.clear() }
    }

    @After
    fun done() {
        AdRepository.isFetching = false
        AdRepository.isPaused = false
    }

    /**
     * Polls in real time, every 20 ms for up to 10 s, because the fetch and the ping run on real
     * threads rather than a test scheduler.
     */
    private fun waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /**
     * Launches a block typed Any as a suspend block on this scope. CacheWarmupCoroutine and
     * PageCacheCoroutine instances are passed this way.
     */
    @Suppress("UNCHECKED_CAST")
    private fun CoroutineScope.start(block: Any) = launch(block = block as suspend CoroutineScope.() -> Unit)

    @Test
    fun feedFromServerRotatesByWeightAndClickIsPinged() {
        HouseAdServer(File("../stubs/src/test/resources/houseads/ads.json"), port).use { server ->
            // The warm-up fetches the feed once on the IO scope.
            runBlocking { start(CacheWarmupCoroutine(2, null)) }
            // The feed is published before the fetch marks itself paused.
            waitFor("the served feed") { AdRepository.adsState.value !== ProductCatalog.products && AdRepository.isPaused }
            val ads = AdRepository.adsState.value
            assertEquals(listOf("7", "8"), ads.map { it.id })
            assertEquals(listOf(3, 1), ads.map { it.weight })

            // The weight-3 ad is picked about three times in four.
            val picks = (1..4000).count { pickWeighted(ads).id == "7" }
            // The expected count is 3000 of 4000 picks. The standard deviation is about 27, so a
            // 300-pick margin leaves almost no chance of a random failure.
            assertTrue("weight-3 ad picked $picks of 4000", picks in 2700..3300)

            // The rotator picks a new ad every 7 s.
            runTest {
                val current = mutableStateOf<CaspianAd?>(null)
                val job = launch { AdRotator(mutableStateOf(ads), current).rotateAds() }
                runCurrent()
                assertTrue(current.value in ads)
                // Because the value is cleared here, a non-null value after 7001 ms of virtual
                // time can only come from a second pick.
                current.value = null
                advanceTimeBy(7_001)
                assertTrue(current.value in ads)
                job.cancel()
            }

            // A click pings the click endpoint once; a second click within 2 s is dropped.
            runBlocking {
                // runBlocking returns once both launched blocks finish, so the second click comes
                // well within 2 s of the first.
                start(PageCacheCoroutine(ads[0], null))
                start(PageCacheCoroutine(ads[0], null))
            }
            waitFor("the click ping") { server.clicks("7") == 1 }
            // The pause leaves time for a late second ping to arrive before the count is checked
            // again.
            Thread.sleep(300)
            assertEquals(1, server.clicks("7"))
        }
    }

    /**
     * runTest skips delays in virtual time, so the 18 s of waits take no real time and show up
     * only in currentTime.
     */
    @Test
    fun serverDownFallsBackToProductCatalogAfterFourTries() = runTest {
        // Nothing listens on the stand-in's port.
        adFetchCoroutine()
        // Three waits between four tries: 3 s + 6 s + 9 s.
        assertEquals(18_000L, testScheduler.currentTime)
        // assertSame checks identity: the fallback is the catalog list itself.
        assertSame(ProductCatalog.products, AdRepository.adsState.value)
        assertTrue(AdRepository.isPaused)
    }

    @Test
    fun clickOpensTheClickEndpointWithAnIdElseTheAdsLink() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val ads = AdRepository.parseAds("""{"ads":[{"id":"7","title":"A","link":"$baseUrl/a"},{"title":"B","link":"$baseUrl/b"}]}""")
        AdAction(ads[0], app)()
        // An ad with an id opens the click endpoint on baseUrl, not its own link.
        assertEquals("$baseUrl/api/ad-click.php?id=7", shadowOf(app).nextStartedActivity.dataString)
        AdAction(ads[1], app)()
        assertEquals("$baseUrl/b", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun feedEntriesWithoutTitleAreSkippedAndWeightsAreAtLeastOne() {
        // A blank title counts as missing, and a weight of 0 is raised to 1.
        val ads = AdRepository.parseAds("""{"ads":[{"id":"1","title":" ","w":5},{"id":"2","title":"T","w":0}]}""")
        assertEquals(listOf("2"), ads.map { it.id })
        assertEquals(1, ads[0].weight)
        // Input that is not JSON gives an empty list rather than an exception.
        assertEquals(emptyList<CaspianAd>(), AdRepository.parseAds("<html>"))
    }
}
