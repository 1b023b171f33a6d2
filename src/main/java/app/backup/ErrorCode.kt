/*
 * These values reach ErrorReporting.report, which logs the name after the operation, stage and
 * category.
 */
package app.backup

/** The point in the code where a reported error happened. */
enum class ErrorCode {
    DELETING_EXISTING_DATA_BRUTE_RESTORE,
    DOES_DATA_EXIST_ALREADY_CHECK,
    NULL_CURSOR,
    AUTHORITY_NULL,
    RESTORE_IN_BATCHES,
    RESTORE_INDIVIDUALLY
}
