/*
 * Combines the phone's call log, the backup folder, the database and the cloud source into the
 * operations the screens call. A local backup reads the device, writes the entries as XML to a new
 * file, records the file and its entries as preserved, and returns the new row. A restore reads
 * entries from a file, or from cloud entries cached in the database, and writes them through the
 * device restorer. Subclasses supply toCallLogEntity.
 */
package app.base.data.repository

import android.accounts.Account
import app.backup.NetworkConnectionChecker
import app.backup.core.common.model.BackupEntity
import app.base.data.local.DatabaseLocalDataSource
import app.calllog.data.xmlparse.ExternalStorageDataSource
import app.calllog.model.CallLogEntry
import app.calllogs.entity.CallLogEntity
import app.core.cloud.CloudClient
import app.core.data.remote.CallLogsRemoteDataSource
import app.restore.AbstractDataRestorer
import app.task.BackupTask
import app.task.RestoreTask
import java.io.File

/**
 * The call logs as the screens see them: the phone's call log, the backup files with their
 * entries in the database, and the backups in the cloud.
 */
abstract class BaseCallLogRepository(
    val remoteDataSource: CallLogsRemoteDataSource<CallLogEntry>,
    private val externalStorage: ExternalStorageDataSource,
    private val database: DatabaseLocalDataSource<CallLogEntity, CallLogEntry>,
    private val device: AbstractDataRestorer<CallLogEntity, CallLogEntry>,
    val networkInfo: NetworkConnectionChecker
) {
    /**
     * Callers cast the result to CallLogEntity, so an implementation has to return that type or
     * the cast throws.
     */
    abstract fun toCallLogEntity(entity: Any): Any

    /** Reads the phone's call log, writes it as a new backup file and stores its entries under a new file row. */
    suspend fun backup(task: BackupTask<CallLogEntity>?): BackupEntity {
        // The XML is built for the target path before the file is written. The file row is added
        // only after writeBackupFile returns, so a write that throws leaves no row.
        val entries = device.fetchCallLogs(task)
        val name = CallLogsRemoteDataSource.backupFileName()
        val path = File(externalStorage.backupFolder, name).path
        val file = externalStorage.writeBackupFile(name, database.exportToXml(entries, path))
        val fileId = database.insertBackupFile(name, file.path, true)
        database.insertCallLogs(fileId, fileId, entries, true)
        // The new row is looked up again among the preserved files by its id. first throws
        // NoSuchElementException if the row is not there.
        return getBackupFiles().first { it.id == fileId }
    }

    suspend fun getBackupFiles(): List<BackupEntity> = database.getBackupFiles(true)

    suspend fun getCallLogs(fileId: Long): List<CallLogEntity> =
        database.queryCallLogs(fileId, 0).map { toCallLogEntity(it) as CallLogEntity }

    suspend fun getDeviceCallLogs(task: BackupTask<CallLogEntity>?): List<CallLogEntity> =
        device.fetchCallLogs(task).map { toCallLogEntity(it) as CallLogEntity }

    /** Removes the file's entries, its row and the file itself. */
    suspend fun deleteBackupFile(file: BackupEntity) {
        database.deleteByFileId(file.id, file.preserved)
        database.deleteBackupFile(file.id)
        File(file.path).delete()
    }

    /** Writes the entries of a backup file into the phone's call log. */
    suspend fun restore(file: BackupEntity, replaceExisting: Boolean, task: RestoreTask<CallLogEntity>?) {
        device.restore(externalStorage.readCallLogs(file.path), replaceExisting, task)
    }

    fun getCloudClients(): List<CloudClient> = listOf(CloudClient("GOOGLE_DRIVE", 1))

    suspend fun signIn(): Account = remoteDataSource.signIn()

    suspend fun getCloudBackups(account: Account, client: CloudClient): List<String> = remoteDataSource.listBackups(account)

    /**
     * Writes a cloud backup into the phone's call log. Its entries are downloaded once and kept in
     * the database under the file name's hash and the client id.
     */
    suspend fun restoreCloudBackup(account: Account, client: CloudClient, name: String, replaceExisting: Boolean, task: RestoreTask<CallLogEntity>?) {
        // The file name's hashCode is the cache key. A count of 0 means a first download; after
        // that, restoring the same name with the same client reads the stored entries without
        // downloading. For example, restoring one name twice downloads it once.
        val cloudFileId = name.hashCode().toLong()
        if (database.countCloudBackupCallLogs(cloudFileId, client.id) == 0) {
            database.insertCloudBackupCallLogs(cloudFileId, client.id, externalStorage.parseCallLogs(remoteDataSource.download(account, name)))
        }
        device.restore(database.queryCloudBackupCallLogs(cloudFileId, client.id), replaceExisting, task)
    }
}
