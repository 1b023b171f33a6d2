/*
 * Binds one call log row: the CallLogItem in rowData is copied into ten views mapped from the row
 * layout, and two click listeners route image taps to the item's row listener. setVariable and
 * invalidateAll set bits in dirtyFlags and request a rebind. executeBindings then takes and clears
 * those bits under the lock. It fills texts, visibilities and the icon when bit 1 or 2 is set, and
 * attaches the listeners only on bit 2.
 */
package app.calllogs.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.calllog.ui.CallLogRowModel;
import app.calllogs.click.CallLogAction;
import app.calllogs.click.CallLogClickListener;
import app.calllogs.list2.CallLogItem;
import app.backup.calllogs.feature.screens.home.list.row.CallLogRowListener;

import com.syrirel.allinonebackup.calllogsbackup.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import kotlin.jvm.internal.Intrinsics;

public class CallLogsRowBindingImpl extends CallLogsRowBinding implements CallLogAction {
    public final CardView cardView;
    public final TextView titleView;
    public final ImageView primaryImageView;
    public final ImageView secondaryImageView;
    public final TextView typeView;
    public final TextView dateView;
    public final TextView timeView;
    public final TextView detailView;
    public final ImageView iconView;
    public final TextView numberView;
    public final View.OnClickListener primaryClickListener;
    public final View.OnClickListener secondaryClickListener;
    /**
     * Pending-change bits: 1 means rowData was replaced and 2 means a full rebind. executeBindings
     * also ORs higher bits into its local copy to record how each null check turned out.
     */
    public long dirtyFlags;

