/*
 * Checks in-app purchase handling under Robolectric. It covers a fresh install and its premium and
 * store screens, signature checks, and how purchase results change owned flags and listener
 * events. It also covers how locking pro relocks the other features, and how owning remove-ads
 * hides the banner now and on the next start. Ownership is read from preferences, and JUnit makes
 * a new instance per test, so heard starts empty each time.
 */
package app.backup;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.android.billingclient.api.Purchase;
import com.syrirel.allinonebackup.calllogsbackup.R;
import com.syrirel.allinonebackup.calllogsbackup.presentation.views.activities.CallLogsBackupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import app.backup.core.calllogs.screens.fragments.store.StoreListFragment;

/** Purchases and the ad banner, against the unpaid billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private final Context app = ApplicationProvider.getApplicationContext();
    private final String pro = app.getString(R.string.sku_pro_version_purchase_product_id);
    private final String removeAds = app.getString(R.string.sku_remove_ads_purchase_product_id);
    /**
     * Collects listener events, and in the first test LiveData values too, in arrival order.
     */
    private final List<String> heard = new ArrayList<>();
    private final PurchaseListener listener = new PurchaseListener() {
        public void onPurchaseFailed(String sku) { heard.add("failed " + sku); }
        public void onPurchaseCancelled(String sku) { heard.add("cancelled " + sku); }
        public void onPurchaseSuccess(String sku) { heard.add("success " + sku); }
        public void onPurchasePending(String sku) { heard.add("pending " + sku); }
        public void onItemUnavailable(String sku) { heard.add("unavailable " + sku); }
    };

    private boolean owned(String sku) {
        // Reads the flag kept per sku in preferences, which is false when never set.
        return BillingUtils.getBooleanPref(app, "purchase_" + sku + ".is_purchased", false);
    }

    private static List<Purchase> purchase(String sku) throws Exception {
        // Builds a purchase whose JSON carries only the productId, with a fixed signature string.
        return Collections.singletonList(new Purchase("{\"productId\":\"" + sku + "\"}", "c2ln"));
    }

    @Test
    public void freshInstallIsUnpaidStoreListsProductsAndBuyReportsUnavailable() {
        // setup drives the screen through create, start and resume.
        CallLogsBackupActivity screen = Robolectric.buildActivity(CallLogsBackupActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The screen's billing manager reports that it is not set up.
        assertFalse(screen.getIapHelper().isSetUp);
        // Every sku the app sells starts unowned.
        for (String sku : app.getResources().getStringArray(R.array.all_sku_available_for_purchase_list)) assertFalse(sku, owned(sku));
        assertFalse(BillingUtils.isPremiumUnlocked(app));

        screen.findViewById(R.id.proVersionPurchaseButton).performClick();
        // Commits are queued, so the looper must run before the container holds PremiumFragment.
        ShadowLooper.idleMainLooper();
        View premium = screen.getSupportFragmentManager().findFragmentById(R.id.primaryFragmentContainer).requireView();
        // PremiumFragment shows the locked text while nothing is owned.
        assertEquals(app.getString(R.string.premium_pro_locked), ((TextView) premium.findViewById(R.id.premium_state)).getText().toString());
        premium.findViewById(R.id.premium_buy).performClick();
        assertEquals(f2.a.a.a.r.c.b, ShadowToast.getTextOfLatestToast());

        premium.findViewById(R.id.premium_store).performClick();
        ShadowLooper.idleMainLooper();
        StoreListFragment store = (StoreListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.primaryFragmentContainer);
        RecyclerView list = (RecyclerView) store.requireView();
        // The list is measured and laid out by hand at 1000 by 5000 pixels, so that all five rows
        // become children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        assertEquals(5, list.getChildCount());
        for (int i = 0; i < 5; i++) {
            View row = list.getChildAt(i);
            assertEquals(app.getString(R.string.store_not_purchased), ((TextView) row.findViewById(R.id.store_row_state)).getText().toString());
            assertFalse(row.findViewById(R.id.store_row_buy).isEnabled());
        }

        // a row scrolled off and reattached from the view cache, not recycled, observes again
        LifecycleRecyclerAdapter adapter = (LifecycleRecyclerAdapter) list.getAdapter();
        // The first row's holder is a LifecycleOwner, and the observer is tied to it.
        LifecycleViewHolder holder = (LifecycleViewHolder) list.getChildViewHolder(list.getChildAt(0));
        MutableLiveData<String> state = new MutableLiveData<>();
        state.observe(holder, heard::add);
        adapter.onViewDetachedFromWindow(holder);
        adapter.onViewAttachedToWindow(holder);
        state.setValue("shown");
        // Exactly one value means the observer was active again after reattaching and was not
        // removed on detach.
        assertEquals(List.of("shown"), heard);
    }

    @Test
    public void signatureChecksAndHandedPurchaseFailsWithTheAppsEmptyKey() throws Exception {
        // A fresh 1024-bit RSA key pair; the public key is passed as Base64 of its X.509 encoding.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair keys = generator.generateKeyPair();
        String key = Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
        String json = "{\"productId\":\"" + removeAds + "\",\"purchaseToken\":\"token\",\"acknowledged\":true}";
        // SHA1withRSA over the JSON's UTF-8 bytes, as a purchase signature.
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(json.getBytes(StandardCharsets.UTF_8));
        String signature = Base64.getEncoder().encodeToString(signer.sign());
        BillingManager billing = new BillingManager(app);
        // Only the untouched triple verifies; each later check changes one input and must fail.
        assertTrue(billing.verifyValidSignature(key, json, signature));
        assertFalse(billing.verifyValidSignature(key, json.replace("token", "other"), signature));
        assertFalse(billing.verifyValidSignature(key, "", signature));
        assertFalse(billing.verifyValidSignature("", json, signature));
        // The passing assertFalse shows that a signature which is not Base64 gives false rather
        // than an exception.
        assertFalse(billing.verifyValidSignature(key, json, "%%%"));

        // the stand-in store hands the purchase over; the app's own key is empty, so it fails and stays locked
        billing.startPurchase(null, removeAds, listener);
        // Signed with the freshly generated key, which the app cannot know, so removeAds must stay
        // unowned.
        billing.billingClient.listener.f(new f2.a.a.a.e(0, ""), Collections.singletonList(new Purchase(json, signature)));
        assertFalse(owned(removeAds));
        assertEquals(Collections.singletonList("failed " + removeAds), heard);
    }

    @Test
    public void purchasesUpdatedBranches() throws Exception {
        BillingManager billing = new BillingManager(app);
        String[] skus = {removeAds, app.getString(R.string.sku_encrypt_purchase_product_id), app.getString(R.string.sku_night_theme_purchase_product_id)};
        int[] codes = {1, 4, 8};
        for (int i = 0; i < codes.length; i++) {
            // Unlocked first, so the later assertFalse shows that the result cleared ownership
            // rather than never setting it.
            billing.unlockProduct(skus[i]);
            billing.startPurchase(null, skus[i], listener);
            billing.f(new f2.a.a.a.e(codes[i], ""), purchase(skus[i]));
            assertFalse(skus[i], owned(skus[i]));
        }
        // One event per sku, in sku order, and each code gives a different listener call.
        assertEquals(List.of("cancelled " + skus[0], "unavailable " + skus[1], "failed " + skus[2]), heard);

        // OK without a list changes nothing; "already owned" re-reads the store, which owns nothing
        billing.unlockProduct(removeAds);
        billing.f(new f2.a.a.a.e(0, ""), null);
        assertTrue(owned(removeAds));
        billing.f(new f2.a.a.a.e(7, ""), null);
        assertEquals("Product already purchased", ShadowToast.getTextOfLatestToast());
        // The same sku went from owned to unowned between the two calls.
        assertFalse(owned(removeAds));
    }

    @Test
    public void lockingProRelocksAllFourFeatures() {
        // A fresh BillingManager on the app context; no screen is needed.
        BillingManager billing = new BillingManager(app);
        billing.unlockProduct(pro);
        // Owning pro alone is enough for isPremiumUnlocked.
        assertTrue(BillingUtils.isProVersionPurchased(app) && BillingUtils.isPremiumUnlocked(app));
        // Locking remove-ads drops only that feature; pro keeps encrypt, night theme and export.
        billing.lockProduct(removeAds);
        assertFalse(BillingUtils.isRemoveAdsAvailable(app));
        assertTrue(BillingUtils.isProVersionPurchased(app) && BillingUtils.isEncryptAvailable(app)
                && BillingUtils.isNightThemeAvailable(app) && BillingUtils.isExportOptionsAvailable(app));
        billing.unlockProduct(removeAds);
        billing.lockProduct(pro);
        // Worked case: remove-ads was just unlocked again, yet locking pro turns all five off,
        // including it.
        assertFalse(BillingUtils.isProVersionPurchased(app) || BillingUtils.isEncryptAvailable(app) || BillingUtils.isRemoveAdsAvailable(app)
                || BillingUtils.isNightThemeAvailable(app) || BillingUtils.isExportOptionsAvailable(app));
    }

    @Test
    public void bannerHidesWhenRemoveAdsIsUnlockedAndIsNotMadeOnTheNextStart() {
        CallLogsBackupActivity screen = Robolectric.buildActivity(CallLogsBackupActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ViewGroup ads = screen.findViewById(R.id.adViewContainer);
        assertEquals(View.VISIBLE, ads.getVisibility());
        screen.getIapHelper().unlockProduct(removeAds);
        // Runs any UI update queued by the unlock before visibility is read.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, ads.getVisibility());
        // Remove-ads hides only the banner; the pro button stays.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.proVersionPurchaseButton).getVisibility());

        CallLogsBackupActivity next = Robolectric.buildActivity(CallLogsBackupActivity.class).setup().get();
        // The owned flag persists in preferences, so the next screen never adds a banner view.
        assertEquals(0, ((ViewGroup) next.findViewById(R.id.adViewContainer)).getChildCount());
        next.getIapHelper().unlockProduct(pro);
        ShadowLooper.idleMainLooper();
        // Owning pro hides the pro purchase button.
        assertEquals(View.GONE, next.findViewById(R.id.proVersionPurchaseButton).getVisibility());
    }
}
