/*
 * Works as an android.widget.Filter for CallLogAdapter. performFiltering builds the result on the
 * filter's worker thread from the adapter's filteredItems and criteria. publishResults then runs
 * on the UI thread, copies that result into adapter.items and refreshes the list. filteredItems
 * itself is never changed here, so each new query starts again from the full list.
 */
package app.common.ui.search;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

import app.calllog.model.CallLogEntry;
import app.calllogs.CallLogFilters;
import app.calllogs.list2.CallLogAdapter;

import kotlin.text.StringsKt;

/**
 * Searches the adapter's full list (filteredItems) by phone number, within the adapter's date
 * range when one is set, and shows the result: exact matches first, then numbers starting with,
 * ending with, and containing the query. An empty query keeps every entry.
 */
public final class CallLogSearchFilter extends Filter {
    private final CallLogAdapter adapter;

    public CallLogSearchFilter(CallLogAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        List inRange = new ArrayList();
        DateRangeCriteria criteria = adapter.criteria;
        for (Object item : adapter.filteredItems) {
            // dateTime is a string. One that does not parse as a number gives null, which drops
            // the entry when a range is set but keeps it when none is.
            Long date = StringsKt.toLongOrNull(((CallLogEntry) item).dateTime);
            if (criteria == null || (date != null && date >= criteria.start.getTimeInMillis() && date <= criteria.end.getTimeInMillis())) {
                inRange.add(item);
            }
        }
        // The typed text's digits, as CallLogEntry makes phoneNumberSearchable.
        String number = constraint == null ? "" : constraint.toString().replaceAll("[^0-9]", "");
        List found = inRange;
        if (!number.isEmpty()) {
            found = new ArrayList();
            // Each call passes one match flag, and the order of these four calls is the order of
            // the groups in the shown list.
            found.addAll(CallLogFilters.filter(false, false, false, true, inRange, number, 0));
            found.addAll(CallLogFilters.filter(true, false, false, false, inRange, number, 0));
            found.addAll(CallLogFilters.filter(false, true, false, false, inRange, number, 0));
            found.addAll(CallLogFilters.filter(false, false, true, false, inRange, number, 0));
        }
        FilterResults results = new FilterResults();
        results.values = found;
        results.count = found.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // A copy, so later edits to adapter.items do not change the result list.
        adapter.items = new ArrayList((List) results.values);
        adapter.notifyDataSetChanged();
    }
}
