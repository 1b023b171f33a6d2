/*
 * Keeps only the message. The flag, the eight placeholder arguments and the mask are accepted and
 * dropped, so only the message reaches LayoutNoFilesFoundBinding.
 */
package app.common.ui.model;

/**
 * What the placeholder row of an empty or loading list shows. Callers use the Kotlin
 * default-arguments shape: the eight arguments after the flag are unset, as the mask 1020 says;
 * the placeholder shows only the message.
 */
public final class EmptyStateModel {
    public final String message;

    public EmptyStateModel(String message, boolean flag, Object unset3, Object unset4, Object unset5, Object unset6, Object unset7, Object unset8, Object unset9, Object unset10, int defaultsMask) {
        this.message = message;
    }
}
