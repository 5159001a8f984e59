// Stand-in for the TapTap ad SDK's tracking message: an event, its properties and its retries.
package com.tapsdk.tapad.internal.tracker.entities;

import java.util.Map;

public class TrackADMessage {
    public final String data;
    public final Map<String, String> params;
    public int retryCount;

    public TrackADMessage(String event, Map<String, String> properties) {
        data = event;
        params = properties;
    }

    public int getRetryCount() {
        return retryCount;
    }
}
