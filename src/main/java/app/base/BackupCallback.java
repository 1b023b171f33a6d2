package app.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import lib.backup.common.presentation.CallLogsBackupView;

/**
 * Gets the connection check's answer: when connected the backup runs on the view, otherwise the
 * "no connection" callback hears the answer.
 */
public final class BackupCallback extends Lambda implements Function1 {
    public final CallLogsBackupView view;
    public final Function1 second;
    public final Function1 first;
    public final Function1 fourth;
    public final Function1 third;
    public final Boolean backupFlag;

    public BackupCallback(CallLogsBackupView view, Function1 second, Function1 first, Function1 fourth, Function1 third, Boolean backupFlag) {
        super(1);
        this.view = view;
        this.second = second;
        this.first = first;
        this.fourth = fourth;
        this.third = third;
        this.backupFlag = backupFlag;
    }

    @Override
    public Object invoke(Object connected) {
        if (Boolean.TRUE.equals(connected)) {
            view.performBackup(first, second, third, fourth, backupFlag);
        } else {
            second.invoke(connected);
        }
        return Unit.INSTANCE;
    }
}
