// Stand-in for Realm Java (io.realm): the real library needs its native core, which cannot load on a
// desktop JVM. This in-memory replacement carries only the calls the app makes.
package io.realm;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The objects of one configuration name, one list per model class. Stored objects are the managed
 * ones: queries hand them out, so changes made to them inside a transaction stay.
 */
final class RealmStore {
    /**
     * Stores live only in this static map, keyed by file name alone. Their contents vanish when
     * the JVM exits, and two configurations naming the same file in different directories share
     * one store, while Realm keeps each one in its own file on disk.
     */
    private static final Map<String, RealmStore> STORES = new ConcurrentHashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    /** Held by the thread whose Realm is in a write transaction; writes are serialized as in Realm. */
    final ReentrantLock writeLock = new ReentrantLock();
    final AtomicInteger openInstances = new AtomicInteger();
    private final Map<Class<?>, List<RealmModel>> tables = new ConcurrentHashMap<>();

    static RealmStore of(RealmConfiguration configuration) {
        return STORES.computeIfAbsent(configuration.getRealmFileName(), name -> new RealmStore());
    }

    static boolean delete(RealmConfiguration configuration) {
        RealmStore store = STORES.get(configuration.getRealmFileName());
        if (store != null && store.openInstances.get() > 0) {
            throw new IllegalStateException("It's not allowed to delete the file associated with an open Realm. Remember to close() all the instances of the Realm before deleting its file: " + configuration.getRealmFileName());
        }
        return STORES.remove(configuration.getRealmFileName()) != null;
    }

    void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    @SuppressWarnings("unchecked")
    <E extends RealmModel> List<E> table(Class<E> type) {
        return (List<E>) rows(type);
    }

    private List<RealmModel> rows(Class<?> type) {
        return tables.computeIfAbsent(type, t -> new CopyOnWriteArrayList<>());
    }

    Map<Class<?>, List<RealmModel>> snapshot() {
        Map<Class<?>, List<RealmModel>> copy = new HashMap<>();
        tables.forEach((type, rows) -> copy.put(type, new ArrayList<>(rows)));
        return copy;
    }

    void restore(Map<Class<?>, List<RealmModel>> snapshot) {
        tables.values().forEach(rows -> rows.forEach(row -> setStore(row, null)));
        tables.clear();
        snapshot.forEach((type, rows) -> {
            rows.forEach(row -> setStore(row, this));
            tables.put(type, new CopyOnWriteArrayList<>(rows));
        });
    }

    void remove(RealmModel object) {
        rows(object.getClass()).removeIf(row -> row == object);
        setStore(object, null);
    }

    void deleteAll(Class<? extends RealmModel> type) {
        rows(type).forEach(row -> setStore(row, null));
        rows(type).clear();
    }

    <E extends RealmModel> E createObject(Class<E> type, Object primaryKeyValue) {
        Field primaryKey = primaryKey(type);
        if (primaryKey == null) {
            throw new IllegalArgumentException("'" + type.getSimpleName() + "' does not have a primary key defined");
        }
        if (find(type, primaryKey, primaryKeyValue) != null) {
            throw new RealmException("Primary key value already exists: " + primaryKeyValue);
        }
        // The stored object is a plain instance of the model class, not a Realm proxy. Its fields
        // can be set here outside a write transaction, where Realm throws IllegalStateException.
        E object = newInstance(type);
        set(primaryKey, object, primaryKeyValue);
        add(object);
        return object;
    }

    /**
     * Stores a copy of the object and of the objects it links to, and returns the stored copy. An
     * object whose primary key is already stored updates that stored object when update is true.
     */
    <E extends RealmModel> E copy(E object, boolean update) {
        return copy(object, update, new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmModel> E copy(E object, boolean update, Map<Object, Object> copied) {
        if (object instanceof RealmObject && ((RealmObject) object).store == this) {
            return object;
        }
        if (copied.containsKey(object)) {
            return (E) copied.get(object);
        }
        Class<E> type = (Class<E>) object.getClass();
        Field primaryKey = primaryKey(type);
        E target = null;
        if (primaryKey != null) {
            Object key = get(primaryKey, object);
            target = find(type, primaryKey, key);
            if (target != null && !update) {
                throw new RealmException("Primary key value already exists: " + key);
            }
        }
        if (target == null) {
            target = newInstance(type);
            add(target);
        }
        copied.put(object, target);
        for (Field field : fields(type)) {
            set(field, target, copyValue(get(field, object), update, copied));
        }
        return target;
    }

    private Object copyValue(Object value, boolean update, Map<Object, Object> copied) {
        if (value instanceof RealmModel) {
            return copy((RealmModel) value, update, copied);
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (RealmList<?>) value) {
                list.add(copyValue(element, update, copied));
            }
            return list;
        }
        return value;
    }

    private void add(RealmModel object) {
        rows(object.getClass()).add(object);
        setStore(object, this);
    }

    private <E extends RealmModel> E find(Class<E> type, Field field, Object value) {
        for (E row : table(type)) {
            if (Objects.equals(get(field, row), value)) {
                return row;
            }
        }
        return null;
    }

    private static void setStore(RealmModel object, RealmStore store) {
        if (object instanceof RealmObject) {
            ((RealmObject) object).store = store;
        }
    }

    /** The persisted fields: Realm skips static and transient ones. Kotlin properties are private fields. */
    static List<Field> fields(Class<?> type) {
        return FIELDS.computeIfAbsent(type, t -> {
            List<Field> fields = new ArrayList<>();
            for (Class<?> c = t; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            return fields;
        });
    }

    static Field field(Class<?> type, String name) {
        for (Field field : fields(type)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException(String.format("Invalid query: field '%s' not found in class '%s'.", name, type.getSimpleName()));
    }

    private static Field primaryKey(Class<?> type) {
        for (Field field : fields(type)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static boolean hasPrimaryKey(Class<?> type) {
        return primaryKey(type) != null;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new RealmException("Cannot read field " + field.getName(), e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new RealmException("Cannot write field " + field.getName(), e);
        }
    }

    private static <E> E newInstance(Class<E> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Could not create an instance of " + type.getName(), e);
        }
    }
}
