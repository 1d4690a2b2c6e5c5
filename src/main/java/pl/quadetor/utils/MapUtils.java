/*
 * Orders a map's keys by their values.
 */
package pl.quadetor.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MapUtils {

    /**
     * Sorts the entries ascending by value, so {a=3, b=1, c=2} gives [b, c, a]. Collections.sort
     * is stable, so keys with equal values keep the map's iteration order. A null value throws
     * inside compareTo.
     */
    public static <K,V extends Comparable<? super V>> List<K> sortedKeysByValue(Map<K, V> map) {
        List<Map.Entry<K, V>> entries = new ArrayList<>(map.entrySet());
        Collections.sort(entries, (entry1, entry2) -> entry1.getValue().compareTo(entry2.getValue()));

        List<K> result = new ArrayList<>();
        for (Map.Entry<K, V> entry : entries) {
            result.add(entry.getKey());
        }
        return result;
    }
}
