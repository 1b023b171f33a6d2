/*
 * A click listener that treats its target as the generated row binding, reads the row's
 * CallLogItem, and passes that item's entity to the call or message callback according to state.
 * Any other state, a row with no item, or a null callback makes the click do nothing.
 */
package app.calllogs.click;

import android.view.View;

import app.calllogs.databinding.CallLogsRowBinding;
import app.calllogs.databinding.CallLogsRowBindingImpl;
import app.calllogs.entity.CallLogEntity;
import app.calllogs.list2.CallLogItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.Objects;

/**
 * Forwards a row click to the callback stored on the row's data, chosen by state.
 */
public final class CallLogClickListener implements View.OnClickListener{
    public final CallLogAction target;
    /**
     * This is fixed per listener, so one listener instance always triggers the same one of the two
     * actions.
     */
    public final int state;

    public CallLogClickListener(CallLogAction target, int state){
        this.target = target;
        this.state = state;
    }

    @Override
    public void onClick(View v) {
        // The cast requires the target to be a CallLogsRowBindingImpl; any other CallLogAction
        // implementation throws ClassCastException here.
        CallLogsRowBinding binding = (CallLogsRowBindingImpl) this.target;
        Objects.requireNonNull(binding);
        // 1 forwards the row's entity to the call action, 2 to the message action
        if (this.state != 1) {
            if (this.state == 2) {
                CallLogItem item = binding.rowData;
                // rowData may be null when no item has been bound to the row, so the click is
                // ignored rather than failing.
                if (item != null) {
                    CallLogEntity entity = item.entity;
                    Function1<? super CallLogEntity, Unit> onMessageClick = item.onMessageClick;
                    if (onMessageClick != null) {
                        onMessageClick.invoke(entity);
                    }
                }
            }
        } else {
            CallLogItem item = binding.rowData;
            if (item != null) {
                CallLogEntity entity = item.entity;
                Function1<? super CallLogEntity, Unit> onCallClick = item.onCallClick;
                if (onCallClick != null) {
                    onCallClick.invoke(entity);
                }
            }
        }
    }
}
