/*
 * Wraps a one-argument callback as a typed click action for CallLogEntity rows.
 */
package unnamed;

import app.calllogs.entity.CallLogEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * A row's click action for CallLogItem: mode 0 hands the row's entity to the adapter's call
 * callback, mode 1 to its message callback.
 */
public final class RowClickAction extends kotlin.jvm.internal.Lambda<Unit> implements Function1<CallLogEntity, Unit> {
    public final int mode;
    /**
     * invoke calls this for every mode, so the callback passed in decides the action.
     */
    public final Function1 callback;

    public RowClickAction(int mode, Function1 callback) {
        super(1);
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final Unit invoke(CallLogEntity entity) {
        // A null entity throws here, before the callback runs.
        Intrinsics.checkNotNullParameter(entity, "it");
        this.callback.invoke(entity);
        return Unit.INSTANCE;
    }
}
