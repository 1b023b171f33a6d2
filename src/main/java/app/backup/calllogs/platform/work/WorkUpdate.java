package app.backup.calllogs.platform.work;

/**
 * A report of the automatic backup work.
 */
public final class WorkUpdate {
}
