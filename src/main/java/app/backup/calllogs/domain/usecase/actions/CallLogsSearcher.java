/*
 * The class keeps the CallLogRepository it is built with and nothing more; the type parameter T is
 * used by no member.
 */
package app.backup.calllogs.domain.usecase.actions;

import app.calllogs.mapping.CallLogRepository;

/**
 * A call-log use case over the repository.
 */
public final class CallLogsSearcher<T> {
    public final CallLogRepository repository;

    public CallLogsSearcher(CallLogRepository repository) {
        this.repository = repository;
    }
}
