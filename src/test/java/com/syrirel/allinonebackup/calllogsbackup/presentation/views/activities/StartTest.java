/*
 * Drives three activities through Robolectric's setup (create, start, resume) and then inspects
 * what each left behind: default preferences, views, and the shadow's next started activity. The
 * application from ApplicationProvider is the one the activities ran in, so its component and
 * preferences are theirs. The banner checks first idle the main looper, because ads initialization
 * completes in a posted task.
 */
package com.syrirel.allinonebackup.calllogsbackup.presentation.views.activities;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.ads.AdView;
import com.syrirel.allinonebackup.calllogsbackup.R;
import com.syrirel.allinonebackup.calllogsbackup.core.platform.CallLogsApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.backup.BillingUtils;
import app.calllogs.factories.CallLogsComponent;
import app.features.backup.BackupFragment;

import static org.robolectric.Shadows.shadowOf;

/** The start check, the main backup screen and onboarding's Done. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The implicit cast fails unless the test application is a CallLogsApplication.
     */
    private final CallLogsApplication app = ApplicationProvider.getApplicationContext();

    @Test
    public void mainActivityRefusesUnderTheHostAndDoesNothing() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(main.getShouldLaunch());
        // A refused launch must save none of these keys, and each failure message names the key
        // that was found.
        for (String key : new String[]{"app_package_name", "app_version_name_current", "app_version_code_current", "app_name", "platform_version_name"}) {
            assertFalse(key, android.preference.PreferenceManager.getDefaultSharedPreferences(app).contains(key));
        }
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void backupScreenOpensWithLayoutManagersAndBanner() {
        CallLogsBackupActivity screen = Robolectric.buildActivity(CallLogsBackupActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        CallLogsComponent component = app.appComponent();
        // assertSame: the providers must give the screen these very objects, so each get() has to
        // return one shared instance.
        assertSame(component.getIapHelperProvider().get(), screen.getIapHelper());
        assertSame(component.getAdMobHelperProvider().get(), screen.getAdMobHelper());
        assertSame(screen, screen.getIapHelper().activityListener);
        // The content view's first child must be the binding's root, so the screen's layout comes
        // from its binding.
        assertSame(screen.getBinding().getRoot(), ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        assertNull(screen.getSupportActionBar()); // the layout's own top bar is the only one
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.primaryFragmentContainer) instanceof BackupFragment);
        // no purchase: the banner is in its container and, once the ads system is ready, shows its placeholder
        FrameLayout ads = screen.findViewById(R.id.adViewContainer);
        AdView banner = (AdView) ads.getChildAt(0);
        // These checks rely on the idle above, which runs the posted ads-initialization callback.
        assertTrue(screen.getAdMobHelper().isInitialized);
        assertTrue(screen.getAdMobHelper().pendingBannerAdViews.isEmpty());
        assertEquals(View.VISIBLE, ads.getVisibility());
        // Child 0 of the AdView is the placeholder, which becomes visible only when loadAd runs.
        assertEquals(View.VISIBLE, banner.getChildAt(0).getVisibility());
    }

    @Test
    public void onboardingDoneSavesFlagAndOpensBackupScreen() {
        CallLogsOnBoardingActivity onboarding = Robolectric.buildActivity(CallLogsOnBoardingActivity.class).setup().get();
        // Read before the click, so the later true can come only from Done.
        assertFalse(BillingUtils.getBooleanPref(app, "on_boarding_done_pref_key", false));
        ViewGroup root = (ViewGroup) ((ViewGroup) onboarding.findViewById(android.R.id.content)).getChildAt(0);
        // Done is assumed to be the last child; the text check below confirms it.
        Button done = (Button) root.getChildAt(root.getChildCount() - 1);
        assertEquals(app.getString(R.string.on_boarding_done), done.getText().toString());
        done.performClick();
        assertTrue(BillingUtils.getBooleanPref(app, "on_boarding_done_pref_key", false));
        assertEquals(CallLogsBackupActivity.class.getName(), shadowOf(onboarding).getNextStartedActivity().getComponent().getClassName());
        assertTrue(onboarding.isFinishing());
    }
}
