package galdetec.video.hdplayer.AppopenAds;

/**
 * Told once when an app-open ad attempt is over: true when the ad was shown and closed, false when
 * it failed to load or to show.
 */
public interface adAppOpenListener {
    void afterEventAction(boolean shown);
}
