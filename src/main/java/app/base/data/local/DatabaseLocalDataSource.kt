/*
 * Storage contract used by the repository. It covers backup file rows, the entries stored under
 * each file as preserved or unpreserved, and cloud entries keyed by a cloud file id together with
 * a client id. Every call is a suspend function.
 */
package app.base.data.local

import app.backup.core.common.model.BackupEntity

/** The app's own store of backup files and their entries. */
interface DatabaseLocalDataSource<E, M> {
    suspend fun queryCallLogs(fileId: Long, analyzeType: Long): List<M>

    suspend fun insertCallLogs(callLogFileId: Long?, callLogsCloudBackupFileId: Long, callLogs: List<M>, preserved: Boolean)

    suspend fun exportToXml(callLogs: List<M>, filePath: String): String

    suspend fun deleteByFileId(fileId: Long, preserved: Boolean)

    suspend fun deleteByCloudBackup(cloudBackupFileId: Long, cloudId: Long)

    /**
     * Returns the new row's id, which later calls take as fileId.
     */
    suspend fun insertBackupFile(name: String, path: String, preserved: Boolean): Long

    suspend fun getBackupFiles(preserved: Boolean): List<BackupEntity>

    suspend fun deleteBackupFile(fileId: Long)

    suspend fun countCloudBackupCallLogs(cloudBackupFileId: Long, cloudId: Long): Int

    suspend fun queryCloudBackupCallLogs(cloudBackupFileId: Long, cloudId: Long): List<M>

    suspend fun insertCloudBackupCallLogs(cloudBackupFileId: Long, cloudId: Long, callLogs: List<M>)
}
