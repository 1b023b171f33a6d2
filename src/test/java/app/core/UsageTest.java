/*
 * Checks the usage totals kept in preferences, in seconds, as the screen starts and stops. The
 * first session lasts 600 s, so total and average are both 600. A second launch raises the launch
 * count to 2 and adds a 300 s session, so the total is 900 and the average is 900 / 2 = 450.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;

import androidx.test.core.app.ApplicationProvider;

import com.syrirel.allinonebackup.calllogsbackup.presentation.views.activities.CallLogsBackupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.backup.BillingUtils;

/** Usage time kept as the backup screen starts and stops. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "app.core.ActivityLifecycleTracker") // its clock follows the host's
public class UsageTest {
    private final BaseApplication app = ApplicationProvider.getApplicationContext();

    @Test
    public void twoSessionsAddUpAndAverageOverLaunches() {
        // The app's start has already counted one launch.
        assertEquals(1, BillingUtils.getInt(app, "app_launch_count_pref_key", 0));
        SystemClock.setCurrentTimeMillis(1_700_000_000_000L);
        ActivityController<CallLogsBackupActivity> screen = Robolectric.buildActivity(CallLogsBackupActivity.class).setup();
        SystemClock.setCurrentTimeMillis(1_700_000_600_000L);
        screen.pause().stop();
        // 1_700_000_600_000 − 1_700_000_000_000 is 600,000 ms, stored as 600 s.
        assertEquals(600, BillingUtils.getLongPref(app, "app_total_usage_time"));
        assertEquals(600, BillingUtils.getLongPref(app, "app_average_usage_time"));

        BillingUtils.initialize(app); // a second launch
        screen.restart().resume(); // restart() starts it
        SystemClock.setCurrentTimeMillis(1_700_000_900_000L);
        screen.pause().stop();
        assertEquals(900, BillingUtils.getLongPref(app, "app_total_usage_time"));
        assertEquals(450, BillingUtils.getLongPref(app, "app_average_usage_time"));
    }
}
