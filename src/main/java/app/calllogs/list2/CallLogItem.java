/*
 * Pairs one call log entity with its call and message callbacks and precomputes the display model
 * for its row. The constructor formats the number, duration, date, time and relative time through
 * the shared helper. It maps the numeric call type to an icon and a missed flag and stores
 * everything in a CallLogRowModel. getClickListener exposes the two callbacks as a row listener
 * tied to the same entity.
 */
package app.calllogs.list2;

import android.provider.CallLog;
import android.view.View;

import com.syrirel.allinonebackup.calllogsbackup.R;

import app.backup.AppSingletons;
import app.backup.BackupShareHelper;
import app.backup.calllogs.feature.screens.home.list.row.CallLogRowListener;
import app.calllog.model.CallLogEntry;
import app.calllog.ui.CallLogRowModel;
import app.calllogs.entity.CallLogEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CallLogItem {
    public final CallLogEntity entity;
    /**
     * Both callbacks are mutable and nullable, and every path that invokes them checks for null
     * first.
     */
    public Function1<? super CallLogEntity, Unit> onCallClick;
    public Function1<? super CallLogEntity, Unit> onMessageClick;
    public final CallLogRowModel row;

    public CallLogItem(@NotNull CallLogEntity entity, Function1<? super CallLogEntity, Unit> onCallClick, Function1<? super CallLogEntity, Unit> onMessageClick) {
        super();
        Intrinsics.checkNotNullParameter(entity, "entity");
        this.entity = entity;
        this.onCallClick = onCallClick;
        this.onMessageClick = onMessageClick;
        Intrinsics.checkNotNullParameter(entity, "callLogEntity");
        String phoneNumber = ((CallLogEntry) entity).phoneNumber;
        // All four formatted strings come from this one singleton helper, so they share its
        // formatting rules.
        BackupShareHelper helper = AppSingletons.instance;
        String duration = helper.formatDuration(((CallLogEntry) entity).duration);
        String date = helper.formatDate(((CallLogEntry) entity).dateTime);
        String time = helper.formatTime(((CallLogEntry) entity).dateTime);
        String timeAgo = helper.timeAgo(((CallLogEntry) entity).dateTime);
        String callTypeLabel = CallLogEntity.callTypeLabel(((CallLogEntry) entity).callType);
        int icon;
        String callTypeForIcon = ((CallLogEntry) entity).callType;
        Intrinsics.checkNotNullParameter(callTypeForIcon, "callType");
        // callType must be a numeric string; any other value makes parseInt throw
        // NumberFormatException, and the item is not built.
        switch (Integer.parseInt(callTypeForIcon)) {
            case CallLog.Calls.INCOMING_TYPE:
            // Each standard type shares its icon with one extra code: incoming with 1000, outgoing
            // with 1001 and missed with 1002.
            case 1000:
                icon = R.drawable.ic_call_received_black_24dp;
                break;
            case CallLog.Calls.OUTGOING_TYPE:
            case 1001:
                icon = R.drawable.ic_call_made_black_24dp;
                break;
            case CallLog.Calls.MISSED_TYPE:
            case 1002:
                icon = R.drawable.ic_call_missed_black_24dp;
                break;
            default:
                // Other codes fall back to the SDK label lookup; a null or unmatched label keeps
                // the warning icon.
                String sdkLabel = CallLogEntity.callTypeLabelForSdk(((CallLogEntry) this.entity).callType);
                int defaultIcon = R.drawable.ic_warning_black_24dp;
                if (sdkLabel != null) {
                    switch (sdkLabel) {
                        case "Answered Externally":
                            defaultIcon = R.drawable.ic_call_answered_externally_black_24;
                            break;
                        case "Rejected":
                            defaultIcon = R.drawable.ic_call_rejected_black_24;
                            break;
                        case "Voicemail":
                            defaultIcon = R.drawable.ic_call_voicemail_black_24;
                            break;
                        case "Blocked":
                            defaultIcon = R.drawable.ic_call_block_black_24;
                            break;
                        default:
                            break;

                    }
                }
                icon = defaultIcon;
        }
        String callTypeForMissed = ((CallLogEntry) entity).callType;
        Intrinsics.checkNotNullParameter(callTypeForMissed, "callType");
        // The call counts as missed for the standard missed code or 1002, the same pair that
        // selects the missed icon.
        Boolean isMissedCall = Integer.parseInt(callTypeForMissed) == CallLog.Calls.MISSED_TYPE || Integer.parseInt(callTypeForMissed) == 1002;
        // The last argument is always null here.
        this.row =
                new CallLogRowModel(phoneNumber, duration, date,
                        time, timeAgo,
                        callTypeLabel, icon, isMissedCall, null);

    }

    /**
     * The row's clicks as a listener: primary runs onCallClick, secondary onMessageClick.
     */
    public CallLogRowListener getClickListener() {
        // A new listener is built on each call; it reads the callback fields at click time, so a
        // callback replaced after creation is the one that runs.
        return new CallLogRowListener() {
            @Override
            public void onPrimaryClick(View view) {
                if (onCallClick != null) {
                    onCallClick.invoke(entity);
                }
            }

            @Override
            public void onSecondaryClick(View view) {
                if (onMessageClick != null) {
                    onMessageClick.invoke(entity);
                }
            }
        };
    }

}
