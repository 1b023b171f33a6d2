/*
 * Creates and upgrades the SQLite schema for stored call logs at version 4. The schema has three
 * tables: CallLogs, UnPreservedCallLogs, and CloudBackupFileCallLogs. All three hold the same call
 * log columns, and the cloud table also has a client key. Each table gets a non-unique index on
 * fileid and calllogidpk. onCreate builds the full version-4 schema directly. onUpgrade instead
 * runs one step for each version boundary crossed, at versions 2, 3 and 4. The constructor records
 * itself in the static instance, which Companion.getInstance reads to reuse the helper.
 */
package app.calllogs.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.common.database.BaseDatabaseOpenHelper;
import app.core.data.local.dao.AbstractCallLogsDao;
import org.jetbrains.anko.db.DatabaseKt;
import org.jetbrains.anko.db.SqlTypesKt;

public final class CallLogsDatabaseOpenHelper extends BaseDatabaseOpenHelper {


    /**
     * Overwritten by every constructor call; Companion.getInstance builds a new helper only when
     * this is null or was made with another application context.
     */
    public static CallLogsDatabaseOpenHelper instance;

    /**
     * Gives synchronized access to the shared helper.
     */
    public static final Companion Companion = new Companion( null );

    /*
    * creates the helper with database version 4 and keeps it as the instance
    * */
    public CallLogsDatabaseOpenHelper(
            Context context,
            AbstractCallLogsDao dao,
            kotlin.jvm.internal.DefaultConstructorMarker marker
    ) {

        // Version 4 matches the last step in onUpgrade; raising it needs a matching upgrade step
        // there.
        super(
                context, 4, dao
        );

        // Set at the end of construction, so getInstance can return the helper it just built
        // without keeping its own reference.
        instance = this;
    }

    public final void createCloudBackupIndex(
            SQLiteDatabase database
    ) {

        // The arguments false and true make the index non-unique and skip it when it already
        // exists, so calling this more than once on the same database does no harm.
        DatabaseKt.createIndex(
                database,
                "cloud_backup_file_id_data_index",
                "CloudBackupFileCallLogs",
                false,
                true, new String[]{
                        "fileid", "calllogidpk"
                }
        );
    }

    /*
     * Creates the CloudBackupFileCallLogs table and its index
     * */
    public final void createCloudBackupFileCallLogsTable(
            SQLiteDatabase database
    ) {

        // Same columns as CallLogs plus CloudBackupClientidPK, which the count, query and delete
        // lambdas combine with fileid to select one client's rows; true skips creation when the
        // table exists.
        DatabaseKt.createTable(database, "CloudBackupFileCallLogs", true, new kotlin.Pair[]{
                new kotlin.Pair( "calllogidpk",
                        SqlTypesKt.getINTEGER().plus( SqlTypesKt.getPRIMARY_KEY() ).plus( SqlTypesKt.getAUTOINCREMENT() )
                ),
                new kotlin.Pair( "calllogid",
                        SqlTypesKt.getTEXT().plus( SqlTypesKt.getNOT_NULL() )
                ),
                new kotlin.Pair( "fileid",
                        SqlTypesKt.getINTEGER().plus( SqlTypesKt.getNOT_NULL() )
                ),
                new kotlin.Pair( "CloudBackupClientidPK",
                        SqlTypesKt.getINTEGER().plus( SqlTypesKt.getNOT_NULL() )
                ),
                new kotlin.Pair( "phonenumber", SqlTypesKt.getTEXT() ),
                new kotlin.Pair( "phonenumber_searchable", SqlTypesKt.getTEXT() ),
                new kotlin.Pair( "name", SqlTypesKt.getTEXT() ),
                new kotlin.Pair( "isread", SqlTypesKt.getTEXT() ),
                new kotlin.Pair( "calltype", SqlTypesKt.getTEXT() ),
                new kotlin.Pair( "datetime", SqlTypesKt.getTEXT() ),
                new kotlin.Pair( "duration", SqlTypesKt.getTEXT() )
        } );

        // Creating the index right after the table gives it to both new databases and the
        // version-3 upgrade.
        createCloudBackupIndex(
                database
        );
    }

    public final void createPreservedIndex(
            SQLiteDatabase database
    ) {

        // Index on CallLogs; the bulk insert drops and recreates it under this same name.
        DatabaseKt.createIndex(
                database,
                "preserved_file_id_data_index",
                "CallLogs",
                false,
                true,
                new String[]{"fileid", "calllogidpk"}
        );
    }

    public final void createUnPreservedIndex(
            SQLiteDatabase database
    ) {

        // Index on UnPreservedCallLogs, also dropped and recreated by name during bulk inserts.
        DatabaseKt.createIndex(
                database,
                "un_preserved_file_id_data_index",
                "UnPreservedCallLogs",
                false,
                true,
                new String[]{"fileid", "calllogidpk"}
        );
    }

