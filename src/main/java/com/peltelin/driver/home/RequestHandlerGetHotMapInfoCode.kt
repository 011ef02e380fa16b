package com.peltelin.driver.home

/** Supplies the handler's request code for the hot map info request. */
internal class RequestHandlerGetHotMapInfoCode(
    private val handler: HomeRepository.RequestHandler
) : () -> Int {
    override fun invoke() = getHotMapInfoCode()

    /**
     * Delegates to requestCode(), as the header, location and reward suppliers do.
     */
    private fun getHotMapInfoCode(): Int = handler.requestCode()
}
