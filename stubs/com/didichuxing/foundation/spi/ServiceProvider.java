// Stand-in for the service loading SDK: loads the implementations of a service interface, those
// registered by a call under an alias and those that java.util.ServiceLoader finds through
// META-INF/services.
package com.didichuxing.foundation.spi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ServiceProvider {
    private static final Map<Class<?>, List<Entry>> REGISTERED = new ConcurrentHashMap<>();

    private ServiceProvider() {
    }

    public static <S> void register(Class<S> type, String alias, S service) {
        REGISTERED.computeIfAbsent(type, t -> new CopyOnWriteArrayList<>()).add(new Entry(alias, service));
    }

    public static void clear() {
        REGISTERED.clear();
    }

    public static <S> Loader<S> load(Class<S> type) {
        return load(type, null);
    }

    /** With an alias, only the services registered under it; found services have no alias. */
    public static <S> Loader<S> load(Class<S> type, String alias) {
        List<S> services = new ArrayList<>();
        for (Entry entry : REGISTERED.getOrDefault(type, new ArrayList<>())) {
            if (alias == null || alias.equals(entry.alias)) {
                services.add(type.cast(entry.service));
            }
        }
        if (alias == null) {
            for (S service : ServiceLoader.load(type)) {
                services.add(service);
            }
        }
        return new Loader<>(services);
    }

    public static final class Loader<S> implements Iterable<S> {
        private final List<S> services;

        Loader(List<S> services) {
            this.services = services;
        }

        /** The first service, or null when there is none. */
        public S get() {
            return services.isEmpty() ? null : services.get(0);
        }

        @Override
        public Iterator<S> iterator() {
            return services.iterator();
        }
    }

    private static final class Entry {
        final String alias;
        final Object service;

        Entry(String alias, Object service) {
            this.alias = alias;
            this.service = service;
        }
    }
}
