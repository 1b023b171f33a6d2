package unnamed;

/**
 * Mode 0: hands the failure's Throwable of an OperationResult to the ResultCallback's callback,
 * the same hand-on as z0's.
 */
public final class f1 extends z0 {
    public f1(int i, Object obj) {
        super(i, obj);
    }
}
