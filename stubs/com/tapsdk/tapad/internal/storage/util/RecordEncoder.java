// Stand-in for the TapTap ad SDK's record encoder: one JSON text of the event and its properties.
package com.tapsdk.tapad.internal.storage.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

public class RecordEncoder {

    public static String encode(String data, Map<String, String> params) throws IOException {
        try {
            return new JSONObject().put("data", data).put("params", new JSONObject(params)).toString();
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
