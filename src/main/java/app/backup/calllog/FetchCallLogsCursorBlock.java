/*
 * Loads the device call log into a Cursor and passes it out through a shared Ref.ObjectRef rather
 * than the return value, which is always Unit. create copies the block around a new completion,
 * invoke builds such a copy and runs it at once, and invokeSuspend rethrows any failed result
 * before doing the load.
 */
package app.backup.calllog;

import android.provider.CallLog;

import androidx.loader.content.CursorLoader;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

@DebugMetadata(c = "com.syrirel.allinonebackup.calllogscore.data.datasources.localdatasources.devicesource.DeviceCallLogsAccessHelperCursorImplementation$fetchCallLogs$2", f = "DeviceCallLogsAccessHelperCursorImplementation.kt", l = {}, m = "invokeSuspend")
public final class FetchCallLogsCursorBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    // Shared with the code that built the block; invokeSuspend overwrites its element with the
    // loaded cursor.
    public final Ref.ObjectRef cursorRef;
    public final CallLogRestorer restorer;

    public FetchCallLogsCursorBlock(CallLogRestorer restorer, Ref.ObjectRef cursorRef, Continuation completion) {
        super(2, completion);
        this.restorer = restorer;
        this.cursorRef = cursorRef;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<Unit>) (Continuation) new FetchCallLogsCursorBlock(this.restorer, this.cursorRef, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FetchCallLogsCursorBlock) (Continuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        Intrinsics.checkNotNullParameter("Starting to load cursor", "message");
        // loadInBackground runs the query synchronously on the current thread; null projection,
        // selection, arguments and sort order request every column and row in the provider's
        // default order, and the returned cursor may be null.
        this.cursorRef.element = new CursorLoader(this.restorer.getContext(), CallLog.Calls.CONTENT_URI, null, null, null, null).loadInBackground();
        Intrinsics.checkNotNullParameter("Finished loading cursor", "message");
        return Unit.INSTANCE;
    }
}
