package app.base;

/**
 * The main screen as the fragments hold it (backupView); it is a CallLogsBackupView.
 */
public interface BackupView {
}
