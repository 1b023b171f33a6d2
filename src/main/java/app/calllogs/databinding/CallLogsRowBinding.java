/*
 * Base binding for a call log row layout, holding the CallLogItem currently shown in rowData.
 */
package app.calllogs.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.calllogs.list2.CallLogItem;

public abstract class CallLogsRowBinding extends ViewDataBinding {
    public CallLogItem rowData;

    public CallLogsRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
