// Stand-in for the Play Billing library's internal table of fixed results (R8 name f2.a.a.a.r).
package f2.a.a.a;

public final class r {
    public static final e c = new e(3, "Billing service unavailable on device.");
    public static final e d = new e(5, "Client is already in the process of connecting to billing service.");
    public static final e f = new e(5, "Invalid SKU type.");
    public static final e j = new e(6, "An internal error occurred.");
    public static final e k = new e(0, "");
    public static final e l = new e(-1, "Service connection is disconnected.");
    public static final e m = new e(-3, "Timeout communicating with service.");
    public static final e n = new e(8, "Item not owned.");

    private r() {
    }
}
