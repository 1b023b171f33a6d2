/*
 * AutoBackupSchedule is an immutable pair of an AutoBackupTime and a next-day flag. The second
 * constructor maps the default-argument mask onto the first.
 */
package app.backup.calllogs.domain.autobackup;

import app.backup.calllogs.domain.model.time.AutoBackupTime;

/**
 * The next automatic backup: a time of day, on the next day when nextDay is set.
 */
public final class AutoBackupSchedule {
    public final AutoBackupTime time;
    public final boolean nextDay;

    public AutoBackupSchedule(AutoBackupTime time, boolean nextDay) {
        this.time = time;
        this.nextDay = nextDay;
    }

    /**
     * The Kotlin default-argument call shape: bit 2 of defaultsMask makes nextDay false.
     */
    public AutoBackupSchedule(AutoBackupTime time, boolean nextDay, int defaultsMask) {
        // Example: a mask of 2 or 3 gives false whatever nextDay is, while 0 or 1 keeps nextDay.
        this(time, (defaultsMask & 2) == 0 && nextDay);
    }
}
