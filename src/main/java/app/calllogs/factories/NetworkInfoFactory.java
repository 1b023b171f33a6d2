package app.calllogs.factories;

import app.backup.calllogs.platform.impl.NetworkInfoImpl;

import java.util.Objects;

/**
 * Returns the provider's NetworkInfoImpl as is, so sharing or freshness is decided by the
 * provider.
 */
public final class NetworkInfoFactory implements i2.a.a {
    public final CallLogsModule module;
    public final i2.a.a<NetworkInfoImpl> provider;

    public NetworkInfoFactory(CallLogsModule module, i2.a.a<NetworkInfoImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        CallLogsModule module = this.module;
        NetworkInfoImpl networkInfoImplementation = provider.get();
        // The module is only null-checked.
        Objects.requireNonNull(module);
        j2.p.b.j.e(networkInfoImplementation, "networkInfoImplementation");
        return networkInfoImplementation;
    }
}
