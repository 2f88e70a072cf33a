/* Stand-in for the video cache library (com.danikula.videocache, not served here): no local cache server. */
package com.danikula.videocache;

import android.content.Context;

/** Where the real library serves a video through its local cache, this one hands back the video's own URL. */
public class HttpProxyCacheServer {
    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
