package app.backup;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Suspend body that overwrites the file held in fileRef with content. Both entry points write the
 * same way and return the unit value.
 */
@j2.n.o.a.e(c = "com.syrirel.allinonebackup.core.platform.Utils$Companion$writeFileInAppMainDirectory$2", f = "Utils.kt", l = {}, m = "invokeSuspend")
public final class WriteFileSuspend extends j2.n.o.a.h implements j2.p.a.p {
    public final j2.p.b.o fileRef;
    public final String content;

    public WriteFileSuspend(j2.p.b.o fileRef, String content, j2.n.e completion) {
        super(2, completion);
        this.fileRef = fileRef;
        this.content = content;
    }

    @Override
    public final Object e(Object scope, Object continuation) {
        try {
            j2.n.e completion = (j2.n.e) continuation;
            j2.p.b.j.e(completion, "completion");
            j2.p.b.o ref = this.fileRef;
            String text = this.content;
            completion.getContext();
            j2.j unit = j2.j.a;
            h2.a.a.b.v0(unit);
            // The false flag truncates, so the file ends up holding exactly the text and never
            // keeps older contents.
            FileWriter fileWriter = new FileWriter((File) ref.a, false);
            fileWriter.write(text);
            fileWriter.flush();
            fileWriter.close();
            return unit;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object h(Object result) throws IOException {
        h2.a.a.b.v0(result);
        FileWriter fileWriter = new FileWriter((File) this.fileRef.a, false);
        fileWriter.write(this.content);
        fileWriter.flush();
        fileWriter.close();
        return j2.j.a;
    }

    @Override
    public final j2.n.e<j2.j> f(Object value, j2.n.e<?> completion) {
        j2.p.b.j.e(completion, "completion");
        // Each call builds a fresh instance with the same file and text, bound to the new
        // completion.
        return (j2.n.e<j2.j>) (j2.n.e) new WriteFileSuspend(this.fileRef, this.content, completion);
    }

    // rethrows checked exceptions unchanged
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
