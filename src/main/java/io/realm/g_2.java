/*
 * Adapts a Double list to base class o: reads are cast to Double, c() checks incoming values, and
 * each write method converts its Number to double before handing it to b.
 */
package io.realm;

import io.realm.internal.OsList;

import java.util.Locale;

/** Implementation for {@link java.lang.Double} backed {@link io.realm.RealmList}. */
final class g_2 extends o<Double> {

    g_2(BaseRealm realm, OsList osList, Class<Double> clazz) {
        super(realm, osList, clazz);
    }

    @Override
    public Double a(int location) {
        // Mapping directly to native list. Internally it returns Double instances.
        return (Double) b.d(location);
    }

    @Override
    protected void c(Object value) {
        // null passes this check without error; any other value must be a Number, or the thrown
        // IllegalArgumentException names both types.
        if(value == null){
            return;
        }
        if (!(value instanceof Number)) {
            throw new IllegalArgumentException(String.format(Locale.ENGLISH,
                    "Unacceptable value type. Acceptable: %1$s, actual: %2$s .",
                    Number.class.getName(), value.getClass().getName()));
        }
    }

    @Override
    public void b(Object value) {
        // Any Number is widened through doubleValue(); for example Integer 7 becomes 7.0, and
        // Float 0.1f becomes 0.10000000149011612.
        b.a(((Number) value).doubleValue());
    }

    @Override
    public void b(int location, Object value) {
        b.a(location, ((Number)value).doubleValue());
    }

    @Override
    protected void d(int location, Object object) {
        b.b(location, ((Number)object).doubleValue());
    }
}
