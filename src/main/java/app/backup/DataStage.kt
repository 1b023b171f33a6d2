package app.backup

/** The step of a backup or restore at which an error happened. */
enum class DataStage { DATA_FETCH, DATA_RESTORE }
