package app.backup

/** The kind of data an error report is about. */
enum class DataCategory { CALL_LOGS }
