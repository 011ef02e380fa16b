/*
 * Drives HomeRepository.request with combinations of flags, using DriverServer answers seeded per
 * path, and idles the main looper so the answers land. FLAG_REWARD and the loc part share one
 * order_info request whose body says which parts to return. FLAG_API, FLAG_HEADER and FLAG_HOT_MAP
 * each add their own path. Only FLAG_FINISH makes the constructor's listener fire, once, after
 * every chosen step has answered. Each step keeps its data, a ready flag and a code: 0 on success,
 * or the server's errno on failure. After cancel, pending answers are dropped and later requests
 * send nothing.
 */
package com.peltelin.driver.home

import android.os.Looper
import com.peltelin.driver.home.HomeRepository.Companion.FLAGS_ALL
import com.peltelin.driver.home.HomeRepository.Companion.FLAG_API
import com.peltelin.driver.home.HomeRepository.Companion.FLAG_FINISH
import com.peltelin.driver.home.HomeRepository.Companion.FLAG_HEADER
import com.peltelin.driver.home.HomeRepository.Companion.FLAG_HOT_MAP
import com.peltelin.driver.home.HomeRepository.Companion.FLAG_REWARD
import com.peltelin.driver.server.DriverServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/** The home requests through HomeRepository's RequestHandler pieces. */
@RunWith(RobolectricTestRunner::class)
class HomeRepositoryTest {
    /**
     * Counts calls of the listener lambda passed to the repository.
     */
    private var told = 0
    private val repository = HomeRepository { told++ }

    @Before
    fun seed() {
        DriverServer.seed(HomeRepository.PATH_HEADER, "header")
        DriverServer.seed(HomeRepository.PATH_ORDER, mapOf("loc" to "loc", "reward" to "reward"))
        DriverServer.seed(HomeRepository.PATH_HOT_MAP, "hot map")
    }

    @After
    fun tearDown() = DriverServer.clear()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Entries are received as "path body", so the part before the first space is the path.
     */
    private fun paths() = DriverServer.received().map { it.substringBefore(' ') }

    @Test
    fun requestRunsEveryStepAndTellsTheListenerOnceAllAnswered() {
        repository.request(FLAGS_ALL)
        // Nothing is ready before the looper runs, because answers arrive on the main thread.
        assertFalse(repository.isHeaderInfoReady())
        idle()
        assertEquals(1, told)
        assertTrue(repository.isLocInfoReady() && repository.isRewardInfoReady() && repository.isHotMapInfoReady())
        assertEquals(listOf("header", "loc", "reward", "hot map"),
            listOf(repository.headerInfo, repository.locInfo, repository.rewardInfo, repository.hotMapInfo))
        assertEquals(0, repository.headerInfoCode())
        // With FLAGS_ALL the requests go out as order_info with both parts, then api/version,
        // header and hot map.
        assertEquals(listOf("home/order_info {\"loc\":true,\"reward\":true}", "api/version {}", "home/header_info {}",
            "home/hot_map_info {}"), DriverServer.received())
    }

    @Test
    fun flagsPickTheStepsAndOnlyFinishTellsTheListener() {
        repository.request(FLAG_REWARD or FLAG_HOT_MAP or FLAG_FINISH)
        idle()
        // Without the loc part, the order_info body sends loc false and locInfo stays null.
        assertEquals(listOf("home/order_info {\"loc\":false,\"reward\":true}", "home/hot_map_info {}"), DriverServer.received())
        assertEquals(1, told)
        assertNull(repository.locInfo)
        assertEquals("reward", repository.rewardInfo)

        // Without FLAG_FINISH the header still updates, but the listener is not called, so told
        // stays 1.
        repository.request(FLAG_HEADER)
        idle()
        assertEquals(1, told)
        assertEquals("header", repository.headerInfo)
        assertTrue(repository.isHeaderInfoReady())
    }

    @Test
    fun aFailedStepGivesItsErrnoAsTheCode() {
        // The hot map path answers with errno 7 and the message "busy".
        DriverServer.fail(HomeRepository.PATH_HOT_MAP, 7, "busy")
        repository.request(FLAG_HEADER or FLAG_HOT_MAP or FLAG_FINISH)
        idle()
        assertEquals(1, told)
        // The failed step's code becomes the errno, its data stays null, and the listener still
        // fires once because of FLAG_FINISH.
        assertEquals(7, repository.hotMapInfoCode())
        assertNull(repository.hotMapInfo)
    }

    @Test
    fun cancelDropsTheAnswersOnceAndLaterRequestsSendNothing() {
        repository.request(FLAGS_ALL)
        repository.cancel()
        // A second cancel throws nothing.
        repository.cancel()
        idle()
        // Answers queued before cancel are dropped: no listener call, no data and no ready flag.
        assertEquals(0, told)
        assertNull(repository.headerInfo)
        assertFalse(repository.isHeaderInfoReady())

        DriverServer.received().clear()
        repository.request(FLAG_HEADER or FLAG_HOT_MAP or FLAG_FINISH)
        idle()
        // Once cancelled, a new request sends nothing at all.
        assertEquals(emptyList<String>(), DriverServer.received())
        assertEquals(0, told)
    }

    @Test
    fun aChangedApiVersionRunsTheStepsAgain() {
        // A fresh random value, so the first request sees a version it has not met before.
        DriverServer.seed("api/version", UUID.randomUUID().toString())
        repository.request(FLAG_API or FLAG_HEADER or FLAG_FINISH)
        idle()
        DriverServer.received().clear()
        repository.request(FLAG_API or FLAG_HEADER or FLAG_FINISH)
        idle()
        // With the version unchanged since the previous request, the header is fetched only once.
        assertEquals(1, paths().count { it == HomeRepository.PATH_HEADER })

        DriverServer.seed("api/version", UUID.randomUUID().toString())
        DriverServer.received().clear()
        told = 0
        repository.request(FLAG_API or FLAG_HEADER or FLAG_FINISH)
        idle()
        // After a new version is seeded, one request fetches the header twice, yet the listener is
        // still told only once.
        assertEquals(2, paths().count { it == HomeRepository.PATH_HEADER })
        assertEquals(1, told)
    }
}
