/*
 * Builds a CallLogRepository on demand from five injected providers. Each call to get pulls a
 * value from every provider in the fixed order remote, external storage, database, device,
 * network. It then passes them to the repository constructor in that same order. Whether those
 * values are new objects or shared ones depends on how each provider is bound, not on this class.
 */
package app.calllogs.mapping;

import javax.inject.Provider;

import app.backup.NetworkConnectionChecker;
import app.base.data.local.DatabaseLocalDataSource;
import app.calllog.data.xmlparse.ExternalStorageDataSource;
import app.core.data.remote.CallLogsRemoteDataSource;
import app.restore.AbstractDataRestorer;
import app.calllog.model.CallLogEntry;
import app.calllogs.entity.CallLogEntity;

/**
 * Implements the raw Provider type, so get returns Object and callers cast the result to
 * CallLogRepository.
 */
public final class CallLogRepositoryProvider implements Provider {
    public final Provider<DatabaseLocalDataSource<CallLogEntity, CallLogEntry>> databaseSourceProvider;
    public final Provider<AbstractDataRestorer<CallLogEntity, CallLogEntry>> deviceSourceProvider;
    public final Provider<ExternalStorageDataSource> externalStorageProvider;
    public final Provider<NetworkConnectionChecker> networkInfoProvider;
    public final Provider<CallLogsRemoteDataSource<CallLogEntry>> remoteDataSourceProvider;

    /**
     * Only stores the providers; nothing is resolved until get is called, so constructing this
     * class creates no dependencies.
     */
    public CallLogRepositoryProvider(Provider<CallLogsRemoteDataSource<CallLogEntry>> remoteDataSourceProvider, Provider<ExternalStorageDataSource> externalStorageProvider, Provider<DatabaseLocalDataSource<CallLogEntity, CallLogEntry>> databaseSourceProvider, Provider<AbstractDataRestorer<CallLogEntity, CallLogEntry>> deviceSourceProvider, Provider<NetworkConnectionChecker> networkInfoProvider) {
        this.remoteDataSourceProvider = remoteDataSourceProvider;
        this.externalStorageProvider = externalStorageProvider;
        this.databaseSourceProvider = databaseSourceProvider;
        this.deviceSourceProvider = deviceSourceProvider;
        this.networkInfoProvider = networkInfoProvider;
    }

    @Override
    public Object get() {
        // Every call builds a new repository, and this class keeps no reference to the
        // repositories it builds.
        CallLogsRemoteDataSource<CallLogEntry> remoteDataSource = this.remoteDataSourceProvider.get();
        ExternalStorageDataSource externalStorageSource = this.externalStorageProvider.get();
        DatabaseLocalDataSource<CallLogEntity, CallLogEntry> databaseSource = this.databaseSourceProvider.get();
        AbstractDataRestorer<CallLogEntity, CallLogEntry> deviceSource = this.deviceSourceProvider.get();
        NetworkConnectionChecker networkInfo = this.networkInfoProvider.get();
        return new CallLogRepository(remoteDataSource, externalStorageSource, databaseSource, deviceSource, networkInfo);
    }
}
