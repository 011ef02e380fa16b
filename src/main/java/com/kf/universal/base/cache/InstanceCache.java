/*
 * Lazily creates and caches one instance per class through its no-argument constructor, kept in a
 * process-wide static map. getInstance first checks the map without locking, then locks on the
 * Class object and checks again, so concurrent first calls build only one instance.
 */
package com.kf.universal.base.cache;

import java.lang.reflect.Constructor;
import java.util.concurrent.ConcurrentHashMap;

public class InstanceCache {
    private static final ConcurrentHashMap<Class<?>, Object> instances = new ConcurrentHashMap<>();

    public static <T> T getInstance(Class<T> clazz) {
        Object instance = instances.get(clazz);
        if (instance != null) {
            return (T) instance;
        }

        synchronized (clazz) {
            instance = instances.get(clazz);
            if (instance != null) {
                return (T) instance;
            }

            try {
                Constructor<T> ctor = clazz.getDeclaredConstructor();
                ctor.setAccessible(true);
                instance = ctor.newInstance();
                // Only successful creations are stored, so after a failed construction the next
                // call tries again.
                instances.put(clazz, instance);
            } catch (Exception e) {
                // creation failed; null is returned
            }
        }
        return (T) instance;
    }

    public static void remove(Class<?> clazz) {
        instances.remove(clazz);
    }

    public static void clear() {
        instances.clear();
    }
}
