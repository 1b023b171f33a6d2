// Stand-in for the Play Billing library's service connection (R8 name f2.a.a.a.q): marks the client connected or
// disconnected and reports the setup result.
package f2.a.a.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.billingclient.api.BillingClientStateListener;

public final class q implements ServiceConnection {
    public final c a;
    public final BillingClientStateListener b;

    public q(c client, BillingClientStateListener listener) {
        this.a = client;
        this.b = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        a.a = 2;
        b.b(r.k);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The listener hears nothing; the library calls onBillingServiceDisconnected.
        a.a = 0;
    }
}
