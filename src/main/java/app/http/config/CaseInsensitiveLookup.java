/*
 * Resolves string keys against a concurrent copy of the given map, lowercasing each query with the
 * root locale before the get.
 */
package app.http.config;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CaseInsensitiveLookup<I> implements Lookup<I> {
    public final ConcurrentHashMap<String, I> map;

    public CaseInsensitiveLookup(Map<String, I> map) {
        this.map = new ConcurrentHashMap<>(map);
    }

    /**
     * A null key returns null. Otherwise a match needs the stored key to already be in lowercase
     * form.
     */
    public final I lookup(String key) {
        if (key == null) {
            return null;
        }

        return this.map.get(key.toLowerCase(Locale.ROOT));
    }

    public final String toString() {
        return this.map.toString();
    }
}
