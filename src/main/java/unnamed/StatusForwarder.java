package unnamed;

import app.base.BackupView;
import lib.backup.common.presentation.CallLogsBackupView;
import app.backup.core.calllogs.screens.fragments.premium.PremiumFragment;
import app.backup.PriceCallback;

import kotlin.jvm.internal.Intrinsics;

public final class StatusForwarder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final Object owner;
    public final int mode;

    public StatusForwarder(int i, Object obj) {
        super(1);
        this.mode = i;
        this.owner = obj;
    }

    @Override
    public final Object invoke(Object o) {
        int i = this.mode;
        if (i == 0) {
            PriceCallback priceCallback = (PriceCallback) o;
            Intrinsics.checkNotNullParameter(priceCallback, "it");
            BackupView backupView = ((PremiumFragment) this.owner).backupView;
            if (backupView != null) {
                ((CallLogsBackupView) backupView).showProductInfo(priceCallback);
            }
            return kotlin.Unit.INSTANCE;
        } else if (i == 1) {
            PriceCallback priceCallback = (PriceCallback) o;
            Intrinsics.checkNotNullParameter(priceCallback, "it");
            BackupView backupView = ((PremiumFragment) this.owner).backupView;
            if (backupView != null) {
                ((CallLogsBackupView) backupView).buyProduct(priceCallback);
            }
            return kotlin.Unit.INSTANCE;
        } else if (i == 2) {
            PriceCallback priceCallback = (PriceCallback) o;
            Intrinsics.checkNotNullParameter(priceCallback, "it");
            BackupView backupView = ((PremiumFragment) this.owner).backupView;
            if (backupView != null) {
                ((CallLogsBackupView) backupView).buyProduct(priceCallback);
            }
            return kotlin.Unit.INSTANCE;
        } else if (i == 3) {
            PriceCallback priceCallback = (PriceCallback) o;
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
