/*
 * Turns a numeric call-type string from the call log into a display label. callTypeLabel handles
 * the base incoming, outgoing and missed codes plus three extra numeric codes, and hands every
 * other code to callTypeLabelForSdk. That helper checks the running SDK level before comparing
 * against CallLog.Calls constants that later releases added. Both methods parse the string on each
 * call, so callers must pass digits.
 */
package app.calllogs.entity;

import android.os.Build;
import android.provider.CallLog;

import app.base.entity.BaseEntity;

public abstract class CallLogEntity extends BaseEntity {

    public CallLogEntity(String id, String contactName, String phoneNumber, String phoneNumberSearchable,
            String callType, String dateTime, String duration, String isRead) {
        super();
    }

    /**
     * Labels call types added in later SDK levels. Returns null for unknown codes or codes the
     * running SDK lacks. A non-numeric callType throws NumberFormatException.
     */
    public static final String callTypeLabelForSdk(String callType) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < Build.VERSION_CODES.LOLLIPOP) {
            return null; // pre-lollipop don't have the Voicemail call type
        }

        // Voicemail is tested before the N check, so on Lollipop through the last pre-N level it
        // is the only code this method can label.
        if (Integer.parseInt(callType) == CallLog.Calls.VOICEMAIL_TYPE) {
            return "Voicemail";
        }
        if (sdkInt >= Build.VERSION_CODES.N) {
            int typeCode = Integer.parseInt(callType);
            if (typeCode == CallLog.Calls.REJECTED_TYPE) {
                return "Rejected";
            }
            if (typeCode == CallLog.Calls.BLOCKED_TYPE) {
                return "Blocked";
            }
            // Answered-externally needs N_MR1, one level above the rejected and blocked checks; on
            // plain N such a code falls through to null.
            if (sdkInt >= Build.VERSION_CODES.N_MR1 && Integer.parseInt(callType) == CallLog.Calls.ANSWERED_EXTERNALLY_TYPE) {
                return "Answered Externally";
            }
        }
        return null;
    }

    public static final String callTypeLabel(String callType) {
        String label;
        // Example: "3" matches MISSED_TYPE and gives "Missed"; "4" on Lollipop or later reaches
        // the default branch and comes back as "Voicemail".
        switch (Integer.parseInt(callType)) {
            case CallLog.Calls.INCOMING_TYPE:
            case 1000:
                label = "Incoming";
                break;
            case CallLog.Calls.OUTGOING_TYPE:
                label = "Outgoing";
                break;
            case CallLog.Calls.MISSED_TYPE:
            case 1002:
                label = "Missed";
                break;
            case 1001:
                label = "Outgoing";
                break;
            // Any code not listed above, including one the SDK helper does not know, leaves label
            // null, and null is what the method returns.
            default:
                label = callTypeLabelForSdk(callType);
                break;
        }

        return label;
    }
}
