/*
 * Call-log record whose eight string values are kept in its own final fields and also handed to
 * the CallLogEntity superclass. create null-checks the required values and derives the searchable
 * number from the phone number's digits when it is blank.
 */
package app.calllog.model;

import app.calllogs.entity.CallLogEntity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public class CallLogEntry extends CallLogEntity {
    public final String id;
    public final String phoneNumber;
    public final String phoneNumberSearchable;
    public final String callType;
    public final String dateTime;
    public final String duration;
    public final String isRead;
    public final String contactName;

    /**
     * contactName and isRead are not checked, so they may be null in the entry; the other six must
     * be non-null.
     */
    static final public CallLogEntry create(String id, String contactName, String isRead, String phoneNumber, String phoneNumberSearchableStr, String callType, String dateTime, String duration) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(phoneNumberSearchableStr, "phoneNumberSearchable");
        Intrinsics.checkNotNullParameter(callType, "callType");
        Intrinsics.checkNotNullParameter(dateTime, "dateTime");
        Intrinsics.checkNotNullParameter(duration, "duration");

        // Example: phone "+1 (555) 010-2000" with searchable "" or " " becomes "15550102000"; a
        // non-blank value is kept as given, even if it holds non-digits.
        String phoneNumberSearchable = phoneNumberSearchableStr;
        if (StringsKt.isBlank(phoneNumberSearchableStr)) {
            // fall back to the digits of the phone number, lower-cased
            Regex nonDigits = new Regex("[^0-9]");
            String phoneNumberFiltered = nonDigits.replace(phoneNumber, "");
            phoneNumberFiltered = phoneNumberFiltered.toLowerCase();
            Intrinsics.checkNotNullExpressionValue(phoneNumberFiltered, "(this as java.lang.String).toLowerCase()");
            phoneNumberSearchable = phoneNumberFiltered;
        }

        return new CallLogEntry(id, phoneNumber, phoneNumberSearchable, callType, dateTime, duration, isRead, contactName, null);
    }

    /**
     * Calling this directly skips create's null checks and fallback; the superclass takes isRead
     * second and contactName last, unlike this order.
     */
    public CallLogEntry(String id, String phoneNumber, String phoneNumberSearchable, String callType, String dateTime, String duration, String isRead, String contactName, DefaultConstructorMarker marker) {
        super(id, isRead, phoneNumber, phoneNumberSearchable, callType, dateTime, duration, contactName);
        this.id = id;
        this.phoneNumber = phoneNumber;
        this.phoneNumberSearchable = phoneNumberSearchable;
        this.callType = callType;
        this.dateTime = dateTime;
        this.duration = duration;
        this.isRead = isRead;
        this.contactName = contactName;
    }

}
