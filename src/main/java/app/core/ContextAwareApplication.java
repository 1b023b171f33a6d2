/*
 * Installs MultiDex as soon as the base context is attached, before any onCreate runs.
 */
package app.core;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

public abstract class ContextAwareApplication extends Application {
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
