// Stand-in for the verification scene server, called in process by GreatWallHttp: it answers a
// scene start and a component init, as the JSON the server sends ({"code": transport code,
// "data": {"code", "msg", ...}}), from the scenes and components it holds. A test seeds them, and
// may have the next calls to a path answer a transport code without business data, or fail on the
// way (-1).
package com.didi.greatwall.server;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SceneServer {
    private static final Map<String, Map<String, Object>> SCENES = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, Object>> COMPONENTS = new ConcurrentHashMap<>();
    private static final Map<String, Deque<Integer>> TRANSPORT = new ConcurrentHashMap<>();
    private static final Map<String, Integer> CALLS = new ConcurrentHashMap<>();

    private SceneServer() {
    }

    /** A scene whose start answers code and runs these components in order. */
    public static void putScene(String sceneId, int code, String... components) {
        SCENES.put(sceneId, data(code, "compList", Arrays.asList(components)));
    }

    public static void putComponent(String name, int code, Map<String, Object> busiMsg, Map<String, Object> compParams) {
        Map<String, Object> data = data(code, "busiMsg", busiMsg);
        data.put("compParams", compParams);
        COMPONENTS.put(name, data);
    }

    /** The next calls to path answer these transport codes in turn, without data; -1 fails on the way. */
    public static void failNext(String path, Integer... codes) {
        TRANSPORT.computeIfAbsent(path, p -> new ArrayDeque<>()).addAll(Arrays.asList(codes));
    }

    public static int calls(String path) {
        return CALLS.getOrDefault(path, 0);
    }

    public static void clear() {
        SCENES.clear();
        COMPONENTS.clear();
        TRANSPORT.clear();
        CALLS.clear();
    }

    public static String call(String path, Map<String, ?> params) throws IOException {
        CALLS.merge(path, 1, Integer::sum);
        Integer transport = TRANSPORT.getOrDefault(path, new ArrayDeque<>()).poll();
        if (transport != null && transport < 0) {
            throw new IOException("connection reset");
        }
        boolean start = path.equals("/scene/start");
        Map<String, Object> data = (start ? SCENES : COMPONENTS).get(String.valueOf(params.get(start ? "sceneId" : "compId")));
        Map<String, Object> answer = new LinkedHashMap<>();
        int code = transport == null ? 200 : transport;
        answer.put("code", code);
        if (transport == null) {
            answer.put("data", data != null ? data : data(100004, "compList", null));
        }
        return new Gson().toJson(answer);
    }

    private static Map<String, Object> data(int code, String key, Object value) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("code", code);
        data.put("msg", switch (code) {
            case 100000, 100001, 100003 -> "ok";
            case 100002 -> "busy, try again";
            case 100004 -> "not found";
            default -> "failed";
        });
        data.put(key, value);
        return data;
    }
}
