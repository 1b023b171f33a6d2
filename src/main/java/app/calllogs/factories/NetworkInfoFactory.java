/*
 * Returns the NetworkInfoImpl supplied by the injected provider as it is, once the module and the
 * value pass their null checks.
 */
package app.calllogs.factories;

import app.backup.calllogs.platform.impl.NetworkInfoImpl;

import java.util.Objects;

public final class NetworkInfoFactory implements javax.inject.Provider {
    public final CallLogsModule module;
    public final javax.inject.Provider<NetworkInfoImpl> provider;

    public NetworkInfoFactory(CallLogsModule module, javax.inject.Provider<NetworkInfoImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        // No wrapping or caching happens here, so the instance's lifetime follows the wrapped
        // provider.
        CallLogsModule module = this.module;
        NetworkInfoImpl networkInfoImplementation = provider.get();
        Objects.requireNonNull(module);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(networkInfoImplementation, "networkInfoImplementation");
        return networkInfoImplementation;
    }
}
