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
     * running SDK lacks. A non-numeric s throws NumberFormatException.
     */
    public static final String callTypeLabelForSdk(String s) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < 21) {
            return null; // pre-lollipop don't have the Voicemail call type
        }

        if (Integer.parseInt(s) == CallLog.Calls.VOICEMAIL_TYPE) {
            return "Voicemail";
        }
        // Rejected and blocked are checked only from API 24. Answered-externally also needs API
        // 25.
        if (sdkInt >= 24) {
            int callType = Integer.parseInt(s);
            if (callType == CallLog.Calls.REJECTED_TYPE) {
                return "Rejected";
            }
            if (callType == CallLog.Calls.BLOCKED_TYPE) {
                return "Blocked";
            }
            if (sdkInt >= 25 && Integer.parseInt(s) == CallLog.Calls.ANSWERED_EXTERNALLY_TYPE) {
                return "Answered Externally";
            }
        }
        return null;
    }

    /**
     * Codes 1000 to 1002 share labels with the basic types. Unmatched codes go to the
     * SDK-dependent lookup, which may return null.
     */
    public static final String callTypeLabel(String callType) {
        String label;
        switch (Integer.parseInt(callType)) {
            case 1:
            case 1000:
                label = "Incoming";
                break;
            case 2:
                label = "Outgoing";
                break;
            case 3:
            case 1002:
                label = "Missed";
                break;
            case 1001:
                label = "Outgoing";
                break;
            default:
                label = callTypeLabelForSdk(callType);
                break;
        }

        return label;
    }
}
