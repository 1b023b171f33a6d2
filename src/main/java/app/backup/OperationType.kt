package app.backup

/** The operation an error report belongs to. */
enum class OperationType { BACKUP, RESTORE }
