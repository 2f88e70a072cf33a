/* Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): an ad network with no ad to give. */
package com.google.android.gms.ads;

/** Banner sizes in dp; the stand-in's banners show nothing, so the size is only a name. */
public final class AdSize {
    public static final AdSize BANNER = new AdSize();
    public static final AdSize LARGE_BANNER = new AdSize();
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();

    private AdSize() {
    }
}
