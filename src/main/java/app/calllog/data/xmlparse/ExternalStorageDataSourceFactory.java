/*
 * Creates a new ExternalStorageDataSource on each get() call from the Context the injected
 * provider supplies at that moment; instances are never reused here.
 */
package app.calllog.data.xmlparse;

import android.content.Context;

import javax.inject.Provider;

public final class ExternalStorageDataSourceFactory implements Provider {
    public final Provider<Context> contextProvider;

    public ExternalStorageDataSourceFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        return new ExternalStorageDataSource(this.contextProvider.get());
    }
}
