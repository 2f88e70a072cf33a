/* Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): an ad network with no ad to give. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
