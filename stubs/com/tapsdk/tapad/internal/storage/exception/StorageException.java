// Stand-in for the TapTap ad SDK's storage failure.
package com.tapsdk.tapad.internal.storage.exception;

public class StorageException extends Exception {

    public StorageException(String message) {
        super(message);
    }
}
