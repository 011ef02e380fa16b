/*
 * Sends a request to the driver server and delivers its answer to a NetRequestCallback on the main
 * thread. sendRequest gives the request an id, turns params into a JSON body and posts the work to
 * the main looper. There, the server's answer, or a local network error when offline, is parsed by
 * deliver. Cancelling only sets a flag that is checked before the posted work runs.
 */
package com.didi.sdk.foundation.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.business.api.ContextProviderService;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.peltelin.driver.R;
import com.peltelin.driver.server.DriverServer;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's network layer: sends a request to the driver server and hands its answer to the
 * callback on the main thread. An answer typed as a BaseNetResponse is the whole body, any other
 * type is the body's data; a non-zero errno or no network goes to onReceiveError.
 */
public final class NetRequestManager {
    /** The errno of a request that found no network. */
    public static final int ERRNO_LOCAL_NETWORK = -1;
    private static final NetRequestManager INSTANCE = new NetRequestManager();
    private final Gson gson = new Gson();
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Counts up from 1, so within a run every request id, in the form path#n, is unique.
     */
    private final AtomicInteger ids = new AtomicInteger();

    public static NetRequestManager getInstance() {
        return INSTANCE;
    }

    /** A sent request; once cancelled, its answer reaches no callback. */
    public static final class NetRequest {
        public final String id;
        private final AtomicBoolean cancelled = new AtomicBoolean();

        NetRequest(String id) {
            this.id = id;
        }
    }

    public <T> NetRequest sendRequest(String path, Map<String, ?> params, Type type, NetRequestCallback<T> callback) {
        // For example, the third request sent to "order/list" gets the id "order/list#3".
        NetRequest request = new NetRequest(path + "#" + ids.incrementAndGet());
        String body = gson.toJson(params);
        // The server call and the parsing both run inside the posted task on the main thread,
        // never on the caller's thread.
        main.post(() -> {
            // The flag is checked only once, just before the answer is fetched, so cancelling
            // after that point does not stop delivery.
            if (!request.cancelled.get()) {
                deliver(request.id, isNetworkAvailable() ? DriverServer.answer(path, body) : localNetworkError(), type, callback);
            }
        });
        return request;
    }

    /** Drops the answer of a request sent by sendRequest; anything else is ignored. */
    public void cancel(Object request) {
        if (request instanceof NetRequest) {
            ((NetRequest) request).cancelled.set(true);
        }
    }

    private <T> void deliver(String id, String answer, Type type, NetRequestCallback<T> callback) {
        // The answer must be a JSON object; anything else makes getAsJsonObject throw.
        JsonObject body = JsonParser.parseString(answer).getAsJsonObject();
        BaseNetResponse response = gson.fromJson(body, BaseNetResponse.class);
        // Any non-zero errno, ERRNO_LOCAL_NETWORK included, goes to onReceiveError with the errno
        // and errmsg and no data.
        if (response.errno != 0) {
            callback.onReceiveError(id, response);
            return;
        }
        // If type is BaseNetResponse or a subclass, the whole body is parsed into it. Otherwise
        // only the "data" member is parsed, which gives null when that member is absent.
        JsonElement data = BaseNetResponse.class.isAssignableFrom(TypeToken.get(type).getRawType()) ? body : body.get("data");
        callback.onReceiveResponse(id, gson.fromJson(data, type));
    }

    private String localNetworkError() {
        JsonObject body = new JsonObject();
        // Uses the same errno and errmsg members as a server answer, so deliver handles it like
        // any refusal.
        body.addProperty("errno", ERRNO_LOCAL_NETWORK);
        body.addProperty("errmsg", context().getString(R.string.driver_sdk_local_err_network));
        return body.toString();
    }

    private boolean isNetworkAvailable() {
        NetworkInfo info = ((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static Context context() {
        return ContextProviderService.getInstance().getContext();
    }
}
