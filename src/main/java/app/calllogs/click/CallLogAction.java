package app.calllogs.click;

import android.view.View;

/**
 * A row binding that handles a click on one of its views, chosen by state.
 */
public interface CallLogAction {
    void onClick(int state, View view);
}
