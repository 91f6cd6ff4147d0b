/* Stand-in for Realm (an Android-only native library): equality conditions on fields or link paths. */
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {
    private final RealmStore store;
    private final Class<E> clazz;
    private final List<Object[]> conditions = new ArrayList<>();

    RealmQuery(RealmStore store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldPath, Object value) {
        conditions.add(new Object[]{fieldPath, value});
        return this;
    }

    public E findFirst() {
        List<E> rows = run(null, Sort.ASCENDING);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(store, this, null, Sort.ASCENDING);
    }

    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        return new RealmResults<>(store, this, fieldName, sortOrder);
    }

    @SuppressWarnings("unchecked")
    List<E> run(final String sortField, Sort sortOrder) {
        List<E> rows = new ArrayList<>();
        for (RealmObject object : store.all(clazz)) {
            boolean matches = true;
            for (Object[] condition : conditions) {
                matches &= Objects.equals(value(object, (String) condition[0]), condition[1]);
            }
            if (matches) {
                rows.add((E) object);
            }
        }
        if (sortField != null) {
            Comparator<E> bySortField = new Comparator<E>() {
                @Override
                @SuppressWarnings({"rawtypes"})
                public int compare(E a, E b) {
                    Comparable x = (Comparable) value(a, sortField), y = (Comparable) value(b, sortField);
                    return x == null ? (y == null ? 0 : -1) : y == null ? 1 : x.compareTo(y);
                }
            };
            Collections.sort(rows, sortOrder == Sort.ASCENDING ? bySortField : Collections.reverseOrder(bySortField));
        }
        return rows;
    }

    /** Follows a path such as "video.videoID" through links; a null link gives null. */
    private static Object value(Object object, String path) {
        for (String name : path.split("\\.")) {
            if (object == null) {
                return null;
            }
            object = RealmStore.get(RealmStore.field(object.getClass(), name), object);
        }
        return object;
    }
}
