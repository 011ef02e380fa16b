// Stand-in for the driver app's API server (home, popup banner and API version data): each path
// answers what a run or a test put there with seed, fail or route, from the request's params, as
// {"errno", "errmsg", "data"}; a path nothing was put at answers errno 404. Keeps each request.
package com.peltelin.driver.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DriverServer {
    private static final Gson GSON = new Gson();
    private static final Map<String, Route> ROUTES = new ConcurrentHashMap<>();
    private static final List<String> RECEIVED = new CopyOnWriteArrayList<>();

    /** Answers a request's params with the data to send, or throws Failure. */
    public interface Route {
        Object answer(JsonObject params);
    }

    /** A refused request: its errno and errmsg are the answer. */
    public static final class Failure extends RuntimeException {
        final int errno;

        public Failure(int errno, String errmsg) {
            super(errmsg);
            this.errno = errno;
        }
    }

    private DriverServer() {
    }

    public static void route(String path, Route route) {
        ROUTES.put(path, route);
    }

    public static void seed(String path, Object data) {
        route(path, params -> data);
    }

    public static void fail(String path, int errno, String errmsg) {
        route(path, params -> {
            throw new Failure(errno, errmsg);
        });
    }

    public static void clear() {
        ROUTES.clear();
        RECEIVED.clear();
    }

    /** Each request received, oldest first, as "path params". */
    public static List<String> received() {
        return RECEIVED;
    }

    public static String answer(String path, String params) {
        RECEIVED.add(path + " " + params);
        JsonObject body = new JsonObject();
        Route route = ROUTES.get(path);
        try {
            if (route == null) {
                throw new Failure(404, "no api " + path);
            }
            body.add("data", GSON.toJsonTree(route.answer(JsonParser.parseString(params).getAsJsonObject())));
            body.addProperty("errno", 0);
            body.addProperty("errmsg", "");
        } catch (Failure failure) {
            body.addProperty("errno", failure.errno);
            body.addProperty("errmsg", failure.getMessage());
        }
        return body.toString();
    }
}
