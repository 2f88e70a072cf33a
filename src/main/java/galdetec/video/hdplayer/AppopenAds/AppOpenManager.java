/*
 * Requests one app-open ad per fetchAd call and shows it the moment it loads, over the activity
 * given at construction. The listener passed to fetchAd hears how that attempt ended, and the tag
 * only labels the log lines.
 */
package galdetec.video.hdplayer.AppopenAds;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Loads an app-open ad and shows it over the activity it was built with. Every outcome ends in
 * exactly one afterEventAction call, so the caller always goes on.
 */
public class AppOpenManager {

    /**
     * Held for the manager's whole life and used twice: as the context of the load request and as
     * the activity the ad is shown over.
     */
    private final Activity activity;

    public AppOpenManager(Activity activity) {
        this.activity = activity;
    }

    public void fetchAd(String adUnitId, final String tag, final adAppOpenListener listener) {
        AdRequest adRequest = new AdRequest.Builder().build();
        AppOpenAd.load(activity, adUnitId, adRequest, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd appOpenAd) {
                // The content callback is set before show is called, so both a show failure and
                // the closing of the ad reach the listener.
                appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        listener.afterEventAction(true);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d(tag, "The app open ad failed to show: " + adError.getCode());
                        listener.afterEventAction(false);
                    }
                });
                // The ad is shown as soon as it loads and is not kept, so each fetchAd call loads
                // a new ad.
                appOpenAd.show(activity);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d(tag, "The app open ad failed to load: " + loadAdError.getCode());
                // When loading fails no ad exists, so nothing is shown and the listener hears
                // false at once.
                listener.afterEventAction(false);
            }
        });
    }
}
