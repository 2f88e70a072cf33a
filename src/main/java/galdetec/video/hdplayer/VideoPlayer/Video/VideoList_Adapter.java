/*
 * Shows a list of videos in a RecyclerView with fast-scroll labels. Each row gets a thumbnail,
 * duration, size, watch progress and an ad slot on every fifth row. A row tap records the video in
 * the history store and puts the chosen position and path in ConstantData static fields. It then
 * refreshes the recent and all-video lists and opens PlayerActivity, directly or after an
 * interstitial once the shared click or time counters in Galdetec_Const reach their configured
 * limits. A per-row menu shares the file through a FileProvider URI or shows a details sheet with
 * the resolution read from the file.
 */
package galdetec.video.hdplayer.VideoPlayer.Video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import galdetec.video.hdplayer.Ads.Galdetec_Const;
import galdetec.video.hdplayer.Ads.Constant;
import galdetec.video.hdplayer.R;
import galdetec.video.hdplayer.VideoPlayer.ConstantData;
import galdetec.video.hdplayer.VideoPlayer.Fragment.VideoPlayerFragment;
import galdetec.video.hdplayer.VideoPlayer.Sqlight.VideoHistoryDataStore;
import galdetec.video.hdplayer.VideoPlayer.VideoPojo.VideoInfo;
import galdetec.video.hdplayer.VideoPlayer.player.PlayerActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Every element of Data must be a VideoInfo, since binding casts each position to that type before
 * touching any view.
 */
public class VideoList_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FastScrollRecyclerView.SectionedAdapter {

    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;
    Fragment fragment;
    private InterstitialAd mInterstitialAd;
    private Activity context;
    List<Object> Data;
    SharedPreferences sharedPreferences;
    boolean isChecked = false;
    ArrayList<String> checkitem = new ArrayList<>();
    boolean isCheckAll = false;

    LinearLayout chblayout;
    ImageView btndel;
    CheckBox chAllDelete;
    /**
     * Filled during binding so that index i holds the VideoInfo last bound at position i; slots
     * for positions not yet bound stay null.
     */
    private List<Object> videoItems = new ArrayList<>();

    private VideoPlayerFragment fragment1 = new VideoPlayerFragment();
    private final String TAG = "TAG";
    private Dialog dialog;
    /**
     * Overwritten on every bind, so it holds the most recently bound row rather than any
     * particular one.
     */
    private VideoInfo rowInfo;

    /**
     * Keeps references to the caller's list and views as given; Data is the same list object the
     * caller holds, so the caller's changes to it appear here after a notify call.
     */
    public VideoList_Adapter(Activity context, ArrayList checkitem, List<Object> Data, CheckBox chAllDelete, ImageView btndel, LinearLayout chblayout, Fragment fragment) {

        this.context = context;
        this.chAllDelete = chAllDelete;
        this.btndel = btndel;
        this.chblayout = chblayout;
        this.Data = Data;
        this.fragment = fragment;
    }

