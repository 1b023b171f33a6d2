// Stand-in for the Google Mobile Ads SDK's AdView: a plain banner frame that fetches nothing. Once an ad is
// loaded it shows a placeholder, the word "Ad" on a coloured strip, at the height of its ad size.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private String adUnitId;
    private final TextView placeholder;

    public AdView(Context context) {
        super(context);
        placeholder = new TextView(context);
        placeholder.setText("Ad");
        placeholder.setTextColor(Color.BLACK);
        placeholder.setBackgroundColor(Color.rgb(255, 204, 128));
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setVisibility(GONE);
        addView(placeholder, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        // The unit id can be reset here; the library allows setting it only once.
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (adSize.getHeight() * density));
    }

    /** Shows the placeholder in place of a fetched ad. */
    public void loadAd(AdRequest adRequest) {
        // The library throws IllegalStateException unless both the size and the unit id are set.
        placeholder.setVisibility(VISIBLE);
    }
}
