/*
 * Clicks through the info screen's rows and buttons inside the main activity and checks what each
 * opens, reading started activities from Robolectric's queue. shown idles the main looper before
 * reading the primary fragment container, so a click's fragment change has been applied. The store
 * link is clicked twice, before and after a store app is registered for market intents, to cover
 * both outcomes.
 */
package app.backup.core.calllogs.screens.fragments.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.syrirel.allinonebackup.calllogsbackup.R;
import com.syrirel.allinonebackup.calllogsbackup.presentation.views.activities.CallLogsBackupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.backup.SettingsScreen;

/** The info screen's rows, the store link and the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class InfoTest {
    /**
     * Built once per test, since JUnit makes a new instance for each test method.
     */
    private final CallLogsBackupActivity screen = Robolectric.buildActivity(CallLogsBackupActivity.class).setup().get();

    private Fragment shown() {
        ShadowLooper.idleMainLooper();
        return screen.getSupportFragmentManager().findFragmentById(R.id.primaryFragmentContainer);
    }

    private String opened() {
        // Each call takes the next started intent off the queue, so calls must follow the clicks
        // in order.
        return shadowOf(screen).getNextStartedActivity().getDataString();
    }

    @Test
    public void infoRowsCallTheirHandlersAndOpenTheirScreens() {
        screen.findViewById(R.id.infoButton).performClick();
        ViewGroup info = (ViewGroup) shown().requireView();
        // The info view's second child holds the preference rows, and its first row opens the
        // privacy policy.
        RecyclerView preferences = (RecyclerView) info.getChildAt(1);
        // the consent row's Continue and share-stats checkbox: ConsentTest
        preferences.getChildAt(0).performClick();
        assertEquals("http://app.example/privacy-policy", opened());

        // get latest version: the store's web page without a store app, else the store app
        Button latest = info.findViewById(R.id.fragment_license_get_latest_version);
        latest.performClick();
        String id = "details?id=" + ApplicationProvider.getApplicationContext().getPackageName();
        // With nothing resolving a market intent, the link falls back to the web page for this
        // package.
        assertEquals("http://play.google.com/store/apps/" + id, opened());
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "Store";
        // Registering a resolver for this package's market intent makes the same click open the
        // market link instead.
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + id)), store);
        latest.performClick();
        assertEquals("market://" + id, opened());

        ((RecyclerView) info.getChildAt(0)).getChildAt(0).performClick();
        SettingsScreen settings = (SettingsScreen) shown();
        ((ViewGroup) settings.requireView()).getChildAt(0).performClick();
        assertTrue(shown() instanceof InfoFragment);
    }
}
