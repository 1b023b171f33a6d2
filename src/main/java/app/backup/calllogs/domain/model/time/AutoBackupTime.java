/*
 * AutoBackupTime holds an hour and a minute. toString also gives the stored form, which
 * CallLogsSaver writes and CallLogsFetcher parses back.
 */
package app.backup.calllogs.domain.model.time;

/**
 * A time of day at which the automatic backup runs.
 */
public final class AutoBackupTime {
    public final int hour;
    public final int minute;

    public AutoBackupTime(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    /**
     * The Kotlin default-argument call shape of the callers; the three defaulted arguments carry
     * nothing here.
     */
    public AutoBackupTime(int hour, int minute, Object unused1, Object unused2, Object unused3, int defaultsMask) {
        this(hour, minute);
    }

    @Override
    public String toString() {
        // There is no zero padding: 7 and 5 become "7:5", which CallLogsFetcher reads back as 7
        // and 5.
        return hour + ":" + minute;
    }
}
