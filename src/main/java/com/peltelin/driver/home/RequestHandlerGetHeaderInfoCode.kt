package com.peltelin.driver.home

/** Supplies the handler's request code for the header info request. */
internal class RequestHandlerGetHeaderInfoCode(
    private val handler: HomeRepository.RequestHandler
) : () -> Int {
    override fun invoke() = getHeaderInfoCode()

    /**
     * Delegates to requestCode(), as the hot map, location and reward suppliers do.
     */
    private fun getHeaderInfoCode(): Int = handler.requestCode()
}
