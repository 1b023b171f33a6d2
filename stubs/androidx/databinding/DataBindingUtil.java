// Stand-in for androidx.databinding.DataBindingUtil of the data-binding runtime library (not served here):
// in place of the generated binder mapper, a table from the app's layout ids to their binding classes.
package androidx.databinding;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.function.BiFunction;

import app.backup.core.calllogs.databinding.SavedFilesBinding;
import app.calllogs.databinding.CallLogsRowBindingImpl;
import app.calllogs.databinding.LinearLayoutBindingImpl;
import app.common.databinding.LayoutNoFilesFoundBinding;
import app.ui.binding.ContainerBinding;
import app.ui.binding.LearnMoreBindingImpl;
import app.ui.binding.LicenseButtonBindingImpl;
import app.ui.binding.MainScreenBindingImpl;
import app.ui.binding.PrivacyPolicyBindingImpl;

import com.syrirel.allinonebackup.calllogsbackup.R;

public class DataBindingUtil {
    private static final SparseArray<BiFunction<DataBindingComponent, View, ViewDataBinding>> BINDINGS = new SparseArray<>();

    static {
        BINDINGS.put(R.layout.activity_main_screen, MainScreenBindingImpl::new);
        BINDINGS.put(R.layout.dialog_privacy_policy, PrivacyPolicyBindingImpl::new);
        BINDINGS.put(R.layout.dialog_learn_more, LearnMoreBindingImpl::new);
        BINDINGS.put(R.layout.fragment_license, LicenseButtonBindingImpl::new);
        BINDINGS.put(R.layout.layout_container, ContainerBinding::new);
        BINDINGS.put(R.layout.layout_linear, LinearLayoutBindingImpl::new);
        BINDINGS.put(R.layout.row_view_call_logs_list, CallLogsRowBindingImpl::new);
        BINDINGS.put(R.layout.layout_no_files_found, LayoutNoFilesFoundBinding::new);
        BINDINGS.put(R.layout.fragment_saved_files, SavedFilesBinding::new);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        // attached: inflate returns the parent, and the layout's root is its last child
        View root = attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : view;
        // Only layouts in this table get a binding; the library's generated mapper covers every
        // data-binding layout in the build.
        BiFunction<DataBindingComponent, View, ViewDataBinding> factory = BINDINGS.get(layoutId);
        // a layout without a binding class gives null, as in the library
        return factory == null ? null : (T) factory.apply(null, root);
    }
}
