/* Stand-in for Realm (an Android-only native library): live query results, answered anew after every write. */
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> implements OrderedRealmCollection<E> {
    private final RealmStore store;
    private final RealmQuery<E> query;
    private final String sortField;
    private final Sort sortOrder;
    private List<E> rows;
    private long version = -1;

    RealmResults(RealmStore store, RealmQuery<E> query, String sortField, Sort sortOrder) {
        this.store = store;
        this.query = query;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
    }

    private synchronized List<E> rows() {
        if (version != store.version) {
            version = store.version;
            rows = query.run(sortField, sortOrder);
        }
        return rows;
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /** Called on the looper of the thread that registers it, after each commit. */
    public void addChangeListener(final RealmChangeListener<RealmResults<E>> listener) {
        store.addListener(listener, new Runnable() {
            @Override
            public void run() {
                listener.onChange(RealmResults.this);
            }
        });
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        store.removeListener(listener);
    }
}
