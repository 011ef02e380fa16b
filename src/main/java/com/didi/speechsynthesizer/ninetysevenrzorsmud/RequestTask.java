/*
 * Sends one POST per run, with the handler, index and entity set beforehand. A parsed answer goes
 * to the handler as message 2; any failure, including a bad status or an unreadable body, goes as
 * message 3 with ERROR_REQUEST_FAILED in arg1 and the index as obj. cancel suppresses both, and
 * setEntity clears it for the next request.
 */
package com.didi.speechsynthesizer.ninetysevenrzorsmud;

import android.content.Context;
import android.os.Handler;

import com.didi.speechsynthesizer.config.RequestConfig;
import com.didi.speechsynthesizer.config.SpeechConstants;
import com.didi.speechsynthesizer.data.ServerResponse;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.EntityUtils;

import java.io.IOException;

/** Posts the current entity to the speech server; the answer or the failure goes to the handler. */
class RequestTask implements Runnable, HttpClientOwner {
    private final Context context;
    private final RequestConfig.RequestOptions options;
    private Handler handler;
    private Integer index;
    private HttpEntity entity;
    private volatile boolean cancelled;

    RequestTask(Context context, RequestConfig.RequestOptions options) {
        this.context = context;
        this.options = options;
    }

    void setHandler(Handler handler) {
        this.handler = handler;
    }

    void setIndex(Integer index) {
        this.index = index;
    }

    void setEntity(HttpEntity entity) {
        this.entity = entity;
        this.cancelled = false;
    }

    /** The answer of the request under way is dropped. */
    void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        // Read once up front, so a later setIndex does not change what this run reports.
        Integer idx = index;
        ProxyHttpClient client = new ProxyHttpClient(context, this);
        try {
            // The system property, when set, overrides the configured url.
            HttpPost post = new HttpPost(System.getProperty(SpeechConstants.SERVER_URL_PROPERTY, options.url));
            post.setEntity(entity);
            HttpResponse response = client.execute(post);
            // Turning a non-200 status into an exception sends it down the same failure path as
            // network and parse errors.
            if (response.getStatusLine().getStatusCode() != 200) {
                throw new IOException("speech server answered " + response.getStatusLine());
            }
            ServerResponse answer = ServerResponse.parse(EntityUtils.toByteArray(response.getEntity()));
            if (!cancelled) {
                handler.obtainMessage(2, answer).sendToTarget();
            }
        } catch (Exception e) {
            SpeechLogger.logE("request " + idx + " failed: " + e);
            if (!cancelled) {
                handler.obtainMessage(3, SpeechConstants.ERROR_REQUEST_FAILED, 0, idx).sendToTarget();
            }
        } finally {
            // Each run builds its own ProxyHttpClient and shuts it down here on every outcome.
            client.shutdown();
        }
    }
}
