/* Stand-in for Realm (an Android-only native library): the base of every model; a stored object knows its store. */
package io.realm;

public abstract class RealmObject {
    transient RealmStore store;
}
