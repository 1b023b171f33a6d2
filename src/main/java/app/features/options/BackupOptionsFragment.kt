/*
 * Shows whether storage write access is granted, with a button to ask for it. On attach it gets
 * its OptionsViewModel from the fragment's own ViewModelProvider, keeps the activity as
 * permissionHost when it is a PermissionRequester, and reads the current permission state. The
 * view observes granted to set the text and hide the button. On detach the host is handed to
 * ActionLambda kind 2 and then dropped.
 */
package app.features.options

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.backup.PermissionRequester
import unnamed.ActionLambda

/**
 * Backup options: access to the phone's storage, which backup files kept outside the app need.
 * The button asks for it through the activity (ActionLambda kind 6).
 */
class BackupOptionsFragment : Fragment() {
    /** The storage-permission button's target (ActionLambda kind 6). */
    class PermissionListener(val fragment: BackupOptionsFragment)

    /** Holds the activity that asks for permissions and hears when storage access is granted. */
    class OptionsViewModel : ViewModel(), PermissionRequester.Callback {
        var permissionHost: PermissionRequester? = null
        val granted = MutableLiveData<Boolean>()

        override fun onPermissionGranted() {
            // Uses setValue, so the grant must be reported on the main thread.
            granted.value = true
        }
    }

    lateinit var viewModel: OptionsViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoped to this fragment, so the same view model comes back across configuration changes,
        // while its granted value is refreshed on every attach.
        viewModel = ViewModelProvider(this).get(OptionsViewModel::class.java)
        viewModel.permissionHost = context as? PermissionRequester
        viewModel.granted.value = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }

    override fun onDetach() {
        // A request still open when the screen goes reaches no callback (ActionLambda kind 2).
        viewModel.permissionHost?.let { ActionLambda(2, it).invoke(Unit) }
        // Cleared so the view model, which may outlive this fragment, no longer holds the
        // activity.
        viewModel.permissionHost = null
        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(inflater.context)
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(32, 32, 32, 32)
        val state = TextView(inflater.context)
        root.addView(state)
        val allow = Button(inflater.context)
        allow.text = "Allow storage access"
        allow.setOnClickListener { ActionLambda(6, PermissionListener(this)).invoke(Unit) }
        root.addView(allow)
        // Observed through the view lifecycle, and each value sets both the text and the button.
        // The button is hidden once access is granted and shown again if a later attach finds
        // access revoked.
        viewModel.granted.observe(viewLifecycleOwner) { granted ->
            state.text = if (granted) "Storage access is allowed: backup files can be kept in the phone's storage." else "Storage access is not allowed yet."
            allow.visibility = if (granted) View.GONE else View.VISIBLE
        }
        return root
    }
}
