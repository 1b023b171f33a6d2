/*
 * A one-argument Kotlin function object, used as the callback of the connection check. Only
 * Boolean.TRUE starts performBackup with the stored callbacks and backupFlag. false, null or any
 * other value goes to noConnection, which receives that same value. The result is always Unit.
 */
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
    public final Function1 noConnection;
    public final Function1 start;
    public final Function1 failure;
    public final Function1 enabled;
    public final Boolean backupFlag;

    public BackupCallback(CallLogsBackupView view, Function1 noConnection, Function1 start, Function1 failure, Function1 enabled, Boolean backupFlag) {
        // The arity passed to the Kotlin Lambda base must match the single argument that invoke
        // takes.
        super(1);
        this.view = view;
        this.noConnection = noConnection;
        this.start = start;
        this.failure = failure;
        this.enabled = enabled;
        this.backupFlag = backupFlag;
    }

    @Override
    public Object invoke(Object connected) {
        if (Boolean.TRUE.equals(connected)) {
            view.performBackup(start, noConnection, enabled, failure, backupFlag);
        } else {
            noConnection.invoke(connected);
        }
        return Unit.INSTANCE;
    }
}
