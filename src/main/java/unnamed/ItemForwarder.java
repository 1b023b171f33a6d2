package unnamed;

import app.backup.core.calllogs.BackupView;
import app.backup.core.calllogs.MainActivity;
import app.backup.core.calllogs.screens.fragments.store.StoreFragment;
import app.backup.PurchaseListener;

import j2.p.b.j;

public final class ItemForwarder extends j2.p.b.k implements j2.p.a.l {
    public final Object owner;
    public final int mode;

    public ItemForwarder(int i, Object obj) {
        super(1);
        this.mode = i;
        this.owner = obj;
    }

    @Override
    public final Object c(Object o) {
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                PurchaseListener purchaseListener = (PurchaseListener) o;
                j.e(purchaseListener, "it");
                BackupView backupView = ((StoreFragment) this.owner).backupView;
                if (backupView != null) {
                    ((MainActivity) backupView).openPurchaseDetails(purchaseListener);
                }
                return j2.j.a;
            }
            throw null;
        }
        PurchaseListener purchaseListener = (PurchaseListener) o;
        j.e(purchaseListener, "it");
        BackupView backupView = ((StoreFragment) this.owner).backupView;
        if (backupView != null) {
            ((MainActivity) backupView).startPurchase(purchaseListener);
        }
        return j2.j.a;
    }
}
