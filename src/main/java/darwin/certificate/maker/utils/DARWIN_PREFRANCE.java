/*
 * Saves and reads string values in a private preferences file named after the app's package, so
 * every instance works on the same store.
 */
package darwin.certificate.maker.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String settings in the app's shared preferences.
 */
public class DARWIN_PREFRANCE {

    SharedPreferences pref;

    public DARWIN_PREFRANCE(Context context) {
        pref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public void save_STRING(String key, String value) {
        // apply() writes to disk in the background, but the new value can be read from memory at
        // once.
        pref.edit().putString(key, value).apply();
    }

    public String get_STRING(String key, String defaultValue) {
        return pref.getString(key, defaultValue);
    }
}
