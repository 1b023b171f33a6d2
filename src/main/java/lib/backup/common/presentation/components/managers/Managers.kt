/*
 * Declares eleven empty generic classes, each with only a default constructor and no members.
 */
package lib.backup.common.presentation.components.managers

// The main screen's managers: the component provides them and the screen only keeps them.
class AnalyticsTracker<T>
class BackupNotificationManager<T>
class BackupScheduler<T>
class CallLogRepository<T>
class ContactRepository<T>
class DataStore<T>
class ExportManager<T>
class ImportManager<T>
class RestoreManager<T>
class SettingsStore<T>
class SyncManager<T>
