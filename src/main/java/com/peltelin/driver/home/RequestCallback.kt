/*
 * Adapts ApiService's version-change callback to the given performRequest function, which runs
 * with nothing checked first.
 */
package com.peltelin.driver.home

import com.didi.sdk.business.api.ApiService

/**
 * The API version request's callback: a changed version runs the request steps again.
 */
internal class RequestCallback(private val performRequest: () -> Unit) : ApiService.Callback {
    override fun onVersionChanged() = performRequest()
}
