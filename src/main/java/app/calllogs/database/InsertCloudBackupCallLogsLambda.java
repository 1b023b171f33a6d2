package app.calllogs.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.calllog.model.CallLogEntry;
import org.jetbrains.anko.db.DatabaseKt;

import java.util.Iterator;
import java.util.List;

/**
 * Writes a batch of CallLogEntry rows for one backup file and one client into
 * CloudBackupFileCallLogs. It runs with the SQLiteDatabase as input.
 */
public final class InsertCloudBackupCallLogsLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    /**
     * The list of cloud backup call logs to be inserted
     */
    public final List callLogs;

    /**
     * The file ID associated with the cloud backup call logs
     */
    public final long fileId;

    /**
     * The cloud backup client ID
     */
    public final long cloudClientId;

    /**
     * @param input The SQLite database given to insert the entries
     * @return kotlin.Unit.INSTANCE
     */
    @Override
    public Object invoke(Object input) {
        SQLiteDatabase database = (SQLiteDatabase) input;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( database, "$receiver" );
        try {

            // the index is dropped for the bulk insert and created again afterwards
            DatabaseKt.dropIndex( database, "cloud_backup_file_id_data_index", true );

            // One transaction covers the whole batch, so a failure leaves none of its rows.
            database.beginTransaction();

            // The ten placeholders follow this column list, and the bind indexes below must keep
            // the same order.
            SQLiteStatement insertStatement = database.compileStatement( "INSERT INTO CloudBackupFileCallLogs (fileid,CloudBackupClientidPK,calllogid,name,isread,phonenumber,phonenumber_searchable,calltype,datetime,duration) values(?,?,?,?,?,?,?,?,?,?);" );

            try {
                Iterator callLogsIterator = callLogs.iterator();

                while ( callLogsIterator.hasNext() ) {
                    CallLogEntry callLogEntry = (CallLogEntry) callLogsIterator.next();

                    insertStatement.bindLong( 1, fileId );

                    insertStatement.bindLong( 2, cloudClientId );

                    insertStatement.bindString( 3, callLogEntry.id );

                    // When the value is null nothing is bound, and the parameter is NULL only because
                    // clearBindings runs after every row.
                    if ( callLogEntry.contactName != null ) {
                        insertStatement.bindString( 4, callLogEntry.contactName );
                    }

                    if ( callLogEntry.isRead != null ) {
                        insertStatement.bindString( 5, callLogEntry.isRead );
                    }

                    // bindString throws on null, so these fields must be set on every entry.
                    insertStatement.bindString( 6, callLogEntry.phoneNumber );

                    insertStatement.bindString( 7, callLogEntry.phoneNumberSearchable );

                    insertStatement.bindString( 8, callLogEntry.callType );

                    insertStatement.bindString( 9, callLogEntry.dateTime );

                    insertStatement.bindString( 10, callLogEntry.duration );

                    insertStatement.executeInsert();

                    insertStatement.clearBindings();
                }
            } finally {
                insertStatement.close();
            }

            database.setTransactionSuccessful();

            database.endTransaction();

            // The index is recreated after the commit, outside the transaction.
            DatabaseKt.createIndex( database, "cloud_backup_file_id_data_index", "CloudBackupFileCallLogs", false, true, new String[]{"fileid", "calllogidpk"} );
        } catch ( Exception e ) {

            e.printStackTrace();

            // The exception is rethrown so the caller sees the failure, and the finally block
            // still closes the transaction.
            throw e;
        } finally {
            try {

                // The transaction is still open only if something threw before the endTransaction
                // above. Ending it without setTransactionSuccessful rolls the batch back.
                if ( database.inTransaction() ) {
                    database.endTransaction();
                }
            } catch ( Exception e2 ) {
                e2.printStackTrace();
            }

        }


        return kotlin.Unit.INSTANCE;
    }

    /**
     * The constructor of the InsertCloudBackupCallLogsLambda class,
     * used to store the provided cloud backup call logs, the associated file ID,
     * and the cloud backup client ID
     */
    public InsertCloudBackupCallLogsLambda( String str, List callLogs, long fileId, long cloudClientId ) {
        // The String argument is not kept.
        super( 1 );

        this.callLogs = callLogs;

        this.fileId = fileId;

        this.cloudClientId = cloudClientId;
    }

}
