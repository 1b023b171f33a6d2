/*
 * Forwards a PriceCallback chosen in a PremiumFragment to that fragment's backupView, cast to
 * CallLogsBackupView. Modes 0 and 3 show product info and modes 1 and 2 buy the product, and each
 * pair runs identical code. When backupView is unset the call does nothing, and modes outside 0 to
 * 3 throw NullPointerException.
 */
package unnamed;

import app.base.BackupView;
import lib.backup.common.presentation.CallLogsBackupView;
import app.backup.core.calllogs.screens.fragments.premium.PremiumFragment;
import app.backup.PriceCallback;

import kotlin.jvm.internal.Intrinsics;

public final class StatusForwarder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final Object owner;
    public final int mode;

    public StatusForwarder(int mode, Object owner) {
        super(1);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object arg) {
        if (mode == 0) {
            PriceCallback priceCallback = (PriceCallback) arg;
            // A null callback is rejected before the fragment is read.
            Intrinsics.checkNotNullParameter(priceCallback, "it");
            // backupView is read on each call, not at construction, so it reflects the fragment's
            // current view.
            BackupView backupView = ((PremiumFragment) this.owner).backupView;
            if (backupView != null) {
                ((CallLogsBackupView) backupView).showProductInfo(priceCallback);
            }
            return kotlin.Unit.INSTANCE;
        } else if (mode == 1) {
            PriceCallback priceCallback = (PriceCallback) arg;
            Intrinsics.checkNotNullParameter(priceCallback, "it");
            BackupView backupView = ((PremiumFragment) this.owner).backupView;
            if (backupView != null) {
                ((CallLogsBackupView) backupView).buyProduct(priceCallback);
            }
            return kotlin.Unit.INSTANCE;
        } else if (mode == 2) {
            PriceCallback priceCallback = (PriceCallback) arg;
            Intrinsics.checkNotNullParameter(priceCallback, "it");
            BackupView backupView = ((PremiumFragment) this.owner).backupView;
            if (backupView != null) {
                ((CallLogsBackupView) backupView).buyProduct(priceCallback);
            }
            return kotlin.Unit.INSTANCE;
        } else if (mode == 3) {
            PriceCallback priceCallback = (PriceCallback) arg;
            Intrinsics.checkNotNullParameter(priceCallback, "it");
            BackupView backupView = ((PremiumFragment) this.owner).backupView;
            if (backupView != null) {
                ((CallLogsBackupView) backupView).showProductInfo(priceCallback);
            }
            return kotlin.Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}
