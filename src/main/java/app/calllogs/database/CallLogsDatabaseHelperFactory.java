package app.calllogs.database;

import android.content.Context;

/**
 * Creates a new CallLogsStore on every get, with a context fetched from the provider each time.
 */
public final class CallLogsDatabaseHelperFactory implements javax.inject.Provider {

    /**
     * Provides the context for the created store
     */
    public final javax.inject.Provider<Context> contextProvider;

    @Override
    public Object get() {
        return new CallLogsStore( this.contextProvider.get() );
    }

    /**
     * Creates the factory with the given context provider
     */
    public CallLogsDatabaseHelperFactory( javax.inject.Provider<Context> contextProvider ) {
        this.contextProvider = contextProvider;
    }
}
