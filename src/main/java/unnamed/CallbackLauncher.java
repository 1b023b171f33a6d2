package unnamed;

import app.backup.core.calllogs.screens.fragments.restore.ResultHandler;
import app.backup.core.calllogs.screens.fragments.restore.RestoreTask;
import app.backup.core.calllogs.screens.fragments.restore.RetryResultHandler;
import app.backup.core.calllogs.screens.fragments.restore.RetryStartHandler;
import app.backup.core.calllogs.screens.fragments.restore.StartHandler;
import app.backup.core.common.callback.CallbackRegistry;

import j2.p.b.j;

public final class CallbackLauncher extends j2.p.b.k implements j2.p.a.l {
    public final Object owner;
    public final int mode;

    public CallbackLauncher(int i, Object obj) {
        super(1);
        this.mode = i;
        this.owner = obj;
    }

    @Override
    public final Object c(Object o) {
        int i = this.mode;
        if (i == 0) {
            CallbackRegistry registry = (CallbackRegistry) o;
            j.e(registry, "it");
            StartHandler startHandler = new StartHandler((RestoreTask) this.owner);
            registry.register(startHandler, new ResultHandler((RestoreTask) this.owner));
            return j2.j.a;
        } else if (i == 1) {
            CallbackRegistry registry = (CallbackRegistry) o;
            j.e(registry, "it");
            RetryStartHandler retryStartHandler = new RetryStartHandler((RestoreTask) this.owner);
            registry.register(retryStartHandler, new RetryResultHandler((RestoreTask) this.owner));
            return j2.j.a;
        } else {
            throw null;
        }
    }
}
