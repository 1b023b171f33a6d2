/*
 * Builds the introduction in code: a container holding one Page, with a Done button below it,
 * inside the linear layout. Done hands the fragment that is currently in the container to
 * onDonePressed, which does nothing unless a subclass overrides it.
 */
package lib.backup.common.presentation.views.activities.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.calllogs.databinding.LinearLayoutBinding
import com.syrirel.allinonebackup.calllogsbackup.R

/**
 * The first-run introduction: a page about the app and a Done button that calls [onDonePressed]
 * with the page shown.
 */
open class BaseOnBoardingActivity : AppCompatActivity() {

    open fun onDonePressed(currentFragment: Fragment?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: LinearLayoutBinding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_linear, null, false)
        setContentView(binding.root)
        val pages = FrameLayout(this)
        // The id lets the fragment manager place Page here and restore it after recreation, so it
        // must be set before the transaction runs.
        pages.id = R.id.primaryFragmentContainer
        // Height 0 with weight 1 makes the pages fill whatever space the button leaves.
        binding.rootLayout.addView(pages, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        val done = Button(this)
        done.setText(R.string.on_boarding_done)
        // Null when the container holds no fragment.
        done.setOnClickListener { onDonePressed(supportFragmentManager.findFragmentById(R.id.primaryFragmentContainer)) }
        binding.rootLayout.addView(done)
        if (savedInstanceState == null) {
            // Only on first creation; afterwards the restored page stays.
            supportFragmentManager.beginTransaction().replace(R.id.primaryFragmentContainer, Page()).commit()
        }
    }

    /** An introduction page. */
    class Page : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            TextView(inflater.context).apply {
                setText(R.string.on_boarding_page_text)
                // Padding is in pixels, not dp.
                setPadding(48, 48, 48, 48)
            }
    }
}
