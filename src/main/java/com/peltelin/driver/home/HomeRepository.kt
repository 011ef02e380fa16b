/*
 * request(flags) sets the RequestHandler's flags and then runs the steps through performRequest.
 * Each step sends its request under a flag and the returned handle is stored; an answer counts
 * only while its flag is still set and its id matches that handle. A counted answer stores its
 * data, or its errno, and lowers pending. After finishRequests the listener is called once, as
 * soon as pending is zero and nothing is cancelled.
 */
package com.peltelin.driver.home

import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * The home's data from the driver server: header info, hot map info, and the order request's
 * location and reward info. Its RequestHandler runs the steps a request's flags name and tells the
 * listener once every answer is in (FLAG_FINISH); each info has its code and ready supplier.
 */
class HomeRepository(private val listener: (HomeRepository) -> Unit) {

    var headerInfo: String? = null
        private set
    var hotMapInfo: String? = null
        private set
    var locInfo: String? = null
        private set
    var rewardInfo: String? = null
        private set

    /**
     * Declared before the suppliers below because properties initialize in order and each supplier
     * takes the handler when it is constructed.
     */
    private val handler = RequestHandler()
    val headerInfoCode: () -> Int = RequestHandlerGetHeaderInfoCode(handler)
    val hotMapInfoCode: () -> Int = RequestHandlerGetHotMapInfoCode(handler)
    val locInfoCode: () -> Int = RequestHandlerGetLocInfoCode(handler)
    val rewardInfoCode: () -> Int = RequestHandlerGetRewardInfoCode(handler)
    val isHeaderInfoReady: () -> Boolean = RequestHandlerIsHeaderInfoReady(handler)
    val isHotMapInfoReady: () -> Boolean = RequestHandlerIsHotMapInfoReady(handler)
    val isLocInfoReady: () -> Boolean = RequestHandlerIsLocInfoReady(handler)
    val isRewardInfoReady: () -> Boolean = RequestHandlerIsRewardInfoReady(handler)
    private val performRequest: () -> Unit = RequestHandlerPerformRequest(handler)

    /** Cancels the requests for good: later answers reach nothing. */
    val cancel: () -> Unit = RequestHandlerCancel(handler)

    fun request(flags: Int) {
        // start comes first so the steps see the new flags and code begins at 0.
        handler.start(flags)
        performRequest()
    }

    companion object {
        const val FLAG_LOC = 2
        const val FLAG_REWARD = 4
        const val FLAG_API = 8
        const val FLAG_HEADER = 32
        const val FLAG_FINISH = 64
        const val FLAG_HOT_MAP = 512
        const val FLAGS_ALL = FLAG_LOC or FLAG_REWARD or FLAG_API or FLAG_HEADER or FLAG_FINISH or FLAG_HOT_MAP
        const val PATH_ORDER = "home/order_info"
        const val PATH_HEADER = "home/header_info"
        const val PATH_HOT_MAP = "home/hot_map_info"
        /**
         * A Gson TypeToken keeps the generic HashMap<String, String> type that the order answer is
         * parsed into.
         */
        private val ORDER_TYPE: Type = object : TypeToken<HashMap<String, String>>() {}.type
    }

