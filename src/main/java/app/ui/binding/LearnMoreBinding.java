/*
 * Abstract binding for the learn-more layout that keeps the two text views; the layout and scroll
 * view passed to the constructor are not kept as fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LearnMoreBinding extends ViewDataBinding {
    public final TextView contentText;
    public final TextView learnMoreText;

    public LearnMoreBinding(Object bindingComponent, View view, int localFieldCount, TextView contentText, LinearLayout linearLayout, TextView learnMoreText, ScrollView scrollView) {
        super(bindingComponent, view, localFieldCount);
        this.contentText = contentText;
        this.learnMoreText = learnMoreText;
    }
}