    @Override
    public void onCreate(
            SQLiteDatabase db
    ) {

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( db, "db" );

        super.onCreate( db );

        // calllogidpk is generated, calllogid and fileid are required, and every other column is
        // nullable text, including datetime and duration.
        DatabaseKt.createTable(
                db, "CallLogs", true, new kotlin.Pair[]{
                        new kotlin.Pair( "calllogidpk",
                                SqlTypesKt.getINTEGER().plus( SqlTypesKt.getPRIMARY_KEY() ).plus( SqlTypesKt.getAUTOINCREMENT() )
                        ),
                        new kotlin.Pair( "calllogid",
                                SqlTypesKt.getTEXT().plus( SqlTypesKt.getNOT_NULL() )
                        ),
                        new kotlin.Pair( "fileid",
                                SqlTypesKt.getINTEGER().plus( SqlTypesKt.getNOT_NULL() )
                        ),
                        new kotlin.Pair( "phonenumber", SqlTypesKt.getTEXT() ),
                        new kotlin.Pair( "phonenumber_searchable", SqlTypesKt.getTEXT() ),
                        new kotlin.Pair( "name", SqlTypesKt.getTEXT() ),
                        new kotlin.Pair( "isread", SqlTypesKt.getTEXT() ),
                        new kotlin.Pair( "calltype", SqlTypesKt.getTEXT() ),
                        new kotlin.Pair( "datetime", SqlTypesKt.getTEXT() ),
                        new kotlin.Pair( "duration", SqlTypesKt.getTEXT() )
                }
        );

        createPreservedIndex(
                db
        );

        // Same layout as CallLogs, so one insert statement shape and one row mapper serve both
        // tables.
        DatabaseKt.createTable(
                db,
                "UnPreservedCallLogs",
                true,
                new kotlin.Pair[]{
                        new kotlin.Pair( "calllogidpk",
                                SqlTypesKt.getINTEGER().plus( SqlTypesKt.getPRIMARY_KEY() ).plus( SqlTypesKt.getAUTOINCREMENT() )
                        ),
                        new kotlin.Pair( "calllogid",
                                SqlTypesKt.getTEXT().plus( SqlTypesKt.getNOT_NULL() )
                        ),
                        new kotlin.Pair( "fileid",
                                SqlTypesKt.getINTEGER().plus( SqlTypesKt.getNOT_NULL() )
                        ),
                        new kotlin.Pair( "phonenumber", SqlTypesKt.getTEXT() ),
                        new kotlin.Pair( "phonenumber_searchable", SqlTypesKt.getTEXT() ),
                        new kotlin.Pair( "name", SqlTypesKt.getTEXT() ),
                        new kotlin.Pair( "isread", SqlTypesKt.getTEXT() ),
                        new kotlin.Pair( "calltype", SqlTypesKt.getTEXT() ),
                        new kotlin.Pair( "datetime", SqlTypesKt.getTEXT() ),
                        new kotlin.Pair( "duration", SqlTypesKt.getTEXT() )
                }
        );

        createUnPreservedIndex(
                db
        );

        // A new database gets the cloud table here, so it never needs the upgrade steps.
        createCloudBackupFileCallLogsTable(
                db
        );
    }

    @Override
    public void onUpgrade(
            SQLiteDatabase db,
            int oldVersion,
            int newVersion
    ) {

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(
                db, "db"
        );

        super.onUpgrade(
                db, oldVersion, newVersion
        );

        // crossesVersion is reused by each step and is true when oldVersion is below that step's
        // version and newVersion reaches it. For example, 1 to 4 runs all three steps, while 3 to
        // 4 runs only the index step.
        boolean crossesVersion;
        boolean addSearchable;
        int searchableVersion = 2;
        if (
                oldVersion < searchableVersion &&
                        newVersion >= searchableVersion
        ) {
            crossesVersion = true;
        } else {
            crossesVersion = false;
        }
        if (
                crossesVersion
        ) {
            if (
                    oldVersion < newVersion
            ) {
                addSearchable = true;
            } else {
                addSearchable = false;
            }
            if (
                    addSearchable
            ) {
                // SQLite accepts a column with no declared type. Only these two tables are
                // altered, because the cloud table is created later with the column already
                // present.
                db.execSQL(
                        "ALTER TABLE CallLogs ADD COLUMN phonenumber_searchable"
                );
                db.execSQL(
                        "ALTER TABLE UnPreservedCallLogs ADD COLUMN phonenumber_searchable"
                );
            }
        }
        boolean addCloudBackup;
        int cloudBackupVersion = 3;
        if (
                oldVersion < cloudBackupVersion &&
                        newVersion >= cloudBackupVersion
        ) {
            crossesVersion = true;
        } else {
            crossesVersion = false;
        }
        if (
                crossesVersion
        ) {
            if (
                    oldVersion < newVersion
            ) {
                addCloudBackup = true;
            } else {
                addCloudBackup = false;
            }
            if (
                    addCloudBackup
            ) {
                // Adds the cloud table together with its index.
                createCloudBackupFileCallLogsTable(
                        db
                );
            }
        }

        boolean addIndexes;

        int indexVersion = 4;
        if (
                oldVersion < indexVersion && newVersion >= indexVersion
        ) {
            crossesVersion = true;
        } else {
            crossesVersion = false;
        }
        if (
                crossesVersion
        ) {
            if (
                    oldVersion < newVersion
            ) {
                addIndexes = true;
            } else {
                addIndexes = false;
            }
            if (
                    addIndexes
            ) {
                // Adds indexes to tables built before version 4. On a 1-to-4 or 2-to-4 upgrade,
                // the cloud index already exists from step 3 and is skipped.
                createPreservedIndex(
                        db
                );
                createUnPreservedIndex(
                        db
                );
                createCloudBackupIndex(
                        db
                );
            }
        }
    }
}
