/*
 * Hands out the ExternalStorageDataSource from the injected provider unchanged, after checking the
 * module and the value for null. No new object is created here.
 */
package app.calllogs.factories;

import app.calllog.data.xmlparse.ExternalStorageDataSource;

import java.util.Objects;

public final class ExternalStorageHelperFactory implements javax.inject.Provider {
    public final CallLogsModule module;
    public final javax.inject.Provider<ExternalStorageDataSource> provider;

    public ExternalStorageHelperFactory(CallLogsModule module, javax.inject.Provider<ExternalStorageDataSource> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        // Whether each call yields the same instance depends only on the wrapped provider, since
        // get() returns exactly what it receives.
        CallLogsModule module = this.module;
        ExternalStorageDataSource externalStorageHelperLegacyImplementation = provider.get();
        Objects.requireNonNull(module);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(externalStorageHelperLegacyImplementation, "externalStorageHelperLegacyImplementation");
        return externalStorageHelperLegacyImplementation;
    }
}
