/*
 * Forwards a PurchaseListener picked in a StoreFragment to that fragment's backupView. Mode 0
 * starts a purchase for it and mode 1 opens its purchase details. If the fragment has no
 * backupView the call is dropped, and Unit is still returned.
 */
package unnamed;

import app.base.BackupView;
import lib.backup.common.presentation.CallLogsBackupView;
import app.backup.core.calllogs.screens.fragments.store.StoreFragment;
import app.backup.PurchaseListener;

import kotlin.jvm.internal.Intrinsics;

public final class ItemForwarder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final Object owner;
    public final int mode;

    public ItemForwarder(int mode, Object owner) {
        super(1);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object arg) {
        // Mode 0 is handled after this block; mode 1 returns inside it, and every other nonzero
        // mode throws NullPointerException.
        if (mode != 0) {
            if (mode == 1) {
                PurchaseListener purchaseListener = (PurchaseListener) arg;
                Intrinsics.checkNotNullParameter(purchaseListener, "it");
                // backupView is read at call time, so it reflects whatever the fragment holds when
                // the item is picked.
                BackupView backupView = ((StoreFragment) this.owner).backupView;
                if (backupView != null) {
                    ((CallLogsBackupView) backupView).openPurchaseDetails(purchaseListener);
                }
                return kotlin.Unit.INSTANCE;
            }
            throw null;
        }
        PurchaseListener purchaseListener = (PurchaseListener) arg;
        Intrinsics.checkNotNullParameter(purchaseListener, "it");
        BackupView backupView = ((StoreFragment) this.owner).backupView;
        if (backupView != null) {
            ((CallLogsBackupView) backupView).startPurchase(purchaseListener);
        }
        return kotlin.Unit.INSTANCE;
    }
}
