package unnamed;

import android.content.Context;

import app.backup.core.calllogs.screens.fragments.backups.BackupsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class IconProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final Object owner;
    public final int mode;

    public IconProvider(int i, Object obj) {
        super(1);
        this.mode = i;
        this.owner = obj;
    }

    @Override
    public final Object invoke(Object o) {
        int i = this.mode;
        if (i == 0) {
            Intrinsics.checkNotNullParameter((kotlin.Unit) o, "<anonymous parameter 0>");
            Context context = ((BackupsFragment.BackupActions) this.owner).fragment.requireContext();
            int iconRes = com.syrirel.allinonebackup.calllogsbackup.R.drawable.ic_cloud_search_black_24;
            return androidx.core.content.ContextCompat.getDrawable(context, iconRes);
        } else if (i == 1) {
            Intrinsics.checkNotNullParameter((kotlin.Unit) o, "<anonymous parameter 0>");
            Context context = ((BackupsFragment.BackupActions) this.owner).fragment.requireContext();
            int iconRes = com.syrirel.allinonebackup.calllogsbackup.R.drawable.ic_folder_search_black_24;
            return androidx.core.content.ContextCompat.getDrawable(context, iconRes);
        } else {
            throw null;
        }
    }
}
