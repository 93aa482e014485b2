/*
 * Wrapper over a private SharedPreferences file, published through the static instance that
 * AdManager reads ad unit ids from. The most recently constructed object replaces instance.
 */
package app.promo.ads;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    public static PrefsStore instance;

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public PrefsStore(Context context) {
        instance = this;
        prefs = context.getSharedPreferences("MvEffectvideomacker", Context.MODE_PRIVATE);
    }

    /**
     * Removes an existing key and commits first, so a value of another type replaces it. It then
     * writes by runtime type, with an enum saved as its toString. Example: put("k", 5) after
     * put("k", "x") removes the string and stores the int. A null value leaves the key removed,
     * and any other type throws.
     */
    public void put(String key, Object data) {
        editor = prefs.edit();
        if (prefs.contains(key)) editor.remove(key).commit();

        if (data instanceof Boolean) editor.putBoolean(key, (Boolean) data);
        else if (data instanceof Integer) editor.putInt(key, (Integer) data);
        else if (data instanceof Float) editor.putFloat(key, (Float) data);
        else if (data instanceof Long) editor.putLong(key, (Long) data);
        else if (data instanceof String) editor.putString(key, (String) data);
        else if (data instanceof Enum<?>) editor.putString(key, data.toString());
        else if (data != null) throw new RuntimeException(
                "Attempting to save non-primitive preference");

        editor.commit();
    }
}
