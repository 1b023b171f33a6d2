package app.calllogs.factories;

import android.content.Context;

import app.backup.BillingManager;

import java.util.Objects;

/**
 * Despite the class name, this builds a new BillingManager from the provided context on every
 * get().
 */
public final class CallLogsStorageFactory implements i2.a.a {
    public final CallLogsModule module;
    public final i2.a.a<Context> provider;

    public CallLogsStorageFactory(CallLogsModule module, i2.a.a<Context> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        CallLogsModule module = this.module;
        Context context = provider.get();
        // The module is only null-checked.
        Objects.requireNonNull(module);
        j2.p.b.j.e(context, "context");
        return new BillingManager(context);
    }
}
