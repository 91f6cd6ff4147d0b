/* Stand-in for Realm (an Android-only native library): the objects of one database, by class and primary key. */
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

class RealmStore {
    final ReentrantLock writeLock = new ReentrantLock();
    List<RealmObject> created = new ArrayList<>();
    volatile long version;
    private final Map<Class<?>, Map<Object, RealmObject>> tables = new HashMap<>();
    private final List<Object[]> listeners = new CopyOnWriteArrayList<>();

    synchronized List<RealmObject> all(Class<?> clazz) {
        Map<Object, RealmObject> table = tables.get(clazz);
        return table == null ? new ArrayList<RealmObject>() : new ArrayList<>(table.values());
    }

    synchronized RealmObject find(Class<?> clazz, Object key) {
        Map<Object, RealmObject> table = tables.get(clazz);
        return table == null ? null : table.get(key);
    }

    /** Stores target under source's key after copying source's values onto it. */
    <E extends RealmObject> E insert(E source, E target) {
        target.store = this;
        copy(source, target);
        synchronized (this) {
            tables.computeIfAbsent(target.getClass(), c -> new LinkedHashMap<>()).put(get(primaryKey(target.getClass()), target), target);
            version++;
        }
        created.add(target);
        return target;
    }

    synchronized void remove(RealmObject object) {
        tables.get(object.getClass()).values().remove(object);
        version++;
    }

    @SuppressWarnings("unchecked")
    <E extends RealmObject> E manage(E object) {
        if (object == null || object.store == this) {
            return object;
        }
        E stored = (E) find(object.getClass(), get(primaryKey(object.getClass()), object));
        if (stored == null) {
            return insert(object, (E) newInstance(object.getClass()));
        }
        copy(object, stored);
        return stored;
    }

    /** Copies every model field; linked objects and list elements are stored too, and lists are never null. */
    @SuppressWarnings("unchecked")
    private void copy(RealmObject source, RealmObject target) {
        for (Field field : fields(source.getClass())) {
            Object value = get(field, source);
            if (field.getType() == RealmList.class) {
                RealmList<RealmObject> list = new RealmList<>();
                list.store = this;
                if (value != null) {
                    list.addAll(new ArrayList<>((RealmList<RealmObject>) value));
                }
                value = list;
            } else if (value instanceof RealmObject) {
                value = manage((RealmObject) value);
            }
            set(field, target, value);
        }
    }

    void commit() {
        version++;
        for (Object[] listener : listeners) {
            final Runnable onChange = (Runnable) listener[1];
            ((Handler) listener[0]).post(onChange);
        }
    }

    void addListener(Object key, Runnable onChange) {
        listeners.add(new Object[]{new Handler(Looper.myLooper()), onChange, key});
    }

    void removeListener(Object key) {
        for (Object[] listener : listeners) {
            if (listener[2] == key) {
                listeners.remove(listener);
            }
        }
    }

    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        throw new IllegalArgumentException(clazz.getSimpleName() + " has no primary key");
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid field name: " + name);
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static <E> E newInstance(Class<E> clazz) {
        try {
            return clazz.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
