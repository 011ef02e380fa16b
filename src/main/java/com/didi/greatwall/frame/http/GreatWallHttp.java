/*
 * post calls SceneServer synchronously, parses the answer into a GreatWallResponse of the
 * requested data type with a Gson that reads numbers its own way, and hands the result to the
 * callback. getHttpAction and getBizAction turn transport and business codes into SUCCESS, RETRY
 * or FAIL.
 */
package com.didi.greatwall.frame.http;

import com.didi.greatwall.server.SceneServer;
import com.didichuxing.foundation.rpc.RpcService;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

/** The scene server's calls and how their codes are acted on. */
public final class GreatWallHttp {
    public static final String PATH_START_SCENE = "/scene/start";
    public static final String PATH_INIT_COMPONENT = "/component/init";
    public static final int CODE_SUCCESS = 100000;
    public static final int CODE_RETRY = 100002;

    // A whole number in an answer's maps (a component's params) is read as an int, a fraction as a
    // double.
    private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(in -> {
        // For example, "3" gives Integer 3, while "2.5" and "3000000000" (the latter beyond int
        // range) fail Integer.valueOf and become Double 2.5 and 3.0E9.
        String number = in.nextString();
        try {
            return Integer.valueOf(number);
        } catch (NumberFormatException e) {
            return Double.valueOf(number);
        }
    }).create();

    public enum HttpAction {
        SUCCESS, RETRY, FAIL
    }

    private GreatWallHttp() {
    }

    /** Transport codes: 200 succeeds, 5xx is retried, anything else fails. */
    public static HttpAction getHttpAction(int code) {
        if (code == 200) {
            return HttpAction.SUCCESS;
        }
        // 503 gives RETRY; 404 and 600 both give FAIL.
        return code >= 500 && code < 600 ? HttpAction.RETRY : HttpAction.FAIL;
    }

    public static HttpAction getBizAction(int code) {
        if (code == CODE_SUCCESS) {
            return HttpAction.SUCCESS;
        }
        // Only exact matches count, so 100001 gives FAIL.
        return code == CODE_RETRY ? HttpAction.RETRY : HttpAction.FAIL;
    }

    /** Answers the callback with a GreatWallResponse whose data is of dataType. */
    public static void post(String path, Map<String, Object> params, Type dataType, RpcService.Callback callback) {
        String answer;
        try {
            // The call blocks the caller's thread, and the callback runs on that same thread
            // before post returns; only an IOException reaches onFailure.
            answer = SceneServer.call(path, params);
        } catch (IOException e) {
            callback.onFailure(e);
            return;
        }
        // The answer is typed GreatWallResponse of dataType, so passing
        // StartSceneResponseData.class gives data of that type.
        callback.onSuccess(GSON.fromJson(answer, TypeToken.getParameterized(GreatWallResponse.class, dataType).getType()));
    }
}
