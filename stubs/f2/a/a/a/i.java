// Stand-in for the Play Billing library's SkuDetailsParams (R8 name f2.a.a.a.i): the SKU type and the SKUs to look up.
package f2.a.a.a;

import java.util.ArrayList;

public final class i {
    public String a;
    public ArrayList<String> b;
}
