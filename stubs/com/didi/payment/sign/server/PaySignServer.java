// Stand-in for the pay-sign server (billing): every channel stays unsigned, auto-pay off, until a
// test's own call authorizes it, or has its next sign refused, as the user would in the pay app. It
// answers status, sign info, sign, cancel and auto-pay from each signed-in request and its state.
package com.didi.payment.sign.server;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class PaySignServer {
    private static final Set<Integer> AUTHORIZED = ConcurrentHashMap.newKeySet();
    private static final Set<Integer> PENDING = ConcurrentHashMap.newKeySet();
    private static final Set<Integer> SIGNED = ConcurrentHashMap.newKeySet();
    private static final Set<Integer> AUTO_PAY = ConcurrentHashMap.newKeySet();
    private static final Set<Integer> REFUSED = ConcurrentHashMap.newKeySet();
    private static final String WAITING = "Waiting for your confirmation in the pay app";
    private static volatile boolean reachable = true;
    private static volatile String surveyUrl;

    private PaySignServer() {
    }

    public static void authorize(int channelId) {
        AUTHORIZED.add(channelId);
    }

    /** The user refuses the channel's next sign in the pay app. */
    public static void refuseNextSign(int channelId) {
        REFUSED.add(channelId);
    }

    public static void setReachable(boolean isReachable) {
        reachable = isReachable;
    }

    /** The survey page a cancel answers with; none by default. */
    public static void setSurveyUrl(String url) {
        surveyUrl = url;
    }

    public static void reset() {
        List.of(AUTHORIZED, PENDING, SIGNED, AUTO_PAY, REFUSED).forEach(Set::clear);
        reachable = true;
        surveyUrl = null;
    }

    /** The answer's JSON: errNo, errMsg and the path's fields. */
    public static String request(String path, Map<String, ?> params) throws IOException {
        if (!reachable) {
            throw new IOException("pay-sign server unreachable");
        }
        int channel = ((Number) params.get("channelId")).intValue();
        String name = "Channel " + channel;
        boolean signed = SIGNED.contains(channel);
        Map<String, Object> answer = new HashMap<>();
        answer.put("channelId", channel);
        if (params.get("token") == null || "".equals(params.get("token"))) {
            return answer(answer, 101, "Please sign in first");
        }
        if (channel <= 0) {
            return answer(answer, 102, "Unknown pay channel " + channel);
        }
        switch (path) {
            case "status":
                answer.put("status", signed ? 1 : 0);
                answer.put("token", PENDING.contains(channel) ? "sign-" + channel : null);
                answer.put("autoPayInfo", Collections.singletonMap("closed", !AUTO_PAY.contains(channel)));
                return answer(answer, 0,
                        signed ? "Signed" : PENDING.contains(channel) ? WAITING : name + " is not signed");
            case "signinfo":
                answer.put("dialogMsg", "Confirm auto-pay for channel " + channel + " in your pay app");
                return signed ? answer(answer, 3, name + " is already signed") : answer(answer, 0, "");
            case "sign":
                if (REFUSED.remove(channel)) {
                    PENDING.remove(channel);
                    return answer(answer, 4, name + " sign refused in the pay app");
                }
                if (AUTHORIZED.contains(channel)) {
                    SIGNED.add(channel);
                    PENDING.remove(channel);
                    return answer(answer, 0, name + " signed");
                }
                PENDING.add(channel);
                answer.put("token", "sign-" + channel);
                return answer(answer, 1, WAITING);
            case "cancel":
                if (!SIGNED.remove(channel)) {
                    return answer(answer, 2, name + " is not signed");
                }
                AUTHORIZED.remove(channel);
                AUTO_PAY.remove(channel);
                answer.put("unsignSrveyUrl", surveyUrl);
                return answer(answer, 0, name + " cancelled");
            case "autopay":
                if (!signed) {
                    return answer(answer, 2, name + " is not signed");
                }
                if (Boolean.TRUE.equals(params.get("open"))) {
                    AUTO_PAY.add(channel);
                } else {
                    AUTO_PAY.remove(channel);
                }
                return answer(answer, 0, "");
            default:
                throw new IOException("no such path: " + path);
        }
    }

    private static String answer(Map<String, Object> answer, int errNo, String errMsg) {
        answer.put("errNo", errNo);
        answer.put("errMsg", errMsg);
        return new Gson().toJson(answer);
    }
}
