package unnamed;

import android.database.sqlite.SQLiteDatabase;

import app.core.data.local.dao.AbstractCallLogsDao;

import kotlin.jvm.internal.Intrinsics;

public final class PreservedFileQuery extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final Object store;
    public final int mode;

    public PreservedFileQuery(int i, Object obj) {
        super(1);
        this.mode = i;
        this.store = obj;
    }

    @Override
    public final Object invoke(Object o) {
        int i = this.mode;
        if (i == 0) {
            SQLiteDatabase database = (SQLiteDatabase) o;
            Intrinsics.checkNotNullParameter(database, "$receiver");
            return ((AbstractCallLogsDao) this.store).queryFiles("PRESERVED_FILE", database);
        } else if (i == 1) {
            SQLiteDatabase database = (SQLiteDatabase) o;
            Intrinsics.checkNotNullParameter(database, "$receiver");
            return ((AbstractCallLogsDao) this.store).queryFiles("UN_PRESERVED_FILE", database);
        } else {
            throw null;
        }
    }
}
