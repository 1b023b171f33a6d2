/*
 * Call-log repository that wires five data sources into the shared base repository and supplies
 * its one conversion hook, which rebuilds an entry from an entity.
 */
package app.calllogs.mapping;

import app.backup.NetworkConnectionChecker;
import app.base.data.local.DatabaseLocalDataSource;
import app.calllog.data.xmlparse.ExternalStorageDataSource;
import app.core.data.remote.CallLogsRemoteDataSource;
import app.restore.AbstractDataRestorer;
import app.base.data.repository.BaseCallLogRepository;
import app.calllog.model.CallLogEntry;
import app.calllogs.entity.CallLogEntity;

public final class CallLogRepository extends BaseCallLogRepository {
    public CallLogRepository(CallLogsRemoteDataSource callLogsRemoteDataSource, ExternalStorageDataSource externalStorageLocalDataSource, DatabaseLocalDataSource localDataDatabaseSource, AbstractDataRestorer localDataDeviceSource, NetworkConnectionChecker networkInfo) {
        super(callLogsRemoteDataSource, externalStorageLocalDataSource, localDataDatabaseSource, localDataDeviceSource, networkInfo);
    }

    // Builds a new entry holding the same values as the given one
    @Override
    public Object toCallLogEntity(Object entity) {
        // The argument must be a CallLogEntry at runtime; any other CallLogEntity subclass, or an
        // object that is not an entity at all, fails with ClassCastException at one of these two
        // casts.
        CallLogEntity callLogEntity = (CallLogEntity) entity;
        CallLogEntry callLogEntry = (CallLogEntry) callLogEntity;
        // isRead is passed third, ahead of phoneNumber, so the argument order follows
        // CallLogEntry.create and not the order of the CallLogEntity constructor.
        return CallLogEntry.create(callLogEntry.id, callLogEntry.contactName, callLogEntry.isRead, callLogEntry.phoneNumber, callLogEntry.phoneNumberSearchable, callLogEntry.callType, callLogEntry.dateTime, callLogEntry.duration);
    }

}
