/*
 * Wraps a Realm collection as RecyclerView data. When auto-update is on, it registers one listener
 * on the collection that redraws the whole list on each change notification. updateData swaps
 * collections and moves the listener from the old one to the new one.
 */
package com.solvatro.utopkids.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import io.realm.OrderedRealmCollection;
import io.realm.RealmChangeListener;
import io.realm.RealmList;
import io.realm.RealmResults;

/**
 * The base of the app's adapters over Realm collections. With autoUpdate it redraws after every
 * committed write to the collection's database.
 */
public abstract class RealmRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private OrderedRealmCollection<T> data;
    private final boolean autoUpdate;
    /**
     * One instance is shared by every add and remove, so a removal finds the listener that was
     * added earlier.
     */
    private final RealmChangeListener listener = new RealmChangeListener() {
        @Override
        public void onChange(Object element) {
            notifyDataSetChanged();
        }
    };

    public RealmRecyclerViewAdapter(@Nullable OrderedRealmCollection<T> data, boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
        this.data = data;
        listen(data, true);
    }

    @SuppressWarnings("unchecked")
    private void listen(OrderedRealmCollection<T> collection, boolean add) {
        if (!autoUpdate || collection == null) {
            return;
        }
        // Results and lists have separate listener methods; any other collection type is left
        // without a listener.
        if (collection instanceof RealmResults) {
            if (add) {
                ((RealmResults) collection).addChangeListener(listener);
            } else {
                ((RealmResults) collection).removeChangeListener(listener);
            }
        } else if (collection instanceof RealmList) {
            if (add) {
                ((RealmList) collection).addChangeListener(listener);
            } else {
                ((RealmList) collection).removeChangeListener(listener);
            }
        }
    }

    @Nullable
    public OrderedRealmCollection<T> getData() {
        return data;
    }

    public void updateData(@Nullable OrderedRealmCollection<T> data) {
        // Detaching first means the old collection stops redrawing this adapter after the swap.
        listen(this.data, false);
        this.data = data;
        listen(data, true);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null collection shows as an empty list.
        return data == null ? 0 : data.size();
    }
}
