package com.peltelin.driver.home

/** Checks if location info is ready. */
internal class RequestHandlerIsLocInfoReady(
    private val handler: HomeRepository.RequestHandler
) : () -> Boolean {
    override fun invoke() = isLocInfoReady()

    /**
     * Delegates to isReady(), as the header, hot map and reward checks do.
     */
    private fun isLocInfoReady(): Boolean = handler.isReady()
}
