/* Stand-in for ExoPlayer 2.12 (not served here; 2.19.1 lacks these members): only what ExoFragment calls, decoding nothing. */
package com.google.android.exoplayer2.trackselection;

/** Named by a Player.EventListener callback only. */
public final class TrackSelectionArray {
}
