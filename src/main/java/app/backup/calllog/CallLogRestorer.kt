/*
 * Restores backed-up call log entries into the system call log provider, and reads existing call
 * log rows into entries for backup. restore chooses a path by size. Fewer than 500 entries go
 * through restoreIndividually, with one insert each. Larger lists go through restoreInBatches,
 * which groups inserts into applyBatch calls and falls back to individual inserts if it throws.
 * When existing data is kept, each entry first goes through isDuplicate, which queries the
 * provider by ID and then by content; resolveRestoreMode turns those findings into a numeric mode
 * that picks insert with ID, insert without ID, or skip.
 */
package app.backup.calllog

import android.annotation.SuppressLint
import android.content.ContentProviderOperation
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.provider.CallLog
import app.backup.DataCategory
import app.backup.DataStage
import app.backup.ErrorCode
import app.backup.ErrorReporting
import app.backup.OperationType
import app.calllog.model.CallLogEntry
import app.calllogs.entity.CallLogEntity
import app.restore.AbstractDataRestorer
import app.task.BackupTask
import app.task.RestoreTask
import com.syrirel.allinonebackup.core.exception.DeviceException
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The only state held is the Context, whose contentResolver serves every query, delete and insert,
 * so nothing carries over between calls.
 */
class CallLogRestorer(val context: Context) :
    AbstractDataRestorer<CallLogEntity,CallLogEntry>() {


    /**
     * The missing-permission lint check is suppressed, so the caller must ensure call log
     * permissions are granted before calling this.
     */
    @SuppressLint("MissingPermission")
    override suspend fun restore(entries: List<CallLogEntry>,replaceExisting:Boolean,task: RestoreTask<CallLogEntity>?) {
        // brute restore
        if(replaceExisting){
            try{
                task?.listener?.onMessage("Deleting existing data...")
                 context.contentResolver.delete(CallLog.Calls.CONTENT_URI, null, null)
            }catch (e:Exception){

                // A failed delete is reported and rethrown before any insert, so the restore stops
                // without adding rows.
                ErrorReporting.Companion.report(
                    operation = OperationType.RESTORE,
                    stage = DataStage.DATA_RESTORE,
                    category = DataCategory.CALL_LOGS,
                    code = ErrorCode.DELETING_EXISTING_DATA_BRUTE_RESTORE,
                    throwable = e
                )

                throw e
            }
        }
        // Size threshold example: 499 entries take the one-by-one path, while 500 or more take the
        // batch path.
        if(entries.size<500)  {
            try{
                // Errors are rethrown without a second attempt; restoreIndividually has already
                // reported them.
                restoreIndividually(entries,replaceExisting,task)
            }
            catch (e:Exception){
                e.printStackTrace()
                throw e
            }
        }
               else {
            try{
                // authority may be null; restoreInBatches then reports and throws, which lands in
                // the fallback below.
                val  authority =
                    CallLog.Calls.CONTENT_URI.authority
                restoreInBatches(authority,entries,replaceExisting,task)
            }
            catch (e:Exception){
                e.printStackTrace()

                // This fallback restarts from the first entry, so rows committed by earlier
                // batches are still in the provider. isDuplicate is asked again for every entry,
                // so those rows are skipped rather than inserted again with their IDs.
                try{
                    // replaceExisting is passed as false so every entry goes through isDuplicate;
                    // the delete above is not repeated.
                    restoreIndividually(entries,false,task)
                }
                catch (e:Exception){
                    e.printStackTrace()
                    throw e
                }
            }

        }

    }


















    /**
     * Two provider queries feed resolveRestoreMode: first by _ID, then, unless that row already
     * matches, by number, date and duration. Values are compared as strings read from the cursor,
     * so the entry's fields must be in the same string form the provider returns.
     */
    suspend fun isDuplicate(entry: CallLogEntry): Int  {

        try{

            // idMatches means some row has this ID; duplicate means a content match, first against
            // that row and later against any row.
            var idMatches = false
            var duplicate = false
            // 1) Try to match by stable ID
            var cur: Cursor? = context.contentResolver.query(
                CallLog.Calls.CONTENT_URI,
                arrayOf(
                    CallLog.Calls._ID,
                    CallLog.Calls.NUMBER,
                    CallLog.Calls.DATE,
                    CallLog.Calls.DURATION
                ),
                "${CallLog.Calls._ID} == ?",
                arrayOf(entry.id),
                null
            )

            // Only the first matching row is read.
            if (cur != null && cur.count > 0) {
                cur.moveToNext()
                idMatches = true
                val number =
                    cur.getString(cur.getColumnIndex(CallLog.Calls.NUMBER))
                val date =
                    cur.getString(cur.getColumnIndex(CallLog.Calls.DATE))
                val duration =
                    cur.getString(cur.getColumnIndex(CallLog.Calls.DURATION))

                // Now compare stored values with the new entry to avoid duplicates if ID re-used
                duplicate =
                    number == entry.phoneNumber &&
                            date == entry.dateTime &&
                            duration == entry.duration


            }
            try {
                cur?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // A row with the same ID and same content gives mode 1 and skips the second query.
            if(idMatches && duplicate){
                return  resolveRestoreMode(idMatches,duplicate)

            }
            // 2) EVALUATE ONCE PER ITEM: fallback duplicate detection (content match)
            cur = context.contentResolver.query(
                CallLog.Calls.CONTENT_URI,
                arrayOf(
                    CallLog.Calls._ID,
                    CallLog.Calls.NUMBER,
                    CallLog.Calls.DATE,
                    CallLog.Calls.DURATION
                ),
                "${CallLog.Calls.NUMBER} == ? AND ${CallLog.Calls.DATE} == ? AND " +
                        "${CallLog.Calls.DURATION} == ?",
                arrayOf(entry.phoneNumber, entry.dateTime, entry.duration),
                null
            )
            // Any row with the same number, date and duration sets duplicate, whether or not it is
            // the row found by ID. Example: the ID exists with different values and another row
            // holds this content, giving (true, true) and mode 1; no ID row but a content match
            // gives mode 3.
            if (cur != null && cur.count > 0) {
                cur.moveToNext()
                duplicate = true
            }
            try {
                cur?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }



            // Outcomes: (false, false) gives 0, insert with ID; (true, false) gives 2, insert
            // without ID; any content match gives 1 or 3, which both callers skip.
            return  resolveRestoreMode(idMatches,duplicate)

        }catch (e:Exception){
            e.printStackTrace()
            // Query failures are reported with the existence-check code and rethrown, which aborts
            // whichever restore loop called this.
            ErrorReporting.Companion.report(
                operation = OperationType.RESTORE,
                stage = DataStage.DATA_RESTORE,
                category = DataCategory.CALL_LOGS,
                code = ErrorCode.DOES_DATA_EXIST_ALREADY_CHECK,
                throwable = e
            )
            throw e
        }

    }

    /**
     * Reads every call log row into CallLogEntry objects, keeping raw column values as strings
     * plus a digits-only copy of the number. Only the query runs on Dispatchers.IO; the cursor
     * loop runs on the caller's dispatcher. isCompleted is false during the loop and set true only
     * after the cursor closes without error.
     */
    @Throws(DeviceException::class)
    override suspend fun fetchCallLogs(task: BackupTask<CallLogEntity>?): List<CallLogEntry> {

        try{
            //Init
            val callLogs: MutableList<CallLogEntry> = mutableListOf()
            var queriedCursor: Cursor? = null
            // The provider is queried on Dispatchers.IO. A null cursor is reported and thrown as
            // DeviceException.
            withContext(Dispatchers.IO) {
                queriedCursor =
                    context.contentResolver.query(CallLog.Calls.CONTENT_URI, null, null, null, null)
            }
            val cursor = queriedCursor

            if (cursor == null) {
                ErrorReporting.Companion.report(
                    operation = OperationType.BACKUP,
                    stage = DataStage.DATA_FETCH,
                    category = DataCategory.CALL_LOGS,
                    code = ErrorCode.NULL_CURSOR,
                    throwable = DeviceException()
                )
                throw DeviceException()
            }


            // Column indexes are looked up once, before the loop, and reused for every row.
            val idIndex = cursor.getColumnIndex(CallLog.Calls._ID)
            val nameIndex = cursor.getColumnIndex(CallLog.Calls.CACHED_NAME)
            val callIsReadIndex = cursor.getColumnIndex(CallLog.Calls.IS_READ)
            val phoneNumberIndex = cursor.getColumnIndex(CallLog.Calls.NUMBER)
            val callTypeIndex = cursor.getColumnIndex(CallLog.Calls.TYPE)
            val dateTimeIndex = cursor.getColumnIndex(CallLog.Calls.DATE)
            val durationIndex = cursor.getColumnIndex(CallLog.Calls.DURATION)

            try {
                // Mark task as not completed
                if (task != null) {
                    task.isCompleted = false
                    task.listener?.onStateChanged(task.state)
                }
                while (cursor.moveToNext()) {
                    //Extract data
                    val id = cursor.getString(idIndex)
                    val name = cursor.getString(nameIndex)
                    val isRead = cursor.getString(callIsReadIndex)
                    val phoneNumber = cursor.getString(phoneNumberIndex)
                    val dateTime = cursor.getString(dateTimeIndex)
                    val duration = cursor.getString(durationIndex)
                    val callType = cursor.getString(callTypeIndex)
                    // Every non-digit character is stripped; for example, "+44 20-1234" becomes
                    // "44201234".
                    val normalizedNumber = Pattern.compile("[^0-9]").matcher(phoneNumber)
                        .replaceAll("")
                        .lowercase()


                    callLogs.add(
                        CallLogEntry.create(
                            id,
                            name,
                            isRead,
                            phoneNumber,
                            normalizedNumber,
                            callType,
                            dateTime,
                            duration
                        )
                    )
                    //Update Task
                    if (task != null) {
                        // Progress is reported as position+1 of count, so the last row reports
                        // count of count.
                        task.updateProgress(cursor.position + 1, cursor.count)
                    }
                }
            } finally {
                // Closing in finally releases the cursor even when a row fails, before the outer
                // catch reports.
                cursor.close()
            }

            // Mark task as completed
            if (task != null) {
                task.isCompleted = true
            }
            return callLogs
        }catch (e:Exception){
            e.printStackTrace()
            // A null cursor reaches this catch too, so it is reported twice: once with NULL_CURSOR
            // above and once here with no code.
            ErrorReporting.Companion.report(
                operation = OperationType.BACKUP,
                stage = DataStage.DATA_FETCH,
                category = DataCategory.CALL_LOGS,
                code = null,
                throwable = e
            )
            throw e
        }

    }










    // This function takes two pieces of info (wasFoundById and wasFoundByContent)
    // and decides which action plan to use for restoring the data.
    suspend fun resolveRestoreMode(
        wasFoundById: Boolean,
        wasFoundByContent: Boolean ) : Int{

        // Callers insert on 0, keeping the original ID, and on 2, letting the provider assign one;
        // they skip every other value.
        return  when {
            // This is the ideal case: The item is brand new (not in DB).
            // Action 0: Insert with its original ID
            !wasFoundById && !wasFoundByContent -> 0

            // This happens if the backup data conflicts with the DB.
            // Action 2: Insert with a new ID
            wasFoundById && !wasFoundByContent -> 2

            // This happens if a DIFFERENT row already has this content.
            // Action 3: Skip this item entirely
            !wasFoundById && wasFoundByContent -> 3

            // Default: The item is an exact duplicate of an existing row.
            // Action 1: Skip this item
            else -> 1
        }
    }


    /**
     * Type, date, duration and number are always set; name and read flag are written as explicit
     * nulls when absent. includeId decides whether _ID is set: true keeps the backup's ID, false
     * lets the provider assign one.
     */
    fun toContentValues(
        e: CallLogEntry,
        includeId: Boolean
    ): ContentValues = ContentValues().apply {
        put(CallLog.Calls.TYPE, e.callType)
        put(CallLog.Calls.DATE, e.dateTime)
        put(CallLog.Calls.DURATION, e.duration)
        put(CallLog.Calls.NUMBER, e.phoneNumber)

        e.contactName?.let { put(CallLog.Calls.CACHED_NAME, it) }
            ?: putNull(CallLog.Calls.CACHED_NAME)

        e.isRead?.let { put(CallLog.Calls.IS_READ, it) }
            ?: putNull(CallLog.Calls.IS_READ)
        // include the original ID only when requested
        if (includeId) {
            put(CallLog.Calls._ID, e.id)
        }
    }





    //   Restores entries in batches using a batch insert operation
    @Throws(DeviceException::class)
    suspend fun restoreInBatches(
        authority:String?,
        entries: List<CallLogEntry>,
        replaceExisting: Boolean,
        task: RestoreTask<CallLogEntity>?
    ) {
        try{

            val totalNumOfItems = entries.size

            // A missing authority is reported and thrown before any operation is built.
            if (authority == null) {
                ErrorReporting.Companion.report(
                    operation = OperationType.RESTORE,
                    stage = DataStage.DATA_RESTORE,
                    category = DataCategory.CALL_LOGS,
                    code = ErrorCode.AUTHORITY_NULL,
                    throwable = DeviceException()
                )
                throw DeviceException()
            }
            // Mark task as not completed
            if (task!=null) task.isCompleted = false

            // Example: 25 inserted entries give batches after the 10th and 20th queued insert, and
            // a final batch of 5 after the loop.
            val maxNumOfItemsPerOperation = 10
            // Yield is allowed only on the first operation built after a batch is applied; the
            // flag resets to false once an operation is queued.
            var isYieldAllowed = false


            val operations =  arrayListOf<ContentProviderOperation>()

            // Perform the restore operation for each call log entry
            for( (currentProgress, entry) in entries.withIndex()) {


                var cob: ContentProviderOperation.Builder? =
                    ContentProviderOperation
                        .newInsert(CallLog.Calls.CONTENT_URI)
                        .withYieldAllowed(isYieldAllowed)

                // This path assumes restore has cleared the log, so the original ID is always
                // written.
                if(replaceExisting){
                    cob?.withValues(
                        toContentValues(
                            e = entry,
                            includeId = true
                        )
                    )
                }
                else{
                    // Modes 1 and 3 set cob to null, so nothing is queued for the entry, but
                    // progress still advances.
                    val restoreMode = isDuplicate(entry)
                    when(restoreMode){
                        0 -> cob?.withValues(
                            toContentValues(
                                e = entry,
                                includeId = true
                            )
                        )
                        2 -> cob?.withValues(
                            toContentValues(
                                e = entry,
                                includeId = false
                            )
                        )
                        else -> { cob = null }
                    }
                }




                if (cob != null) {
                    operations.add(cob.build())
                    isYieldAllowed  = false
                }

                // execute the operations in batches
                if ((operations.isNotEmpty()) &&
                    (operations.size % maxNumOfItemsPerOperation == 0)) {
                    // Each applyBatch call commits on its own, so a later failure leaves earlier
                    // batches in the provider; this is the case restore's fallback handles.
                    context.contentResolver.applyBatch(authority, operations)
                    operations.clear()

                    isYieldAllowed = true

                }

                // Update task progress
                if (task!=null){
                    // Progress counts entries examined, including skipped ones.
                    task.progress = currentProgress+1
                    task.total = totalNumOfItems
                    task.listener?.onProgress(totalNumOfItems, currentProgress+1)

                }
            }
            //execute remaining operations
            if (operations.isNotEmpty()){
                // Flushes the final partial batch of fewer than ten operations.
                context.contentResolver.applyBatch(authority,operations)
                operations.clear()

            }
            // Mark task as completed
            if(task!=null) task.isCompleted = true
        }catch (e:Exception){
            e.printStackTrace()
            // Reported under the batch code, then rethrown to restore, which starts the individual
            // fallback.
            ErrorReporting.Companion.report(
                operation = OperationType.RESTORE,
                stage = DataStage.DATA_RESTORE,
                category = DataCategory.CALL_LOGS,
                code = ErrorCode.RESTORE_IN_BATCHES,
                throwable = e
            )
            throw e
        }

    }

    //Restores entries on at a time. Use this if  the size is less than 500
    suspend fun restoreIndividually(
        entries: List<CallLogEntry>,
        replaceExisting: Boolean,
        task: RestoreTask<CallLogEntity>?
    ) {
        // Uses the same mode rules as restoreInBatches, but issues one insert call per entry
        // instead of queuing operations.
        try{
            val totalNumOfItems = entries.size

            // Mark task as not completed
            if (task!=null) task.isCompleted = false

            //Perform restore operation for each call log entry
            entries.forEachIndexed { index, entry ->
                val value:ContentValues?

                if(replaceExisting){
                    value =   toContentValues(
                        e = entry,
                        includeId = true
                    )
                }
                else{
                    val restoreMode = isDuplicate(entry)
                    value = when(restoreMode){
                        0 ->  toContentValues(
                            e = entry,
                            includeId = true
                        )
                        2 ->  toContentValues(
                            e = entry,
                            includeId = false
                        )
                        else -> { null }
                    }
                }

                // Skipped entries have null values and make no provider call; the URI returned by
                // insert is not checked.
                if (value!=null)    context.contentResolver.insert(CallLog.Calls.CONTENT_URI,
                    value)

                // Update task progress
                if (task!=null){
                    // Progress advances for every entry, whether it was inserted or skipped.
                    task.progress = index+1
                    task.total = totalNumOfItems
                    task.listener?.onProgress(totalNumOfItems, index+1)
                }

            }
            // Mark task as completed
            if (task!=null) task.isCompleted = true
        }catch (e:Exception){
            e.printStackTrace()
            // Reported here and rethrown; restore only prints the trace, so this is the single
            // report for this path.
            ErrorReporting.Companion.report(
                operation = OperationType.RESTORE,
                stage = DataStage.DATA_RESTORE,
                category = DataCategory.CALL_LOGS,
                code = ErrorCode.RESTORE_INDIVIDUALLY,
                throwable = e
            )
            throw e
        }

    }


}
