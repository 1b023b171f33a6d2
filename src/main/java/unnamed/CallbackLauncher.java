package unnamed;

import app.backup.core.calllogs.screens.fragments.restore.ResultHandler;
import app.features.restore.RestoreTask;
import app.backup.core.calllogs.screens.fragments.restore.RetryResultHandler;
import app.backup.core.calllogs.screens.fragments.restore.RetryStartHandler;
import app.backup.core.calllogs.screens.fragments.restore.StartHandler;
import app.backup.core.common.callback.CallbackRegistry;

import kotlin.jvm.internal.Intrinsics;

public final class CallbackLauncher extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final Object owner;
    public final int mode;

    public CallbackLauncher(int i, Object obj) {
        super(1);
        this.mode = i;
        this.owner = obj;
    }

    @Override
    public final Object invoke(Object o) {
        int i = this.mode;
        if (i == 0) {
            CallbackRegistry registry = (CallbackRegistry) o;
            Intrinsics.checkNotNullParameter(registry, "it");
            StartHandler startHandler = new StartHandler((RestoreTask) this.owner);
            registry.register(startHandler, new ResultHandler((RestoreTask) this.owner));
            return kotlin.Unit.INSTANCE;
        } else if (i == 1) {
            CallbackRegistry registry = (CallbackRegistry) o;
            Intrinsics.checkNotNullParameter(registry, "it");
            RetryStartHandler retryStartHandler = new RetryStartHandler((RestoreTask) this.owner);
            registry.register(retryStartHandler, new RetryResultHandler((RestoreTask) this.owner));
            return kotlin.Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}
