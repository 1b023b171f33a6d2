// Stand-in for the Play Billing library's broadcast manager (R8 name f2.a.a.a.v): the context and its receiver.
package f2.a.a.a;

import android.content.Context;

public final class v {
    public final Context a;
    public final u b;

    public v(Context context) {
        this.a = context;
        this.b = new u(this);
    }
}
