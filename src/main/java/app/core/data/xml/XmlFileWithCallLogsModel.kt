/*
 * Both properties are lateinit, so each must be assigned before it is read.
 */
package app.core.data.xml

/** A parsed backup file: its header and its entries. */
class XmlFileWithCallLogsModel<T> {
    lateinit var metadata: XmlFileMetadata
    lateinit var callLogs: MutableList<T>
}
