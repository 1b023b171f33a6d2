/*
 * Observes boolean LiveData for a SavedFilesFragment and mirrors each value into the fragment's
 * SavedFilesAdapter: mode 0 tracks loading and mode 1 tracks refreshing. Each change sets the
 * adapter flag and redraws the whole list before any further side effect. Any other mode throws
 * NullPointerException.
 */
package unnamed;

import app.backup.core.calllogs.databinding.SavedFilesBinding;
import app.backup.core.calllogs.screens.fragments.saved.SavedFilesAdapter;
import app.backup.core.calllogs.screens.fragments.saved.SavedFilesFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ValueObserver<T> implements androidx.lifecycle.Observer {
    public final Object target;
    public final int mode;

    public ValueObserver(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        if (mode == 0) {
            Boolean loading = (Boolean) value;
            SavedFilesAdapter adapter = ((SavedFilesFragment) this.target).getFilesAdapter();
            // A null value is not skipped here: the check throws, so the observed LiveData must
            // never emit null.
            Intrinsics.checkNotNullExpressionValue(loading, "it");
            boolean isLoading = loading.booleanValue();
            adapter.loading = isLoading;
            adapter.notifyDataSetChanged();
            // When loading starts, the progress animation runs; when it ends, animationPending is
            // only set and the animation is not touched.
            if (isLoading) {
                SavedFilesFragment fragment = (SavedFilesFragment) this.target;
                SavedFilesBinding binding = fragment.binding;
                // The animation starts only when both binding and rootView exist, so a value that
                // arrives without them is dropped.
                if (binding != null && fragment.rootView != null) {
                    binding.progressView.startAnimation(fragment.loadingAnimation);
                }
            } else {
                ((SavedFilesFragment) this.target).animationPending = true;
            }
        } else if (mode == 1) {
            Boolean refreshing = (Boolean) value;
            SavedFilesAdapter adapter = ((SavedFilesFragment) this.target).getFilesAdapter();
            Intrinsics.checkNotNullExpressionValue(refreshing, "it");
            boolean isRefreshing = refreshing.booleanValue();
            adapter.refreshing = isRefreshing;
            adapter.notifyDataSetChanged();
            // Only a true value asks the view model to refresh; false just updates the adapter
            // flag.
            if (isRefreshing) {
                ((SavedFilesFragment) this.target).getViewModel().refresh();
            }
        } else {
            throw null;
        }
    }
}
