/*
 * Provides a new BackupNotification on each get(), built with a fixed title, the "CallLogs" label
 * and the Context from the injected provider.
 */
package app.calllogs.factories;

import android.content.Context;

import app.backup.common.notification.BackupNotification;

import java.util.Objects;

public final class BackupNotificationFactory implements javax.inject.Provider {
    public final CallLogsModule module;
    public final javax.inject.Provider<Context> provider;

    public BackupNotificationFactory(CallLogsModule module, javax.inject.Provider<Context> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        // The module is only checked for null. The context must be non-null, or
        // checkNotNullParameter throws.
        CallLogsModule module = this.module;
        Context context = provider.get();
        Objects.requireNonNull(module);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        return new BackupNotification("Call Logs Backup - AIOB", "CallLogs", context);
    }
}
