/*
 * Provides a new PermissionHelper bound to the Context from the injected provider each time get()
 * runs.
 */
package app.calllogs.factories;

import android.content.Context;

import app.backup.calllogs.platform.impl.PermissionHelper;

import java.util.Objects;

public final class CallLogsPermissionFactory implements javax.inject.Provider {
    public final CallLogsModule module;
    public final javax.inject.Provider<Context> provider;

    public CallLogsPermissionFactory(CallLogsModule module, javax.inject.Provider<Context> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        // A null module or a null context throws before the helper is built, and nothing is cached
        // between calls.
        CallLogsModule module = this.module;
        Context context = provider.get();
        Objects.requireNonNull(module);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        return new PermissionHelper(context);
    }
}
