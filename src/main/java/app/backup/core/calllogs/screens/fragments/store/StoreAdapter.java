/*
 * Shows the products for sale as RecyclerView rows and passes purchase results back to them. The
 * owning fragment sets the three flags and each product's price. Each Product is the
 * PurchaseListener for its own purchase: it records the outcome text and posts a full redraw to
 * the main looper. Ownership is not cached, so every bind asks BillingUtils again, both for the
 * Buy button and for the state line. Taps on Buy and on the row pass the Product to onBuy and
 * onDetails.
 */
package app.backup.core.calllogs.screens.fragments.store;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrirel.allinonebackup.calllogsbackup.R;

import java.util.ArrayList;
import java.util.List;

import app.backup.BillingUtils;
import app.backup.LifecycleRecyclerAdapter;
import app.backup.LifecycleViewHolder;
import app.backup.PurchaseListener;

/**
 * One row per product: its SKU, whether it is owned or how its last purchase went, its price when
 * shown, and a Buy button while buying is enabled and the product is not owned.
 */
public final class StoreAdapter extends LifecycleRecyclerAdapter {
    /**
     * These flags are read only in onBindViewHolder, so a change shows up only after the adapter
     * is notified.
     */
    public boolean enabled;
    public boolean showPrices;
    public boolean showPurchased;
    public final List<Product> products = new ArrayList<>();
    public final kotlin.jvm.functions.Function1 onBuy;
    public final kotlin.jvm.functions.Function1 onDetails;

    /**
     * Creates one Product per SKU in the order given, so row positions follow skus. A repeated SKU
     * gives a repeated row.
     */
    public StoreAdapter(List<String> skus, kotlin.jvm.functions.Function1 onBuy, kotlin.jvm.functions.Function1 onDetails) {
        for (String sku : skus) {
            products.add(new Product(sku));
        }
        this.onBuy = onBuy;
        this.onDetails = onDetails;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public LifecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LifecycleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.store_row, parent, false));
    }

    @Override
    public void onBindViewHolder(LifecycleViewHolder holder, int position) {
        Product product = products.get(position);
        View row = holder.itemView;
        Context context = row.getContext();
        boolean purchased = product.isPurchased(context);
        ((TextView) row.findViewById(R.id.store_row_title)).setText(product.sku);
        ((TextView) row.findViewById(R.id.store_row_state)).setText(product.details(context));
        TextView price = row.findViewById(R.id.store_row_price);
        price.setText(product.price);
        // The price is hidden while showPrices is off and also until a price has been set. For
        // example, with showPrices true and price still null, the price stays GONE.
        price.setVisibility(showPrices && product.price != null ? View.VISIBLE : View.GONE);
        View buy = row.findViewById(R.id.store_row_buy);
        // Buy is disabled for an owned product even while buying is enabled. The listener is still
        // attached, but a disabled view does not deliver clicks.
        buy.setEnabled(enabled && !purchased);
        buy.setOnClickListener(v -> onBuy.invoke(product));
        row.setOnClickListener(v -> onDetails.invoke(product));
    }

    /** A product for sale; it hears how a purchase of it went and shows that in its row. */
    public final class Product implements PurchaseListener {
        public final String sku;
        public String price;
        /** How the last purchase attempt ended, until it succeeds. */
        public String outcome;

        Product(String sku) {
            this.sku = sku;
        }

        public boolean isPurchased(Context context) {
            return BillingUtils.isPurchased(context, sku);
        }

        /** The row's state line: owned or not (when shown), then the last purchase outcome. */
        public String details(Context context) {
            // Example: with showPurchased on, a product that is not owned and outcome "purchase
            // failed", the line is the not-purchased text, " - ", then the outcome. With
            // showPurchased off, only the outcome is shown. With no outcome, only the state is
            // shown, and it may be empty.
            String state = !showPurchased ? ""
                    : context.getString(isPurchased(context) ? R.string.store_purchased : R.string.store_not_purchased);
            if (outcome == null) {
                return state;
            }
            return state.isEmpty() ? outcome : state + " - " + outcome;
        }

        /** Redraws the rows on the main thread; purchase outcomes may arrive on another. */
        public void refresh() {
            new Handler(Looper.getMainLooper()).post(StoreAdapter.this::notifyDataSetChanged);
        }

        private void finish(String result) {
            outcome = result;
            refresh();
        }

        @Override
        public void onPurchaseFailed(String sku) {
            finish("purchase failed");
        }

        @Override
        public void onPurchaseCancelled(String sku) {
            finish("purchase cancelled");
        }

        @Override
        public void onPurchaseSuccess(String sku) {
            // Success passes null, which clears any earlier failure or pending text from the state
            // line.
            finish(null);
        }

        @Override
        public void onPurchasePending(String sku) {
            finish("purchase pending");
        }

        @Override
        public void onItemUnavailable(String sku) {
            finish("not available");
        }
    }
}
