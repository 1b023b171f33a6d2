package app.calllogs.factories;

import android.content.Context;

import app.backup.common.notification.BackupNotification;

import java.util.Objects;

/**
 * Builds a new BackupNotification on every get() from two fixed strings and the provided context.
 */
public final class BackupNotificationFactory implements i2.a.a {
    public final CallLogsModule module;
    public final i2.a.a<Context> provider;

    public BackupNotificationFactory(CallLogsModule module, i2.a.a<Context> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        CallLogsModule module = this.module;
        Context context = provider.get();
        // The module is only null-checked, never otherwise used.
        Objects.requireNonNull(module);
        j2.p.b.j.e(context, "context");
        return new BackupNotification("Call Logs Backup - AIOB", "CallLogs", context);
    }
}
