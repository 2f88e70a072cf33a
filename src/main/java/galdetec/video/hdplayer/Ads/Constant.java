/*
 * Stores the app's ad settings in SharedPreferences and shows Google Mobile Ads native and banner
 * ads in containers the caller passes in. Each setter and getter pair works on its own preferences
 * file, named by one of the private constants, and always under the same key "color". A getter
 * returns a fixed fallback instead of throwing. The native loaders read their ad unit id from
 * these preferences, so the matching setter must run before a loader is called. A loaded NativeAd
 * is cached in a static field and drawn again on later calls until a click clears it and starts a
 * new load; when a load fails, most loaders show a banner in a second container instead.
 */
package galdetec.video.hdplayer.Ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import galdetec.video.hdplayer.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Every member is static and no instance is ever needed, so the cached ads and the shared
 * call-to-action view are held for the whole process, not per screen.
 */
public class Constant {
    public static String downloadpath = "M Video Player";

    //  ********************* sharard Prefrence ************************************ //
    private static final String RATE = "rate";

    /**
     * Each string constant from here on is the name of a separate preferences file, not a key.
     * Inside every file the value sits under "color", so two accessors clash only when they pass
     * the same constant.
     */
    private static String privacylink = "PRIVACYY";
    private static String is_rectbanner = "is_rectbanner";

    private static String Banner = "Banner";
    private static String CHECK = "CHECK";

    /**
     * This file name is used by setis_splashinter and getis_splashinter, not by the accessors
     * called setAppopen_SPLESHID and getAppopen_SPLESHID.
     */
    private static String Appopen_SPLESHID = "Appopen_SPLESHID";
    private static String Banner_rect = "Banner_rect";

    /**
     * setAppopen_SPLESHID and getAppopen_SPLESHID read and write this file.
     */
    private static String Appopen_statr = "Appopen_statr";
    private static String GUIDSCREEEN = "guidscreen";
    private static String appid = "APPID";
    private static String applive = "APPLIVE";


    private static String Button_click_no = "Button_click_no";
    private static String Click_Count = "Click_Count";
    private static String AD_STATUS = "STATUS";
    private static String AD_SECOND = "AD_SECOND";


    private static String BIG_NATIVE = "big_native";
    private static String SMALL_NATIVE = "SMALL_NATIVE";
    /**
     * Cache of the last native ads loaded; null means nothing is cached, and the next loader call
     * makes a network request. GoogleNativeSmall is shared by load_Medium_NativeAds,
     * load_Small_NativeAds and load_ListNative, so an ad loaded by one of them is shown by
     * whichever runs next.
     */
    public static NativeAd GoogleNativeBig, GoogleNativeSmall;
    private static String INTER = "inter";
    private static String INTER_splesh = "INTER_splesh";
    private static String INTER_60SEC = "INTER_60SEC";
    private static String INTER_4click = "INTER_4click";
    private static String INTER_other = "INTER_other";
    private static String INTER_back = "INTER_back";

    private static String AppOPEN = "Appopen";
    private static String AppOPENSPLESH = "AppopenSplesh";
    /**
     * Used by both setguide/getguide and setguideDOEN/getguideDONE, so all four read and write the
     * same boolean.
     */
    private static final String GUIDE = "guide";

