/*
 * Configures an Apache DefaultHttpClient with connect and read timeouts, an 8192-byte socket
 * buffer, an optional user agent and no Expect: 100-continue handshake. It also logs any instance
 * that is finalized without shutdown(). Callers must call shutdown() when done: it closes the
 * connection manager and clears the leak marker, so later calls do nothing.
 */
package com.didi.speechsynthesizer.ninetysevenrzorsmud;

import android.content.Context;
import android.text.TextUtils;

import com.didi.speechsynthesizer.config.SpeechConstants;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class ProxyHttpClient extends DefaultHttpClient {

	// Set on creation and cleared by shutdown(); if still set at finalization the client leaked.
	private RuntimeException leakTrace;

	public ProxyHttpClient(Context context) {
		this(context, null, null);
	}

	public ProxyHttpClient(Context context, HttpClientOwner owner) {
		this(context, null, owner);
	}

	public ProxyHttpClient(Context context, String userAgent, HttpClientOwner owner) {
		// The exception is built here so that its stack trace records where the client was
		// created; finalize() logs it only if shutdown() never ran.
		this.leakTrace = new IllegalStateException("ProxyHttpClient created and never closed");
		this.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, SpeechConstants.DEFAULT_CONNECTION_TIMEOUT);
		this.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, SpeechConstants.DEFAULT_SO_TIMEOUT);
		HttpConnectionParams.setSocketBufferSize(this.getParams(), 8192);
		// A null or empty user agent leaves the library default in place.
		if (!TextUtils.isEmpty(userAgent))
			HttpProtocolParams.setUserAgent(this.getParams(), userAgent);
	}

	protected void finalize() throws Throwable {
		super.finalize();
		if (this.leakTrace != null)
			SpeechLogger.logE("Leak found" + this.leakTrace.toString());
	}

	public void shutdown() {
		if (this.leakTrace != null) {
			this.getConnectionManager().shutdown();
			this.leakTrace = null;
		}

	}

	@Override
	protected HttpParams createHttpParams() {
		HttpParams params = super.createHttpParams();
		// With expect-continue off, requests that carry a body send it at once instead of waiting
		// for an interim reply first.
		HttpProtocolParams.setUseExpectContinue(params, false);
		return params;
	}
}
