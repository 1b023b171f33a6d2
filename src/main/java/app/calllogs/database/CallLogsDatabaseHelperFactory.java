package app.calllogs.database;

import android.content.Context;

/**
 * Creates a new CallLogsStore on every get, with a context fetched from the provider each time.
 */
public final class CallLogsDatabaseHelperFactory implements i2.a.a {

    /**
     * Provides the context for the created store
     */
    public final i2.a.a<Context> contextProvider;

    @Override
    public Object get() {
        return new CallLogsStore( (Context) this.contextProvider.get() );
    }

    /**
     * Creates the factory with the given context provider
     */
    public CallLogsDatabaseHelperFactory( i2.a.a<Context> contextProvider ) {
        this.contextProvider = contextProvider;
    }
}
