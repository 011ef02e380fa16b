package com.peltelin.driver.home

import com.didi.sdk.business.api.ApiService

/** Executes the ordered request pipeline. */
internal class RequestHandlerPerformRequest(
    private val handler: HomeRepository.RequestHandler
) : () -> Unit {
    override fun invoke() = runRequestSteps()

    private fun runRequestSteps() {
        // Reset before the steps run: each step whose load returns non-null adds one, so the count
        // covers only this run.
        handler.pending.set(0)
        if (handler.hasFlag(2) ||
            handler.hasFlag(4)) {
            var req: Any? = handler.loadRequest()
            if (req != null) {
                handler.pending.incrementAndGet()
            } else {
                // A null load clears that step's flags and stores Unit, so nothing is counted
                // pending for it.
                handler.clearFlag(2)
                handler.clearFlag(4)
                req = Unit
            }
            handler.storeRequest(req)
        }

        // This request never adds to pending.
        if (handler.hasFlag(8)) {
            ApiService.getInstance()
                .request(RequestCallback(this))
        }

        if (handler.hasFlag(32)) {
            var req: Any? = handler.loadHeaderInfo()
            if (req != null) {
                handler.pending.incrementAndGet()
            } else {
                handler.clearFlag(32)
                req = Unit
            }
            handler.storeHeaderInfo(req)
        }

        if (handler.hasFlag(512)) {
            var req: Any? = handler.loadHotMapInfo()
            if (req != null) {
                handler.pending.incrementAndGet()
            } else {
                handler.clearFlag(512)
                req = Unit
            }
            handler.storeHotMapInfo(req)
        }

        if (handler.hasFlag(64)) {
            handler.finishRequests()
        }
    }
}
