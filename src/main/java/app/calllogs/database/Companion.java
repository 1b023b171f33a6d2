package app.calllogs.database;

/**
 * The marker argument is ignored, so passing null, as CallLogsDatabaseOpenHelper does, is allowed.
 */
public final class Companion {
    public Companion( kotlin.jvm.internal.DefaultConstructorMarker marker ) {
    }
}
