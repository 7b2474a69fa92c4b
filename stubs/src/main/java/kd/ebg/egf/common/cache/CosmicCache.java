// Stands in for the host's shared cache: in memory, each entry kept until its time is past.
package kd.ebg.egf.common.cache;

import java.util.AbstractMap.SimpleImmutableEntry;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class CosmicCache {
    private static final Map<String, SimpleImmutableEntry<String, Long>> ENTRIES = new ConcurrentHashMap<>();

    public static void putWithExpire(String key, String value, long timeout, TimeUnit unit) {
        ENTRIES.put(key, new SimpleImmutableEntry<>(value, System.currentTimeMillis() + unit.toMillis(timeout)));
    }

    public static String get(String key) {
        SimpleImmutableEntry<String, Long> entry = ENTRIES.get(key);
        if (entry == null || entry.getValue() < System.currentTimeMillis()) {
            ENTRIES.remove(key);
            return null;
        }
        return entry.getKey();
    }
}
