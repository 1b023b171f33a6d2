/*
 * Adapts a ResultCallback to a Kotlin one-argument function: in mode 0, invoke passes its argument
 * to that object's callback and returns Unit.
 */
package unnamed;

import app.calllogs.callback.ResultCallback;

/**
 * Mode 0: hands the success value of an OperationResult to the ResultCallback's callback.
 */
public class ResultSuccessHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final Object owner;
    public final int mode;

    public ResultSuccessHandler(int mode, Object owner) {
        // Arity 1 for Kotlin's Lambda base.
        super(1);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object arg) {
        if (this.mode == 0) {
            ((ResultCallback) this.owner).callback.invoke(arg);
            return kotlin.Unit.INSTANCE;
        }
        // Any other mode throws a NullPointerException.
        throw null;
    }
}