    /**
     * setFlags replaces any existing flags, so the intent carries only CLEAR_TOP. If the target
     * activity is already in the task, the activities above it are finished and it comes to the
     * front instead of being stacked again.
     */
    public static void CallIntent(Context context, Class<?> classs) {
        Intent intent = new Intent(context, classs);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
    /**
     * Returns true only when an active network exists and reports itself connected. With no active
     * network, the null check short-circuits and the result is false.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * getter called right after already sees the new value.
     */
    public static void setappopen(final Context context, String status) {
        SharedPreferences.Editor editor = context.getSharedPreferences(AppOPEN, 0).edit();
        editor.putString("color", status);
        editor.apply();
    }

    /**
     * Returns "" when nothing was stored. The catch also returns "" when reading fails, for
     * example with a ClassCastException if the "color" entry in this file holds a value that is
     * not a String.
     */
    public static String getappopen(final Context context) {
        try {
            return context.getSharedPreferences(AppOPEN, 0).getString("color", "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Same pattern as setappopen, but in its own file, so the two values are independent.
     */
    public static void setappopenSplesh(final Context context, String status) {
        SharedPreferences.Editor editor = context.getSharedPreferences(AppOPENSPLESH, 0).edit();
        editor.putString("color", status);
        editor.apply();
    }

    public static String getappopenSplesh(final Context context) {
        try {
            return context.getSharedPreferences(AppOPENSPLESH, 0).getString("color", "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Writes the same file and key as setguideDOEN, so calling either one overwrites the value the
     * other stored.
     */
    public static void setguide(final Context context, Boolean status) {
        SharedPreferences.Editor editor = context.getSharedPreferences(GUIDE, 0).edit();
        editor.putBoolean("color", status);
        editor.apply();
    }

    /**
     * Defaults to false both when nothing was stored and when the read throws.
     */
    public static Boolean getguide(final Context context) {
        try {
            return context.getSharedPreferences(GUIDE, 0).getBoolean("color", false);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Boolean flag in its own file; getrate reports false until this is called with true.
     */
    public static void setrate(final Context context, Boolean status) {
        SharedPreferences.Editor editor = context.getSharedPreferences(RATE, 0).edit();
        editor.putBoolean("color", status);
        editor.apply();
    }

    public static Boolean getrate(final Context context) {
        try {
            return context.getSharedPreferences(RATE, 0).getBoolean("color", false);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The stored string is used by BigBanner as the ad unit id for the medium-rectangle fallback
     * banner.
     */
    public static void setBannner_rect(final Context context, String status) {
        SharedPreferences.Editor editor = context.getSharedPreferences(Banner_rect, 0).edit();
        editor.putString("color", status);
        editor.apply();
    }

    /**
     * Returns "" when unset; BigBanner then passes that empty string to setAdUnitId as it stands.
     */
    public static String getBannner_rect(final Context context) {
        try {
            return context.getSharedPreferences(Banner_rect, 0).getString("color", "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Same file and key as setguide; the two setters are interchangeable.
     */
    public static void setguideDOEN(final Context context, Boolean status) {
        SharedPreferences.Editor editor = context.getSharedPreferences(GUIDE, 0).edit();
        editor.putBoolean("color", status);
        editor.apply();
    }

    public static Boolean getguideDONE(final Context context) {
        try {
            return context.getSharedPreferences(GUIDE, 0).getBoolean("color", false);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The visibility is stored as text, not as a boolean, so callers must compare strings.
     */
    public static void setGuideScreen_Visibility(final Context context, String status) {
        SharedPreferences.Editor editor = context.getSharedPreferences(GUIDSCREEEN, 0).edit();
        editor.putString("color", status);
        editor.apply();
    }

    /**
     * Falls back to the text "false", not to "", which differs from the unit-id getters further
     * down.
     */
    public static String getGuidScreen_Visibility(final Context context) {
        try {
            return context.getSharedPreferences(GUIDSCREEEN, 0).getString("color", "false");
        } catch (Exception e) {
            return "false";
        }
    }

    /**
     * Writes into the Appopen_statr file, although the method name matches the Appopen_SPLESHID
     * constant.
     */
    public static void setAppopen_SPLESHID(final Context context, String status) {
        SharedPreferences.Editor editor = context.getSharedPreferences(Appopen_statr, 0).edit();
        editor.putString("color", status);
        editor.apply();
    }

    public static String getAppopen_SPLESHID(final Context context) {
        try {
            return context.getSharedPreferences(Appopen_statr, 0).getString("color", "false");
        } catch (Exception e) {
            return "false";
        }
    }

    /**
     * Writes into the Appopen_SPLESHID file.
     */
    public static void setis_splashinter(final Context context, String status) {
        SharedPreferences.Editor editor = context.getSharedPreferences(Appopen_SPLESHID, 0).edit();
        editor.putString("color", status);
        editor.apply();
    }

    public static String getis_splashinter(final Context context) {
        try {
            return context.getSharedPreferences(Appopen_SPLESHID, 0).getString("color", "false");
        } catch (Exception e) {
            return "false";
        }
    }

    /**
     * String status whose fallback in getAD_STATUS is the text "false".
     */
    public static void setAD_STATUS(final Context context, String status) {
        SharedPreferences.Editor editor = context.getSharedPreferences(AD_STATUS, 0).edit();
        editor.putString("color", status);
        editor.apply();
    }

    public static String getAD_STATUS(final Context context) {
        try {
            return context.getSharedPreferences(AD_STATUS, 0).getString("color", "false");
        } catch (Exception e) {
            return "false";
        }
    }

    /**
     * Stored as an int. getAD_SECOND returns 0 when it is unset or when the entry cannot be read
     * as an int.
     */
    public static void setAD_SECOND(final Context context, int status) {
        SharedPreferences.Editor editor = context.getSharedPreferences(AD_SECOND, 0).edit();
        editor.putInt("color", status);
        editor.apply();
    }

    public static int getAD_SECOND(final Context context) {
        try {
            return context.getSharedPreferences(AD_SECOND, 0).getInt("color", 0);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Stored as a String even though the name suggests a number, so a caller keeping a count must
     * convert it both ways.
     */
    public static void setClick_Count(final Context context, String status) {
        SharedPreferences.Editor editor = context.getSharedPreferences(Click_Count, 0).edit();
        editor.putString("color", status);
        editor.apply();
    }

    /**
     * Returns "false" when unset, so a caller that parses this as a number must handle that text.
     */
    public static String getClick_Count(final Context context) {
        try {
            return context.getSharedPreferences(Click_Count, 0).getString("color", "false");
        } catch (Exception e) {
            return "false";
        }
    }

    /**
     * String flag in its own file; read back by getis_rectbanner, which defaults to "false".
     */
    public static void setis_rectbanner(final Context context, String status) {
        SharedPreferences.Editor editor = context.getSharedPreferences(is_rectbanner, 0).edit();
        editor.putString("color", status);
        editor.apply();
    }

    /**
     * Returns the stored text, or "false" when it is unset or unreadable.
     */
    public static String getprivacy(final Context context) {
        try {
            return context.getSharedPreferences(privacylink, 0).getString("color", "false");
        } catch (Exception e) {
            return "false";
        }
    }

    public static void setprivacy(final Context context, String status) {
        SharedPreferences.Editor editor = context.getSharedPreferences(privacylink, 0).edit();
        editor.putString("color", status);
        editor.apply();
    }

    public static String getis_rectbanner(final Context context) {
        try {
            return context.getSharedPreferences(is_rectbanner, 0).getString("color", "false");
        } catch (Exception e) {
            return "false";
        }
    }

    /**
     * Int counter; getButton_click_no returns 0 until a value is written.
     */
    public static void setButton_click_no(final Context context, int status) {
        SharedPreferences.Editor editor = context.getSharedPreferences(Button_click_no, 0).edit();
        editor.putInt("color", status);
        editor.apply();
    }

    public static int getButton_click_no(final Context context) {
        try {
            return context.getSharedPreferences(Button_click_no, 0).getInt("color", 0);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Boolean in the CHECK file; get_all_done reports false until this stores true.
     */
    public static void set_All_done(final Context context, Boolean status) {
        SharedPreferences.Editor editor = context.getSharedPreferences(CHECK, 0).edit();
        editor.putBoolean("color", status);
        editor.apply();
    }

    public static Boolean get_all_done(final Context context) {
        try {
            return context.getSharedPreferences(CHECK, 0).getBoolean("color", false);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Stored as text; getis_applive falls back to "false".
     */
    public static void setis_applive(final Context context, String status) {
        SharedPreferences.Editor editor = context.getSharedPreferences(applive, 0).edit();
        editor.putString("color", status);
        editor.apply();
    }

    public static String getis_applive(final Context context) {
        try {
            return context.getSharedPreferences(applive, 0).getString("color", "false");
        } catch (Exception e) {
            return "false";
        }
    }

    /**
     * Stored under the APPID file name; getapp falls back to "false".
     */
    public static void setapp(final Context context, String status) {
        SharedPreferences.Editor editor = context.getSharedPreferences(appid, 0).edit();
        editor.putString("color", status);
        editor.apply();
    }

    public static String getapp(final Context context) {
        try {
            return context.getSharedPreferences(appid, 0).getString("color", "false");
        } catch (Exception e) {
            return "false";
        }
    }

    /**
     * Ad unit id read by loadBig_NativeAds when it builds its AdLoader.
     */
    public static void setbig_native(final Context context, String status) {
        SharedPreferences.Editor editor = context.getSharedPreferences(BIG_NATIVE, 0).edit();
        editor.putString("color", status);
        editor.apply();
    }

    /**
     * Returns "" when unset, and the loader is built with that value.
     */
    public static String getbignative(final Context context) {
        try {
            return context.getSharedPreferences(BIG_NATIVE, 0).getString("color", "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Ad unit id shared by load_Medium_NativeAds, load_Small_NativeAds and load_ListNative.
     */
    public static void setsmall_native(final Context context, String status) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SMALL_NATIVE, 0).edit();
        editor.putString("color", status);
        editor.apply();
    }

    public static String getsmalltive(final Context context) {
        try {
            return context.getSharedPreferences(SMALL_NATIVE, 0).getString("color", "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Like the other inter values below, this is a plain string in its own file, read back with ""
     * as the fallback.
     */
    public static void setinter_start(final Context context, String status) {
        SharedPreferences.Editor editor = context.getSharedPreferences(INTER, 0).edit();
        editor.putString("color", status);
        editor.apply();
    }

    public static String getinter_start(final Context context) {
        try {
            return context.getSharedPreferences(INTER, 0).getString("color", "");
        } catch (Exception e) {
            return "";
        }
    }


    public static void setinter_splesh(final Context context, String status) {
        SharedPreferences.Editor editor = context.getSharedPreferences(INTER_splesh, 0).edit();
        editor.putString("color", status);
        editor.apply();
    }

    public static String getinter_splesh(final Context context) {
        try {
            return context.getSharedPreferences(INTER_splesh, 0).getString("color", "");
        } catch (Exception e) {
            return "";
        }
    }


    public static void setinter_Back(final Context context, String status) {
        SharedPreferences.Editor editor = context.getSharedPreferences(INTER_back, 0).edit();
        editor.putString("color", status);
        editor.apply();
    }

    public static String getinter_Back(final Context context) {
        try {
            return context.getSharedPreferences(INTER_back, 0).getString("color", "");
        } catch (Exception e) {
            return "";
        }
    }


    public static void setinter_SECCOND(final Context context, String status) {
        SharedPreferences.Editor editor = context.getSharedPreferences(INTER_60SEC, 0).edit();
        editor.putString("color", status);
        editor.apply();
    }

    public static String getinter_SECCOND(final Context context) {
        try {
            return context.getSharedPreferences(INTER_60SEC, 0).getString("color", "");
        } catch (Exception e) {
            return "";
        }
    }


    public static void setinter_Click(final Context context, String status) {
        SharedPreferences.Editor editor = context.getSharedPreferences(INTER_4click, 0).edit();
        editor.putString("color", status);
        editor.apply();
    }

    public static String getinter_Click(final Context context) {
        try {
            return context.getSharedPreferences(INTER_4click, 0).getString("color", "");
        } catch (Exception e) {
            return "";
        }
    }

    public static void setinter_OTHER(final Context context, String status) {
        SharedPreferences.Editor editor = context.getSharedPreferences(INTER_other, 0).edit();
        editor.putString("color", status);
        editor.apply();
    }

    public static String getinter_OTHER(final Context context) {
        try {
            return context.getSharedPreferences(INTER_other, 0).getString("color", "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Ad unit id used by both MediumBanner and SmallBanner, so those two banners always request
     * the same unit.
     */
    public static void setBannner(final Context context, String status) {
        SharedPreferences.Editor editor = context.getSharedPreferences(Banner, 0).edit();
        editor.putString("color", status);
        editor.apply();
    }

    public static String getBannner(final Context context) {
        try {
            return context.getSharedPreferences(Banner, 0).getString("color", "");
        } catch (Exception e) {
            return "";
        }
    }

    //  ********************* Ads Program ************************************ //
// for Big Native

    private static TextView ad_call_to_action;

    /**
     * Empties nativeContainer first, so no stale ad stays visible while a load runs. With no
     * cached big ad, it requests one for the getbignative unit id. On success it caches the ad,
     * inflates google_big_native, fills it and adds it; on failure it clears the cache and puts a
     * BigBanner into banner_id instead. With a cached ad, it redraws that ad without a request.
     */
    public static void loadBig_NativeAds(Activity activity, FrameLayout nativeContainer, LinearLayout banner_id) {
        nativeContainer.removeAllViews();

        // A null cache selects the network path; a non-null cache selects the redraw path in the
        // else branch.
        if (GoogleNativeBig == null) {
            AdLoader adLoader = new AdLoader.Builder(activity, getbignative(activity))
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            Log.e("Mirela.....", "Loading: ");
                            // A null parent means the layout root's own layout_ attributes are not
                            // applied; the view takes default params when added to
                            // nativeContainer.
                            View view = activity.getLayoutInflater().inflate(R.layout.google_big_native,
                                    null);
                            // Cached before populating, so later calls take the redraw path until
                            // a click clears it.
                            GoogleNativeBig = nativeAd;
                            NativeAdView adView = view.findViewById(R.id.ad_view);
                            // Overwrites the shared static field, so it now points at this
                            // layout's button; the listener below is attached to that view.
                            ad_call_to_action = view.findViewById(R.id.ad_call_to_action);
                            populateUnifiedNativeAdView(GoogleNativeBig, adView, activity);
                            // Cleared again because this callback runs later than the first
                            // removeAllViews, and anything added in between would otherwise stay.
                            nativeContainer.removeAllViews();
                            nativeContainer.addView(view);

                            // A tap on the button drops the cached ad and calls this method again.
                            // The container empties at once, and a fresh ad replaces the one that
                            // was tapped.
                            ad_call_to_action.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    GoogleNativeBig = null;
                                    loadBig_NativeAds(activity, nativeContainer, banner_id);
                                    Log.e("Mirela.....", "onAdClicked: ");
                                }
                            });
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // On failure only banner_id gets content; nativeContainer stays empty
                            // after the clear at the top of the method.
                            super.onAdFailedToLoad(loadAdError);
                            GoogleNativeBig = null;
                            BigBanner(activity, banner_id);

                            Log.e("Mirela.....", "onAdFailedToLoad: " + loadAdError);
                        }

                        // Clicks reported by the SDK take the same path as the button tap: clear
                        // the cache and load again.
                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            GoogleNativeBig = null;
                            loadBig_NativeAds(activity, nativeContainer, banner_id);

                            Log.e("Mirela.....", "onAdClicked: ");
                        }
                    })
                    .build();
            // loadAd returns at once; the listeners above run later, once the request finishes or
            // fails.
            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            // Redraw path: the cached ad goes into a fresh layout, but no click listener is
            // attached to its button here, unlike the load path.
            @SuppressLint("InflateParams") NativeAdView view = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.google_big_native,
                    null);
            NativeAdView adView = view.findViewById(R.id.ad_view);
            populateUnifiedNativeAdView(GoogleNativeBig, adView, activity);
            nativeContainer.removeAllViews();
            nativeContainer.addView(view);
        }

    }


    /**
     * Creates a new AdView on every call, using the unit id from getBannner_rect, and adds it to
     * banner_id.
     */
    public static void BigBanner(Activity activity, final LinearLayout banner_id) {
        AdView adView = new AdView(activity);
        // MEDIUM_RECTANGLE is the standard 300x250 dp banner size.
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);

        adView.setAdUnitId(getBannner_rect(activity));
        adView.loadAd(new AdRequest.Builder().build());
        // addView appends without removing earlier children, so each call adds one more AdView to
        // banner_id.
        banner_id.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Only failures are acted on; the log carries the numeric error code from the SDK.
                Log.d("ORANGE", "onAdFailedToLoad: " + adError.getCode());
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }
        });

    }


    // for Small Native
    public static void load_Medium_NativeAds(Activity activity, FrameLayout nativeContainer, LinearLayout banner_id) {
        // Same flow as loadBig_NativeAds, but it uses the small-native unit id, the
        // google_ad_medium_native layout, populateUnifiedNativeAdView_small and the shared
        // GoogleNativeSmall cache. On failure it falls back to MediumBanner.
        nativeContainer.removeAllViews();

        // The cache is shared with the small and list loaders, so an ad cached by either of them
        // is drawn here in the medium layout.
        if (GoogleNativeSmall == null) {
            AdLoader adLoader = new AdLoader.Builder(activity, getsmalltive(activity))
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                            Log.e("Mirela.....", "Loading: ");
                            // Storing into the shared cache means load_Small_NativeAds and
                            // load_ListNative also redraw this ad on their next call.
                            GoogleNativeSmall = nativeAd;

                            @SuppressLint("InflateParams") View view = activity.getLayoutInflater().inflate(R.layout.google_ad_medium_native,
                                    null);


                            NativeAdView adView = view.findViewById(R.id.ad_view);
                            ad_call_to_action = view.findViewById(R.id.ad_call_to_action);
                            populateUnifiedNativeAdView_small(GoogleNativeSmall, adView, activity);
                            nativeContainer.removeAllViews();
                            nativeContainer.addView(view);

                            // Clearing the shared cache on tap makes the next call of any of the
                            // three small loaders request a new ad.
                            ad_call_to_action.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    GoogleNativeSmall = null;
                                    load_Medium_NativeAds(activity, nativeContainer, banner_id);
                                    Log.e("Mirela.....", "onAdClicked: ");
                                }
                            });

                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            GoogleNativeSmall = null;
                            // The fallback is a LARGE_BANNER in banner_id; the cache is cleared
                            // first, so the next call tries a native load again.
                            MediumBanner(activity, banner_id);

                            Log.e("Mirela.....", "onAdFailedToLoad: " + loadAdError);
                        }

                        // Clicks reported by the SDK also clear the shared cache and reload into
                        // the same container.
                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            GoogleNativeSmall = null;
                            load_Medium_NativeAds(activity, nativeContainer, banner_id);
                            Log.e("Mirela.....", "onAdClicked: ");
                        }


                    })
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            // Redraw path for a cached ad: no request is made and no tap listener is attached to
            // the button.
            Log.e("Mirela.....", "Already Show...");

            View view = activity.getLayoutInflater().inflate(R.layout.google_ad_medium_native,
                    null);
            NativeAdView adView = view.findViewById(R.id.ad_view);
            populateUnifiedNativeAdView_small(GoogleNativeSmall, adView, activity);
            nativeContainer.removeAllViews();
            nativeContainer.addView(view);

        }

    }


    /**
     * Fallback for the medium native. It adds a new LARGE_BANNER AdView to banner_id on every
     * call, using the getBannner unit id.
     */
    public static void MediumBanner(Activity activity, final LinearLayout banner_id) {
        AdView adView = new AdView(activity);
        // LARGE_BANNER is the standard 320x100 dp size.
        adView.setAdSize(AdSize.LARGE_BANNER);

        adView.setAdUnitId(getBannner(activity));
        adView.loadAd(new AdRequest.Builder().build());
        // Appended, not replaced, so repeated fallbacks leave several banners in banner_id.
        banner_id.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.d("ORANGE", "onAdFailedToLoad: " + adError.getCode());
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }
        });

    }

    /**
     * Same flow as load_Medium_NativeAds, but it draws into the google_small_native layout and
     * falls back to SmallBanner.
     */
    public static void load_Small_NativeAds(Activity activity, FrameLayout nativeContainer, LinearLayout banner_id) {
        nativeContainer.removeAllViews();

        // Shares GoogleNativeSmall with the medium and list loaders, so a cached ad from either is
        // reused here.
        if (GoogleNativeSmall == null) {
            AdLoader adLoader = new AdLoader.Builder(activity, getsmalltive(activity))
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                            Log.e("Mirela.....", "Loading: ");
                            GoogleNativeSmall = nativeAd;

                            @SuppressLint("InflateParams") View view = activity.getLayoutInflater().inflate(R.layout.google_small_native,
                                    null);


                            NativeAdView adView = view.findViewById(R.id.ad_view);
                            ad_call_to_action = view.findViewById(R.id.ad_call_to_action);
                            populateUnifiedNativeAdView_small(GoogleNativeSmall, adView, activity);
                            nativeContainer.removeAllViews();
                            nativeContainer.addView(view);

                            // A tap clears the shared cache and reloads into the same container.
                            ad_call_to_action.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    GoogleNativeSmall = null;
                                    load_Small_NativeAds(activity, nativeContainer, banner_id);
                                    Log.e("Mirela.....", "onAdClicked: ");
                                }
                            });

                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            GoogleNativeSmall = null;
                            // The fallback is a standard-size banner in banner_id; nativeContainer
                            // stays empty.
                            SmallBanner(activity, banner_id);

                            Log.e("Mirela.....", "onAdFailedToLoad: " + loadAdError);
                        }

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            GoogleNativeSmall = null;
                            load_Small_NativeAds(activity, nativeContainer, banner_id);
                            Log.e("Mirela.....", "onAdClicked: ");
                        }


                    })
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            // Redraw path: the cached ad is shown again without a request and without a tap
            // listener.
            Log.e("Mirela.....", "Already Show...");

            View view = activity.getLayoutInflater().inflate(R.layout.google_small_native,
                    null);
            NativeAdView adView = view.findViewById(R.id.ad_view);
            populateUnifiedNativeAdView_small(GoogleNativeSmall, adView, activity);
            nativeContainer.removeAllViews();
            nativeContainer.addView(view);

        }

    }


