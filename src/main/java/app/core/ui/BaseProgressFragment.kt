/*
 * Keeps a horizontal progress bar and a text line under it in step with the state holder of the
 * enclosing BaseEntityFragment. onCreateView adds the two views in a fixed order, and
 * onViewCreated finds them again by child index. It then observes running, progress, message and
 * result through the view lifecycle, so updates stop when the view is destroyed. The progress and
 * result texts come from presenter, which must be set before either value is delivered.
 */
package app.core.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.backup.BaseDestroyableFragment
import app.core.presenter.CallLogsProgressPresenter

/**
 * Shows the progress and the result of the backup run by the backup screen that holds it.
 */
abstract class BaseProgressFragment<T> : BaseDestroyableFragment<T>() {
    lateinit var presenter: CallLogsProgressPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(inflater.context)
        root.orientation = LinearLayout.VERTICAL
        root.addView(ProgressBar(inflater.context, null, android.R.attr.progressBarStyleHorizontal))
        root.addView(TextView(inflater.context))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val root = view as LinearLayout
        val bar = root.getChildAt(0) as ProgressBar
        val text = root.getChildAt(1) as TextView
        // The parent fragment must be a BaseEntityFragment, or this cast throws.
        val state = (parentFragment as BaseEntityFragment<*>).stateHolder
        state.running.observe(viewLifecycleOwner) { running -> bar.visibility = if (running) View.VISIBLE else View.GONE }
        state.progress.observe(viewLifecycleOwner) { progress ->
            bar.max = progress[1]
            bar.progress = progress[0]
            text.text = presenter.progressText(progress[0], progress[1])
        }
        // Progress, message and result all write the same text line, so whichever value is
        // delivered last is what shows.
        state.message.observe(viewLifecycleOwner) { message -> text.text = message }
        state.result.observe(viewLifecycleOwner) { file -> text.text = presenter.resultText(file) }
    }
}
