package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding with no view fields. Subclasses map their own views.
 */
public abstract class BaseBinding extends ViewDataBinding {
    public BaseBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
