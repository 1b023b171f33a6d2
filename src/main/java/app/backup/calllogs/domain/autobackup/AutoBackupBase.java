package app.backup.calllogs.domain.autobackup;

/**
 * Base of the holders of the automatic backup state.
 */
public abstract class AutoBackupBase<T> {
}
