/*
 * Inflates `premium_fragment` and wires its buttons to `StatusForwarder` kinds 1 to 3, each given
 * this fragment. As a `PriceCallback`, the fragment also receives `hidePrice` and `showPrice`.
 * Kind 0 is invoked once each time the view is created. The owned state is read from
 * `BillingUtils` on every resume, so a purchase finished while the screen was hidden shows on
 * return.
 */
package app.backup.core.calllogs.screens.fragments.premium;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrirel.allinonebackup.calllogsbackup.R;

import app.backup.BillingUtils;
import app.backup.PriceCallback;
import app.backup.core.calllogs.screens.fragments.store.StoreFragment;
import app.backup.core.calllogs.screens.fragments.store.StoreListFragment;

import lib.backup.common.presentation.CallLogsBackupView;
import unnamed.StatusForwarder;

/**
 * The Pro version offer: whether it is owned, its price once the store gives one, and buttons to
 * buy it, ask for the price again, or see every product.
 */
public class PremiumFragment extends StoreFragment implements PriceCallback {
    /**
     * Both views are set in `onViewCreated`; the price callbacks check `priceView` for null, so a
     * call before then does nothing.
     */
    private TextView priceView;
    private TextView stateView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.premium_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        priceView = view.findViewById(R.id.premium_price);
        stateView = view.findViewById(R.id.premium_state);
        // Each click builds a new `StatusForwarder` and passes this fragment both to its
        // constructor and to `invoke`.
        view.findViewById(R.id.premium_buy).setOnClickListener(v -> new StatusForwarder(1, this).invoke(this));
        // Tapping the price text is its own action (kind 2), separate from the show-price button
        // (kind 3).
        priceView.setOnClickListener(v -> new StatusForwarder(2, this).invoke(this));
        view.findViewById(R.id.premium_show_price).setOnClickListener(v -> new StatusForwarder(3, this).invoke(this));
        view.findViewById(R.id.premium_store).setOnClickListener(v -> {
            // `backupView` comes from `StoreFragment`; the store list opens only when it is a
            // `CallLogsBackupView`, and other hosts ignore the tap.
            if (backupView instanceof CallLogsBackupView) {
                ((CallLogsBackupView<?>) backupView).showFragment(new StoreListFragment());
            }
        });
        // Runs after every view is found and every listener is set, so any callback it triggers
        // finds `priceView` in place.
        new StatusForwarder(0, this).invoke(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on each resume rather than once, so the label follows the purchase state.
        stateView.setText(BillingUtils.isProVersionPurchased(requireContext()) ? R.string.premium_pro_unlocked : R.string.premium_pro_locked);
    }

    @Override
    public void hidePrice() {
        if (priceView != null) {
            // `GONE` removes the price from the layout instead of leaving an empty gap.
            priceView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPrice(String price) {
        if (priceView != null) {
            priceView.setText(price);
            priceView.setVisibility(View.VISIBLE);
        }
    }
}
