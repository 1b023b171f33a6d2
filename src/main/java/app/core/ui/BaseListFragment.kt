/*
 * Shows the call logs from listViewModel in a CallLogAdapter under a search box. onViewCreated
 * observes listViewModel.callLogs and starts the load. Each result resets the adapter's full and
 * shown lists, clears loading and sets its date criteria. Each text change trims the query and
 * runs the adapter's filter, which narrows the shown list from the full one.
 */
package app.core.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.backup.BaseDestroyableFragment
import app.calllog.model.CallLogEntry
import app.calllogs.entity.CallLogEntity
import app.calllogs.list2.CallLogAdapter

/**
 * The phone's call log as a list, searchable by phone number; each row calls or messages its
 * number.
 */
abstract class BaseListFragment<T> : BaseDestroyableFragment<T>() {
    lateinit var listViewModel: CallLogsListViewModel
    private var adapter: CallLogAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(inflater.context)
        root.orientation = LinearLayout.VERTICAL
        // The adapter is made before the search box, so the watcher can hold it directly.
        val listAdapter = callLogAdapter(this)
        adapter = listAdapter
        val search = EditText(inflater.context)
        search.hint = "Search by phone number"
        search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Filtering is asynchronous, and a newer query cancels one still waiting to run.
                listAdapter.filter.filter(s.toString().trim())
            }
        })
        root.addView(search)
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = listAdapter
        // Height 0 with weight 1 lets the list fill the space the search box leaves.
        root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listViewModel.callLogs.observe(viewLifecycleOwner) { callLogs -> show(callLogs) }
        listViewModel.load(dispatcher)
    }

    private fun show(callLogs: List<CallLogEntity>) {
        adapter?.showCallLogs(callLogs)
    }

    override fun onDestroyCleanup() {
        super.onDestroyCleanup()
        // The adapter is dropped with the view; show's null-safe call then does nothing.
        adapter = null
    }
}

/** A call-log list, loading until its call logs come, whose rows dial or message their number. */
fun callLogAdapter(fragment: Fragment) = CallLogAdapter(arrayListOf(), true,
        { entity -> fragment.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (entity as CallLogEntry).phoneNumber))) },
        { entity -> fragment.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (entity as CallLogEntry).phoneNumber))) })

/** Shows [callLogs], all of them until a filter is typed. */
fun CallLogAdapter.showCallLogs(callLogs: List<CallLogEntity>) {
    // Copies, so later changes to callLogs do not reach the adapter's lists.
    items = ArrayList(callLogs)
    // filteredItems is the full list that CallLogSearchFilter searches; items is what is shown.
    filteredItems = ArrayList(callLogs)
    loading = false
    // Criteria come from buildCriteria; if it gives null, the search keeps every date.
    criteria = buildCriteria()
    notifyDataSetChanged()
}