    @Override
    public String getSectionName(int position) {

        // The fast-scroll label is the 1-based row number, so position 0 shows "1" and position 41
        // shows "42".
        return String.format("%d", (position + 1));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        sharedPreferences = context.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
        // Every row uses this one layout whatever the viewType; the ad slot lives inside it and
        // binding decides whether it is visible.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.allvideo_list, viewGroup, false);
        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        rowInfo = (VideoInfo) Data.get(position);
        // Pads with nulls up to this position so the set() below stays in range; binding position
        // 7 into an empty list first adds eight nulls, indexes 0 to 7.
        while (videoItems.size() <= position) {
            videoItems.add(null);
        }
        videoItems.set(position, rowInfo);
        try {
            final VideoList_Adapter.MyViewHolder myViewHolder = (VideoList_Adapter.MyViewHolder) holder;

            // Rows at positions 0, 5, 10 and so on show the ad slot. An ad is loaded only when
            // online, ad status is "on" and the small-native id is non-empty. Offline, ads off or
            // an empty id hides the slot.
            if (position % 5 == 0) {
                myViewHolder.mmm.setVisibility(View.VISIBLE);

                if (Constant.isOnline(context)) {

                    if (Constant.getAD_STATUS(context).equalsIgnoreCase("on")) {
                        if (!Constant.getsmalltive(context).equalsIgnoreCase("")) {
                            // The height is written in pixels into the slot's existing layout
                            // params, and hiding the slot on another row only changes visibility,
                            // so a recycled holder keeps this height.
                            myViewHolder.mmm.getLayoutParams().height = 240;
                            Constant.load_ListNative(context, myViewHolder.native_detail, myViewHolder.banner_native);
                        } else {
                            myViewHolder.mmm.setVisibility(View.GONE);

                        }
                    } else {
                        myViewHolder.mmm.setVisibility(View.GONE);
                    }
                } else {
                    myViewHolder.mmm.setVisibility(View.GONE);
                }
            } else {
                myViewHolder.mmm.setVisibility(View.GONE);
            }


            final VideoInfo post = (VideoInfo) Data.get(position);
            // Glide decodes a frame from the file path as the thumbnail; the solid blue
            // placeholder shows until it loads, and loading into the same ImageView replaces any
            // earlier request for a recycled holder.
            Glide.with(context).load(post.getFilePath()).centerCrop().placeholder(Color.BLUE).into(myViewHolder.imageView);


            try {
                // Shows milliseconds as minutes:seconds, with seconds being what remains after
                // whole minutes: 125000 gives "02:05". Hours are not split out, so 3723000 gives
                // "62:03".
                @SuppressLint("DefaultLocale") String time = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(Integer.parseInt(post.getDuration())), TimeUnit.MILLISECONDS.toSeconds(Integer.parseInt(post.getDuration())) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(Integer.parseInt(post.getDuration()))));
                myViewHolder.vidDuration.setText(time);
            } catch (NumberFormatException e) {
                // A duration that is not an integer is shown as its raw text instead of a time.
                myViewHolder.vidDuration.setText(String.valueOf(post.getDuration()));
                e.getMessage();
            }

            try {
                myViewHolder.textView.setText(post.getTitle());

                // The title is set before the size is parsed, so a size that is not a number
                // leaves the title updated but the size text as the recycled holder had it.
                myViewHolder.videosize.setText(getStringSizeLengthFile(Long.parseLong(post.getSize())));
            } catch (NumberFormatException e) {
            }

            try {
                myViewHolder.progress.setProgress(0);
                // Matches the static playedVideos list by case-insensitive path; a hit shows the
                // saved played duration against the full duration, and no hit leaves progress at
                // 0. With an empty list the loop never runs and the max from an earlier bind
                // stays.
                for (int i = 0; i < VideoPlayerFragment.playedVideos.size(); i++) {
                    if (VideoPlayerFragment.playedVideos.get(i).getFilePath().equalsIgnoreCase(post.filePath)) {
                        myViewHolder.progress.setMax(Integer.parseInt(post.getDuration()));
                        myViewHolder.progress.setProgress(VideoPlayerFragment.playedVideos.get(i).getPlayedduration());
                        break;
                    } else {
                        myViewHolder.progress.setMax(Integer.parseInt(post.getDuration()));
                        myViewHolder.progress.setProgress(0);
                    }
                }
            } catch (NumberFormatException e) {
                e.getMessage();
            }
            myViewHolder.chbDelete.setTag(position);

            myViewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("RED123", "onClick: " + position);
                    Log.d("RED123", "onClick: " + post.getTitle());

