/*
 * Shows the splash screen, requests the ad configuration from the server, and after a fixed 4000
 * ms delay decides where to go. onCreate starts MyService and fires FetchAdData, which passes each
 * field of the response to a Constant setter. On the very first launch it also posts the download
 * counter. The delayed runnable then reads the Constant values: for a live app it shows the splash
 * interstitial through loadInterAdmob, shows an app-open ad through the static AppOpenManager, or
 * goes straight on, and these paths lead to gotoHome, which opens PermissionActivity and finishes
 * the splash. For an app that is not live it launches, or opens the store page of, the package
 * named by Constant.getapp.
 */
package galdetec.video.hdplayer.Ads;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import galdetec.video.hdplayer.AppopenAds.AppOpenManager;
import galdetec.video.hdplayer.AppopenAds.adAppOpenListener;
import galdetec.video.hdplayer.R;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GaldetecSpleshActivity extends AppCompatActivity {

    /**
     * Holds the splash interstitial from a successful load until it is shown; it is cleared when
     * shown and when loading fails.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Name of the private preference file that holds only the FIRST_APP flag.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Read from FIRST_APP in onCreate; it stays true only until the first launch writes false.
     */
    boolean isFirstTime = true;


    /**
     * Static so that the static getAppOpenManager can build a manager without an activity
     * reference being passed in.
     */
    private static GaldetecSpleshActivity mInstance = null;
    /**
     * Created lazily by getAppOpenManager and reset to null in each onCreate, so each splash gets
     * its own manager on first use.
     */
    private static AppOpenManager appOpenManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splesh);

        // Kept for getAppOpenManager, which builds its AppOpenManager from this instance. A manager
        // built for an earlier splash is dropped.
        mInstance = GaldetecSpleshActivity.this;
        appOpenManager = null;
        try{
            // On newer Android versions startService throws IllegalStateException, a
            // RuntimeException, when the app is in the background; the empty catch lets the splash
            // carry on without the service.
            startService(new Intent(this, MyService.class));

        }catch (RuntimeException e){ }

        // The request is asynchronous, so the Constant values read by the delayed runnable are
        // whatever has been set when the 4000 ms end; a slow response may not have arrived by
        // then.
        FetchAdData();

        sharedPreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        editor = sharedPreferences.edit();

        // Defaults to true when the key is absent, so a fresh install counts as the first launch.
        isFirstTime = sharedPreferences.getBoolean("FIRST_APP", true);

        if (isFirstTime) {

            downloadcounter();

            editor.putBoolean("FIRST_APP", false);
            // commit writes synchronously, and the flag is written whether or not the download
            // counter request succeeds, so that request is never repeated on later launches.
            editor.commit();

        }

        // The no-argument Handler binds to the looper of the calling thread, the main thread here,
        // so run executes on the UI thread after 4000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // The checks nest in order: app live, device online, ads "on", splash interstitial
                // enabled, non-empty unit id. For example, is_applive "true", online, ads "on",
                // is_splashinter "false" and SDK 30 lead to the app-open branch.
                if (Constant.getis_applive(GaldetecSpleshActivity.this).equalsIgnoreCase("true")) {

                    if (Constant.isOnline(GaldetecSpleshActivity.this)) {

                        if (Constant.getAD_STATUS(GaldetecSpleshActivity.this).equalsIgnoreCase("on")) {

                            if (Constant.getis_splashinter(GaldetecSpleshActivity.this).equalsIgnoreCase("true")) {

                                if (!Constant.getinter_splesh(GaldetecSpleshActivity.this).equals("")) {
                                    loadInterAdmob();
                                } else {
                                    gotoHome();
                                }

                            } else {

                                // getAppOpenManager returns null below API 29, so this guard keeps
                                // fetchAd from being called on null; older devices go straight
                                // home.
                                if (Build.VERSION.SDK_INT >= 29) {
                                    // Whether or not the app-open ad was shown, the listener only
                                    // logs the result and moves on to gotoHome.
                                    GaldetecSpleshActivity.getAppOpenManager().fetchAd(Constant.getAppopen_SPLESHID(GaldetecSpleshActivity.this), "Splesh", new adAppOpenListener() {
                                        @Override
                                        public void afterEventAction(boolean shown) {

                                            Log.d("ORANGEEE", "afterEventAction: "+shown);

                                            gotoHome();
                                        }
                                    });
                                }else {
                                    gotoHome();
                                }

                            }

                        } else {
                            gotoHome();
                        }
                    } else {
                        gotoHome();
                    }

                } else {
                    Log.d("ORANGEEE", "gotoHome: ");
                    // The app is not marked live: the package name from Constant.getapp is
                    // launched if it is installed, otherwise its store page is opened. This branch
                    // does not call finish, so the splash stays under the launched screen.
                    boolean installed = appInstalledOrNot(Constant.getapp(GaldetecSpleshActivity.this));
                    if (installed) {
                        //This intent will help you to launch if the package is already installed
                        Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage(Constant.getapp(GaldetecSpleshActivity.this));
                        startActivity(LaunchIntent);

                        Log.i("SampleLog", "Application is already installed.");
                    } else {
                        final Intent intent = new Intent(Intent.ACTION_VIEW);
                        // FLAG_ACTIVITY_NEW_TASK lets the store app open as its own task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse("market://details?id=" + Constant.getapp(GaldetecSpleshActivity.this)));
                        startActivity(intent);
                    }

                }
            }
        }, 4000);
    }

    /**
     * Loads the interstitial with the unit id from Constant.getinter_splesh. Each outcome
     * (dismissed, failed to show, failed to load, or loaded while the splash is no longer started)
     * ends in gotoHome.
     */
    private void loadInterAdmob() {

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(GaldetecSpleshActivity.this, Constant.getinter_splesh(GaldetecSpleshActivity.this), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        // Same STARTED guard as the start screen, so the ad isn't shown after the
                        // user has left the splash; the app then goes on without it.
                        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                            mInterstitialAd.show(GaldetecSpleshActivity.this);
                        } else {
                            gotoHome();
                        }
                        // The callback is attached on the same main-thread pass as the show
                        // request, before any of its events can be delivered.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("ORANGEEE", "The ad was dismissed.");

                                // Resets the shared click counter, so the click-based ad spacing
                                // used by the other screens starts again from zero after this ad.
                                Galdetec_Const.btn_click = 0;

                                // Keeps the navigation on the main thread, whichever thread
                                // delivers the dismiss callback.
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        gotoHome();
                                    }
                                });
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("ORANGEEE", "The ad failed to show."+adError.getCode());
                                gotoHome();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });

                    }


                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // Clears the reference so no stale ad is kept after a failed load.
                        mInterstitialAd = null;
                        Log.d("ORANGEEE", "onAdFailedToLoad: "+loadAdError.getCode());
                        gotoHome();

                    }
                });
    }

    /**
     * setFlags replaces any existing flags with CLEAR_TOP, and NEW_TASK is then added. finish
     * removes the splash so Back cannot return to it.
     */
    private void gotoHome() {
        Intent intent = new Intent(GaldetecSpleshActivity.this, PermissionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();

    }

    /**
     * An installed package is detected when getPackageInfo returns; NameNotFoundException means it
     * is absent or not visible to this app.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Builds the manager from the last created splash on the first call after that splash's
     * onCreate. Below API 29 it returns null.
     */
    public static AppOpenManager getAppOpenManager() {

        if (appOpenManager == null && Build.VERSION.SDK_INT >= 29) {
            appOpenManager = new AppOpenManager(mInstance);
        }
        return appOpenManager;
    }

    /**
     * Posts form parameters to Galdetec_Const.HOST_URL and expects JSON with top-level ads_status
     * and ads_second and a data object of ad unit ids and flags. A missing key or a non-numeric
     * number throws inside the try, so fields stored before the failing one keep their new values
     * and later ones keep their old values. For example, if data lacks "banner", the click and
     * app-open values are updated but banner and everything after it are not.
     */
    public void FetchAdData(){

        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                Galdetec_Const.HOST_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {

                            Log.d("RESULT",response);
                            JSONObject jsonObj = new JSONObject(response);

                            Constant.setAD_STATUS(GaldetecSpleshActivity.this,jsonObj.getString("ads_status"));

                            String intrvl_sec = jsonObj.getString("ads_second");
                            // An empty ads_second is skipped so parseInt is not fed ""; any other
                            // non-numeric text throws NumberFormatException into the catch.
                            if (!intrvl_sec.equalsIgnoreCase("")){
                                Constant.setAD_SECOND(GaldetecSpleshActivity.this, Integer.parseInt(intrvl_sec));
                            }

                            JSONObject data = jsonObj.getJSONObject("data");


                            // ads_click is stored twice: as a number here, compared later with the
                            // back-press count, and as the raw string by setClick_Count.
                            String clicks = data.getString("ads_click");
                            if (!clicks.equalsIgnoreCase("")){
                                Constant.setButton_click_no(GaldetecSpleshActivity.this, Integer.parseInt(clicks));
                            }

                            Constant.setClick_Count(GaldetecSpleshActivity.this, data.getString("ads_click"));
                            Constant.setappopen(GaldetecSpleshActivity.this, data.getString("appopen"));
                            Constant.setAppopen_SPLESHID(GaldetecSpleshActivity.this, data.getString("appopen_splash"));
                            Constant.setBannner(GaldetecSpleshActivity.this, data.getString("banner"));
                            Constant.setBannner_rect(GaldetecSpleshActivity.this, data.getString("banner_rect"));
                            Constant.setinter_Back(GaldetecSpleshActivity.this, data.getString("inter_back"));
                            Constant.setinter_Click(GaldetecSpleshActivity.this, data.getString("inter_click"));
                            Constant.setinter_SECCOND(GaldetecSpleshActivity.this, data.getString("inter_sec"));
                            Constant.setinter_splesh(GaldetecSpleshActivity.this, data.getString("inter_splash"));
                            Constant.setinter_start(GaldetecSpleshActivity.this, data.getString("inter_start"));
                            Constant.setinter_OTHER(GaldetecSpleshActivity.this, data.getString("inter_other"));
                            Constant.setGuideScreen_Visibility(GaldetecSpleshActivity.this, data.getString("is_guide"));
                            Constant.setis_splashinter(GaldetecSpleshActivity.this, data.getString("is_splashinter"));
                            Constant.setsmall_native(GaldetecSpleshActivity.this, data.getString("native_small"));
                            Constant.setbig_native(GaldetecSpleshActivity.this, data.getString("native_big"));
                            Constant.setis_rectbanner(GaldetecSpleshActivity.this, data.getString("is_rectbanner"));
                            Constant.setprivacy(GaldetecSpleshActivity.this, data.getString("privacy_policy"));
                            Constant.setapp(GaldetecSpleshActivity.this, data.getString("isappid"));
                            Constant.setis_applive(GaldetecSpleshActivity.this, data.getString("isapplive"));

                        } catch (Exception err) {
                            err.printStackTrace();
                            Log.d("ORANGEEEE","JSONException: "+err.getMessage());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // String.valueOf guards against a null message. On error, none of the
                        // stored values are changed.
                        Log.d( "ERROR",String.valueOf(error.getMessage()));

                    }
                }
        )
        {

            @Override
            protected Map<String, String> getParams()
            {

                Map<String, String> params = new HashMap<String, String>();

                params.put("appkey","YOUR_APP_KEY");
                params.put("os","android");
                params.put("ver","7.6");
                params.put("device","htc");
                params.put("pkg_name",getPackageName());

                return params;
            }

        };

        // A new queue is created on each call rather than shared.
        RequestQueue rq = Volley.newRequestQueue(this);

        // Disables the response cache, so each launch asks the server again instead of reusing an
        // earlier configuration.
        stringRequest.setShouldCache(false);

        rq.add(stringRequest);

    }

    /**
     * Posts only the package name to the download service under HOST_URL1. It is called only on
     * the first launch; the response is only logged and errors are ignored.
     */
    public void downloadcounter() {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Galdetec_Const.HOST_URL1 + "update_app_download_service.php",
                new Response.Listener<String>()

                {
                    @Override
                    public void onResponse(String response) {

                        Log.d("DOWNLOAD", response);

                    }
                },

                new Response.ErrorListener()

                {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }

        )

        {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();

                params.put("packagename", getPackageName());

                return params;
            }

        };

        RequestQueue requestQueue = Volley.newRequestQueue(GaldetecSpleshActivity.this);
        requestQueue.add(stringRequest);
    }

}
