/*
 * A RecyclerView adapter for call log rows. It shows one placeholder row when items is empty and
 * one data-bound row per entity otherwise. items drives display, while filteredItems starts as a
 * copy and feeds buildCriteria's date range. Each bind wraps the entity and both click callbacks
 * in a new CallLogItem and pushes it into the row binding at once.
 */
package app.calllogs.list2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.calllog.model.CallLogEntry;
import app.calllogs.databinding.CallLogsRowBinding;
import app.calllogs.databinding.CallLogsRowBindingImpl;
import app.calllogs.entity.CallLogEntity;
import app.common.databinding.LayoutNoFilesFoundBinding;
import app.common.ui.model.EmptyStateModel;
import app.common.ui.search.CallLogSearchFilter;
import app.common.ui.search.DateFilter;
import app.common.ui.search.DateRangeCriteria;
import app.common.ui.search.NoFilesFoundViewHolder;

import com.syrirel.allinonebackup.calllogsbackup.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import unnamed.RowClickAction;

public final class CallLogAdapter extends RecyclerView.Adapter implements Filterable {
    /**
     * These are the rows actually displayed; the count, view type and bind all read this list.
     */
    public ArrayList<CallLogEntity> items;
    /**
     * This copy is taken once in the constructor; buildCriteria reads only its first and last
     * entries.
     */
    public ArrayList<CallLogEntity> filteredItems;

    /**
     * Stays null until something assigns it; getCriteria throws instead of returning null.
     */
    public DateRangeCriteria criteria;
    @NotNull
    public DateFilter dateFilter;
    /**
     * Only chooses the placeholder text; it does not change the item count or the view type.
     */
    public boolean loading;
    @NotNull
    public final Function1<CallLogEntity, Unit> onCallClick;
    @NotNull
    public final Function1<CallLogEntity, Unit> onMessageClick;
    @NotNull
    public Function1<? super Unit, Unit> selectionListener;

    @NotNull
    public Filter getFilter() {
        // A new filter is built on each call and given this adapter.
        return new CallLogSearchFilter(this);
    }

