package com.peltelin.driver.home

/** Checks if header info is ready. */
internal class RequestHandlerIsHeaderInfoReady(
    private val handler: HomeRepository.RequestHandler
) : () -> Boolean {
    override fun invoke() = isHeaderInfoReady()

    /**
     * Delegates to isReady(), as the hot map, location and reward checks do.
     */
    private fun isHeaderInfoReady(): Boolean = handler.isReady()
}
