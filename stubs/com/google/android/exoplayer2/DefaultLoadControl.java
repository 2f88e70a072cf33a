/* Stand-in for ExoPlayer 2.12 (not served here; 2.19.1 lacks these members): only what ExoFragment calls, decoding nothing. */
package com.google.android.exoplayer2;

public class DefaultLoadControl implements LoadControl {

    /** The buffer durations are taken and left unused: the stand-in player loads its whole source. */
    public static final class Builder {
        public Builder setBufferDurationsMs(int minBufferMs, int maxBufferMs, int bufferForPlaybackMs, int bufferForPlaybackAfterRebufferMs) {
            return this;
        }

        public DefaultLoadControl createDefaultLoadControl() {
            return new DefaultLoadControl();
        }
    }
}
