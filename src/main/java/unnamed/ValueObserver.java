package unnamed;

import app.backup.core.calllogs.databinding.SavedFilesBinding;
import app.backup.core.calllogs.screens.fragments.saved.SavedFilesAdapter;
import app.backup.core.calllogs.screens.fragments.saved.SavedFilesFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ValueObserver<T> implements androidx.lifecycle.Observer {
    public final Object target;
    public final int mode;

    public ValueObserver(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object o) {
        int i = this.mode;
        if (i == 0) {
            Boolean bool = (Boolean) o;
            SavedFilesAdapter adapter = ((SavedFilesFragment) this.target).getFilesAdapter();
            Intrinsics.checkNotNullExpressionValue(bool, "it");
            boolean booleanValue = bool.booleanValue();
            adapter.loading = booleanValue;
            adapter.notifyDataSetChanged();
            if (booleanValue) {
                SavedFilesFragment fragment = (SavedFilesFragment) this.target;
                SavedFilesBinding binding = fragment.binding;
                if (binding != null && fragment.rootView != null) {
                    binding.progressView.startAnimation(fragment.loadingAnimation);
                }
            } else {
                ((SavedFilesFragment) this.target).animationPending = true;
            }
        } else if (i == 1) {
            Boolean bool = (Boolean) o;
            SavedFilesAdapter adapter = ((SavedFilesFragment) this.target).getFilesAdapter();
            Intrinsics.checkNotNullExpressionValue(bool, "it");
            boolean booleanValue = bool.booleanValue();
            adapter.refreshing = booleanValue;
            adapter.notifyDataSetChanged();
            if (booleanValue) {
                ((SavedFilesFragment) this.target).getViewModel().refresh();
            }
        } else {
            throw null;
        }
    }
}
