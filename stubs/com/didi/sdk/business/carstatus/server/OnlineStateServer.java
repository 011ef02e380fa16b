// Stand-in for the online state server: keeps the driver's online state, answers status reads
// and switches from it, and refuses a switch once for each refusal a test seeds.
package com.didi.sdk.business.carstatus.server;

import com.didi.sdk.business.api.OnlineStateServiceProvider.GetOnlineStatusResponse;
import com.didi.sdk.business.api.OnlineStateServiceProvider.SetOnlineStatusResponse;

import java.util.HashMap;
import java.util.Map;

public final class OnlineStateServer {
    private static boolean online;
    private static boolean needOffline;
    private static final Map<Boolean, SetOnlineStatusResponse> REFUSALS = new HashMap<>();

    private OnlineStateServer() {
    }

    public static synchronized void reset(boolean isOnline, boolean mustGoOffline) {
        online = isOnline;
        needOffline = mustGoOffline;
        REFUSALS.clear();
    }

    /** The next switch to {@code toOnline} is refused with this errno and data (intercept or notice). */
    public static synchronized void refuseNext(boolean toOnline, int errno, SetOnlineStatusResponse.SetOnlineStatusData data) {
        SetOnlineStatusResponse resp = new SetOnlineStatusResponse();
        resp.errno = errno;
        resp.data = data;
        REFUSALS.put(toOnline, resp);
    }

    /** A driver who must go offline is taken offline as this read tells so. */
    public static synchronized GetOnlineStatusResponse getOnlineStatus() {
        GetOnlineStatusResponse resp = new GetOnlineStatusResponse();
        resp.data = new GetOnlineStatusResponse.StatusData();
        resp.data.needOffline = needOffline ? 1 : 0;
        online &= !needOffline;
        resp.data.isOnline = online ? 1 : 0;
        return resp;
    }

    public static synchronized SetOnlineStatusResponse setOnlineStatus(boolean toOnline) {
        SetOnlineStatusResponse resp = REFUSALS.remove(toOnline);
        if (resp == null) {
            online = toOnline;
            resp = new SetOnlineStatusResponse();
            resp.data = new SetOnlineStatusResponse.SetOnlineStatusData();
        }
        if (resp.data != null) {
            resp.data.isOnline = online ? 1 : 0;
        }
        return resp;
    }
}
