package unnamed;

import android.content.Context;

import app.backup.core.calllogs.screens.fragments.backups.BackupsFragment;

import j2.p.b.j;

public final class IconProvider extends j2.p.b.k implements j2.p.a.l {
    public final Object owner;
    public final int mode;

    public IconProvider(int i, Object obj) {
        super(1);
        this.mode = i;
        this.owner = obj;
    }

    @Override
    public final Object c(Object o) {
        int i = this.mode;
        if (i == 0) {
            j.e((j2.j) o, "<anonymous parameter 0>");
            Context context = ((BackupsFragment.BackupActions) this.owner).this$0.requireContext();
            int iconRes = com.syrirel.allinonebackup.calllogsbackup.R.drawable.ic_cloud_search_black_24;
            return e2.i.b.e.c(context, iconRes);
        } else if (i == 1) {
            j.e((j2.j) o, "<anonymous parameter 0>");
            Context context = ((BackupsFragment.BackupActions) this.owner).this$0.requireContext();
            int iconRes = com.syrirel.allinonebackup.calllogsbackup.R.drawable.ic_folder_search_black_24;
            return e2.i.b.e.c(context, iconRes);
        } else {
            throw null;
        }
    }
}
