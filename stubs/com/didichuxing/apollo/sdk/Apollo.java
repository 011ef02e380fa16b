// Stand-in for the toggle SDK (Apollo): a toggle is off until a test's own call (setToggle) turns
// it on, each with its experiment's params.
package com.didichuxing.apollo.sdk;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Apollo {
    private static final Map<String, Toggle> TOGGLES = new ConcurrentHashMap<>();

    private Apollo() {
    }

    public static IToggle getToggle(String name) {
        return getToggle(name, false);
    }

    /** A toggle nothing has set answers defaultAllow, with no params. */
    public static IToggle getToggle(String name, boolean defaultAllow) {
        Toggle toggle = TOGGLES.get(name);
        return toggle != null ? toggle : new Toggle(defaultAllow, Collections.<String, Object>emptyMap());
    }

    public static void setToggle(String name, boolean allow, Map<String, ?> params) {
        TOGGLES.put(name, new Toggle(allow, params == null ? Collections.<String, Object>emptyMap() : new HashMap<>(params)));
    }

    public static void clear() {
        TOGGLES.clear();
    }

    static final class Toggle implements IToggle {
        private final boolean allow;
        private final Experiment experiment;

        Toggle(boolean allow, Map<String, ?> params) {
            this.allow = allow;
            this.experiment = new Experiment(params);
        }

        @Override
        public boolean allow() {
            return allow;
        }

        @Override
        public IExperiment getExperiment() {
            return experiment;
        }
    }

    static final class Experiment implements IExperiment {
        private final Map<String, ?> params;

        Experiment(Map<String, ?> params) {
            this.params = params;
        }

        /** The param under key, or defaultValue when it is missing or of another type. */
        @Override
        @SuppressWarnings("unchecked")
        public <T> T getParam(String key, T defaultValue) {
            Object value = params.get(key);
            if (value == null || (defaultValue != null && !defaultValue.getClass().isInstance(value))) {
                return defaultValue;
            }
            return (T) value;
        }
    }
}
