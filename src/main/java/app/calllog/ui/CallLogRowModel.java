/*
 * Copies the row values into fields named for the row binding: detail holds the duration, title
 * the time-ago text, type the call type label, and highlighted the missed-call flag. The marker
 * argument is not stored.
 */
package app.calllog.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * What one call-log row shows, under the names the row binding reads.
 */
public final class CallLogRowModel {
    public final String number;
    public final String detail;
    public final String date;
    public final String time;
    public final String title;
    public final String type;
    public final int iconResId;
    /** Missed calls are highlighted; the row then hides the type label. */
    public final Boolean highlighted;

    /**
     * The last argument is only a marker and is always null.
     */
    public CallLogRowModel(String phoneNumber, String duration, String date, String time, String timeAgo, String callTypeLabel, int iconResId, Boolean isMissedCall, DefaultConstructorMarker marker) {
        this.number = phoneNumber;
        this.detail = duration;
        this.date = date;
        this.time = time;
        this.title = timeAgo;
        this.type = callTypeLabel;
        this.iconResId = iconResId;
        // highlighted is a boxed Boolean, so it can hold null.
        this.highlighted = isMissedCall;
    }
}
