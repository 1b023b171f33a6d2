package app.calllogs.autobackup;

import android.content.Context;

import app.calllogs.entity.CallLogEntity;
import app.backup.calllogs.domain.autobackup.AutoBackupSchedule;
import app.backup.calllogs.domain.model.time.AutoBackupTime;
import app.backup.calllogs.domain.usecase.actions.CallLogsFetcher;
import app.backup.calllogs.domain.usecase.actions.CallLogsSaver;
import app.backup.calllogs.platform.work.WorkUpdate;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;

public final class AutoBackupTimeManager<T> {
    public final CallLogsFetcher<CallLogEntity> fetchAutoBackupTime;
    public final CallLogsSaver<CallLogEntity> saveAutoBackupTime;
    public final ArrayList<AutoBackupTime> backupTimes = new ArrayList<>();

    public AutoBackupTimeManager(CallLogsFetcher<CallLogEntity> fetchAutoBackupTime, CallLogsSaver<CallLogEntity> saveAutoBackupTime) {
        Intrinsics.checkNotNullParameter(fetchAutoBackupTime, "fetchAutoBackupTime");
        Intrinsics.checkNotNullParameter(saveAutoBackupTime, "saveAutoBackupTime");
        this.fetchAutoBackupTime = fetchAutoBackupTime;
        this.saveAutoBackupTime = saveAutoBackupTime;
    }

    /**
     * Seconds and milliseconds keep the current time's values.
     */
    public final Calendar toCalendar(AutoBackupSchedule schedule) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, schedule.time.hour);
        calendar.set(Calendar.MINUTE, schedule.time.minute);
        if (schedule.nextDay) {
            calendar.add(Calendar.DATE, 1);
        }
        Intrinsics.checkNotNullExpressionValue(calendar, "calendar");
        return calendar;
    }

    public final Calendar now() {
        Calendar now = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(now, "Calendar.getInstance()");
        return now;
    }

    /**
     * Requires a non-empty list, because get(0) throws otherwise. Example: at 14:30 with 09:00,
     * 13:15 and 14:10, the result is 09:00 with the flag true.
     */
    public final AutoBackupSchedule findNextBackupTime() {
        Calendar now = now();
        int nowHour = now.get(Calendar.HOUR_OF_DAY);
        int nowMinute = now.get(Calendar.MINUTE);
        // The list is in time-of-day order, so this returns the earliest later time. A time equal to
        // now does not count as later.
        Iterator<AutoBackupTime> iterator = this.backupTimes.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            AutoBackupTime next = iterator.next();
            int backupHour = next.hour;
            if (backupHour == nowHour) {
                int backupMinute = next.minute;
                if (backupMinute > nowMinute) {
                    return new AutoBackupSchedule(new AutoBackupTime(backupHour, backupMinute, null, null, null, 28), false, 2);
                }
            } else {
                if (backupHour > nowHour) {
                    return new AutoBackupSchedule(new AutoBackupTime(backupHour, next.minute, null, null, null, 28), false, 2);
                }
            }
        }
        // No time left today: pick the earliest time, flagged for the next day.
        int earliestHour = this.backupTimes.get(0).hour;
        int earliestMinute = this.backupTimes.get(0).minute;
        Iterator<AutoBackupTime> candidates = this.backupTimes.iterator();
        while (candidates.hasNext()) {
            AutoBackupTime candidate = candidates.next();
            int candidateHour = candidate.hour;
            // The start candidate is entry 0. An entry replaces it only if it is earlier in the day.
            if (candidateHour <= earliestHour) {
                int candidateMinute = candidate.minute;
                if (candidateHour < earliestHour || candidateMinute < earliestMinute) {
                    earliestHour = candidateHour;
                    earliestMinute = candidateMinute;
                }
            }
        }
        return new AutoBackupSchedule(new AutoBackupTime(earliestHour, earliestMinute, null, null, null, 28), true);
    }

    /**
     * This replaces the list rather than merging into it. A null argument throws after the clear,
     * leaving the list empty.
     */
    public final void setBackupTimes(ArrayList<AutoBackupTime> times) {
        this.backupTimes.clear();
        this.backupTimes.addAll(times);
        Collections.sort(this.backupTimes, (a, b) -> (a.hour * 60 + a.minute) - (b.hour * 60 + b.minute));
    }

    /**
     * Reads the saved times through fetchAutoBackupTime.
     */
    public final void loadBackupTimes(Context context) {
        setBackupTimes(this.fetchAutoBackupTime.invoke(context));
    }

    /**
     * Saves the times through saveAutoBackupTime and uses them from now on.
     */
    public final void saveBackupTimes(Context context, ArrayList<AutoBackupTime> times) {
        this.saveAutoBackupTime.invoke(context, times);
        setBackupTimes(times);
    }

    public final void onWorkUpdated(WorkUpdate update) {
    }

    public final void onWorkFailed(WorkUpdate update) {
    }
}
