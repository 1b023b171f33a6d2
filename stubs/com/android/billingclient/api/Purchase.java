// Stand-in for the Play Billing library's Purchase, with the short member names the tree uses: a() the SKU,
// a the original JSON, b the signature, c the parsed JSON. Only a test or the store's answer creates one.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    public final String a;
    public final String b;
    public final JSONObject c;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.a = originalJson;
        this.b = signature;
        this.c = new JSONObject(originalJson);
    }

    /** The purchased SKU. */
    public String a() {
        return c.optString("productId");
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + a;
    }
}
