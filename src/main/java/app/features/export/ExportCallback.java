/*
 * Turns the end of an export into a long toast. Both outcomes go through show, which posts to the
 * main looper. It drops the message when the fragment has no context, as after it is detached.
 */
package app.features.export;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.core.ui.base.BaseMvvmFragment;

/**
 * Tells the user, on the fragment's screen, how an export of the listed call logs ended. The
 * exporter may call it from any thread.
 */
public final class ExportCallback {
    public final BaseMvvmFragment<?> fragment;

    public ExportCallback(BaseMvvmFragment<?> fragment) {
        this.fragment = fragment;
    }

    public void onExportCompleted(String name) {
        show("Call logs exported to " + name);
    }

    public void onExportFailed(Exception e) {
        show("Export failed: " + e.getMessage());
    }

    private void show(String message) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Context context = fragment.getContext();
            if (context != null) {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        });
    }
}
