/*
 * Shows folder rows mixed with native ad rows in a RecyclerView. Each row's type depends on
 * whether its object is a NativeAd. Each folder row counts the videos in Data whose bucket name
 * equals the folder name. Tapping a folder adds one to a global click counter. Global thresholds
 * then decide whether an interstitial ad is loaded and shown before FolderListActivity opens with
 * the folder name as an extra.
 */
package galdetec.video.hdplayer.VideoPlayer.Folder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import galdetec.video.hdplayer.Ads.Galdetec_Const;
import galdetec.video.hdplayer.Ads.Constant;
import galdetec.video.hdplayer.R;
import galdetec.video.hdplayer.VideoPlayer.VideoPojo.VideoInfo;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ViewType = 0;
    private static final int AdViewType = 1;
    private Activity context;
    /**
     * A scratch list that every bind reuses. It gets one entry for each video that matches the
     * folder, and only its size is used.
     */
    ArrayList<String> VideoList = new ArrayList<>();
    List<Object> Data;
    private List<Object> folderRows;
    String folderName;
    /**
     * Set when an interstitial loads, and set back to null once it has been shown.
     */
    private InterstitialAd mInterstitialAd;

    SharedPreferences sharedPreferences;
    /**
     * The loading overlay shown while an interstitial is being fetched.
     */
    private Dialog dialog;

    /**
     * folderRows holds the row items, either folder names or NativeAd objects. data holds
     * VideoInfo items that are matched to folders by bucket name.
     */
    public FolderAdapter(Activity context, List<Object> folderRows, List<Object> data) {
        this.context = context;
        this.folderRows = folderRows;
        Data=data;
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        sharedPreferences = context.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
        if (viewType == AdViewType) {
            return new NativeAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.google_native_list, parent, false));
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.allfoldervideo_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast is safe because getItemViewType returns AdViewType only for NativeAd rows.
        if (getItemViewType(position) == AdViewType) {
            NativeAdViewHolder adViewHolder = (NativeAdViewHolder) holder;
            populateNativeAdView((NativeAd) folderRows.get(position), adViewHolder.getAdView(), adViewHolder.ad_notification_view);
            return;
        }
                final MyViewHolder myViewHolder = (MyViewHolder) holder;
                // Every row that is not an ad must be a String folder name, or this cast fails.
                myViewHolder.textView.setText((String) folderRows.get(position));
                // Clearing is needed because the list is shared. Without it, counts from earlier
                // binds would add up.
                VideoList.clear();

                // Counts the matching videos. For example, three videos in bucket "Camera" give "3
                // Videos". Exactly one gives "1 Video", and none gives "0 Video", because only a
                // size above 1 takes the plural.
                for (int i = 0; i < Data.size(); i++)
                {
                    try {
                        // Data must hold only VideoInfo objects. Any other type throws a
                        // ClassCastException, which this handler does not catch.
                        if(((VideoInfo) Data.get(i)).getBucketName().equals((String) folderRows.get(position))){
                            VideoList.add(((VideoInfo) Data.get(i)).getBucketName());
                            Log.d("AKSHITA",i+"-"+((VideoInfo) Data.get(i)).getBucketName());
                        }

                    } catch ( NullPointerException e) {
                        // A video with a null bucket name throws here when equals is called on it.
                        // That video is left out of the count.
                        e.getMessage();
                    }

                }
                if(VideoList.size()>1)
                {
                    myViewHolder.videosize.setText(VideoList.size()+" Videos");
                }
                else
                {
                    myViewHolder.videosize.setText(VideoList.size()+" Video");
                }

                myViewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The folder name is read again from folderRows when the click happens.
                        folderName = (String) folderRows.get(position);
                        // The counter goes up before the checks, so this tap already counts toward
                        // the threshold.
                        Galdetec_Const.btn_click++;
                        // The ad path runs when either global threshold is reached. If the button
                        // click number is 3 and start_admob is below its limit, the first two taps
                        // open the folder directly and the third goes through loadadmobads. The
                        // counters go back to 0 only after an ad is dismissed.
                        if (Galdetec_Const.start_admob >= Constant.getAD_SECOND(context)) {
                            loadadmobads(context, FolderListActivity.class, folderName);
                        } else if (Galdetec_Const.btn_click >= Constant.getButton_click_no(context)) {
                            loadadmobads(context, FolderListActivity.class, folderName); } else {
                            CallIntent(context, FolderListActivity.class, folderName);
                        }
                    }
                });
    }


    @Override
    public int getItemViewType(int position) {
        // The row type depends only on the object's runtime class.
        if (folderRows.get(position) instanceof NativeAd) {
            return AdViewType;
        }
        return ViewType;
    }

    @Override
    public int getItemCount() {
        return folderRows.size();

    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Fills in only the text assets and then hands the ad to the view. The asset views must
     * already be registered, which the holder's constructor does.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView, TextView notification_area) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Registers the media, headline, body and call-to-action views with the NativeAdView once per
     * holder. Binding then only needs to set their content.
     */
    public class NativeAdViewHolder extends RecyclerView.ViewHolder {

        private final TextView ad_notification_view;
        private NativeAdView adView;

        public NativeAdView getAdView() {
            return adView;
        }

        NativeAdViewHolder(View view) {
            super(view);
            adView = view.findViewById(R.id.ad_view);
            ad_notification_view = view.findViewById(R.id.ad_notification_view);

            // The MediaView will display a video asset if one is present in the ad, and the first image
            // asset otherwise.
            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

            // Set other ad assets.
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        }
    }

    /**
     * Holds the views of a folder row. Binding sets only relativeLayout, textView and videosize.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout relativeLayout;
        private final TextView videosize;
        private final ImageView btnaction;
        private final TextView duration;
        ImageView imageView;
        TextView textView;

        public MyViewHolder(View itemView) {
            super(itemView);
            relativeLayout = itemView.findViewById(R.id.mainrelative);
            imageView = itemView.findViewById(R.id.folderImage);
            btnaction = itemView.findViewById(R.id.btnaction);
            textView = itemView.findViewById(R.id.textView);
            videosize= itemView.findViewById(R.id.videosize);
            duration=itemView.findViewById(R.id.duration);
        }
    }

    /**
     * Each gate that fails goes straight to CallIntent: being offline, an ad status other than
     * "on" (ignoring case), or an empty interstitial id. Otherwise it shows a blocking dialog and
     * loads an interstitial. Every path after that opens the target once: after the ad is
     * dismissed, after it fails to show, or after it fails to load.
     */
    public void loadadmobads(final Context mainContext, final Class<?> targetActivity, final String folderName) {
        if (Constant.isOnline(context)) {
            if (Constant.getAD_STATUS(context).equalsIgnoreCase("on")) {
                if (!Constant.getinter_SECCOND(context).equals("")) {
                    dialog = new Dialog(context);
                    final View view = LayoutInflater.from(context)
                            .inflate(R.layout.ad_load_dialog, null);
                    dialog.setContentView(view);
                    // The dialog cannot be cancelled, so the user waits for the load. Both load
                    // callbacks dismiss it.
                    dialog.setCancelable(false);
                    dialog.show();
                    // The window exists only after show(), so the transparent background is set
                    // after that call.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable
                            (Color.TRANSPARENT));

                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(context, Constant.getinter_SECCOND(context),
                            adRequest, new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                    // The mInterstitialAd reference will be null until
                                    // an ad is loaded.
                                    mInterstitialAd = interstitialAd;
                                    dialog.dismiss();
                                    mInterstitialAd.show(context);

                                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // Called when fullscreen content is dismissed.
                                            Log.d("TAG", "The ad was dismissed.");

                                            // Resets the global ad counters so the next tap starts
                                            // counting from zero, then opens the folder on the UI
                                            // thread.
                                            context.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Galdetec_Const.isintertial_loaded = false;
                                                    Galdetec_Const.start_admob = 0;
                                                    Galdetec_Const.btn_click = 0;
                                                    CallIntent(mainContext, targetActivity, folderName);
                                                }
                                            });

                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            // Called when fullscreen content failed to show.
                                            Log.d("TAG", "The ad failed to show.");
                                            // The counters are not reset here, so the next tap
                                            // still meets the threshold and tries to show an ad
                                            // again.
                                            CallIntent(mainContext, targetActivity, folderName);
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
                                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                    // Handle the error
                                    super.onAdFailedToLoad(loadAdError);

                                    mInterstitialAd = null;

                                    // The dialog is closed before the folder opens, so the overlay
                                    // does not stay on screen.
                                    dialog.dismiss();

                                    CallIntent(mainContext, targetActivity, folderName);
                                }
                            });

                } else {
                    CallIntent(mainContext, targetActivity, folderName);
                }
            } else {
                CallIntent(mainContext, targetActivity, folderName);
            }
        } else {
            CallIntent(mainContext, targetActivity, folderName);
        }
    }

    /**
     * Starts targetActivity with the folder name under the extra key "folderName".
     */
    public void CallIntent(Context mainContext, Class<?> targetActivity, String folderName) {
        Intent intent = new Intent(mainContext, targetActivity);
        intent.putExtra("folderName", folderName);
        mainContext.startActivity(intent);
    }

}
