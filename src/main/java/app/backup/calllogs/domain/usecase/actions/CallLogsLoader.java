/*
 * The class's only state is the CallLogRepository passed in; no member uses the type parameter T.
 */
package app.backup.calllogs.domain.usecase.actions;

import app.calllogs.mapping.CallLogRepository;

/**
 * A call-log use case over the repository.
 */
public final class CallLogsLoader<T> {
    public final CallLogRepository repository;

    public CallLogsLoader(CallLogRepository repository) {
        this.repository = repository;
    }
}
