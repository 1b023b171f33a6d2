package app.calllogs.database;

import android.content.Context;

import app.core.data.local.dao.AbstractCallLogsDao;

/**
 * The marker argument is ignored, so passing null, as CallLogsDatabaseOpenHelper does, is allowed.
 */
public final class Companion {
    public Companion( kotlin.jvm.internal.DefaultConstructorMarker marker ) {
    }

    /**
     * The helper of the running application, built on first use and again when the application
     * changes.
     */
    public synchronized CallLogsDatabaseOpenHelper getInstance( Context context, AbstractCallLogsDao dao ) {
        Context appContext = context.getApplicationContext();
        if ( CallLogsDatabaseOpenHelper.instance == null || CallLogsDatabaseOpenHelper.instance.getContext() != appContext ) {
            new CallLogsDatabaseOpenHelper( appContext, dao, null );
        }
        return CallLogsDatabaseOpenHelper.instance;
    }
}
