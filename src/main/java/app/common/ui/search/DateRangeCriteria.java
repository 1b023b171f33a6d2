/*
 * Holds the inclusive bounds that CallLogSearchFilter compares each entry's timestamp against,
 * taken in milliseconds from start and end. The filter never reads label.
 */
package app.common.ui.search;

import java.util.Calendar;

/**
 * A date range of the call-log list, from start to end, with the label it is shown under.
 */
public final class DateRangeCriteria {
    public final Calendar start;
    public final Calendar end;
    public final String label;

    public DateRangeCriteria(Calendar start, Calendar end, String label) {
        this.start = start;
        this.end = end;
        this.label = label;
    }
}
