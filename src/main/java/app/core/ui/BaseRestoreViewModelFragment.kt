/*
 * One cloud page of the restore pager: a title from the client_type argument, a status line, and a
 * list of backup names from viewModel. onViewCreated finds the status line and list again by child
 * index, so their order in onCreateView must not change. It then observes backups and messages and
 * asks the view model to load for the argument's client type. A tap always restores with
 * replaceExisting false. viewModel must be set before the view is created.
 */
package app.core.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import app.backup.BaseDestroyableFragment
import app.core.viewmodel.CloudRestoreViewModel

/**
 * One cloud client's page of the restore screen: its backups for the signed-in account, each
 * restored (smart, keeping the calls already on the phone) on a tap.
 */
abstract class BaseRestoreViewModelFragment<T> : BaseDestroyableFragment<T>() {
    lateinit var viewModel: CloudRestoreViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(inflater.context)
        root.orientation = LinearLayout.VERTICAL
        val title = TextView(inflater.context)
        title.text = arguments?.getString(CLIENT_TYPE)
        root.addView(title)
        val status = TextView(inflater.context)
        root.addView(status)
        val names = ArrayAdapter<String>(inflater.context, android.R.layout.simple_list_item_1)
        val list = ListView(inflater.context)
        list.adapter = names
        list.setOnItemClickListener { _, _, position, _ -> viewModel.restore(names.getItem(position)!!, false) }
        root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val root = view as LinearLayout
        val status = root.getChildAt(1) as TextView
        @Suppress("UNCHECKED_CAST")
        val names = (root.getChildAt(2) as ListView).adapter as ArrayAdapter<String>
        viewModel.backups.observe(viewLifecycleOwner) { backups ->
            names.clear()
            names.addAll(backups)
            // A non-empty list leaves the status line as it was; after that only messages change
            // it.
            if (backups.isEmpty()) status.text = "No cloud backups"
        }
        viewModel.message.observe(viewLifecycleOwner) { message -> status.text = message }
        viewModel.load(arguments?.getString(CLIENT_TYPE), dispatcher)
    }

    companion object {
        /**
         * Argument key for the client type. The same value picks the cloud client in
         * CloudRestoreViewModel.load, where a type with no match ends in the failure message.
         */
        const val CLIENT_TYPE = "client_type"
    }
}
