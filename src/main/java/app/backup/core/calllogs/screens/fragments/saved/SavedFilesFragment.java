/*
 * Hosts a `SavedFilesAdapter` in a `RecyclerView` appended to the `fragment_saved_files` layout
 * and fed from `SavedFilesViewModel`. `files` replaces the adapter's list, while `loading` and
 * `refreshing` go to `ValueObserver` kinds 0 and 1, each given this fragment. Tapping
 * `progressView` sets `refreshing` to true. Row actions go to `BackupEntityHandler` kinds 5, 4 and
 * 6 around a `FileActions` holding this fragment. The view model receives the host as `backupView`
 * and `fileActionView` from `onAttach` until `onDetach`.
 */
package app.backup.core.calllogs.screens.fragments.saved;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrirel.allinonebackup.calllogsbackup.R;

import app.backup.core.calllogs.databinding.SavedFilesBinding;
import app.backup.core.common.model.BackupEntity;
import app.base.BackupView;
import unnamed.BackupEntityHandler;
import unnamed.ValueObserver;

/**
 * The saved backup files. A tap shares a file, "Send" sends it, a long tap offers share, send and
 * delete; the refresh icon reads the list again and spins while it is read.
 */
public class SavedFilesFragment extends Fragment {
    /** The row actions' owner (BackupEntityHandler kinds 4, 5 and 6). */
    public static final class FileActions {
        public final SavedFilesFragment fragment;

        public FileActions(SavedFilesFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * `binding` and `rootView` are set in `onCreateView` and nulled in `onDestroyView`, so they
     * are non-null only while the view exists.
     */
    public SavedFilesBinding binding;
    public View rootView;
    public Animation loadingAnimation;
    // set when loading ends: the refresh icon's animation is then stopped
    public boolean animationPending;
    private SavedFilesAdapter filesAdapter;
    private SavedFilesViewModel viewModel;

    public SavedFilesAdapter getFilesAdapter() {
        return filesAdapter;
    }

    public SavedFilesViewModel getViewModel() {
        // Created on first use. `ViewModelProvider` keyed on this fragment then returns the same
        // instance across view recreation and configuration changes.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(SavedFilesViewModel.class);
        }
        return viewModel;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a `BackupView` sets both fields to null, the same as detaching does.
        BackupView view = context instanceof BackupView ? (BackupView) context : null;
        getViewModel().backupView = view;
        getViewModel().fileActionView = view;
    }

    @Override
    public void onDetach() {
        // Cleared because the view model can outlive this fragment and must not keep the detached
        // activity.
        getViewModel().backupView = null;
        getViewModel().fileActionView = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_saved_files, container, false);
        // The refresh icon turns a full circle about its own centre once per second and repeats
        // until its animation is cleared.
        loadingAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        loadingAnimation.setDuration(1000);
        loadingAnimation.setRepeatCount(Animation.INFINITE);
        FileActions actions = new FileActions(this);
        // The adapter's argument order is open, send, options, so a row tap maps to kind 5 and
        // "Send" to kind 4. These are the kinds `showFileOptions` uses for its first two items.
        // `iconOf` is null, so no row shows an icon.
        filesAdapter = new SavedFilesAdapter(new BackupEntityHandler(5, actions), new BackupEntityHandler(4, actions), new BackupEntityHandler(6, actions), null);
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(filesAdapter);
        ((LinearLayout) binding.getRoot()).addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // The tap only sets the flag; whatever follows happens in `ValueObserver` kind 1 observing
        // `refreshing`.
        binding.progressView.setOnClickListener(v -> getViewModel().refreshing.setValue(true));
        rootView = binding.getRoot();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SavedFilesViewModel model = getViewModel();
        // Observing with the view lifecycle owner removes the observers when the view is
        // destroyed, so a rebuilt view does not get them twice.
        model.files.observe(getViewLifecycleOwner(), files -> {
            // The adapter takes the emitted list itself, with no copy, and every row is rebound.
            filesAdapter.files = files;
            filesAdapter.notifyDataSetChanged();
        });
        model.loading.observe(getViewLifecycleOwner(), new ValueObserver<Boolean>(0, this));
        // Registered after `ValueObserver` kind 0 on the same `LiveData`. It stops the icon's
        // animation only if `animationPending` is already true, then resets the flag so the next
        // value does not clear it again.
        model.loading.observe(getViewLifecycleOwner(), loading -> {
            if (animationPending) {
                binding.progressView.clearAnimation();
                animationPending = false;
            }
        });
        model.refreshing.observe(getViewLifecycleOwner(), new ValueObserver<Boolean>(1, this));
        // A read starts each time a view is created, after all observers are in place.
        model.refresh();
    }

    @Override
    public void onDestroyView() {
        // Dropping the references lets the old views be collected, since the fragment can outlive
        // its view.
        binding = null;
        rootView = null;
        super.onDestroyView();
    }

    /**
     * This is static and takes the fragment explicitly. It builds its own `FileActions`, so its
     * handlers get a new wrapper around the same fragment.
     */
    public static void showFileOptions(SavedFilesFragment fragment, BackupEntity entity) {
        FileActions actions = new FileActions(fragment);
        new AlertDialog.Builder(fragment.requireContext())
                .setTitle(entity.getName())
                .setItems(new String[]{"Share", "Send", "Delete"}, (dialog, which) -> {
                    // `which` is the index into the items array: 0 and 1 reuse the handler kinds
                    // of the row tap and the "Send" label, and every other index deletes through
                    // the view model.
                    if (which == 0) {
                        new BackupEntityHandler(5, actions).invoke(entity);
                    } else if (which == 1) {
                        new BackupEntityHandler(4, actions).invoke(entity);
                    } else {
                        fragment.getViewModel().delete(entity);
                    }
                })
                .show();
    }
}