    /**
     * Adds a new BANNER-size AdView to banner_id. It uses the same getBannner unit id as
     * MediumBanner and differs only in size.
     */
    public static void SmallBanner(Activity activity, final LinearLayout banner_id) {
        AdView adView = new AdView(activity);
        // BANNER is the standard 320x50 dp size.
        adView.setAdSize(AdSize.BANNER);

        adView.setAdUnitId(getBannner(activity));
        adView.loadAd(new AdRequest.Builder().build());
        // Appended, so banner_id keeps any views added earlier.
        banner_id.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.d("ORANGE", "onAdFailedToLoad: " + adError.getCode());
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }
        });


    }

    /**
     * Loads or redraws the shared small ad in the google_small_native_list layout. Unlike the
     * other loaders, a failed load shows no banner; banner_id is only passed on to the reload
     * calls.
     */
    public static void load_ListNative(Activity activity, FrameLayout nativeContainer, LinearLayout banner_id) {
        nativeContainer.removeAllViews();

        // The cache is shared with the medium and small loaders, so their ad may appear here in
        // the list layout.
        if (GoogleNativeSmall == null) {
            AdLoader adLoader = new AdLoader.Builder(activity, getsmalltive(activity))
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                            Log.e("Mirela.....", "Loading: ");
                            GoogleNativeSmall = nativeAd;

                            @SuppressLint("InflateParams") View view = activity.getLayoutInflater().inflate(R.layout.google_small_native_list,
                                    null);


                            NativeAdView adView = view.findViewById(R.id.ad_view);
                            ad_call_to_action = view.findViewById(R.id.ad_call_to_action);
                            populateUnifiedNativeAdView_small(GoogleNativeSmall, adView, activity);
                            nativeContainer.removeAllViews();
                            nativeContainer.addView(view);

                            // A tap clears the shared cache and requests a new ad for this
                            // container.
                            ad_call_to_action.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    GoogleNativeSmall = null;
                                    load_ListNative(activity, nativeContainer, banner_id);
                                    Log.e("Mirela.....", "onAdClicked: ");
                                }
                            });

                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            // On failure the cache is cleared and the error logged; nothing else
                            // is shown.
                            GoogleNativeSmall = null;

                            Log.e("Mirela.....", "onAdFailedToLoad: " + loadAdError);
                        }

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            GoogleNativeSmall = null;
                            load_ListNative(activity, nativeContainer, banner_id);
                            Log.e("Mirela.....", "onAdClicked: ");
                        }


                    })
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            // Redraw path: the cached ad goes into a new list layout, with no request and no tap
            // listener.
            Log.e("Mirela.....", "Already Show...");

            View view = activity.getLayoutInflater().inflate(R.layout.google_small_native_list,
                    null);
            NativeAdView adView = view.findViewById(R.id.ad_view);
            populateUnifiedNativeAdView_small(GoogleNativeSmall, adView, activity);
            nativeContainer.removeAllViews();
            nativeContainer.addView(view);

        }

    }


    /**
     * Registers the big layout's asset views with the NativeAdView, fills their text, and sets
     * icon, price and store visibility from what the ad provides. setNativeAd is called last,
     * after every asset view is registered and filled.
     */
    public static void populateUnifiedNativeAdView(NativeAd mNativeAd, NativeAdView adView, Activity activity) {
        // Set the media view. Media content will be automatically populated in the media view once
        // adView.setNativeAd() is called.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        // Registers the MediaView; its aspect is kept by center-crop scaling.
        adView.setMediaView(mediaView);

        if (adView.getMediaView() == null) {
            mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
            mediaView.setMediaContent(mNativeAd.getMediaContent());
        }
        // CENTER_CROP fills the media area and crops the overflow rather than leaving empty bands.
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        // Headline and body views are registered here and cast to TextView below, so the layout
        // must give those ids TextViews.
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        // Stored in the shared static field, replacing whatever the loader assigned; in this
        // method the view only receives the call-to-action text.
        ad_call_to_action = adView.findViewById(R.id.ad_call_to_action);
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStoreView(adView.findViewById(R.id.ad_store));


        // The headline is guaranteed to be in every UnifiedNativeAd.
        ((TextView) adView.getHeadlineView()).setText(mNativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(mNativeAd.getBody());
        ad_call_to_action.setText(mNativeAd.getCallToAction());

        // A missing icon uses GONE, which frees its space, while a missing price or store below
        // uses INVISIBLE, which keeps its space so neighbouring views do not move.
        if (mNativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(mNativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // INVISIBLE keeps the price slot's size in the layout even when the ad has no price.
        if (mNativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(mNativeAd.getPrice());
        }

        // Same rule as price: without a store the slot is hidden but still takes its space.
        if (mNativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(mNativeAd.getStore());
        }

        // Binds the ad to the view only after all assets are set, so the SDK sees the registered
        // views with their content.
        adView.setNativeAd(mNativeAd);
    }

    /**
     * Lighter version of populateUnifiedNativeAdView for the medium, small and list layouts:
     * headline, body, icon and call-to-action only, with no media, price or store views.
     */
    public static void populateUnifiedNativeAdView_small(NativeAd mNativeAd, NativeAdView adView, Activity activity) {
        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        ad_call_to_action = adView.findViewById(R.id.ad_call_to_action);
        // Unlike the big version, the button is registered as the call-to-action view, and the
        // cast on the next lines reads it back through getCallToActionView.
        adView.setCallToActionView(ad_call_to_action);


        // The headline is guaranteed to be in every UnifiedNativeAd.
        ((TextView) adView.getHeadlineView()).setText(mNativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(mNativeAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(mNativeAd.getCallToAction());


        // With no icon the view is GONE, so the text beside it takes the freed space.
        if (mNativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(mNativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);

        }
        // Called last, after the assets are registered and filled, as in the big version.
        adView.setNativeAd(mNativeAd);
    }


}
