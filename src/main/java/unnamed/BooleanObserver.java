/*
 * Applies boolean LiveData values from a StoreListFragment to that fragment's StoreAdapter, one
 * flag per mode: 0 sets enabled, 1 sets showPrices, 2 sets showPurchased. A null value leaves the
 * adapter untouched, and any other mode throws NullPointerException.
 */
package unnamed;

import app.backup.core.calllogs.screens.fragments.store.StoreAdapter;
import app.backup.core.calllogs.screens.fragments.store.StoreListFragment;

public final class BooleanObserver<T> implements androidx.lifecycle.Observer {
    public final Object owner;
    public final int mode;

    public BooleanObserver(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        if (mode == 0) {
            Boolean enabled = (Boolean) value;
            // Mode 0 stores the flag without notifyDataSetChanged, so rows pick it up only on
            // their next rebind; modes 1 and 2 redraw the list at once.
            if (enabled != null) {
                ((StoreListFragment) this.owner).getAdapter().enabled = enabled.booleanValue();
            }
        } else if (mode == 1) {
            Boolean showPrices = (Boolean) value;
            if (showPrices != null) {
                StoreAdapter adapter = ((StoreListFragment) this.owner).getAdapter();
                adapter.showPrices = showPrices.booleanValue();
                adapter.notifyDataSetChanged();
            }
        } else if (mode == 2) {
            Boolean showPurchased = (Boolean) value;
            if (showPurchased != null) {
                StoreAdapter adapter = ((StoreListFragment) this.owner).getAdapter();
                adapter.showPurchased = showPurchased.booleanValue();
                adapter.notifyDataSetChanged();
            }
        } else {
            throw null;
        }
    }
}
