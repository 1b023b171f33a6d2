/*
 * Coroutine body that overwrites a file with a string: the file is opened with append false,
 * written, flushed and closed. create makes a fresh instance with the same file reference and
 * content for each start, and invokeSuspend does the write after rethrowing any failure passed in
 * as the result. invoke performs the same write directly on its own instance without going through
 * create. The body has no suspension point, so the blocking write runs on whatever dispatcher
 * starts the coroutine.
 */
package app.backup;

import java.io.File;
import java.io.FileWriter;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.syrirel.allinonebackup.core.platform.Utils$Companion$writeFileInAppMainDirectory$2", f = "Utils.kt", l = {}, m = "invokeSuspend")
public final class WriteFileSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // The file is read from this holder at write time, not at construction, so the File assigned
    // to it before the coroutine runs is the one written.
    public final kotlin.jvm.internal.Ref.ObjectRef fileRef;
    public final String content;

    public WriteFileSuspend(kotlin.jvm.internal.Ref.ObjectRef fileRef, String content, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.fileRef = fileRef;
        this.content = content;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        try {
            kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) continuation;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
            completion.getContext();
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
            kotlin.ResultKt.throwOnFailure(unit);
            // Append false truncates an existing file and creates a missing one, but a missing
            // parent directory makes FileWriter throw.
            FileWriter fileWriter = new FileWriter((File) fileRef.element, false);
            try {
                fileWriter.write(content);
                fileWriter.flush();
            } finally {
                fileWriter.close();
            }
            return unit;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            kotlin.ResultKt.throwOnFailure(result);
            FileWriter fileWriter = new FileWriter((File) this.fileRef.element, false);
            try {
                fileWriter.write(this.content);
                fileWriter.flush();
            } finally {
                fileWriter.close();
            }
            return kotlin.Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new WriteFileSuspend(this.fileRef, this.content, completion);
    }

    // rethrows checked exceptions unchanged
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
