/*
 * Bulk-inserts the entries of one file into CallLogs when preserved is true, or into
 * UnPreservedCallLogs when it is false. The caller supplies insertSql, whose nine parameters must
 * follow the binding order: fileid, calllogid, name, isread, phonenumber, phonenumber_searchable,
 * calltype, datetime, duration. The table's file index is dropped before the inserts, all rows go
 * in one transaction, and the index is rebuilt after commit.
 */
package app.calllogs.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.calllog.model.CallLogEntry;
import org.jetbrains.anko.db.DatabaseKt;

import java.util.Iterator;
import java.util.List;

public final class InsertCallLogsLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    /**
     * The boolean flag indicating whether the call logs are preserved
     */
    public final boolean preserved;

    /**
     * The SQL insert query string
     */
    public final String insertSql;

    /**
     * The list of the call logs to be inserted into the database
     */
    public final List callLogs;

    /**
     * The ID of the file associated with the call logs
     */
    public final long fileId;

    @Override
    /**
     * @param input The SQLite database given to insert the entries
     * @return kotlin.Unit.INSTANCE
     */
    public Object invoke(
            Object input
    ) {
        SQLiteDatabase database = (
                SQLiteDatabase) input;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(
                database,
                "$receiver"
        );

        // Any exception is printed and rethrown. The finally block then ends the open transaction
        // without it being marked successful, so none of the batch is kept.
        try {

            // the index is dropped for the bulk insert and created again afterwards
            DatabaseKt.dropIndex(
                    database,
                    preserved ? "preserved_file_id_data_index" : "un_preserved_file_id_data_index",
                    true
            );

            database.beginTransaction();

            // Compiled once and reused for every entry to avoid parsing the SQL per row.
            SQLiteStatement insertStatement = database.compileStatement(
                    this.insertSql
            );

            try {
                Iterator callLogsIterator = this.callLogs.iterator();

                while (
                        callLogsIterator.hasNext()
                ) {
                    CallLogEntry callLogEntry = (CallLogEntry) callLogsIterator.next();

                    insertStatement.bindLong(
                            1, fileId
                    );

                    insertStatement.bindString(
                            2, callLogEntry.id
                    );

                    // A null contactName leaves position 3 unbound, which SQLite stores as NULL;
                    // isRead at position 4 is handled the same way.
                    if (
                            callLogEntry.contactName != null
                    ) {
                        insertStatement.bindString(
                                3, callLogEntry.contactName
                        );
                    }

                    if (
                            callLogEntry.isRead != null
                    ) {
                        insertStatement.bindString(
                                4, callLogEntry.isRead
                        );
                    }

                    // Android's bindString rejects null, so phoneNumber, phoneNumberSearchable,
                    // callType, dateTime and duration must be set. A null one aborts and rolls
                    // back the whole batch.
                    insertStatement.bindString(
                            5, callLogEntry.phoneNumber
                    );

                    insertStatement.bindString(
                            6, callLogEntry.phoneNumberSearchable
                    );

                    insertStatement.bindString(
                            7, callLogEntry.callType
                    );

                    insertStatement.bindString(
                            8, callLogEntry.dateTime
                    );

                    insertStatement.bindString(
                            9, callLogEntry.duration
                    );

                    insertStatement.executeInsert();

                    // Needed so that a later entry with a null contactName or isRead stores NULL
                    // instead of the previous entry's value.
                    insertStatement.clearBindings();
                }
            } finally {
                insertStatement.close();
            }

            // Marking success before endTransaction makes endTransaction commit rather than roll
            // back.
            database.setTransactionSuccessful();

            // Ending here lets the index rebuild run after the commit and leaves inTransaction
            // false for the finally block.
            database.endTransaction();

            // Recreates the index on the table chosen by preserved, with the same name, columns
            // and options used at creation.
            DatabaseKt.createIndex(
                    database,
                    preserved ? "preserved_file_id_data_index" : "un_preserved_file_id_data_index",
                    preserved ? "CallLogs" : "UnPreservedCallLogs",
                    false,
                    true,
                    new String[]{
                            "fileid", "calllogidpk"
                    }
            );

        } catch (Exception e) {

            e.printStackTrace();

            throw e;
        } finally {
            try {

                // True only when an exception interrupted the work, so this call rolls the
                // transaction back.
                if (
                        database.inTransaction()
                ) {
                    database.endTransaction();
                }
            } catch (
                    Exception e2
            ) {
                e2.printStackTrace();
            }

        }

        return kotlin.Unit.INSTANCE;
    }

    /**
     * The constructor for the InsertCallLogsLambda class,
     * used to store the lambda arguments given
     */
    public InsertCallLogsLambda(
            boolean preserved,
            String insertSql,
            List callLogs,
            long fileId
    ) {

        super( 1 );

        this.preserved =
                preserved;

        this.insertSql = insertSql;

        this.callLogs = callLogs;

        this.fileId = fileId;
    }

}
