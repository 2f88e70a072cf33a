/*
 * Start screen that shows a native or banner ad, places interstitials before navigation, and
 * checks whether a newer version has been published. onCreate starts GetVersionCode in the
 * background and picks the ad layout from Constant flags. Tapping start runs loadadmobads towards
 * LaunchActivity. Back runs onBackPressed, which uses the shared Galdetec_Const counters to decide
 * whether loadBackadmobads shows an interstitial before GoBackActivity. GetVersionCode reads the
 * version text from the store page, and onPostExecute passes the installed and fetched version
 * names to main, which uses compare and offers an update dialog when the store version is higher.
 */
package galdetec.video.hdplayer;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import galdetec.video.hdplayer.Ads.Galdetec_Const;
import galdetec.video.hdplayer.Ads.Constant;
import galdetec.video.hdplayer.Ads.GoBackActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.IOException;
import java.math.BigInteger;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class StartMainActivity extends AppCompatActivity{

    private InterstitialAd mInterstitialAd;
    RelativeLayout start;
    private LinearLayout banner_native;
    FrameLayout nativelay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_main);

        // Runs the store lookup off the main thread; the result reaches main through
        // onPostExecute.
        new GetVersionCode().execute();

        start=findViewById(R.id.start);
        nativelay=findViewById(R.id.nativelay);
        banner_native=findViewById(R.id.banner_native);

        // Ads appear only when online with status "on". An is_rectbanner value of "false" selects
        // the big native ad, but only when its unit id is non-empty; any other value, such as
        // "true", selects BigBanner.
        if (Constant.isOnline(StartMainActivity.this)) {
            if (Constant.getAD_STATUS(StartMainActivity.this).equalsIgnoreCase("on")) {

                if (Constant.isOnline(StartMainActivity.this)) {
                    if (Constant.getis_rectbanner(StartMainActivity.this).equalsIgnoreCase("false")){
                        if (!Constant.getbignative(StartMainActivity.this).equalsIgnoreCase("")){
                            Constant.loadBig_NativeAds(this, nativelay, banner_native);
                        }
                    }else {
                        Constant.BigBanner(this, banner_native);
                    }
                }

            }
        }

        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The start tap always goes through the interstitial path; loadadmobads itself
                // falls back to plain navigation.
                loadadmobads(LaunchActivity.class);

            }
        });

    }

    @Override
    public void onBackPressed() {
        // The counter is incremented before the checks, so this press counts. With button_click_no
        // at 3 and start_admob below AD_SECOND, presses one and two navigate directly and press
        // three loads an ad. A dismissed ad resets the counter to 0.
        Galdetec_Const.btn_click++;
        if (!Constant.getinter_Back(StartMainActivity.this).equals("")) {
            // The time-based threshold is checked first, so once it is met every back press loads
            // an ad, whatever the click count.
            if (Galdetec_Const.start_admob >= Constant.getAD_SECOND(StartMainActivity.this)) {
                loadBackadmobads(GoBackActivity.class);
            } else if (Galdetec_Const.btn_click >= Constant.getButton_click_no(StartMainActivity.this)) {
                loadBackadmobads(GoBackActivity.class);
            } else {
                Constant.CallIntent(StartMainActivity.this, GoBackActivity.class);
            }
        }else {
            Constant.CallIntent(StartMainActivity.this, GoBackActivity.class);
        }
    }

    /**
     * Shows the start interstitial, then opens navactivity. Being offline, ads off, an empty unit
     * id, a failed load, a failed show, or a screen that is no longer started each lead to direct
     * navigation instead.
     */
    public void loadadmobads(final Class<?> navactivity) {

        if (Constant.isOnline(StartMainActivity.this)) {

            if (Constant.getAD_STATUS(StartMainActivity.this).equalsIgnoreCase("on")) {

                if (!Constant.getinter_start(StartMainActivity.this).equals("")) {


                    // The non-cancelable dialog blocks taps and Back while loading, so a second
                    // load cannot start. Both load callbacks dismiss it.
                    final Dialog dialog = new Dialog(this);
                    dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.ad_load_dialog, null));
                    dialog.setCancelable(false);
                    dialog.show();
                    // A transparent window background leaves only the inflated layout visible.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    AdRequest adRequest = new AdRequest.Builder().build();

                    InterstitialAd.load(StartMainActivity.this, Constant.getinter_start(StartMainActivity.this), adRequest,
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                    mInterstitialAd = interstitialAd;
                                    dialog.dismiss();
                                    // An ad is shown only while the screen is at least STARTED; if
                                    // the user has left, the app navigates without showing it.
                                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                        mInterstitialAd.show(StartMainActivity.this);
                                    } else {
                                        Constant.CallIntent(StartMainActivity.this, navactivity);
                                    }
                                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // Called when fullscreen content is dismissed.
                                            Log.d("TAG", "The ad was dismissed.");
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    // Both counters are reset after an ad, so the time
                                                    // and click thresholds for the back ad start again.
                                                    Galdetec_Const.start_admob = 0;
                                                    Galdetec_Const.btn_click = 0;
                                                    Constant.CallIntent(StartMainActivity.this, navactivity);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            // Called when fullscreen content failed to show.
                                            Log.d("TAG", "The ad failed to show.");
                                            Constant.CallIntent(StartMainActivity.this, navactivity);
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
                                    mInterstitialAd = null;
                                    dialog.dismiss();
                                    Constant.CallIntent(StartMainActivity.this, navactivity);

                                }
                            });



                } else {
                    Constant.CallIntent(StartMainActivity.this, navactivity);
                }
            } else {
                Constant.CallIntent(StartMainActivity.this, navactivity);
            }
        } else {
            Constant.CallIntent(StartMainActivity.this, navactivity);
        }

    }

    /**
     * Works the same way as loadadmobads but uses the back interstitial unit from
     * Constant.getinter_Back.
     */
    public void loadBackadmobads(final Class<?> navactivity) {

        if (Constant.isOnline(StartMainActivity.this)) {

            if (Constant.getAD_STATUS(StartMainActivity.this).equalsIgnoreCase("on")) {

                // The unit id is checked again here as well as in onBackPressed, so direct callers
                // also fall back to plain navigation.
                if (!Constant.getinter_Back(StartMainActivity.this).equals("")) {


                    final Dialog dialog = new Dialog(this);
                    dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.ad_load_dialog, null));
                    dialog.setCancelable(false);
                    dialog.show();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    AdRequest adRequest = new AdRequest.Builder().build();

                    InterstitialAd.load(StartMainActivity.this, Constant.getinter_Back(StartMainActivity.this), adRequest,
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                    mInterstitialAd = interstitialAd;
                                    dialog.dismiss();
                                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                        mInterstitialAd.show(StartMainActivity.this);
                                    } else {
                                        Constant.CallIntent(StartMainActivity.this, navactivity);
                                    }
                                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // Called when fullscreen content is dismissed.
                                            Log.d("TAG", "The ad was dismissed.");
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    // Both counters are reset after the back ad, so the
                                                    // next back press starts counting again from zero.
                                                    Galdetec_Const.start_admob = 0;
                                                    Galdetec_Const.btn_click = 0;
                                                    Constant.CallIntent(StartMainActivity.this, navactivity);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            // Called when fullscreen content failed to show.
                                            Log.d("TAG", "The ad failed to show.");
                                            Constant.CallIntent(StartMainActivity.this, navactivity);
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
                                    mInterstitialAd = null;
                                    dialog.dismiss();
                                    Constant.CallIntent(StartMainActivity.this, navactivity);

                                }
                            });



                } else {
                    Constant.CallIntent(StartMainActivity.this, navactivity);
                }
            } else {
                Constant.CallIntent(StartMainActivity.this, navactivity);
            }
        } else {
            Constant.CallIntent(StartMainActivity.this, navactivity);
        }

    }

    // Update check: reads the Play Store page for the published version

    class GetVersionCode extends AsyncTask<Void, String, String> {
        @Override
        protected String doInBackground(Void... voids) {

            // Stays null unless a version label is found, and onPostExecute skips the dialog on
            // null.
            String newVersion = null;
            try {
                // The 30000 ms timeout bounds the wait. A network failure or an HTTP error status
                // throws IOException, which is caught here and leaves the result null.
                Document document = Jsoup.connect("https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en")
                        .timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com").get();
                if (document != null) {
                    // Matches elements whose own text contains "Current Version". Each sibling's
                    // text overwrites newVersion, so the last sibling of the last match wins; a
                    // page without the label yields null.
                    Elements element = document.getElementsContainingOwnText("Current Version");
                    for (Element ele : element) {
                        if (ele.siblingElements() != null) {
                            Elements sibElemets = ele.siblingElements();
                            for (Element sibElemet : sibElemets) {
                                newVersion = sibElemet.text();
                            }
                        }
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            return newVersion;
        }

        @Override
        protected void onPostExecute(String onlineVersion) {
            super.onPostExecute(onlineVersion);
            try {
                // Reads the versionName of the installed package named by this fixed string.
                // NameNotFoundException is thrown if the installed package has a different name.
                PackageInfo pInfo = getPackageManager().getPackageInfo("galdetec.video.hdplayer", 0);
                String appVersionName = pInfo.versionName;

                // A finished or destroyed screen has no window left for the dialog.
                if (onlineVersion != null && !onlineVersion.isEmpty() && !isFinishing() && !isDestroyed()) {
                    main(appVersionName, onlineVersion);
                }

                // Logged even when no comparison ran, so a null store version shows up here.
                Log.d("update", "Current version " + appVersionName + "playstore version " + onlineVersion);

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * s1 is the installed version and s2 the store version. The update dialog appears only when
     * compare returns -1, meaning the installed version is lower; 1 and 0 only print.
     */
    public void main(String s1, String s2)

    {
        int version_comparison = compare(s1, s2);
        if (version_comparison == 1) {

            System.out.println("Latest version:" + s1);

        } else if (version_comparison == -1) {

            System.out.println("Latest version:" + s2);

            // The dialog is left cancelable. Its update button dismisses it and opens this app's
            // store page as a new task.
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.version_dialuge);
            Button btn_update = dialog.findViewById(R.id.btn_update);

            btn_update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                    startActivity(intent);
                }
            });
            dialog.show();

        } else {

            System.out.println("Both version same:" + s2);

        }

    }

    /**
     * Returns 1 if s1 is higher, -1 if it is lower and 0 if they are equal. Segments of digits are
     * compared as numbers, others as text; for example, "1.9" vs "1.10" gives -1.
     */
    public static int compare(String s1, String s2) {

        String[] s1arr;
        String[] s2arr;
        s1arr = s1.split("\\.");
        s2arr = s2.split("\\.");

        int len1, len2;
        len1 = s1arr.length;
        len2 = s2arr.length;
        int index = 0;

        // len1 and len2 count the segments left in each string. Once either reaches zero, the
        // comparisons are skipped and s2arr is not indexed past its end. For example, "1.2.3"
        // against "1.2" ties on 1 and 2, skips the third segment, and returns 1 from the length
        // check below.
        for (String str1 : s1arr) {
            if (len1 > 0 && len2 > 0 && compareSegment(str1, s2arr[index]) > 0) {
                return 1;
            } else if (len1 > 0 && len2 > 0 && compareSegment(str1, s2arr[index]) < 0) {
                return -1;
            }
            len1 = len1 - 1;
            len2 = len2 - 1;
            index = index + 1;
        }

        // When all compared segments tie, the string with more segments is higher, so "1.0"
        // against "1" gives 1.
        if (s1arr.length > s2arr.length) {
            return 1;
        } else if (s1arr.length < s2arr.length) {
            return -1;
        } else {
            return 0;
        }

    }

    /**
     * Two all-digit segments are compared as BigInteger, so long runs cannot overflow and "10"
     * beats "9", which plain text order would reverse. Mixed segments fall back to
     * String.compareTo, so "2a" against "10" gives a positive result because '2' > '1'.
     */
    private static int compareSegment(String a, String b) {
        if (a.matches("\\d+") && b.matches("\\d+")) {
            return new BigInteger(a).compareTo(new BigInteger(b));
        }
        return a.compareTo(b);
    }

    /**
     * Adds nothing beyond the superclass call.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
