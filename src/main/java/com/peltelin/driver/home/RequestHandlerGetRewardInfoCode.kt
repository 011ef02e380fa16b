package com.peltelin.driver.home

/** Supplies the handler's request code for the reward info request. */
internal class RequestHandlerGetRewardInfoCode(
    private val handler: HomeRepository.RequestHandler
) : () -> Int {
    override fun invoke() = getRewardInfoCode()

    /**
     * Delegates to requestCode(), as the header, hot map and location suppliers do.
     */
    private fun getRewardInfoCode(): Int = handler.requestCode()
}
