/* Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): an ad network with no ad to give. */
package com.google.android.gms.ads.formats;

/** The pre-20 native ad type; no ad of it is ever made. */
public abstract class UnifiedNativeAd {
}
