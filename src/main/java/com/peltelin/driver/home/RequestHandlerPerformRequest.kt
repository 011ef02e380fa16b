/*
 * Runs the handler's flagged request stages in a fixed order: location/reward, API, header, hot
 * map, then finish. Pending is reset, then raised once for each stage whose load yields a request;
 * a null load clears that stage's flags and stores Unit instead.
 */
package com.peltelin.driver.home

import com.didi.sdk.business.api.ApiService

/** Executes the ordered request pipeline. */
internal class RequestHandlerPerformRequest(
    private val handler: HomeRepository.RequestHandler
) : () -> Unit {
    override fun invoke() = runRequestSteps()

    private fun runRequestSteps() {
        // Reset first so the count reflects only this run.
        handler.pending.set(0)
        if (handler.hasFlag(HomeRepository.FLAG_LOC) ||
            handler.hasFlag(HomeRepository.FLAG_REWARD)) {
            var req: Any? = handler.loadRequest()
            if (req != null) {
                handler.pending.incrementAndGet()
            } else {
                // One shared load covers both flags, so a null result clears both.
                handler.clearFlag(HomeRepository.FLAG_LOC)
                handler.clearFlag(HomeRepository.FLAG_REWARD)
                req = Unit
            }
            handler.storeRequest(req)
        }

        if (handler.hasFlag(HomeRepository.FLAG_API)) {
            // The callback wraps this runner, and this stage adds nothing to pending.
            ApiService.getInstance()
                .request(RequestCallback(this))
        }

        if (handler.hasFlag(HomeRepository.FLAG_HEADER)) {
            var req: Any? = handler.loadHeaderInfo()
            if (req != null) {
                handler.pending.incrementAndGet()
            } else {
                handler.clearFlag(HomeRepository.FLAG_HEADER)
                req = Unit
            }
            handler.storeHeaderInfo(req)
        }

        if (handler.hasFlag(HomeRepository.FLAG_HOT_MAP)) {
            var req: Any? = handler.loadHotMapInfo()
            if (req != null) {
                handler.pending.incrementAndGet()
            } else {
                handler.clearFlag(HomeRepository.FLAG_HOT_MAP)
                req = Unit
            }
            handler.storeHotMapInfo(req)
        }

        // Runs last, after every load step above has updated pending.
        if (handler.hasFlag(HomeRepository.FLAG_FINISH)) {
            handler.finishRequests()
        }
    }
}
