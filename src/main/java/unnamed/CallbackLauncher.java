/*
 * Registers a pair of restore callbacks on the CallbackRegistry it receives, both built around the
 * RestoreTask held as owner. Mode 0 registers StartHandler with ResultHandler and mode 1 registers
 * RetryStartHandler with RetryResultHandler; any other mode throws NullPointerException.
 */
package unnamed;

import app.backup.core.calllogs.screens.fragments.restore.ResultHandler;
import app.features.restore.RestoreTask;
import app.backup.core.calllogs.screens.fragments.restore.RetryResultHandler;
import app.backup.core.calllogs.screens.fragments.restore.RetryStartHandler;
import app.backup.core.calllogs.screens.fragments.restore.StartHandler;
import app.backup.core.common.callback.CallbackRegistry;

import kotlin.jvm.internal.Intrinsics;

public final class CallbackLauncher extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * Must be a RestoreTask; both handlers of a pair wrap this same instance.
     */
    public final Object owner;
    public final int mode;

    public CallbackLauncher(int mode, Object owner) {
        super(1);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object arg) {
        if (mode == 0) {
            CallbackRegistry registry = (CallbackRegistry) arg;
            Intrinsics.checkNotNullParameter(registry, "it");
            // The start handler is passed first and the result handler second; the retry pair
            // below keeps the same order.
            registry.register(new StartHandler((RestoreTask) this.owner), new ResultHandler((RestoreTask) this.owner));
            return kotlin.Unit.INSTANCE;
        } else if (mode == 1) {
            CallbackRegistry registry = (CallbackRegistry) arg;
            Intrinsics.checkNotNullParameter(registry, "it");
            registry.register(new RetryStartHandler((RestoreTask) this.owner), new RetryResultHandler((RestoreTask) this.owner));
            return kotlin.Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}
