/*
 * Stand-in for Realm (an Android-only native library that nothing loads on the JVM): an in-memory
 * database per configuration name, shared by every instance and thread for the life of the process.
 * Models are read and written by reflection; there are no generated proxies.
 */
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Realm implements Closeable {
    private static final Map<String, RealmStore> stores = new ConcurrentHashMap<>();
    private static RealmConfiguration defaultConfiguration = new RealmConfiguration.Builder().build();
    private final RealmStore store;

    private Realm(RealmStore store) {
        this.store = store;
    }

    /** Starts with empty databases. */
    public static void init(Context context) {
        stores.clear();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        return getInstance(defaultConfiguration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(stores.computeIfAbsent(configuration.name, n -> new RealmStore()));
    }

    @Override
    public void close() {
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store, clazz);
    }

    /** One writer at a time; commits on return. On an exception the objects it created are dropped. */
    public void executeTransaction(Transaction transaction) {
        store.writeLock.lock();
        List<RealmObject> created = store.created;
        store.created = new ArrayList<>();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            for (RealmObject object : store.created) {
                store.remove(object);
            }
            throw e;
        } finally {
            store.created = created;
            store.commit();
            store.writeLock.unlock();
        }
    }

    /** A new stored object with that primary key; a key that is stored already throws. */
    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKey) {
        if (store.find(clazz, primaryKey) != null) {
            throw new IllegalArgumentException("Primary key value already exists: " + primaryKey);
        }
        E object = RealmStore.newInstance(clazz);
        RealmStore.set(RealmStore.primaryKey(clazz), object, primaryKey);
        return store.insert(object, object);
    }

    /** Inserts a new key, or copies the values onto the object stored under the key; returns the stored one. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        return store.manage(object);
    }

    public void insertOrUpdate(RealmObject object) {
        store.manage(object);
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
