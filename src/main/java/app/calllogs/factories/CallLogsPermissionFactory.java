package app.calllogs.factories;

import android.content.Context;

import app.backup.calllogs.platform.impl.PermissionHelper;

import java.util.Objects;

/**
 * Builds a new PermissionHelper from the provided context on every get(); nothing is cached.
 */
public final class CallLogsPermissionFactory implements i2.a.a {
    public final CallLogsModule module;
    public final i2.a.a<Context> provider;

    public CallLogsPermissionFactory(CallLogsModule module, i2.a.a<Context> provider) {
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
        return new PermissionHelper(context);
    }
}
