/*
 * Provides a new BillingManager created from the Context supplied by the injected provider, one
 * for each get() call.
 */
package app.calllogs.factories;

import android.content.Context;

import app.backup.BillingManager;

import java.util.Objects;

public final class CallLogsStorageFactory implements javax.inject.Provider {
    public final CallLogsModule module;
    public final javax.inject.Provider<Context> provider;

    public CallLogsStorageFactory(CallLogsModule module, javax.inject.Provider<Context> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        // The module is only null-checked. A null context makes checkNotNullParameter throw
        // instead of building the manager.
        CallLogsModule module = this.module;
        Context context = provider.get();
        Objects.requireNonNull(module);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        return new BillingManager(context);
    }
}
