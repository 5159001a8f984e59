// Stand-in for the TapTap ad SDK's service locator: hands out one in-memory RecordStore per name.
package com.tapsdk.tapad;

import com.tapsdk.tapad.internal.storage.RecordStore;

import java.util.HashMap;
import java.util.Map;

public class AdServiceLocator {
    private static final AdServiceLocator INSTANCE = new AdServiceLocator();
    private final Map<String, RecordStore> stores = new HashMap<>();

    public static AdServiceLocator getInstance() {
        return INSTANCE;
    }

    public synchronized RecordStore getStore(String name) {
        return stores.computeIfAbsent(name, key -> new RecordStore());
    }
}
