/*
 * Builds the call-log list screen in code: a comma-tokenised phone-number filter, a spinner
 * choosing between the phone's call log and each backup file, export and sign-in actions, and a
 * RecyclerView of entries. The subclass injects factory and the view models before the view is
 * created. onViewCreated starts the default-account sign-in, observes the call logs and
 * backup-file names, and loads the file list. The spinner's first selection loads the phone's call
 * log unless cached entries are kept. Each delivered list goes to the adapter and then to the
 * filter action.
 */
package app.core.ui.base;

import android.accounts.Account;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrirel.allinonebackup.calllogsbackup.R;

import java.util.HashMap;
import java.util.List;

import app.backup.BaseDestroyableFragment;
import app.backup.core.common.model.BackupEntity;
import app.calllogs.entity.CallLogEntity;
import app.calllogs.list2.CallLogAdapter;
import app.core.ui.BaseListFragmentKt;
import app.core.ui.backup.BackupViewModel;
import app.core.viewmodel.CallLogsViewModel;
import kotlin.Unit;
import unnamed.ActionLambda;
import unnamed.BackupEntityHandler;

/**
 * The call-log list with export: a phone-number filter, the CSV export option, sign-in and the
 * list. The view models come from factory, which the subclass injects.
 */
public abstract class BaseMvvmFragment<T> extends BaseDestroyableFragment<T> {
    public ViewModelProvider.Factory factory;
    /**
     * Public so the subclass can inject them. calllogsViewModel and backupViewModel must be set
     * before onCreateView, whose listeners and onViewCreated use them.
     */
    public CallLogsViewModel calllogsViewModel;
    public BackupViewModel backupViewModel;
    public CallLogAdapter listAdapter;
    public ArrayAdapter<String> phoneNumberAdapter;
    public Binding binding;
    /**
     * View lookups by id for findCachedViewById. It is cleared in onDestroyCleanup so that views
     * of a destroyed hierarchy are not returned later.
     */
    private final HashMap<Integer, View> viewCache = new HashMap<>();
    /**
     * Set in onViewCreated and used up by the spinner's first selection of position 0, which then
     * skips one reload. The base isCacheEnabled returns false, so the flag can be true only when a
     * subclass overrides it.
     */
    private boolean keepCachedCallLogs;

    /** Views of the export list that the listeners change. */
    public static final class Binding {
        public final ImageView csvFormatExportOptionImage;

        public Binding(ImageView csvFormatExportOptionImage) {
            this.csvFormatExportOptionImage = csvFormatExportOptionImage;
        }
    }

    /** Export (ActionLambda 9) and sign-in (ActionLambda 10) of the listed call logs. */
    public static final class ExportListener {
        public final BaseMvvmFragment<?> fragment;

        public ExportListener(BaseMvvmFragment<?> fragment) {
            this.fragment = fragment;
        }
    }

    /** CSV option state and phone-number suggestions once the list changes (ActionLambda 11). */
    public static final class FilterListener {
        public final BaseMvvmFragment<?> fragment;

        public FilterListener(BaseMvvmFragment<?> fragment) {
            this.fragment = fragment;
        }
    }

    /** When true, call logs already held by the view model are shown again instead of reloaded. */
    public boolean isCacheEnabled() {
        return false;
    }

    /**
     * Null while the fragment is not attached to an activity.
     */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    public boolean canUpdateUi() {
        // True only while the fragment is attached and its view exists, the state in which views
        // may be updated.
        return isAdded() && getView() != null;
    }

