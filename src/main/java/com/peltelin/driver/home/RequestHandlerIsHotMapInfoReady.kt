package com.peltelin.driver.home

/** Checks if hot map info is ready. */
internal class RequestHandlerIsHotMapInfoReady(
    private val handler: HomeRepository.RequestHandler
) : () -> Boolean {
    override fun invoke() = isHotMapInfoReady()

    /**
     * Delegates to isReady(), as the header, location and reward checks do.
     */
    private fun isHotMapInfoReady(): Boolean = handler.isReady()
}
