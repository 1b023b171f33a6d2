/*
 * Reading any of these timestamps before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package app.core.data.xml

/** The header values read from a backup file. */
class XmlFileMetadata {
    lateinit var createTimestamp: String
    lateinit var backupTimestamp: String
    lateinit var importTimestamp: String
}