    public View findCachedViewById(int id) {
        View view = viewCache.get(id);
        // A lookup that finds nothing caches null, which the next call treats as missing and looks
        // up again. With no view, null is returned and nothing is cached.
        if (view == null && getView() != null) {
            view = getView().findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /** Shows the call logs saved in the given backup file. */
    public static void onEntitySelected(BaseMvvmFragment<?> fragment, BackupEntity entity) {
        // Reads by the backup's id; the list changes through the callLogs observer once the read
        // ends.
        fragment.calllogsViewModel.loadFile(entity.getId(), fragment.dispatcher);
    }

    public void signIn(Account account) {
        backupViewModel.signIn(account);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);

        AppCompatMultiAutoCompleteTextView filter = new AppCompatMultiAutoCompleteTextView(inflater.getContext());
        filter.setId(R.id.filterByPhoneNumber);
        filter.setHint("Filter by phone number");
        filter.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
        filter.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Commas from the tokenizer are dropped and the ends trimmed before filtering:
                // "555, 123, " becomes "555 123".
                listAdapter.getFilter().filter(s.toString().replace(",", "").trim());
            }
        });
        root.addView(filter);

        // The list shows the phone's call log, or the call logs of a chosen backup file.
        ArrayAdapter<String> sourceNames = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_spinner_item);
        sourceNames.add("Call log of this phone");
        Spinner source = new Spinner(inflater.getContext());
        source.setAdapter(sourceNames);
        source.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                List<BackupEntity> files = calllogsViewModel.backupFiles.getValue();
                // Position 0 is the phone's call log and position n is backup file n - 1. This
                // holds because the names list has the phone entry first, then the files in
                // backupFiles order.
                if (position == 0) {
                    if (keepCachedCallLogs) {
                        keepCachedCallLogs = false;
                    } else {
                        calllogsViewModel.load(dispatcher);
                    }
                } else if (files != null) {
                    new BackupEntityHandler(7, BaseMvvmFragment.this).invoke(files.get(position - 1));
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        root.addView(source);

        LinearLayout actions = new LinearLayout(inflater.getContext());
        ImageView csv = new ImageView(inflater.getContext());
        csv.setImageResource(android.R.drawable.ic_menu_save);
        csv.setContentDescription("Export as CSV");
        csv.setOnClickListener(v -> new ActionLambda(9, new ExportListener(this)).invoke(Unit.INSTANCE));
        actions.addView(csv);
        Button signIn = new Button(inflater.getContext());
        signIn.setText("Sign in");
        signIn.setOnClickListener(v -> new ActionLambda(10, new ExportListener(this)).invoke(Unit.INSTANCE));
        actions.addView(signIn);
        root.addView(actions);
        binding = new Binding(csv);

        // The list adapter comes from a shared helper that takes this fragment; the filter text
        // above is applied through its Filter.
        listAdapter = BaseListFragmentKt.callLogAdapter(this);
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(listAdapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        backupViewModel.loadDefaultAccount(dispatcher);
        // Observed through the view lifecycle, so a list delivered after the view is destroyed is
        // not applied.
        calllogsViewModel.callLogs.observe(getViewLifecycleOwner(), this::showCallLogs);
        // Child 1 is the spinner only because of the order in which onCreateView adds the views;
        // reordering them breaks this cast.
        Spinner source = (Spinner) ((ViewGroup) view).getChildAt(1);
        calllogsViewModel.backupFiles.observe(getViewLifecycleOwner(), files -> {
            ArrayAdapter<String> names = (ArrayAdapter<String>) source.getAdapter();
            // Rebuilt from scratch for each list, so the phone entry stays at position 0 and the
            // file names follow in order, as the index arithmetic in onItemSelected expects.
            names.clear();
            names.add("Call log of this phone");
            for (BackupEntity file : files) {
                names.add(file.getName());
            }
        });
        // Starts the file read; until it ends, the spinner shows only the phone entry.
        calllogsViewModel.loadBackupFiles(dispatcher);
        // The first source, selected when the list is laid out, loads the phone's call log unless
        // the cached call logs are kept.
        keepCachedCallLogs = isCacheEnabled() && calllogsViewModel.callLogs.getValue() != null;
    }

    private void showCallLogs(List<CallLogEntity> callLogs) {
        BaseListFragmentKt.showCallLogs(listAdapter, callLogs);
        // Runs after every delivered list, including the empty list that a failed read produces.
        new ActionLambda(11, new FilterListener(this)).invoke(Unit.INSTANCE);
    }

    @Override
    public void onDestroyCleanup() {
        super.onDestroyCleanup();
        viewCache.clear();
        phoneNumberAdapter = null;
    }
}
