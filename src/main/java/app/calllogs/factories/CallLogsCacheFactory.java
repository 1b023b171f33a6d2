/*
 * Provides a new CallLogsCache wrapping the CallLogRepository from the injected provider each time
 * get() runs.
 */
package app.calllogs.factories;

import app.calllogs.mapping.CallLogRepository;
import app.backup.calllogs.domain.usecase.actions.CallLogsCache;

import java.util.Objects;

public final class CallLogsCacheFactory implements javax.inject.Provider {
    public final CallLogsModule module;
    public final javax.inject.Provider<CallLogRepository> provider;

    public CallLogsCacheFactory(CallLogsModule module, javax.inject.Provider<CallLogRepository> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        // The provider is asked for the repository before the module null check, so a null module
        // still triggers that lookup. A null repository throws instead of building the cache.
        CallLogsModule module = this.module;
        CallLogRepository callLogsRepositoryImplementation = provider.get();
        Objects.requireNonNull(module);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callLogsRepositoryImplementation, "callLogsRepositoryImplementation");
        return new CallLogsCache<>(callLogsRepositoryImplementation);
    }
}
