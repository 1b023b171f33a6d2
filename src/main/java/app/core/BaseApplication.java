/*
 * Application base that, on creation, may enable vector resources on old SDK levels, initializes
 * BillingUtils and registers the tracker that updates the fields declared here.
 */
package app.core;

import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;

import app.backup.BillingUtils;

public abstract class BaseApplication extends ContextAwareApplication {
    public int activityCount;
    public long appStartTime;
    public boolean isChangingConfigurations;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // Only KitKat and lower are affected, and any exception from the switch is swallowed
            // so startup continues.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT && !AppCompatDelegate.isCompatVectorFromResourcesEnabled()) {
                AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
            }
        } catch (Exception unused) {
        }
        BillingUtils.initialize(this);

        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(this));
    }
}
