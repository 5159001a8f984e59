/*
 * Keeps the protocol-consent flag as one boolean in the private "shared_info" preferences file.
 * Each new instance reads the same file, so a value saved earlier is seen later. The flag reads
 * false until it is set.
 */
package protocol;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps whether the user has agreed to the protocol, across launches.
 */
public class SharedInfoService {
    private static final String KEY_AGREE_PROTOCOL = "isAgreeProtocol";
    private final SharedPreferences preferences;

    private SharedInfoService(Context context) {
        preferences = context.getSharedPreferences("shared_info", Context.MODE_PRIVATE);
    }

    public static SharedInfoService getInstance(Context context) {
        // Returns a fresh wrapper on every call and caches none; all state lives in the
        // preferences file.
        return new SharedInfoService(context);
    }

    public boolean getIsAgreeProtocol() {
        return preferences.getBoolean(KEY_AGREE_PROTOCOL, false);
    }

    public void setIsAgreeProtocol(boolean agree) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after this sees the new value.
        preferences.edit().putBoolean(KEY_AGREE_PROTOCOL, agree).apply();
    }
}
