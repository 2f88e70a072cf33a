package galdetec.video.hdplayer.Ads;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

/**
 * Started by the splash: raises Galdetec_Const.start_admob by one each second while the app runs.
 * The screens compare it with the config's ads_second and reset it to 0 after an ad.
 */
public class MyService extends Service {

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            Galdetec_Const.start_admob++;
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs once per service instance, so a second startService adds no second tick.
        handler.postDelayed(tick, 1000);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(tick);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
