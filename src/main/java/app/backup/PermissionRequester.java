/*
 * PermissionHelper answers already granted permissions itself and hands every other request to its
 * context when that context also implements this interface.
 */
package app.backup;

/**
 * Asks the user for permissions; the main screen's BaseActivity answers. requestPermission and
 * request are the same call.
 */
public interface PermissionRequester {
    void request(String permission, String[] permissions, Callback callback);

    void requestPermission(String permission, String[] permissions, Callback callback);

    /** Forgets the request in progress, so its answer reaches no callback. */
    void reset();

    /** Told when the requested permission is granted. */
    interface Callback {
        /**
         * Callback has no method for a refusal.
         */
        void onPermissionGranted();
    }
}
