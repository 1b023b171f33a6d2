/*
 * The layout is built in code: one Close button in a vertical LinearLayout. presenter is a
 * Closeable that pops this fragment off the parent's back stack.
 */
package app.backup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.Closeable;

import kotlin.Unit;
import unnamed.ActionLambda;

/**
 * The settings screen; its close button runs ActionLambda kind 1, which closes it through the
 * presenter.
 */
public class SettingsScreen extends BaseDestroyableFragment<Object> {
    /**
     * getParentFragmentManager throws IllegalStateException when the fragment is not attached, so
     * a close that comes after detaching does nothing.
     */
    public final Closeable presenter = () -> {
        if (isAdded()) {
            getParentFragmentManager().popBackStack();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        Button close = new Button(inflater.getContext());
        close.setText("Close");
        // Each click builds a new ActionLambda, and its Unit argument carries nothing.
        close.setOnClickListener(v -> new ActionLambda(1, this).invoke(Unit.INSTANCE));
        root.addView(close);
        return root;
    }
}
