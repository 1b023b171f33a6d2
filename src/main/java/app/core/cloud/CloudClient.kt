package app.core.cloud

/** A cloud service backups can be uploaded to; [id] keys its cached entries in the database. */
class CloudClient(val type: String, val id: Long)