    @Override // app.calllogs.click.CallLogAction
    public final void onClick(int state, View view) {
        // The state number selects which image was tapped: 1 and 2 are the numbers given to
        // primaryClickListener and secondaryClickListener in the constructor. With no row data, no
        // listener or any other state, the tap does nothing.
        CallLogItem item = this.rowData;
        if (state == 1) {
            CallLogRowListener listener = item != null ? item.getClickListener() : null;
            if (listener != null) {
                listener.onPrimaryClick(view);
            }
        } else if (state == 2) {
            CallLogRowListener listener = item != null ? item.getClickListener() : null;
            if (listener != null) {
                listener.onSecondaryClick(view);
            }
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // 13 is the rowData variable, as CallLogAdapter notifies it
        if (variableId != 13) {
            return false;
        }
        // The cast throws ClassCastException for a value that is not a CallLogItem. Null is
        // accepted and binds as if every row field were null.
        this.rowData = (CallLogItem) variable;
        // Bit 1 marks the new row for the next executeBindings. The lock is the same one taken
        // there, so the flag is not lost while bindings run.
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(13);
        requestRebind();
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object variable, int bindingVariable) {
        // No observable local fields are tracked, since the super call passes a count of 0, so no
        // field change ever asks for a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing the flags in one locked step lets a setVariable that arrives
            // during binding set fresh bits for the next pass, instead of having them wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CallLogItem rowData = this.rowData;
        // Mask 3 covers bits 1 and 2. Since invalidateAll() sets 2, the first pass gives 2 & 3 = 2 and always
        // fills the views.
        long rowDataDirty = dirtyFlags & 3;
        String number;
        int iconResId;
        String title;
        String type;
        String detail;
        String dateText;
        String timeText;
        int dateVisibility;
        int timeVisibility;
        int typeVisibility;
        int detailMissing;
        int dateTextMissing;
        int timeTextMissing;
        if (rowDataDirty != 0) {
            CallLogRowModel row;
            if (rowData != null) {
                row = rowData.row;
            } else {
                row = null;
            }
            String date;
            Boolean highlighted;
            String time;
            // A null item or row leaves every text null, the icon id 0 and the highlight flag
            // null.
            if (row != null) {
                number = row.number;
                date = row.date;
                iconResId = row.iconResId;
                title = row.title;
                highlighted = row.highlighted;
                time = row.time;
                type = row.type;
                detail = row.detail;
            } else {
                detail = null;
                type = null;
                highlighted = null;
                time = null;
                number = null;
                date = null;
                iconResId = 0;
                title = null;
            }
            int dateMissing;
            if (date == null) {
                dateMissing = 1;
            } else {
                dateMissing = 0;
            }
            // Date and time are shown with a label from resources placed in front of the raw
            // value.
            dateText = this.dateView.getResources().getString(R.string.view_call_logs_list_row_date_text) + date;
            // safeUnbox turns a null highlight into false, so a row without that value shows its
            // type view.
            boolean isHighlighted = ViewDataBinding.safeUnbox(highlighted);
            timeText = this.timeView.getResources().getString(R.string.view_call_logs_list_row_time_text) + time;
            int timeMissing;
            if (time == null) {
                timeMissing = 1;
            } else {
                timeMissing = 0;
            }
            if (detail == null) {
                detailMissing = 1;
            } else {
                detailMissing = 0;
            }
            // Bit pairs record each case: 128 or 64 for a null or present date, 8192 or 4096 for
            // time, and 512 or 256 for detail.
            if (rowDataDirty != 0) {
                if (dateMissing != 0) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (timeMissing != 0) {
                    dirtyFlags |= 8192;
                } else {
                    dirtyFlags |= 4096;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (detailMissing != 0) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }
            // View.GONE takes the date view out of the layout for a null date.
            if (dateMissing != 0) {
                dateVisibility = View.GONE;
            } else {
                dateVisibility = View.VISIBLE;
            }
            timeTextMissing = 1;
            if (dateText == null) {
                dateTextMissing = 1;
            } else {
                dateTextMissing = 0;
            }
            int highlightedFlag;
            if (isHighlighted) {
                highlightedFlag = 1;
            } else {
                highlightedFlag = 0;
            }
            if (timeText != null) {
                timeTextMissing = 0;
            }
            if (timeMissing != 0) {
                timeVisibility = View.GONE;
            } else {
                timeVisibility = View.VISIBLE;
            }
            // Further pairs: 8 or 4 for the date text, 2048 or 1024 for highlighted or not, and 32
            // or 16 for the time text.
            if ((dirtyFlags & 3) != 0) {
                if (dateTextMissing != 0) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (highlightedFlag != 0) {
                    dirtyFlags |= 2048;
                } else {
                    dirtyFlags |= 1024;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (timeTextMissing != 0) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            // A highlighted row hides its type view. Example: highlighted true gives flag 1 and
            // View.GONE, while false or null keeps it VISIBLE.
            if (highlightedFlag != 0) {
                typeVisibility = View.GONE;
            } else {
                typeVisibility = View.VISIBLE;
            }
        } else {
            // Nothing is dirty: these values only satisfy definite assignment, and with bindDirty
            // 0 below no view is written.
            detail = null;
            dateText = null;
            detailMissing = 0;
            type = null;
            timeText = null;
            typeVisibility = 0;
            dateVisibility = 0;
            timeVisibility = 0;
            dateTextMissing = 0;
            number = null;
            iconResId = 0;
            title = null;
            timeTextMissing = 0;
        }
        long bindDirty = dirtyFlags & 3;
        if (bindDirty != 0) {
            // Missing texts become empty strings, so each TextView is given "" rather than null.
            // Example: a row with no detail binds "" to detailView.
            if (dateTextMissing != 0) {
                dateText = "";
            }
            if (timeTextMissing != 0) {
                timeText = "";
            }
            if (detailMissing != 0) {
                detail = "";
            }
        } else {
            detail = null;
            dateText = null;
            timeText = null;
        }
        // All row views are written together in one pass. The icon view gets iconResId, which is 0
        // for a missing row.
        if (bindDirty != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
            this.typeView.setVisibility(typeVisibility);
            TextViewBindingAdapter.setText(this.typeView, type);
            this.dateView.setVisibility(dateVisibility);
            TextViewBindingAdapter.setText(this.dateView, dateText);
            this.timeView.setVisibility(timeVisibility);
            TextViewBindingAdapter.setText(this.timeView, timeText);
            TextViewBindingAdapter.setText(this.detailView, detail);
            ImageView imageView = this.iconView;
            Intrinsics.checkNotNullParameter(imageView, "imageView");
            imageView.setImageResource(iconResId);
            TextViewBindingAdapter.setText(this.numberView, number);
        }
        // Click listeners are attached only on bit 2, which invalidateAll() sets. Bit 1 alone refreshes the
        // row content without re-attaching them.
        if ((dirtyFlags & 2) != 0) {
            this.primaryImageView.setOnClickListener(this.primaryClickListener);
            this.secondaryImageView.setOnClickListener(this.secondaryClickListener);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites any pending bits rather than ORing them. Bit 2 alone is enough,
            // because mask 3 in executeBindings includes it.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    public CallLogsRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the ten tagged views of the row layout into an array, in the index
        // order the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, null));
    }

    private CallLogsRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // This is replaced by invalidateAll() at the end of the constructor, which leaves only bit 2 set.
        this.dirtyFlags = -1;
        // Each mapped view is stored and its tag cleared. The root then carries this binding under
        // R.id.dataBinding, so the binding can be found from the view.
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.primaryImageView = (ImageView) bindings[2];
        this.primaryImageView.setTag(null);
        this.secondaryImageView = (ImageView) bindings[3];
        this.secondaryImageView.setTag(null);
        this.typeView = (TextView) bindings[4];
        this.typeView.setTag(null);
        this.dateView = (TextView) bindings[5];
        this.dateView.setTag(null);
        this.timeView = (TextView) bindings[6];
        this.timeView.setTag(null);
        this.detailView = (TextView) bindings[7];
        this.detailView.setTag(null);
        this.iconView = (ImageView) bindings[8];
        this.iconView.setTag(null);
        this.numberView = (TextView) bindings[9];
        this.numberView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Both listeners are built before invalidateAll, so the first rebind attaches non-null
        // listeners. Their numbers are the state values that onClick checks.
        this.secondaryClickListener = new CallLogClickListener(this, 2);
        this.primaryClickListener = new CallLogClickListener(this, 1);
        invalidateAll();
    }
}
