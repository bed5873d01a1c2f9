/*
 * Wraps a string-to-string map; EMPTY is a single shared instance holding an immutable empty map.
 */
package app.map;

import java.util.Collections;
import java.util.Map;

public final class StringMapHolder {
    public static final StringMapHolder EMPTY = new StringMapHolder(Collections.emptyMap());
    public final Map<String, String> values;

    public StringMapHolder(Map<String, String> map) {
        this.values = map;
    }
}
