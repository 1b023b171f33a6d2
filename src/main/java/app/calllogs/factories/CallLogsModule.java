package app.calllogs.factories;

/**
 * The module the factories are built with; it holds nothing.
 */
public final class CallLogsModule {
}
