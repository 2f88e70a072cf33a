/* Stand-in for ExoPlayer 2.12 (not served here; 2.19.1 lacks these members): only what ExoFragment calls, decoding nothing. */
package com.google.android.exoplayer2.source;

import java.io.IOException;

/** Media a player can load. */
public interface MediaSource {
    /** Loads the whole media (nothing decodes it); throws when it cannot be had. */
    void load() throws IOException;
}
