/*
 * Builds the permission screen in code: a title, an info line and one row per permission from
 * getPermissions. permissionViewModel.granted drives the rows: each change rebinds them. Once the
 * read permission is granted, the same change loads callLogsViewModel, whose call count then
 * replaces the info line. refresh asks the view model to recheck the permissions; it runs on every
 * resume and is handed to each row's holder as its callback.
 */
package app.core.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.backup.BaseDestroyableFragment
import app.backup.PermissionRequester
import app.backup.core.calllogs.screens.fragments.restore.PermissionViewHolder
import app.core.viewmodel.CallLogsViewModel

/**
 * The permission screen: one row per permission that says whether it is granted; tapping a row
 * that is not asks for it. Once reading is allowed, the screen counts the calls it can back up.
 */
abstract class BasePermissionFragment<T> : BaseDestroyableFragment<T>() {
    lateinit var permissionManager: PermissionRequester
    lateinit var permissionViewModel: PermissionViewModel
    lateinit var callLogsViewModel: CallLogsViewModel

    abstract fun getPermissions(): Array<String>
    abstract fun getReadRationale(rationale: PermissionRationale?): List<DialogFragment>?
    abstract fun getWriteRationale(rationale: PermissionRationale?): List<DialogFragment>?
    abstract fun getReadPermission(): String
    abstract fun getWritePermission(): String
    abstract fun getTitle(): String
    abstract fun getFeatureName(): String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(inflater.context)
        root.orientation = LinearLayout.VERTICAL
        val title = TextView(inflater.context)
        title.text = getTitle()
        root.addView(title)
        val info = TextView(inflater.context)
        info.text = "Allow access to ${getFeatureName()} to back them up and restore them"
        root.addView(info)
        val permissions = getPermissions()
        val rows = object : RecyclerView.Adapter<PermissionViewHolder>() {
            override fun getItemCount() = permissions.size

            // One view type per row, so each holder is made for its own permission.
            override fun getItemViewType(position: Int) = position

            // viewType equals the position, so permissions[viewType] is the row's own permission.
            // The holder also gets the whole list, permissionManager and refresh.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PermissionViewHolder =
                    PermissionViewHolder(TextView(parent.context), permissions[viewType], permissions, permissionManager) { refresh() }

            override fun onBindViewHolder(holder: PermissionViewHolder, position: Int) {
                // Label example: android.permission.READ_CALL_LOG becomes "read call log",
                // followed by its state.
                val permission = permissions[position]
                // A permission missing from the map, or a map not yet loaded, shows as not
                // granted.
                val granted = permissionViewModel.granted.value?.get(permission) == true
                (holder.itemView as TextView).text =
                        permission.substringAfterLast('.').replace('_', ' ').lowercase() + if (granted) ": allowed" else ": tap to allow"
            }
        }
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = rows
        root.addView(list)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val root = view as LinearLayout
        // Children are found by position, as onCreateView added them: 1 is the info line and 2 is
        // the list. Reordering the views there breaks these casts.
        val info = root.getChildAt(1) as TextView
        val list = root.getChildAt(2) as RecyclerView
        permissionViewModel.granted.observe(viewLifecycleOwner) { granted ->
            list.adapter?.notifyDataSetChanged()
            // Runs on every update of the granted map while reading is allowed, so load can be
            // called more than once.
            if (granted[getReadPermission()] == true) callLogsViewModel.load(dispatcher)
        }
        // The count replaces the access hint once the call logs arrive.
        callLogsViewModel.callLogs.observe(viewLifecycleOwner) { callLogs -> info.text = "${callLogs.size} ${getFeatureName()} on this phone" }
        // Each getter gets a new PermissionRationale. Its dialogs show only when the system says a
        // rationale is due.
        showRationale(getReadPermission(), getReadRationale(PermissionRationale()))
        showRationale(getWritePermission(), getWriteRationale(PermissionRationale()))
    }

    // A permission granted in the system's dialog shows once the screen is back.
    override fun onResume() {
        super.onResume()
        // Rechecks on every resume, the first one included.
        refresh()
    }

    private fun refresh() {
        // Skipped when the fragment has no context.
        permissionViewModel.refresh(context ?: return, getPermissions())
    }

    private fun showRationale(permission: String, dialogs: List<DialogFragment>?) {
        if (shouldShowRequestPermissionRationale(permission)) {
            // Each dialog is tagged with its permission name.
            dialogs?.forEach { it.show(childFragmentManager, permission) }
        }
    }
}
