/*
 * Tracks when the app moves to and from the foreground by counting started activities on the
 * shared BaseApplication fields. The first start, unless a configuration change is in progress,
 * stores the launch time in seconds. The last stop outside a configuration change computes the
 * session length from that stored time and adds it to the stored total usage. It then stores an
 * average over the launch count. Only the started and stopped callbacks do any work.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import app.backup.BillingUtils;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public final BaseApplication app;

    public ActivityLifecycleTracker(BaseApplication application) {
        this.app = application;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.app.activityCount++;
        // A rotation stops and restarts the activity, moving the count from 1 to 0 and back to 1;
        // the flag set in onActivityStopped keeps that restart from resetting the launch time.
        if (this.app.activityCount == 1 && !this.app.isChangingConfigurations) {
            Context applicationContext = this.app.getApplicationContext();
            if (applicationContext != null) {
                long currentTimeSeconds = System.currentTimeMillis() / 1000;
                BillingUtils.putLong(applicationContext, "app_launch_timestamp", currentTimeSeconds);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Recorded before the count drops, so the following start can see whether this stop came
        // from a configuration change.
        this.app.isChangingConfigurations = activity.isChangingConfigurations();
        this.app.activityCount--;
        if (this.app.activityCount == 0 && !this.app.isChangingConfigurations) {
            this.app.appStartTime = System.currentTimeMillis() / 1000;
            long currentTime = this.app.appStartTime;
            long sessionDuration = currentTime - BillingUtils.getLong(this.app, "app_launch_timestamp", 0L, 2);
            Context applicationContext = this.app.getApplicationContext();
            if (applicationContext != null) {
                // Example: launch stored at 1000 s and a stop at 1090 s give a 90 s session; with
                // a stored total of 300 and a launch count of 3, the total becomes 390 and the
                // average 130.
                if (sessionDuration > 0) {
                    long totalUsageTime = BillingUtils.getLong(applicationContext, "app_total_usage_time", 0L, 2) + sessionDuration;
                    long averageUsageTime = totalUsageTime / BillingUtils.getInt(applicationContext, "app_launch_count_pref_key", 0);
                    BillingUtils.putLong(applicationContext, "app_total_usage_time", totalUsageTime);
                    BillingUtils.putLong(applicationContext, "app_average_usage_time", averageUsageTime);
                    // Resets the stored launch time, so the next first start writes a fresh one.
                    BillingUtils.putLong(applicationContext, "app_launch_timestamp", 0L);
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
