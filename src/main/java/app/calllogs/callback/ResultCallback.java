/*
 * A Kotlin one-argument function that casts its argument to an OperationResult, folds it into a
 * success handler and a failure handler that each receive this instance, and always returns Unit.
 */
package app.calllogs.callback;

import app.backup.result.OperationResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import unnamed.ResultFailureHandler;
import unnamed.ResultSuccessHandler;

public final class ResultCallback extends Lambda implements Function1 {

    /**
     * The function this wrapper holds; the handlers get this instance, not this field directly.
     */
    public final Function1 callback;

    @Override
    public Object invoke(Object argument) {
        OperationResult result = (OperationResult) argument;

        result.fold(new ResultSuccessHandler(0, this), new ResultFailureHandler(0, this));

        return Unit.INSTANCE;
    }

    public ResultCallback(Function1 callback) {
        super(1);

        this.callback = callback;
    }
}
