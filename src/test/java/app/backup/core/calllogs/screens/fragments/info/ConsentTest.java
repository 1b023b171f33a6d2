/*
 * Drives the info screen and the main screen's ads consent dialog through real clicks under
 * Robolectric, then checks the choices through the preferences BillingUtils stores. find searches
 * a view tree for the text a user sees, so rows can be clicked without knowing their ids. The
 * second test also starts the main screen a second time to show that a saved answer stops the
 * dialog.
 */
package app.backup.core.calllogs.screens.fragments.info;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.syrirel.allinonebackup.calllogsbackup.R;
import com.syrirel.allinonebackup.calllogsbackup.presentation.views.activities.CallLogsBackupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.backup.BillingUtils;

import static org.robolectric.Shadows.shadowOf;

/** The consent row of the info screen, opened from the main screen, saves the choice. */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    /**
     * Depth first, in preorder: returns the first TextView whose whole text equals text, or null
     * when none does; a view that is not a ViewGroup ends the loop at once.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void consentChoiceIsSavedAndReadBack() {
        Context app = ApplicationProvider.getApplicationContext();
        CallLogsBackupActivity screen = Robolectric.buildActivity(CallLogsBackupActivity.class).setup().get();
        screen.findViewById(R.id.infoButton).performClick();
        // Idling runs the pending fragment transaction so the info fragment is in the container.
        ShadowLooper.idleMainLooper();
        View info = screen.getSupportFragmentManager().findFragmentById(R.id.primaryFragmentContainer).requireView();
        // A RecyclerView creates its row views only when laid out, so the screen is measured and
        // laid out at 1000 by 5000 pixels, tall enough for find to reach the consent row's texts.
        info.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        info.layout(0, 0, 1000, 5000);
        // Consent starts unset in a fresh app, so the assertion after Continue shows that the
        // click saved it.
        assertFalse(BillingUtils.isEuConsentSet(app));
        find(info, "Share usage statistics").performClick();
        find(info, "Continue").performClick();
        assertTrue(BillingUtils.isEuConsentSet(app));
        // Ticking the checkbox before Continue is what stores true under SHARE_STATS_KEY.
        assertTrue(BillingUtils.getBooleanPref(app, InfoFragment.SHARE_STATS_KEY, false));
    }

    @Test
    public void mainScreenAsksForAdsConsentUntilAnswered() {
        Context app = ApplicationProvider.getApplicationContext();
        CallLogsBackupActivity screen = Robolectric.buildActivity(CallLogsBackupActivity.class).setup().get();
        // Idling lets the main screen show the consent dialog on its first start.
        ShadowLooper.idleMainLooper();
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());

        // remove ads: the unpaid billing stand-in reports the service unavailable
        consent.findViewById(R.id.purchaseRemoveAds).performClick();
        assertEquals(f2.a.a.a.r.c.b, ShadowToast.getTextOfLatestToast());

        // learn more, then its privacy-policy text opens the policy page
        consent.findViewById(R.id.learnHowYourDataIsUsed).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.privacy_policy_learnmore_dialog).performClick();
        // getNextStartedActivity hands back the intent the screen started and takes it off the
        // queue.
        Intent policy = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("http://app.example/privacy-policy", policy.getDataString());

        // "no personalized ads" saves the choice and closes the dialog; the next start asks no more
        consent.findViewById(R.id.doNotShowPersonalizedAds).performClick();
        assertFalse(consent.isShowing());
        assertTrue(BillingUtils.isEuConsentSet(app));
        // With true as the default, a read of false can only come from a saved choice.
        assertFalse(BillingUtils.getBooleanPref(app, BillingUtils.PERSONALIZED_ADS_KEY, true));
        // The number of shown dialogs before a second main screen starts; an equal number after it
        // shows that no new consent dialog appeared.
        int shown = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(CallLogsBackupActivity.class).setup();
        ShadowLooper.idleMainLooper();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}
