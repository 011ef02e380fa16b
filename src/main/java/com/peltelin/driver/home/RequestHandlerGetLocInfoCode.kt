package com.peltelin.driver.home

/** Supplies the handler's request code for the location info request. */
internal class RequestHandlerGetLocInfoCode(
    private val handler: HomeRepository.RequestHandler
) : () -> Int {
    override fun invoke() = getLocInfoCode()

    /**
     * Delegates to requestCode(), as the header, hot map and reward suppliers do.
     */
    private fun getLocInfoCode(): Int = handler.requestCode()
}
