package app.common.ui.search;

/**
 * The date filter slot of the call-log list; the range it filters by is the adapter's
 * DateRangeCriteria, applied by CallLogSearchFilter.
 */
public class DateFilter {
}
