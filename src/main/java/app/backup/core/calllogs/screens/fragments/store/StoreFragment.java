/*
 * Base class for store screens. It keeps the host activity as backupView while attached, but only
 * when the host implements BackupView. It clears the field on detach, so subclasses see null
 * outside that span.
 */
package app.backup.core.calllogs.screens.fragments.store;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.base.BackupView;

/**
 * A store screen; it hands purchases and product details to the main screen it is shown in.
 */
public class StoreFragment extends Fragment {
    public BackupView backupView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BackupView) {
            backupView = (BackupView) context;
        }
    }

    @Override
    public void onDetach() {
        backupView = null;
        super.onDetach();
    }
}
