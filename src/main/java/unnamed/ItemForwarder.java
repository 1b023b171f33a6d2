package unnamed;

import app.base.BackupView;
import lib.backup.common.presentation.CallLogsBackupView;
import app.backup.core.calllogs.screens.fragments.store.StoreFragment;
import app.backup.PurchaseListener;

import kotlin.jvm.internal.Intrinsics;

public final class ItemForwarder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final Object owner;
    public final int mode;

    public ItemForwarder(int i, Object obj) {
        super(1);
        this.mode = i;
        this.owner = obj;
    }

    @Override
    public final Object invoke(Object o) {
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                PurchaseListener purchaseListener = (PurchaseListener) o;
                Intrinsics.checkNotNullParameter(purchaseListener, "it");
                BackupView backupView = ((StoreFragment) this.owner).backupView;
                if (backupView != null) {
                    ((CallLogsBackupView) backupView).openPurchaseDetails(purchaseListener);
                }
                return kotlin.Unit.INSTANCE;
            }
            throw null;
        }
        PurchaseListener purchaseListener = (PurchaseListener) o;
        Intrinsics.checkNotNullParameter(purchaseListener, "it");
        BackupView backupView = ((StoreFragment) this.owner).backupView;
        if (backupView != null) {
            ((CallLogsBackupView) backupView).startPurchase(purchaseListener);
        }
        return kotlin.Unit.INSTANCE;
    }
}
