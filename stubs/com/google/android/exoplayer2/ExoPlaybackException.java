/* Stand-in for ExoPlayer 2.12 (not served here; 2.19.1 lacks these members): only what ExoFragment calls, decoding nothing. */
package com.google.android.exoplayer2;

/** Why playback failed: here, only a source that could not be loaded. */
public final class ExoPlaybackException extends Exception {
    public ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
