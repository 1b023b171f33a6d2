/*
 * Runs a file query on the SQLiteDatabase it is given, through the AbstractCallLogsDao held as
 * store, and returns whatever queryFiles returns. Mode 0 passes PRESERVED_FILE and mode 1 passes
 * UN_PRESERVED_FILE, so each instance lists one of the two file groups; any other mode throws
 * NullPointerException.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import app.core.data.local.dao.AbstractCallLogsDao;

import kotlin.jvm.internal.Intrinsics;

public final class PreservedFileQuery extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final Object store;
    public final int mode;

    public PreservedFileQuery(int mode, Object store) {
        super(1);
        this.mode = mode;
        this.store = store;
    }

    @Override
    public final Object invoke(Object arg) {
        if (mode == 0) {
            SQLiteDatabase database = (SQLiteDatabase) arg;
            // A null database is rejected before the DAO is touched.
            Intrinsics.checkNotNullParameter(database, "$receiver");
            return ((AbstractCallLogsDao) this.store).queryFiles("PRESERVED_FILE", database);
        } else if (mode == 1) {
            SQLiteDatabase database = (SQLiteDatabase) arg;
            Intrinsics.checkNotNullParameter(database, "$receiver");
            return ((AbstractCallLogsDao) this.store).queryFiles("UN_PRESERVED_FILE", database);
        } else {
            throw null;
        }
    }
}
