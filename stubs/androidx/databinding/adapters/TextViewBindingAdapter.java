// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter of the data-binding runtime library
// (not served here): only setText, which bindings call for android:text.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    /** Sets the text only when it differs from what the view shows; null counts as empty. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence shown = view.getText();
        // Spans are ignored; the library sets a Spanned again whenever equals reports a
        // difference.
        if (TextUtils.equals(text == null ? "" : text, shown == null ? "" : shown)) {
            return;
        }
        view.setText(text);
    }
}
