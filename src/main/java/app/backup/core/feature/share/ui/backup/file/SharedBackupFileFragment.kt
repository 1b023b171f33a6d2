/*
 * Builds a title-and-list view in code and fills it with the call logs of the backup file shared
 * by the host's main view model. If the host is not that type or no file is shared, the title says
 * so and the list stops loading at once. Otherwise a MainScope coroutine reads the entries on the
 * IO dispatcher, then on the main thread fills the adapter and writes the count into the title.
 * onDestroy cancels that coroutine.
 */
package app.backup.core.feature.share.ui.backup.file

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calllog.model.CallLogEntry
import app.calllogs.database.CallLogsStore
import app.calllogs.database.QueryUnPreservedCallLogsLambda
import app.calllogs.entity.CallLogEntity
import app.calllogs.list2.CallLogAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.backup.common.presentation.CallLogsBackupView

/**
 * The call logs of the backup file the main screen shares (its main view model's
 * sharedBackupFile), read from the database; each row can call or message the number.
 */
class SharedBackupFileFragment : Fragment() {
    private val scope = MainScope()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(inflater.context)
        root.orientation = LinearLayout.VERTICAL
        val title = TextView(inflater.context)
        // The padding is in pixels, since that is what setPadding takes.
        title.setPadding(32, 24, 32, 24)
        root.addView(title)
        val adapter = CallLogAdapter(ArrayList(), true, { entity -> dial("tel:", entity) }, { entity -> dial("smsto:", entity) })
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = adapter
        // A height of 0 with weight 1 lets the list fill all the space below the title.
        root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))

        val entity = (activity as? CallLogsBackupView<*>)?.mainViewModel?.sharedBackupFile?.entity
        title.text = entity?.name ?: "No backup file chosen"
        if (entity == null) {
            adapter.loading = false
            return root
        }
        val appContext = inflater.context.applicationContext
        val store = CallLogsStore(appContext)
        scope.launch {
            // Preserved files are read with queryCallLogs. Other files are read inside
            // runInTransaction using QueryUnPreservedCallLogsLambda. Any exception gives an empty
            // list, so the title then reads "<name>: 0 call logs".
            val entries: List<CallLogEntity> = try {
                withContext(Dispatchers.IO) {
                    @Suppress("UNCHECKED_CAST")
                    if (entity.preserved) store.queryCallLogs(entity.id, 0)
                    else store.getDatabase(appContext).runInTransaction(QueryUnPreservedCallLogsLambda(store, entity.id)) as List<CallLogEntry>
                }
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
            // items and filteredItems both get the full list, so the adapter starts unfiltered.
            // filteredItems gets its own copy, so changing it leaves items as they are.
            adapter.items.clear()
            adapter.items.addAll(entries)
            adapter.filteredItems = ArrayList(entries)
            adapter.loading = false
            adapter.notifyDataSetChanged()
            title.text = "${entity.name}: ${entries.size} call logs"
        }
        return root
    }

    private fun dial(scheme: String, entity: CallLogEntity) {
        // Only "tel:" uses ACTION_DIAL. Every other scheme, here "smsto:", uses ACTION_SENDTO; for
        // example, "smsto:" followed by the number opens a message to it.
        val action = if (scheme == "tel:") Intent.ACTION_DIAL else Intent.ACTION_SENDTO
        startActivity(Intent(action, Uri.parse(scheme + (entity as CallLogEntry).phoneNumber)))
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}
