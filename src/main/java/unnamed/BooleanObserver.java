package unnamed;

import app.backup.core.calllogs.screens.fragments.store.StoreAdapter;
import app.backup.core.calllogs.screens.fragments.store.StoreListFragment;

public final class BooleanObserver<T> implements androidx.lifecycle.Observer {
    public final Object owner;
    public final int mode;

    public BooleanObserver(int i, Object obj) {
        this.mode = i;
        this.owner = obj;
    }

    @Override
    public final void onChanged(Object o) {
        int i = this.mode;
        if (i == 0) {
            Boolean bool = (Boolean) o;
            if (bool != null) {
                ((StoreListFragment) this.owner).getAdapter().enabled = bool.booleanValue();
            }
        } else if (i == 1) {
            Boolean bool = (Boolean) o;
            if (bool != null) {
                StoreAdapter adapter = ((StoreListFragment) this.owner).getAdapter();
                adapter.showPrices = bool.booleanValue();
                adapter.notifyDataSetChanged();
            }
        } else if (i == 2) {
            Boolean bool = (Boolean) o;
            if (bool != null) {
                StoreAdapter adapter = ((StoreListFragment) this.owner).getAdapter();
                adapter.showPurchased = bool.booleanValue();
                adapter.notifyDataSetChanged();
            }
        } else {
            throw null;
        }
    }
}
