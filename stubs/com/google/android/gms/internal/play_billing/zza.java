// Stand-in for the Play Billing library's internal logger (com.google.android.gms.internal.play_billing.zza):
// zza logs verbose, zzb logs a warning, both through android.util.Log.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class zza {
    private zza() {
    }

    public static void zza(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void zzb(String tag, String msg) {
        Log.w(tag, msg);
    }
}
