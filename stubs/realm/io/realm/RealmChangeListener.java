/* Stand-in for Realm (an Android-only native library): told of each committed write. */
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T element);
}