    // Range from the start of the earlier of the first and last item's dates to the day after the later one
    public DateRangeCriteria buildCriteria() {
        // An empty list, or a first or last dateTime that is not a whole number, yields null
        // instead of a range.
        if (!this.filteredItems.isEmpty()) {
            Long firstDate = StringsKt.toLongOrNull(((CallLogEntry) this.filteredItems.get(0)).dateTime);
            ArrayList filtered = this.filteredItems;
            Long lastDate = StringsKt.toLongOrNull(((CallLogEntry) filtered.get(filtered.size() - 1)).dateTime);
            if (firstDate != null && lastDate != null) {
                // Taking the min and max makes the range independent of list order; first 500 and
                // last 200 give earlierMillis 200 and laterMillis 500.
                long earlierMillis = firstDate.longValue() <= lastDate.longValue() ? firstDate.longValue() : lastDate.longValue();
                long laterMillis = firstDate.longValue() >= lastDate.longValue() ? firstDate.longValue() : lastDate.longValue();
                Calendar startDay = Calendar.getInstance(Locale.getDefault());
                Intrinsics.checkNotNullExpressionValue(startDay, "Calendar.getInstance(Locale.getDefault())");
                // The start keeps the earlier item's exact time of day, because its hour, minute
                // and second fields are not reset.
                startDay.setTimeInMillis(earlierMillis);
                Calendar endDay = Calendar.getInstance(Locale.getDefault());
                Intrinsics.checkNotNullExpressionValue(endDay, "Calendar.getInstance(Locale.getDefault())");
                // maxDate serves as a working calendar that moves laterMillis to the end of its
                // day before endDay copies it.
                Calendar maxDate = Calendar.getInstance(Locale.getDefault());
                Intrinsics.checkNotNullExpressionValue(maxDate, "Calendar.getInstance(Locale.getDefault())");
                maxDate.setTimeInMillis(laterMillis);
                // The millisecond field keeps laterMillis's value.
                maxDate.set(maxDate.get(Calendar.YEAR), maxDate.get(Calendar.MONTH), maxDate.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
                endDay.setTimeInMillis(maxDate.getTimeInMillis());
                // A latest item at 10:15 on day D gives an endDay of 23:59:59 on day D+1.
                endDay.add(Calendar.DAY_OF_MONTH, 1);

                return new DateRangeCriteria(startDay, endDay, "All");
            }
        }
        return null;
    }

    @NotNull
    public final DateRangeCriteria getCriteria() {
        DateRangeCriteria criteria = this.criteria;
        if (criteria != null) {
            return criteria;
        }
        Intrinsics.throwUninitializedPropertyAccessException("criteriaModel");
        throw null;
    }

    public int getItemCount() {
        // An empty list still reports one item, so the placeholder has a slot: 0 items give 1, and
        // 3 items give 3.
        return this.items.isEmpty() ? 1 : this.items.size();
    }

    public int getItemViewType(int position) {
        // Returns 1 for data rows and 0 for the placeholder; it depends only on emptiness, so
        // every position gets the same type.
        return !this.items.isEmpty() ? 1 : 0;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof NoFilesFoundViewHolder) {
            LayoutNoFilesFoundBinding emptyBinding;
            // Both branches build the same model except for the message, which is chosen by the
            // loading flag.
            if (this.loading) {
                emptyBinding = ((NoFilesFoundViewHolder) holder).binding;
                emptyBinding.setEmptyState(new EmptyStateModel("Loading data...", false, null, null, null, null, null, null, null, null, 1020));

            } else {
                emptyBinding = ((NoFilesFoundViewHolder) holder).binding;
                emptyBinding.setEmptyState(new EmptyStateModel("No data found", false, null, null, null, null, null, null, null, null, 1020));
            }

        } else {
            // Position indexes items directly, which matches getItemCount whenever the list is
            // non-empty.
            CallLogEntity row = this.items.get(position);
            Intrinsics.checkNotNullParameter(holder, "holder");
            Intrinsics.checkNotNullParameter(row, "entity");
            if (holder instanceof CallLogViewHolder) {
                CallLogViewHolder callLogViewHolder = (CallLogViewHolder) holder;
                Function1 callClick = onCallClick;
                Function1 messageClick = onMessageClick;
                Intrinsics.checkNotNullParameter(row, "entity");
                Intrinsics.checkNotNullParameter(callClick, "onCallClick");
                Intrinsics.checkNotNullParameter(messageClick, "onMessageClick");
                CallLogsRowBinding rowBinding = callLogViewHolder.binding;

                // Each bind creates a fresh item; each RowClickAction wraps one callback, with 0
                // for call and 1 for message as its first argument.
                CallLogItem callLogItem = new CallLogItem(row, new RowClickAction(0, callClick), new RowClickAction(1, messageClick));
                ((CallLogsRowBindingImpl)rowBinding).rowData = callLogItem;
                // Setting bit 1 under the binding's lock, notifying property 13 and then executing
                // pending bindings applies the new rowData to the views before this method
                // returns.
                synchronized (rowBinding) {
                    ((CallLogsRowBindingImpl)rowBinding).dirtyFlags |= 1L;
                }

                ((CallLogsRowBindingImpl)rowBinding).notifyPropertyChanged(13);
                ((CallLogsRowBindingImpl)rowBinding).executePendingBindings();

            }
        }

    }

    @NotNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        RecyclerView.ViewHolder holder;

        // viewType 1 inflates a call log row; any other value inflates the empty-state layout.
        if (viewType == 1) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            CallLogsRowBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.row_view_call_logs_list,
                    parent,
                    false
            );
            holder = new CallLogViewHolder(binding);
        } else {
            holder = new NoFilesFoundViewHolder(DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.layout_no_files_found,
                    parent,
                    false));
        }
        return holder;
    }

    public CallLogAdapter(@NotNull ArrayList<CallLogEntity> list, boolean loading, @NotNull Function1<? super CallLogEntity, Unit> onCallClick, @NotNull Function1<? super CallLogEntity, Unit> onMessageClick) {
        super();
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(onCallClick, "onCallClick");
        Intrinsics.checkNotNullParameter(onMessageClick, "onMessageClick");
        Intrinsics.checkNotNullParameter(list, "searchableList");
        // The caller's list is kept itself rather than copied, so the caller's later edits appear
        // on the next bind.
        this.items = list;
        this.loading = loading;
        this.filteredItems = new ArrayList(this.items);
        this.onCallClick = (Function1<CallLogEntity, Unit>) onCallClick;
        this.onMessageClick = (Function1<CallLogEntity, Unit>) onMessageClick;
    }
}
