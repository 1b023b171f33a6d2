/*
 * invoke replaces the whole stored list with one apply, and CallLogsFetcher reads the same key
 * back in the list's order.
 */
package app.backup.calllogs.domain.usecase.actions;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.List;

import app.backup.calllogs.domain.model.time.AutoBackupTime;
import app.calllogs.mapping.CallLogRepository;

/**
 * Saves the automatic backup times, as "hour:minute" items separated by commas.
 */
public final class CallLogsSaver<T> {
    /**
     * CallLogsFetcher reads this key too.
     */
    public static final String AUTO_BACKUP_TIMES_KEY = "auto_backup_times";
    public final CallLogRepository repository;

    public CallLogsSaver(CallLogRepository repository) {
        this.repository = repository;
    }

    public void invoke(Context context, List<AutoBackupTime> times) {
        // join uses each time's toString: [7:5, 22:30] becomes "7:5,22:30". An empty list stores
        // "", which reads back as no times.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(AUTO_BACKUP_TIMES_KEY, TextUtils.join(",", times)).apply();
    }
}
