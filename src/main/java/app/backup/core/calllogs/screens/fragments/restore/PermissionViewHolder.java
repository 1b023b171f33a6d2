/*
 * Ties a permission row to `PermissionRequester`. The holder is itself the `Callback`, and its
 * click listener starts as `ClickRouter` kind 8 carrying the holder. Through that holder the
 * handler has the public `view`, `permissionInfo` and `permissionRequester`. On a grant report,
 * `onPermissionGranted` swaps the listener to kind 9 and only then runs `onGranted`, so that code
 * already sees the new listener on the row.
 */
package app.backup.core.calllogs.screens.fragments.restore;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.backup.PermissionRequester;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import unnamed.ClickRouter;

/**
 * A row of the permission screen. A click checks the permission and asks for it when missing
 * (ClickRouter 8); once it is granted, onGranted runs and later clicks only report it again
 * (ClickRouter 9).
 */
public class PermissionViewHolder extends RecyclerView.ViewHolder implements PermissionRequester.Callback {
    /** The permission the row stands for and the ones asked for together with it. */
    public static final class PermissionInfo {
        public final String permission;
        public final String[] requestedPermissions;

        public PermissionInfo(String permission, String[] requestedPermissions) {
            this.permission = permission;
            this.requestedPermissions = requestedPermissions;
        }
    }

    public final View view;
    public final PermissionInfo permissionInfo;
    public final PermissionRequester permissionRequester;
    /**
     * This Kotlin lambda runs once for every grant report the holder receives.
     */
    private final Function0<Unit> onGranted;

    public PermissionViewHolder(View view, String permission, String[] requestedPermissions, PermissionRequester permissionRequester, Function0<Unit> onGranted) {
        super(view);
        this.view = view;
        this.permissionInfo = new PermissionInfo(permission, requestedPermissions);
        this.permissionRequester = permissionRequester;
        this.onGranted = onGranted;
        view.setOnClickListener(new ClickRouter(8, this));
    }

    @Override
    public void onPermissionGranted() {
        // Nothing guards against repeats: a second grant report sets the same listener kind again
        // and runs `onGranted` again.
        view.setOnClickListener(new ClickRouter(9, this));
        onGranted.invoke();
    }
}
