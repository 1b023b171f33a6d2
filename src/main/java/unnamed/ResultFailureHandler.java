/*
 * Adds nothing of its own: the inherited invoke forwards the argument in mode 0 and throws a
 * NullPointerException for any other mode.
 */
package unnamed;

/**
 * Mode 0: hands the failure's Throwable of an OperationResult to the ResultCallback's callback,
 * the same hand-on as ResultSuccessHandler's.
 */
public final class ResultFailureHandler extends ResultSuccessHandler {
    public ResultFailureHandler(int mode, Object owner) {
        super(mode, owner);
    }
}
