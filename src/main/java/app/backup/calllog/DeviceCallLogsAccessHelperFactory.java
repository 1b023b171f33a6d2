/*
 * Builds a fresh CallLogRestorer on every get() call, passing it whatever Context the injected
 * provider returns at that moment, so no instance is shared or cached here.
 */
package app.backup.calllog;

import android.content.Context;

import javax.inject.Provider;

public final class DeviceCallLogsAccessHelperFactory implements Provider {
    public final Provider<Context> contextProvider;

    public DeviceCallLogsAccessHelperFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        return new CallLogRestorer(this.contextProvider.get());
    }
}
