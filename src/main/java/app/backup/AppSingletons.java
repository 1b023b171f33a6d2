/*
 * Holds one process-wide BackupShareHelper, created when this class first loads.
 */
package app.backup;

public abstract class AppSingletons {
    public static final BackupShareHelper instance = new BackupShareHelper();
}
