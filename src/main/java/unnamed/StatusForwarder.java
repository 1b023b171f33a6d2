package unnamed;

import app.backup.core.calllogs.BackupView;
import app.backup.core.calllogs.MainActivity;
import app.backup.core.calllogs.screens.fragments.premium.PremiumFragment;
import app.backup.PriceCallback;

import j2.p.b.j;

public final class StatusForwarder extends j2.p.b.k implements j2.p.a.l {
    public final Object owner;
    public final int mode;

    public StatusForwarder(int i, Object obj) {
        super(1);
        this.mode = i;
        this.owner = obj;
    }

    @Override
    public final Object c(Object o) {
        int i = this.mode;
        if (i == 0) {
            PriceCallback priceCallback = (PriceCallback) o;
            j.e(priceCallback, "it");
            BackupView backupView = ((PremiumFragment) this.owner).backupView;
            if (backupView != null) {
                ((MainActivity) backupView).showProductInfo(priceCallback);
            }
            return j2.j.a;
        } else if (i == 1) {
            PriceCallback priceCallback = (PriceCallback) o;
            j.e(priceCallback, "it");
            BackupView backupView = ((PremiumFragment) this.owner).backupView;
            if (backupView != null) {
                ((MainActivity) backupView).buyProduct(priceCallback);
            }
            return j2.j.a;
        } else if (i == 2) {
            PriceCallback priceCallback = (PriceCallback) o;
            j.e(priceCallback, "it");
            BackupView backupView = ((PremiumFragment) this.owner).backupView;
            if (backupView != null) {
                ((MainActivity) backupView).buyProduct(priceCallback);
            }
            return j2.j.a;
        } else if (i == 3) {
            PriceCallback priceCallback = (PriceCallback) o;
            j.e(priceCallback, "it");
            BackupView backupView = ((PremiumFragment) this.owner).backupView;
            if (backupView != null) {
                ((MainActivity) backupView).showProductInfo(priceCallback);
            }
            return j2.j.a;
        } else {
            throw null;
        }
    }
}
