/* Stand-in for Realm (an Android-only native library): a model's list field; a stored object's list stores what it is given. */
package io.realm;

import java.util.AbstractList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RealmList<E> extends AbstractList<E> implements OrderedRealmCollection<E> {
    transient RealmStore store;
    private final List<E> items = new CopyOnWriteArrayList<>();

    public RealmList() {
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void add(int index, E element) {
        if (store != null && element instanceof RealmObject) {
            element = (E) store.manage((RealmObject) element);
        }
        items.add(index, element);
    }

    @Override
    public E remove(int index) {
        return items.remove(index);
    }

    public void addChangeListener(final RealmChangeListener<RealmList<E>> listener) {
        store.addListener(listener, new Runnable() {
            @Override
            public void run() {
                listener.onChange(RealmList.this);
            }
        });
    }

    public void removeChangeListener(RealmChangeListener<RealmList<E>> listener) {
        store.removeListener(listener);
    }
}
