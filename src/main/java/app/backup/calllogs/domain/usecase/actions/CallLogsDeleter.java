/*
 * The class keeps the CallLogRepository given at construction and nothing else; the type parameter
 * T appears in no member.
 */
package app.backup.calllogs.domain.usecase.actions;

import app.calllogs.mapping.CallLogRepository;

/**
 * A call-log use case over the repository.
 */
public final class CallLogsDeleter<T> {
    public final CallLogRepository repository;

    public CallLogsDeleter(CallLogRepository repository) {
        this.repository = repository;
    }
}
