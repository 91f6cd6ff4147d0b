/* Stand-in for Realm (an Android-only native library): Realm's unchecked I/O error. */
package io.realm.internal;

public class IOException extends RuntimeException {
    public IOException(String message) {
        super(message);
    }
}
