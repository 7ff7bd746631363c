/*
 * Part of a small working stand-in for the app's API server, for local runs and tests (not the real server).
 * Args is a read-only view of one JSON object of a request: keys are matched case-insensitively, an absent
 * or null key reads as 0, "" or an empty list, and query pairs may carry their value under "Val" or "Value".
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Args {
    static final Args EMPTY = new Args(new JsonObject());

    private final JsonObject object;

    private Args(JsonObject object) {
        this.object = object;
    }

    static Args of(JsonElement e) {
        return e != null && e.isJsonObject() ? new Args(e.getAsJsonObject()) : EMPTY;
    }

    /** The value under key (any letter case), or null when absent or JSON null. */
    JsonElement get(String key) {
        JsonElement exact = object.get(key);
        if (exact != null && !exact.isJsonNull()) {
            return exact;
        }
        for (Map.Entry<String, JsonElement> e : object.entrySet()) {
            if (e.getKey().equalsIgnoreCase(key) && !e.getValue().isJsonNull()) {
                return e.getValue();
            }
        }
        return null;
    }

    boolean has(String key) {
        return get(key) != null;
    }

    String str(String key) {
        JsonElement e = get(key);
        if (e == null) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    int num(String key) {
        String s = str(key).trim();
        if (s.isEmpty()) {
            return 0;
        }
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException ex) {
            try {
                return (int) Double.parseDouble(s);
            } catch (NumberFormatException ex2) {
                return 0;
            }
        }
    }

    Args obj(String key) {
        return of(get(key));
    }

    /** The objects of the array under key; [] when absent. */
    List<Args> list(String key) {
        List<Args> out = new ArrayList<Args>();
        JsonElement e = get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                if (item != null && item.isJsonObject()) {
                    out.add(of(item));
                }
            }
        }
        return out;
    }

    /** The value of a query pair: "Val", else "Value". */
    String pairValue() {
        return has("Val") ? str("Val") : str("Value");
    }

    /** Query pairs under key as a map with case-insensitive keys; the first pair of a key wins. */
    Map<String, String> pairs(String key) {
        Map<String, String> out = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
        for (Args pair : list(key)) {
            String k = pair.str("Key");
            if (!out.containsKey(k)) {
                out.put(k, pair.pairValue());
            }
        }
        return out;
    }

    /** Query pairs, in order, as a JSON array of {"Key","Val"}. */
    static JsonArray pairArray(List<Args> pairs) {
        JsonArray out = new JsonArray();
        for (Args pair : pairs) {
            JsonObject o = new JsonObject();
            o.addProperty("Key", pair.str("Key"));
            o.addProperty("Val", pair.pairValue());
            out.add(o);
        }
        return out;
    }
}
