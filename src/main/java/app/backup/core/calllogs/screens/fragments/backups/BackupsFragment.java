/*
 * getViewModel creates the view model lazily, and the host's BackupView is shared with it between
 * onAttach and onDetach. onCreateView builds a search toggle, a hidden search box that searches
 * again on each edit, and a list whose adapter gets the row handlers. onViewCreated then observes
 * files and starts the first load. Row and toggle clicks go through ClickRouter,
 * BackupEntityHandler and IconProvider objects, each built with a kind number and this fragment or
 * its BackupActions.
 */
package app.backup.core.calllogs.screens.fragments.backups;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.backup.core.calllogs.screens.fragments.saved.SavedFilesAdapter;
import app.backup.core.common.model.BackupEntity;
import app.base.BackupView;
import kotlin.Unit;
import unnamed.BackupEntityHandler;
import unnamed.ClickRouter;
import unnamed.IconProvider;

/**
 * Every backup file, searchable by name. A tap shows the file's call logs, "Send" sends it, a
 * long tap offers show, share, send and delete. The icon tells a preserved file (folder) from
 * another (cloud).
 */
public class BackupsFragment extends Fragment {
    /** The row actions' owner (BackupEntityHandler kinds 0 to 3, IconProvider). */
    public static final class BackupActions {
        public final BackupsFragment fragment;

        public BackupActions(BackupsFragment fragment) {
            this.fragment = fragment;
        }
    }

    public BackupView backupView;
    private BackupsViewModel viewModel;
    private SavedFilesAdapter adapter;
    private EditText searchBox;

    public BackupsViewModel getViewModel() {
        // ViewModelProvider(this) scopes the model to this fragment, so it survives configuration
        // changes; the field only caches the lookup.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(BackupsViewModel.class);
        }
        return viewModel;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a BackupView leaves both view-model references null.
        backupView = context instanceof BackupView ? (BackupView) context : null;
        getViewModel().backupView = backupView;
        // The same host object fills both roles in the view model.
        getViewModel().fileActionView = backupView;
    }

    @Override
    public void onDetach() {
        // The references are cleared before super.onDetach, so the view model, which outlives the
        // view, keeps no detached host.
        backupView = null;
        getViewModel().backupView = null;
        getViewModel().fileActionView = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView search = new TextView(context);
        search.setText("Search");
        search.setPadding(32, 24, 32, 24);
        search.setOnClickListener(new ClickRouter(3, this));
        root.addView(search);
        searchBox = new EditText(context);
        searchBox.setHint("File name");
        searchBox.setVisibility(View.GONE);
        searchBox.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Every edit, including the setText("") in onSearchClicked, runs a search.
                // Trimming makes "  abc " search for "abc", and an empty box searches for "".
                getViewModel().search(s.toString().trim());
            }
        });
        root.addView(searchBox);
        BackupActions actions = new BackupActions(this);
        // Kinds 0, 1 and 2 go in the adapter's argument order. The last lambda picks each row's
        // icon: IconProvider kind 1 for a preserved entity, 0 otherwise.
        adapter = new SavedFilesAdapter(new BackupEntityHandler(0, actions), new BackupEntityHandler(1, actions), new BackupEntityHandler(2, actions),
                entity -> (Drawable) new IconProvider(entity.getPreserved() ? 1 : 0, actions).invoke(Unit.INSTANCE));
        // This is set before the first files arrive; the observer below sets it back to false.
        adapter.loading = true;
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        // Height 0 with weight 1 gives the list all the space left under the search views.
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view's lifecycle owner stops updates once the view is destroyed, even while the
        // fragment lives on.
        getViewModel().files.observe(getViewLifecycleOwner(), files -> {
            adapter.files = files;
            adapter.loading = false;
            // Each delivery replaces the whole list and redraws every row.
            adapter.notifyDataSetChanged();
        });
        // This runs after observe on every view creation, so returning to the screen loads again.
        getViewModel().load();
    }

    /** Shows or hides the search box; hiding it lists every file again. */
    public static void onSearchClicked(BackupsFragment fragment) {
        // Must run only after onCreateView, which creates searchBox.
        EditText box = fragment.searchBox;
        if (box.getVisibility() == View.VISIBLE) {
            // Clearing the text fires afterTextChanged, so a search for "" lists every file before
            // the box hides.
            box.setText("");
            box.setVisibility(View.GONE);
        } else {
            box.setVisibility(View.VISIBLE);
            box.requestFocus();
        }
    }

    public static void showBackupOptions(BackupsFragment fragment, BackupEntity entity) {
        BackupActions actions = new BackupActions(fragment);
        new AlertDialog.Builder(fragment.requireContext())
                .setTitle(entity.getName())
                .setItems(new String[]{"Show call logs", "Share", "Send", "Delete"}, (dialog, which) -> {
                    // Item 3 deletes through the view model. Items 0, 1 and 2 map to handler kinds
                    // 0, 3 and 1, so tapping "Share" (which 1) runs kind 3.
                    if (which == 3) {
                        fragment.getViewModel().delete(entity);
                    } else {
                        new BackupEntityHandler(which == 0 ? 0 : which == 1 ? 3 : 1, actions).invoke(entity);
                    }
                })
                .show();
    }
}
