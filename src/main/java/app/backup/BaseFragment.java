/*
 * The class adds only this abstract hook, and Fragment's own lifecycle never calls it by itself.
 */
package app.backup;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: subclasses release what the screen holds in onDestroyCleanup.
 */
public abstract class BaseFragment extends Fragment {
    public abstract void onDestroyCleanup();
}