    internal inner class RequestHandler {
        val cancelled = AtomicBoolean(false)
        val pending = AtomicInteger(0)

        @Volatile
        private var flags = 0
        private var code = 0
        private var finishing = false
        private var request: Any? = null
        private var headerInfoRequest: Any? = null
        private var hotMapInfoRequest: Any? = null

        /**
         * Sets the flags and clears code, but leaves pending, finishing and cancelled as they are.
         */
        fun start(flags: Int) {
            this.flags = flags
            code = 0
        }

        /**
         * The infix and binds tighter than !=, so this reads (flags and flag) != 0; flags 6 holds
         * FLAG_REWARD (6 and 4 = 4) but not FLAG_API (6 and 8 = 0).
         */
        fun hasFlag(flag: Int) = flags and flag != 0

        fun clearFlag(flag: Int) {
            flags = flags and flag.inv()
        }

        fun isReady() = !cancelled.get() && pending.get() == 0

        /** 0, or the errno of the last failed answer of this request. */
        fun requestCode() = code

        /** Stops one step, or every step for null: their answers are dropped. */
        fun cancelStep(flag: Int?) {
            // Null clears every flag set now, so all later answers fail hasFlag; it also resets
            // finishing, so the listener stays silent.
            clearFlag(flag ?: flags)
            if (flag == null) finishing = false
        }

        /**
         * The loc and reward params follow the current flags. The answer is tracked under FLAG_LOC
         * or FLAG_REWARD (6), so it counts while either flag is set, and the store writes only the
         * fields whose flags remain; a missing key writes null.
         */
        fun loadRequest(): Any? =
            send(PATH_ORDER, mapOf("loc" to hasFlag(FLAG_LOC), "reward" to hasFlag(FLAG_REWARD)), ORDER_TYPE,
                FLAG_LOC or FLAG_REWARD) { data: HashMap<String, String> ->
                if (hasFlag(FLAG_LOC)) locInfo = data["loc"]
                if (hasFlag(FLAG_REWARD)) rewardInfo = data["reward"]
            }

        fun storeRequest(req: Any?) {
            // answered compares each answer's id with this stored handle, so an answer handled
            // before its request is stored here is dropped.
            request = req
        }

        fun loadHeaderInfo(): Any? =
            send(PATH_HEADER, emptyMap<String, Any>(), String::class.java, FLAG_HEADER) { data: String -> headerInfo = data }

        fun storeHeaderInfo(req: Any?) {
            headerInfoRequest = req
        }

        fun loadHotMapInfo(): Any? =
            send(PATH_HOT_MAP, emptyMap<String, Any>(), String::class.java, FLAG_HOT_MAP) { data: String -> hotMapInfo = data }

        fun storeHotMapInfo(req: Any?) {
            hotMapInfoRequest = req
        }

        fun headerRequest() = headerInfoRequest

        fun hotMapRequest() = hotMapInfoRequest

        /** The order request carries the location info and the reward info. */
        fun locRequest() = request

        fun rewardRequest() = request

        /** The listener is told once nothing is pending. */
        fun finishRequests() {
            finishing = true
            finishIfDone()
        }

        /** Sends a step's request, or nothing (null) once cancelled. */
        private fun <T> send(path: String, params: Map<String, Any>, type: Type, flag: Int, store: (T) -> Unit): Any? =
            if (cancelled.get()) null
            else NetRequestManager.getInstance().sendRequest(path, params, type, Answer(flag, store))

        private fun finishIfDone() {
            if (finishing && isReady()) {
                // Reset before the call, so later answers can't call the listener again until
                // finishRequests runs once more.
                finishing = false
                listener(this@HomeRepository)
            }
        }

        private inner class Answer<T>(private val flag: Int, private val store: (T) -> Unit) : NetRequestCallback<T> {
            /**
             * A null body stores nothing but still counts, so the step can still finish.
             */
            override fun onReceiveResponse(id: String?, data: T?) = answered(id) { if (data != null) store(data) }

            /**
             * An error counts as an answer too, so a failed step doesn't hold back the finish.
             */
            override fun onReceiveError(id: String?, response: BaseNetResponse) = answered(id) { code = response.errno }

            /** Counts only the answer of the step's latest request while the step runs. */
            private fun answered(id: String?, apply: () -> Unit) {
                // The order request serves both location and reward, so any flag other than header
                // or hot map maps to it.
                val current = when (flag) {
                    FLAG_HEADER -> headerInfoRequest
                    FLAG_HOT_MAP -> hotMapInfoRequest
                    else -> request
                }
                // A stored value that isn't a NetRequest gives a null id, which matches only a
                // null answer id; an answer that fails these checks changes nothing, not even
                // pending.
                if (!hasFlag(flag) || (current as? NetRequestManager.NetRequest)?.id != id) return
                // Data goes first and the count after, so the listener sees the stored fields when
                // finishIfDone calls it.
                apply()
                pending.decrementAndGet()
                finishIfDone()
            }
        }
    }
}
