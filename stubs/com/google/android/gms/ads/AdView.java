/* Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): an ad network with no ad to give. */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner slot that shows nothing: every load ends in onAdFailedToLoad of the listener set by then. */
public class AdView extends FrameLayout {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String unitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        NoFill.answer(error -> {
            if (listener != null) listener.onAdFailedToLoad(error);
        });
    }
}
