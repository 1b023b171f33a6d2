/*
 * BackupFileInfo is an immutable holder. BillingUtils.getBackupFileInfo fills it from stored
 * preferences, puts "Android" in platform, and uses empty strings for anything never stored.
 */
package app.backup;

/**
 * Platform and app versions written into the header of a backup file.
 */
public final class BackupFileInfo {
    public final String platform;
    public final String platformVersionName;
    /**
     * Version codes are kept as strings, so a missing code is "" rather than 0.
     */
    public final String platformVersionCode;
    public final String applicationName;
    public final String applicationVersionName;
    public final String applicationVersionCode;

    public BackupFileInfo(String platform, String platformVersionName, String platformVersionCode,
                          String applicationName, String applicationVersionName, String applicationVersionCode) {
        this.platform = platform;
        this.platformVersionName = platformVersionName;
        this.platformVersionCode = platformVersionCode;
        this.applicationName = applicationName;
        this.applicationVersionName = applicationVersionName;
        this.applicationVersionCode = applicationVersionCode;
    }
}