                    // A path already in history gets its time refreshed by its id, which is parsed
                    // as an int; a new path is inserted with 0 as its second value.
                    if (VideoHistoryDataStore.getInstance(context).checkvideo(((VideoInfo) Data.get(position)).getFilePath())) {
                        String id = VideoHistoryDataStore.getInstance(context).getVideoId(((VideoInfo) Data.get(position)).getFilePath());
                        int selectedId = Integer.parseInt(id);
                        VideoHistoryDataStore.getInstance(context).updateTime(selectedId);
                    } else {
                        VideoHistoryDataStore.getInstance(context).addVideoId(((VideoInfo) Data.get(position)).getFilePath(), 0);
                    }

                    // The clicked position and path reach the player through these static fields;
                    // the intent itself carries only the "All" folder name.
                    ConstantData.positionCLicked = position;
                    ConstantData.videopath = ((VideoInfo) Data.get(position)).getFilePath();

                    ConstantData.bucketAvailable = false;
                    VideoPlayerFragment.RecentVideos();
                    VideoListFragment.loadallvideo();

                    // Each tap adds one to the shared counter, and it goes back to 0 only after an
                    // interstitial is dismissed. With a click limit of 3 and the time counter
                    // below its limit, taps one and two open the player directly and tap three
                    // tries an ad. If that ad fails to load the counter is not reset, so the next
                    // tap tries again.
                    Galdetec_Const.btn_click = Galdetec_Const.btn_click + 1;
                    if (Galdetec_Const.start_admob >= Constant.getAD_SECOND(context)) {
                        loadadmobads(context, PlayerActivity.class, "All");
                    } else {
                        if (Galdetec_Const.btn_click >= Constant.getButton_click_no(context)) {
                            loadadmobads(context, PlayerActivity.class, "All");
                        } else {
                            CallIntent(context, PlayerActivity.class, "All");
                        }
                    }

                }
            });

            myViewHolder.btnaction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final BottomSheetDialog dialog = new BottomSheetDialog(context);
                    dialog.setContentView(R.layout.video_action);
                    dialog.show();

                    // The transparent window background lets the sheet layout's own shape show
                    // instead of the default dialog background.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    LinearLayout actionsendto = dialog.findViewById(R.id.action_sendto);
                    LinearLayout actiondetail = dialog.findViewById(R.id.action_details);

                    actionsendto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();

                            Intent i = new Intent(Intent.ACTION_SEND);
                            // The file is sent as a content stream. The FileProvider authority is
                            // the package name plus ".provider", and the read grant flag lets the
                            // chosen app open that URI.
                            i.setType("video/3gp");
                            i.putExtra(Intent.EXTRA_SUBJECT, "Video Player");
                            i.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(post.filePath)));
                            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            i.putExtra(Intent.EXTRA_TEXT, "Video Player");

                            context.startActivity(Intent.createChooser(i, ""));

                        }
                    });

                    actiondetail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            BottomSheetDialog details = new BottomSheetDialog(context);
                            details.setContentView(R.layout.dialog_details);
                            details.show();

                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            String videoHeight = null, videoWidth = null;
                            // Both dimensions are read before release; the retriever cannot be
                            // used after release. A file it cannot open leaves them null.
                            try {
                                retriever.setDataSource(post.getFilePath());
                                videoHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                                videoWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                            } catch (RuntimeException e) {
                                e.getMessage();
                            }
                            try {
                                // Release sits in its own try because it declares IOException
                                // here; a failure is rethrown unchecked and nothing in this
                                // listener catches it.
                                retriever.release();
                            } catch (IOException e) {
                                throw new RuntimeException(e);
                            }


                            TextView txtok = details.findViewById(R.id.txt_ok);
                            TextView txtpath = details.findViewById(R.id.txtpath);
                            TextView txtf = details.findViewById(R.id.txtf);
                            TextView txtsize = details.findViewById(R.id.txtsize);
                            TextView txtres = details.findViewById(R.id.txtres);
                            TextView txtdur = details.findViewById(R.id.txtdur);

                            txtok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    details.dismiss();
                                }
                            });
                            txtpath.setText(post.getFilePath());

                            // The folder line shows the bucket name stored on the VideoInfo, not a
                            // value taken from the path.
                            txtf.setText(post.getBucketName());

                            try {
                                // Size, duration and resolution share one try, so a size that is
                                // not a number skips the duration and resolution as well.
                                txtsize.setText(getStringSizeLengthFile(Long.parseLong(post.getSize())));

                                @SuppressLint("DefaultLocale") String duration = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(Integer.parseInt(post.getDuration())), TimeUnit.MILLISECONDS.toSeconds(Integer.parseInt(post.getDuration())) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(Integer.parseInt(post.getDuration()))));
                                txtdur.setText(duration);
                                // Shown as width X height, for example "1920X1080". Without both
                                // dimensions the parse throws and the field stays empty.
                                txtres.setText(Integer.valueOf(videoWidth) + "X" + Integer.valueOf(videoHeight));
                            } catch (NumberFormatException e) {
                            }

                            FrameLayout native_detail = details.findViewById(R.id.native_detail);
                            if (Constant.getAD_STATUS(context).equalsIgnoreCase("on")) {
                                if (Constant.isOnline(context)) {
                                }
                            }

                        }
                    });
                }
            });
        } catch (NullPointerException e) {
            e.getMessage();
        }
    }


    /**
     * Online with ads on, this shows a loading dialog that cannot be cancelled and loads an
     * interstitial. The target opens after the ad is dismissed, fails to show or fails to load.
     * Offline or with ads off, the target opens at once. The online and ad checks use the
     * adapter's activity, while main is only the context that starts the target.
     */
    public void loadadmobads(final Context main, final Class<?> name, final String foldernamee) {

        if (Constant.isOnline(context)) {

            if (Constant.getAD_STATUS(context).equalsIgnoreCase("on")) {
                // Kept in a field so the load callbacks can dismiss it; a second call before the
                // first callback arrives replaces the reference.
                dialog = new Dialog(context);
                LayoutInflater inflater = LayoutInflater.from(context);

                View view = inflater.inflate(R.layout.ad_load_dialog, null);
                dialog.setContentView(view);
                dialog.setCancelable(false);
                dialog.show();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                AdRequest adRequest = new AdRequest.Builder().build();

                InterstitialAd.load(context, Constant.getinter_OTHER(context), adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                mInterstitialAd = interstitialAd;
                                dialog.dismiss();
                                mInterstitialAd.show(context);
                                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        Log.d(TAG, "The ad was dismissed.");

                                        context.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The flag and both counters are reset on the UI
                                                // thread just before launch, so the next taps count
                                                // toward the next ad from zero.
                                                Galdetec_Const.isintertial_loaded = false;
                                                Galdetec_Const.start_admob = 0;
                                                Galdetec_Const.btn_click = 0;
                                                CallIntent(main, name, foldernamee);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when ad fails to show.

                                        Log.d(TAG, "The ad failed to show.");
                                        // A show failure opens the target without resetting the
                                        // counters, so the next tap again meets the limit and
                                        // tries another ad.
                                        CallIntent(main, name, foldernamee);

                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when ad is shown; the ad reference is cleared.
                                        mInterstitialAd = null;

                                        Log.d(TAG, "The ad was shown.");
                                    }
                                });
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                super.onAdFailedToLoad(loadAdError);
                                mInterstitialAd = null;
                                // The loading dialog is closed before falling back to a direct
                                // launch, since no ad will follow.
                                dialog.dismiss();
                                CallIntent(main, name, foldernamee);

                            }
                        });


            } else {
                CallIntent(main, name, foldernamee);
            }

        } else {
            CallIntent(main, name, foldernamee);
        }
    }

    public void CallIntent(Context Main, Class<?> nextAc, String foldernamee) {

        // The folder name travels under the extra key "foldernamee", spelled as written here; the
        // receiving activity must use the same key.
        Intent i = new Intent(Main, nextAc);
        i.putExtra("foldernamee", foldernamee);
        Main.startActivity(i);

    }

    /**
     * Deletes the MediaStore Files row whose DATA column equals the file's absolute path and
     * repeats the delete if the file still exists. The result only tells whether the file is gone
     * from disk afterwards, not how many rows were removed.
     */
    public static boolean delete(Context context, String path) {
        File file = new File(path);
        String where = MediaStore.MediaColumns.DATA + "=?";
        String[] selectionArgs = new String[]{file.getAbsolutePath()};
        final ContentResolver contentResolver = context.getContentResolver();
        Uri filesUri = MediaStore.Files.getContentUri("external");
        // Delete the database entry for the file.
        contentResolver.delete(filesUri, where, selectionArgs);

        if (file.exists()) {
            // Try the delete a second time.
            contentResolver.delete(filesUri, where, selectionArgs);
        }

        // Indicate if the file was deleted.
        return !file.exists();
    }

    /**
     * Uses steps of 1024: 1536 bytes gives "1.50 Kb" and 1572864 gives "1.50 Mb". Anything under
     * 1024 is still shown in Kb, so 512 gives "0.50 Kb". Sizes of 1024 to the fourth power bytes
     * or more fall through to an empty string.
     */
    public static String getStringSizeLengthFile(long size) {

        DecimalFormat df = new DecimalFormat("0.00");

        float sizeKb = 1024.0f;
        float sizeMb = sizeKb * sizeKb;
        float sizeGb = sizeMb * sizeKb;
        float sizeTerra = sizeGb * sizeKb;


        if (size < sizeMb)
            return df.format(size / sizeKb) + " Kb";
        else if (size < sizeGb)
            return df.format(size / sizeMb) + " Mb";
        else if (size < sizeTerra)
            return df.format(size / sizeGb) + " Gb";

        return "";
    }

    @Override
    public int getItemCount() {
        return Data.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they change whenever rows shift; RecyclerView relies on them
        // only when stable ids are enabled.
        return position;
    }

    /**
     * Wraps a NativeAdView layout and exposes it through getAdView; ad_notification_view is looked
     * up but not registered as an ad asset.
     */
    public class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public NativeAdView getAdView() {
            return adView;
        }

        private NativeAdView adView;
        private final TextView ad_notification_view;

        NativeAdViewHolder(View view) {
            super(view);

            adView = view.findViewById(R.id.ad_view);
            ad_notification_view = view.findViewById(R.id.ad_notification_view);

            MediaView mediaView = adView.findViewById(R.id.ad_media);
            // The media view is attached to the ad view first, before the headline, body and
            // call-to-action views are registered.
            adView.setMediaView(mediaView);

            // Register the view used for each individual asset.
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        }
    }

    /**
     * Looks up each row view once per holder so binding does not search the tree again. mmm is the
     * ad container whose visibility binding toggles, and native_detail and banner_native are the
     * targets passed to load_ListNative.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout relativeLayout;
        ImageView imageView;
        TextView textView;
        TextView videosize;

        TextView vidDuration;
        ImageView btnaction;
        CheckBox chbDelete;


        ProgressBar progress;
        TextView linee;
        FrameLayout native_detail;
        LinearLayout banner_native;
        private final RelativeLayout mmm;

        public MyViewHolder(View itemView) {
            super(itemView);
            relativeLayout = itemView.findViewById(R.id.mainrelative);
            imageView = itemView.findViewById(R.id.folderImage);
            textView = itemView.findViewById(R.id.textView);

            videosize = itemView.findViewById(R.id.videosize);


            vidDuration = itemView.findViewById(R.id.duration);
            btnaction = itemView.findViewById(R.id.btnaction);
            chbDelete = itemView.findViewById(R.id.chbDelete);
            progress = itemView.findViewById(R.id.progress);
            linee = itemView.findViewById(R.id.linee);
            native_detail = itemView.findViewById(R.id.native_detail);
            banner_native = itemView.findViewById(R.id.banner_native);
            mmm = itemView.findViewById(R.id.mmm);

        }
    }


}
