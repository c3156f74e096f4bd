/*
 * Subclass of h0 whose a() builds an io.realm.internal.s.c_2 from b(), c(), the table name and the
 * column types.
 */
package io.realm;

import io.realm.internal.Table;

class k extends h0 {

    k(io.realm.a_2 realm, j0 schema, Table table, io.realm.internal.c_2 columnInfo) {
        super(realm, schema, table, columnInfo);
    }

    @Override
    io.realm.internal.s.c_2 a(String tableName, RealmFieldType... columnTypes) {
        return io.realm.internal.s.c_2.a(b(), c(), tableName, columnTypes);
    }
}
