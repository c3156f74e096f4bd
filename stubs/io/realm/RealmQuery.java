// Stand-in for Realm Java (io.realm): the real library needs its native core, which cannot load on a
// desktop JVM. This in-memory replacement carries only the calls the app makes.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** Equality conditions on fields of one model class, all of which must hold. */
public class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return addCondition(fieldName, value, String.class);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return addCondition(fieldName, value, Boolean.class);
    }

    private RealmQuery<E> addCondition(String fieldName, Object value, Class<?> valueType) {
        realm.checkIfValid();
        Field field = RealmStore.field(clazz, fieldName);
        Class<?> fieldType = field.getType() == boolean.class ? Boolean.class : field.getType();
        if (fieldType != valueType) {
            throw new IllegalArgumentException(String.format("Field '%s': type mismatch. Was %s, expected %s.", fieldName, valueType.getSimpleName(), fieldType.getSimpleName()));
        }
        fields.add(field);
        values.add(value);
        return this;
    }

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        List<E> rows = new ArrayList<>();
        for (E row : realm.store.table(clazz)) {
            if (matches(row)) {
                rows.add(row);
            }
        }
        // Unlike Realm, whose results are live and follow later writes, these are a fixed list
        // built here once, so objects stored or removed afterwards do not show in it.
        return new RealmResults<>(realm, clazz, rows);
    }

    public E findFirst() {
        realm.checkIfValid();
        for (E row : realm.store.table(clazz)) {
            if (matches(row)) {
                return row;
            }
        }
        return null;
    }

    public long count() {
        return findAll().size();
    }

    private boolean matches(E row) {
        for (int i = 0; i < fields.size(); i++) {
            if (!Objects.equals(RealmStore.get(fields.get(i), row), values.get(i))) {
                return false;
            }
        }
        return true;
    }
}
