package io.realm;

import io.realm.internal.OsList;

import java.util.Date;
import java.util.Locale;

/**
 * Adapter used to provide elements in a {@link RealmList} as java.util.Date backed by
 * {@link OsList}.
 */
final class RealmDateList extends ManagedListOperator<Date> {
    /**
     * Creates a managed Realm list to store java.util.Date backed by a native Realm list.
     *
     * @param realm     the Realm instance this collection belongs to.
     * @param osList    the OsList that backs the data.
     * @param itemClass itemClass
     */
    RealmDateList(BaseRealm realm, OsList osList, Class<Date> itemClass) {
        super(realm, osList, itemClass);
    }

    @Override
    public void b(Object item) {
        osList.a((Date) item);
    }

    /**
     * {@inheritDoc}
     * <p>This method only accepts {@code java.util.Date}, {@code null}.
     */
    @Override
    protected void c(Object element) {
        // null is accepted. Any other non-Date value throws; a Long, for example, gives
        // "Acceptable: java.util.Date, actual: java.lang.Long".
        if (element == null) {
            return;
        } else if (element instanceof Date) {
            return;
        } else {
            throw new IllegalArgumentException(String.format(Locale.ENGLISH,
                    "Unacceptable value type. Acceptable: %1$s, actual: %2$s .",
                    Date.class.getName(),
                    element.getClass().getName()));
        }
    }

    @Override
    protected void d(int index, Object value) {
        osList.b(index, (Date) value);
    }

    @Override
    public Date a(int location) {
        // The cast assumes the backing list holds only dates or null.
        return (Date) osList.d(location);
    }

    @Override
    public void b(int pos, Object item) {
        osList.a(pos, (Date) item);
    }

}
