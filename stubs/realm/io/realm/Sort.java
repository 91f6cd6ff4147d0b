/* Stand-in for Realm (an Android-only native library): the order of a sorted query. */
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
