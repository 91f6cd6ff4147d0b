/* Stand-in for Realm (an Android-only native library): an ordered list of stored objects. */
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E> {
}
