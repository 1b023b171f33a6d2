// Stand-in for the Play Billing library's purchases-updated broadcast receiver (R8 name f2.a.a.a.u). Only the Play
// Store sends that broadcast and there is none here, so a received broadcast changes nothing.
package f2.a.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class u extends BroadcastReceiver {
    /** Whether the receiver is registered. */
    public boolean b;
    public final v c;

    public u(v manager) {
        this.c = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        com.google.android.gms.internal.play_billing.zza.zzb("BillingBroadcastManager", "Ignoring a purchases broadcast: no Play Store here.");
    }
}
