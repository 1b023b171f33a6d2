// Stand-in for the Play Billing library's BillingResult (R8 name f2.a.a.a.e): a response code and its message.
package f2.a.a.a;

public final class e {
    /** Response code: 0 OK, 1 user canceled, 3 billing unavailable, 4 item unavailable, 7 already owned, 8 not owned. */
    public final int a;
    public final String b;

    public e(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }

    @Override
    public String toString() {
        return "Response Code: " + a + ", Debug Message: " + b;
    }
}
