/*
 * Both callbacks receive only the clicked View; which call log it belongs to must come from that
 * view.
 */
package app.backup.calllogs.feature.screens.home.list.row;

import android.view.View;

/**
 * Clicks on a call-log row: primary calls the number, secondary messages it.
 */
public interface CallLogRowListener {
    void onPrimaryClick(View view);

    void onSecondaryClick(View view);
}
