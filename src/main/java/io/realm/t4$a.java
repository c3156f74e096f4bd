/*
 * Holds two column positions and a maximum column index, which its copy method transfers between
 * instances.
 */
package io.realm;

import io.realm.internal.ColumnInfo;

final class a extends ColumnInfo {

    long maxColumnIndex;

    long firstColumnIndex;

    long secondColumnIndex;

    @Override
    protected final void a(ColumnInfo src, ColumnInfo dst) {
        final a srcInfo = (a) src;
        final a dstInfo = (a) dst;
        dstInfo.firstColumnIndex = srcInfo.firstColumnIndex;
        dstInfo.secondColumnIndex = srcInfo.secondColumnIndex;
        dstInfo.maxColumnIndex = srcInfo.maxColumnIndex;
    }

    protected a() {
        // Passes 0 to ColumnInfo, unlike the 11 in t3's a_2.
        super(0);
    }
}
