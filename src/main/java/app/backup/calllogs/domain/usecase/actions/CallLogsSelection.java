/*
 * The class stores only the CallLogRepository handed to its constructor; no member uses the type
 * parameter T.
 */
package app.backup.calllogs.domain.usecase.actions;

import app.calllogs.mapping.CallLogRepository;

/**
 * A call-log use case over the repository.
 */
public final class CallLogsSelection<T> {
    public final CallLogRepository repository;

    public CallLogsSelection(CallLogRepository repository) {
        this.repository = repository;
    }
}
