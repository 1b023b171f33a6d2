/*
 * Reports go only to the log: report joins the enum values into one message and attaches the
 * throwable's stack trace.
 */
package app.backup

import android.util.Log

/** Writes failures of the backup and restore steps to the log. */
class ErrorReporting {
    companion object {
        fun report(operation: OperationType, stage: DataStage, category: DataCategory, code: ErrorCode?, throwable: Throwable) {
            // A null code prints as an empty string.
            Log.e("ErrorReporting", "$operation $stage $category ${code ?: ""}", throwable)
        }
    }
}
