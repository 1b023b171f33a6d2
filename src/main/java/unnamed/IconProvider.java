/*
 * Supplies one of two drawables for the fragment of a BackupsFragment.BackupActions owner and
 * ignores its Unit argument: mode 0 gives the cloud-search icon and mode 1 the folder-search icon.
 * Both resolve resources through requireContext, which throws IllegalStateException when the
 * fragment is not attached. Any other mode throws NullPointerException.
 */
package unnamed;

import android.content.Context;

import app.backup.core.calllogs.screens.fragments.backups.BackupsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class IconProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final Object owner;
    public final int mode;

    public IconProvider(int mode, Object owner) {
        super(1);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object arg) {
        if (mode == 0) {
            Intrinsics.checkNotNullParameter((kotlin.Unit) arg, "<anonymous parameter 0>");
            // The context is fetched on each call rather than kept, so each call uses the
            // fragment's current attachment.
            Context context = ((BackupsFragment.BackupActions) this.owner).fragment.requireContext();
            return androidx.core.content.ContextCompat.getDrawable(context, com.syrirel.allinonebackup.calllogsbackup.R.drawable.ic_cloud_search_black_24);
        } else if (mode == 1) {
            Intrinsics.checkNotNullParameter((kotlin.Unit) arg, "<anonymous parameter 0>");
            Context context = ((BackupsFragment.BackupActions) this.owner).fragment.requireContext();
            return androidx.core.content.ContextCompat.getDrawable(context, com.syrirel.allinonebackup.calllogsbackup.R.drawable.ic_folder_search_black_24);
        } else {
            throw null;
        }
    }
}
