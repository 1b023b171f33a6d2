/*
 * The two public fields are the state shared with the AdsInitListener built in the constructor.
 * isInitialized picks the branch in requestAds, and pendingBannerAdViews holds the views asked for
 * before that.
 */
package app.backup;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the ads system once; banners asked for before it is ready wait in pendingBannerAdViews
 * and AdsInitListener loads them when initialization completes.
 */
public final class AdManager {
    /**
     * This is false from construction until something sets it; while it is false, every request is
     * queued.
     */
    public boolean isInitialized;
    /**
     * There is no duplicate check, so a view requested twice before initialization is queued
     * twice.
     */
    public final List<AdView> pendingBannerAdViews = new ArrayList<>();

    public AdManager(Context context) {
        MobileAds.initialize(context, new AdsInitListener(this));
    }

    /** Loads the banner now when ads are ready, else queues it; null asks for nothing. */
    public void requestAds(AdView adView) {
        if (adView == null) {
            return;
        }
        if (isInitialized) {
            // Each load uses a new, empty AdRequest.
            adView.loadAd(new AdRequest.Builder().build());
        } else {
            pendingBannerAdViews.add(adView);
        }
    }
}
