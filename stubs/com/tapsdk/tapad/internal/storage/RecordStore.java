// Stand-in for the TapTap ad SDK's record database: keeps records in memory, in insertion order.
package com.tapsdk.tapad.internal.storage;

import com.tapsdk.tapad.internal.storage.exception.StorageException;

import java.util.ArrayList;
import java.util.List;

public class RecordStore {
    private final List<String> records = new ArrayList<>();

    public synchronized void insert(String record) throws StorageException {
        if (record == null) {
            throw new StorageException("null record");
        }
        records.add(record);
    }

    public synchronized List<String> getRecords() {
        return new ArrayList<>(records);
    }
}
