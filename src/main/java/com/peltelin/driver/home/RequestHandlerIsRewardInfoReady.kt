package com.peltelin.driver.home

/** Checks if reward info is ready. */
internal class RequestHandlerIsRewardInfoReady(
    private val handler: HomeRepository.RequestHandler
) : () -> Boolean {
    override fun invoke() = isRewardInfoReady()

    /**
     * Delegates to isReady(), as the header, hot map and location checks do.
     */
    private fun isRewardInfoReady(): Boolean = handler.isReady()
}
