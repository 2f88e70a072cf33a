/* Stand-in for ExoPlayer 2.12 (not served here; 2.19.1 lacks these members): only what ExoFragment calls, decoding nothing. */
package com.google.android.exoplayer2.trackselection;

/** Picks the tracks to play; the stand-in player plays no tracks, so it picks none. */
public class DefaultTrackSelector {
}
