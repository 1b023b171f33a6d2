/*
 * Finishes ad setup for an AdManager once the ads SDK reports that initialization is done. It
 * marks the manager initialized, sends one fresh AdRequest to each banner view queued in the
 * meantime, then asks the manager for further ads.
 */
package app.backup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Iterator;

public final class AdsInitListener implements OnInitializationCompleteListener {
    public final AdManager adManager;

    public AdsInitListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        adManager.isInitialized = true;
        Iterator<AdView> it = adManager.pendingBannerAdViews.iterator();
        while (it.hasNext()) {
            AdView adView = it.next();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(adView, "adView");
            adView.loadAd(new AdRequest.Builder().build());
        }
        // Clearing after the loop rather than inside it avoids changing the list while iterating,
        // and stops a later completion from loading these views again.
        adManager.pendingBannerAdViews.clear();
        this.adManager.requestAds(null);
    }
}
