// Stand-in for the Google Mobile Ads SDK's InitializationStatus: no ad adapters here, so it carries nothing.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
