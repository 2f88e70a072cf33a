package galdetec.video.hdplayer;

import android.app.Application;
import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

/**
 * The app's Application: holds the one video cache proxy that the trending feed plays its videos through.
 */
public class GaldetecApplication extends Application {

    private HttpProxyCacheServer proxy;

    /**
     * The proxy is built on first use, from the application context, and kept for the process.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        GaldetecApplication app = (GaldetecApplication) context.getApplicationContext();
        if (app.proxy == null) {
            app.proxy = new HttpProxyCacheServer(app);
        }
        return app.proxy;
    }
}
