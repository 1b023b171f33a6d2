/*
 * Builds the store list from the SKU string array and keeps the adapter's flags in step with three
 * LiveData values that are observed for the view's lifetime. Every resume checks whether the
 * host's billing manager is set up. If it is, buying and prices are switched on and each product's
 * price is queried; each answer is stored on its Product, which then redraws. If it is not, only
 * the owned state is shown.
 */
package app.backup.core.calllogs.screens.fragments.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrirel.allinonebackup.calllogsbackup.R;

import java.util.Arrays;

import app.backup.BillingManager;
import lib.backup.common.presentation.CallLogsBackupView;
import unnamed.BooleanObserver;
import unnamed.ItemForwarder;

/**
 * Lists every product for sale with its state. Buying and prices need a connected store; whether
 * each product is owned is always known.
 */
public class StoreListFragment extends StoreFragment {
    /**
     * These start with no value, so the observers first fire when onResume sets them.
     */
    public final MutableLiveData<Boolean> enabled = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showPrices = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showPurchased = new MutableLiveData<>();
    private StoreAdapter adapter;

    public StoreAdapter getAdapter() {
        return adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.store_list_fragment, container, false);
        String[] skus = getResources().getStringArray(R.array.all_sku_available_for_purchase_list);
        adapter = new StoreAdapter(Arrays.asList(skus), new ItemForwarder(0, this), new ItemForwarder(1, this));
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observing with the view lifecycle owner removes these observers when the view is
        // destroyed, so a recreated view does not collect duplicates.
        enabled.observe(getViewLifecycleOwner(), new BooleanObserver<Boolean>(0, this));
        showPrices.observe(getViewLifecycleOwner(), new BooleanObserver<Boolean>(1, this));
        showPurchased.observe(getViewLifecycleOwner(), new BooleanObserver<Boolean>(2, this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The billing manager is reached only through a CallLogsBackupView host. A host of another
        // type, or a null backupView after detach, counts as not ready.
        BillingManager billingManager = backupView instanceof CallLogsBackupView
                ? ((CallLogsBackupView<?>) backupView).getIapHelper() : null;
        boolean storeReady = billingManager != null && billingManager.isSetUp;
        enabled.setValue(storeReady);
        showPurchased.setValue(true);
        showPrices.setValue(storeReady);
        if (storeReady) {
            for (StoreAdapter.Product product : adapter.products) {
                // Each answer sets the price of the Product it was requested for, and that Product
                // then triggers a redraw.
                billingManager.querySkuDetails(product.sku, new kotlin.jvm.functions.Function1<Object, kotlin.Unit>() {
                    @Override
                    public kotlin.Unit invoke(Object price) {
                        product.price = (String) price;
                        product.refresh();
                        return kotlin.Unit.INSTANCE;
                    }
                });
            }
        }
    }
}
