/*
 * invoke reads the string that CallLogsSaver writes under AUTO_BACKUP_TIMES_KEY in the default
 * preferences. It turns each comma-separated piece back into an AutoBackupTime.
 */
package app.backup.calllogs.domain.usecase.actions;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.ArrayList;

import app.backup.calllogs.domain.model.time.AutoBackupTime;
import app.calllogs.mapping.CallLogRepository;

/**
 * Reads the saved automatic backup times (CallLogsSaver writes them).
 */
public final class CallLogsFetcher<T> {
    public final CallLogRepository repository;

    public CallLogsFetcher(CallLogRepository repository) {
        this.repository = repository;
    }

    /**
     * The times in the order they were saved; none when nothing was saved.
     */
    public ArrayList<AutoBackupTime> invoke(Context context) {
        ArrayList<AutoBackupTime> times = new ArrayList<>();
        // A missing key gives "", so before any save the result is an empty list.
        String saved = PreferenceManager.getDefaultSharedPreferences(context).getString(CallLogsSaver.AUTO_BACKUP_TIMES_KEY, "");
        for (String time : saved.split(",")) {
            // Splitting "" gives one empty piece, and this check drops it, along with empty pieces
            // from doubled commas.
            if (!time.isEmpty()) {
                String[] parts = time.split(":");
                // Each piece must be hour:minute with integer parts, as AutoBackupTime.toString
                // writes it: "22:30" gives 22 and 30, and anything else throws.
                times.add(new AutoBackupTime(Integer.parseInt(parts[0]), Integer.parseInt(parts[1])));
            }
        }
        return times;
    }
}
