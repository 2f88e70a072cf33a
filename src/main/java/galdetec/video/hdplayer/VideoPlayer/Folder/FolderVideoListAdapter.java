/*
 * Shows the videos of one folder in a RecyclerView, with native ads mixed into the same list, and
 * opens the player when a row is tapped. The constructor takes parallel lists that share indexes.
 * Any entry of name that is a NativeAd becomes an ad row; any other entry becomes a video row
 * built from the same index of every list. A tap records the path in VideoHistoryDataStore and
 * sets ConstantData statics. It then either starts PlayerActivity directly or goes through
 * loadadmobads first, based on the static Galdetec_Const counters that an interstitial dismissal
 * resets.
 */
package galdetec.video.hdplayer.VideoPlayer.Folder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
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
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Two view types are served: ad rows bound by populateNativeAdView, and video rows whose tap,
 * action and delete listeners are attached on every bind.
 */
public class FolderVideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Returned by getItemViewType when name at a position holds anything other than a NativeAd.
     */
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    /**
     * Returned when name at a position holds a NativeAd; onCreateViewHolder then inflates
     * google_native_list.
     */
    private static final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;
    /**
     * Grows on demand in onBindViewHolder so that index equals adapter position; entries for
     * positions not yet bound stay null.
     */
    private List<Object> videoItems = new ArrayList<>();
    private Activity context;
    private String foldername;
    /**
     * Drives getItemCount and the view type, so its size sets the row count and every other list
     * must have at least as many entries.
     */
    private List<Object> name;
    private List vidsize;
    /**
     * Read with a String cast at each position, so video positions must hold Strings in path and
     * duration, while ad positions are never read from them.
     */
    private List<Object> path, duration;

    private List<Object> resolution;
    SharedPreferences sharedPreferences;
    private List<Object> videoId;
    String folderrname;
    /**
     * Overwritten on every bind; listeners read the per-position copy in videoItems, not this
     * field.
     */
    VideoInfo rowInfo;
    private InterstitialAd mInterstitialAd;
    /**
     * Loading dialog shown while an interstitial loads; each loadadmobads call replaces it, and
     * the load callbacks dismiss whichever instance the field holds at that moment.
     */
    private Dialog dialog;
    CheckBox chAllDelete;
    ImageView btndel;
    LinearLayout chblayout;
    private Activity AllFolder_Video_Activity;

    /**
     * Keeps the given list references as they are, so position in this adapter indexes each caller
     * list directly; btndel gets its listener during binding, not here.
     */
    public FolderVideoListAdapter(Activity context, List<Object> videoId, List<Object> path, List<Object> name, List<Object> duration, List<Object> resolution, List<Object> vidsize, String folderrname, CheckBox chAllDelete, ImageView btndel, LinearLayout chblayout) {
        this.videoId = videoId;
        this.path = path;
        this.context = context;
        this.name = name;
        this.duration = duration;
        this.resolution = resolution;
        this.vidsize = vidsize;
        this.folderrname = folderrname;
        this.chAllDelete = chAllDelete;
        this.btndel = btndel;
        this.chblayout = chblayout;
        AllFolder_Video_Activity = context;
    }

    /**
     * Ad rows inflate the native ad layout; any other type, including MENU_ITEM_VIEW_TYPE, falls
     * to the video row layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        sharedPreferences = context.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
        switch (viewType) {
            case UNIFIED_NATIVE_AD_VIEW_TYPE:
                View nativeAdLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.google_native_list, viewGroup, false);
                return new NativeAdViewHolder(nativeAdLayoutView);
            case MENU_ITEM_VIEW_TYPE:
            default:
                View menuItemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.allvideo_list, viewGroup, false);
                return new MyViewHolder(menuItemLayoutView);
        }
    }


    /**
     * Fills videoItems for the position first, then binds by view type. For video rows, listeners
     * capture this position value, so they act on the index the row had when it was bound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        // Read from the host activity's intent on every bind and later passed on to PlayerActivity
        // under a different extra key.
        foldername = context.getIntent().getExtras().getString("folderName");
        // videoItems keeps one entry per position, so a row bound again or out of order reads its
        // own.
        while (videoItems.size() <= position) {
            videoItems.add(null);
        }
        if (name.get(position) instanceof NativeAd) {
            // Ad rows get a placeholder VideoInfo, so ad and video binds both set their position's
            // entry.
            rowInfo = new VideoInfo("ad", "ad", "ad", "ad", "ad", "ad","ad");
            videoItems.set(position, rowInfo);
        } else {

            // Size goes into the VideoInfo from vidsize, and the bucket name is the folder name
            // given to the constructor, not a per-video value.
            rowInfo = new VideoInfo((String) videoId.get(position), (String) name.get(position), (String) path.get(position), (String) duration.get(position), folderrname, (String) resolution.get(position),(String) vidsize.get(position));
            videoItems.set(position, rowInfo);
        }
        // Determine the view type for the current position.
        switch (viewType) {
            case UNIFIED_NATIVE_AD_VIEW_TYPE:
                NativeAd nativeAd = (NativeAd) name.get(position);
                NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) holder;
                populateNativeAdView(nativeAd, nativeAdViewHolder.getAdView(), nativeAdViewHolder.ad_notification_view);
                break;
            case MENU_ITEM_VIEW_TYPE:
            default:
                MyViewHolder myHolder = (MyViewHolder) holder;
                // Captured by the action sheet listeners, so share and details use the path, size
                // and duration of this bind.
                final VideoInfo post = (VideoInfo) videoItems.get(position);

                // Positions 0, 5, 10 and so on get an inline native ad slot, but only when online,
                // AD_STATUS is "on" and the small native id is non-empty; each failed check hides
                // the slot.
                if (position % 5 == 0) {
                    myHolder.mmm.setVisibility(View.VISIBLE);
                    if (Constant.isOnline(context)) {
                        if (Constant.getAD_STATUS(context).equalsIgnoreCase("on")) {
                            if (!Constant.getsmalltive(context).equalsIgnoreCase("")) {
                                // Sets a fixed pixel height of 330 before loading the medium
                                // native ad into native_detail and banner_native.
                                myHolder.mmm.getLayoutParams().height = 330;
                                Constant.load_Medium_NativeAds(context, myHolder.native_detail, myHolder.banner_native);
                            } else {
                                myHolder.mmm.setVisibility(View.GONE);
                            }
                        } else {
                            myHolder.mmm.setVisibility(View.GONE);
                        }
                    } else {
                        myHolder.mmm.setVisibility(View.GONE);
                    }
                } else {
                    // Hiding the slot is needed on every other position because recycled holders
                    // may still show it from an earlier bind at a multiple of five.
                    myHolder.mmm.setVisibility(View.GONE);
                }


                try {

                    // Glide loads the thumbnail from the file path in path at this position,
                    // cropped to fill the image view.
                    Glide.with(context).load(path.get(position)).centerCrop().into(myHolder.imageView);

                    // Progress resets to 0, then played history is scanned. A matching path sets
                    // max to that video's stored duration and progress to its played time, and
                    // stops the scan. Without a match, max ends at the last history entry's
                    // duration with progress 0.
                    myHolder.progress.setProgress(0);
                    for (int i = 0; i < VideoPlayerFragment.playedVideos.size(); i++) {

                        if (VideoPlayerFragment.playedVideos.get(i).getFilePath().equalsIgnoreCase(String.valueOf(path.get(position)))) {
                            myHolder.progress.setMax(Integer.parseInt(VideoPlayerFragment.playedVideos.get(i).getDuration()));
                            myHolder.progress.setProgress(VideoPlayerFragment.playedVideos.get(i).getPlayedduration());
                            break;
                        } else {
                            myHolder.progress.setMax(Integer.parseInt(VideoPlayerFragment.playedVideos.get(i).getDuration()));
                            myHolder.progress.setProgress(0);

                        }
                    }


                    myHolder.textView.setText((String) name.get(position));
                    // The duration string must fit an int, and the size a long. A value that does
                    // not parse is shown as it is, so the row still gets its own listeners below.
                    try {
                        int duration_Millie = Integer.parseInt((String) duration.get(position));
                        // Minutes are not wrapped at 60: 125000 ms gives 2 minutes and 125 - 120 =
                        // 5 seconds, shown as "02:05", while 3900000 ms shows "65:00".
                        String timerString = String.format("%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(duration_Millie),
                                TimeUnit.MILLISECONDS.toSeconds(duration_Millie) -
                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration_Millie))
                        );
                        myHolder.vidDuration.setText(timerString);
                    } catch (NumberFormatException e) {
                        myHolder.vidDuration.setText((String) duration.get(position));
                    }
                    try {
                        myHolder.videosize.setText(getStringSizeLengthFile(Long.parseLong((String) vidsize.get(position))));
                    } catch (NumberFormatException e) {
                        myHolder.videosize.setText((String) vidsize.get(position));
                    }

                    // Tapping the row first updates the play history and the ConstantData statics,
                    // then chooses between the ad path and a direct start of PlayerActivity.
                    myHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // A path already in history has its stored id parsed as an integer
                            // and its time updated. A new path is stored with 0 as its start
                            // value.
                            if (VideoHistoryDataStore.getInstance(context).checkvideo((String) path.get(position))) {
                                String id = VideoHistoryDataStore.getInstance(context).getVideoId((String) path.get(position));
                                int idNo = Integer.parseInt(id);
                                VideoHistoryDataStore.getInstance(context).updateTime(idNo);

                            } else {
                                VideoHistoryDataStore.getInstance(context).addVideoId((String) path.get(position), 0);
                            }

                            // Static handoff read elsewhere; bucketAvailable set to false tells
                            // the reader that this start came from a folder list row.
                            ConstantData.videopath = (String) path.get(position);
                            ConstantData.positionCLicked = position;
                            ConstantData.bucketAvailable = false;

                            // The click counter is shared across screens and only reset to 0 when
                            // an interstitial is dismissed, so a failed or skipped ad leaves it
                            // climbing.
                            Galdetec_Const.btn_click++;
                            // Either counter reaching its configured threshold routes through
                            // loadadmobads. For example, with a button click number of 3 and
                            // start_admob below AD_SECOND, the third tap since the last reset
                            // shows an ad.
                            if (Galdetec_Const.start_admob >= Constant.getAD_SECOND(context)) {
                                loadadmobads(context, PlayerActivity.class, foldername);
                            } else if (Galdetec_Const.btn_click >= Constant.getButton_click_no(context)) {
                                loadadmobads(context, PlayerActivity.class, foldername);
                            } else {
                                CallIntent(context, PlayerActivity.class, foldername);
                            }


                        }
                    });

                    myHolder.btnaction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Bottom sheet with two actions, share and details; each action
                            // dismisses this sheet before acting.
                            final BottomSheetDialog dialog = new BottomSheetDialog(context);
                            dialog.setContentView(R.layout.video_action);
                            dialog.show();
                            // The transparent window background is set after show, once the dialog
                            // window exists.
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            LinearLayout shareTo = dialog.findViewById(R.id.action_sendto);
                            LinearLayout details = dialog.findViewById(R.id.action_details);

                            shareTo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                    sharingIntent.setType("video/3gp");
                                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Video Player");
                                    // Shares through a content URI from FileProvider with
                                    // authority package name plus ".provider", so the manifest
                                    // provider must use that authority. The read grant flag lets
                                    // the receiving app open it.
                                    sharingIntent.putExtra(android.content.Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(post.filePath)));
                                    sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Video Player");
                                    context.startActivity(Intent.createChooser(sharingIntent, ""));
                                }
                            });

                            details.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    dialog.dismiss();
                                    // The details sheet reads width and height from the file
                                    // itself, while size, duration and folder come from the
                                    // VideoInfo built at bind time.
                                    final BottomSheetDialog dialog_details = new BottomSheetDialog(context);
                                    dialog_details.setContentView(R.layout.dialog_details);
                                    dialog_details.show();
                                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                                    String videoWidth = null, videoHeight = null;
                                    // A file the retriever cannot open leaves both null.
                                    try {
                                        mediaMetadataRetriever.setDataSource(post.getFilePath());
                                        videoWidth = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                                        videoHeight = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                                    } catch (RuntimeException e) {
                                        e.getMessage();
                                    }
                                    // release declares IOException in the platform API used here;
                                    // it is rethrown unchecked.
                                    try {
                                        mediaMetadataRetriever.release();
                                    } catch (IOException e) {
                                        throw new RuntimeException(e);
                                    }

                                    TextView txtok = dialog_details.findViewById(R.id.txt_ok);
                                    TextView txtpath = dialog_details.findViewById(R.id.txtpath);
                                    TextView txtf = dialog_details.findViewById(R.id.txtf);
                                    TextView txtsize = dialog_details.findViewById(R.id.txtsize);
                                    TextView txtres = dialog_details.findViewById(R.id.txtres);
                                    TextView txtdur = dialog_details.findViewById(R.id.txtdur);

                                    txtok.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            dialog_details.dismiss();
                                        }
                                    });

                                    txtpath.setText(post.getFilePath());
                                    txtf.setText(post.getBucketName());
                                    // Fields are set in order size, duration, resolution. A parse
                                    // failure stops at that field and leaves the later text views
                                    // at their layout defaults.
                                    try {
                                        txtsize.setText(getStringSizeLengthFile(Long.parseLong(post.getSize())));
                                        int duration_Millie = Integer.parseInt(post.getDuration());
                                        String timerString = String.format("%02d:%02d",
                                                TimeUnit.MILLISECONDS.toMinutes(duration_Millie),
                                                TimeUnit.MILLISECONDS.toSeconds(duration_Millie) -
                                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration_Millie))
                                        );
                                        txtdur.setText(timerString);
                                        // A null width or height from a failed retriever makes
                                        // Integer.valueOf throw NumberFormatException, which the
                                        // surrounding catch absorbs, leaving resolution unset.
                                        txtres.setText(Integer.valueOf(videoWidth) + "X" + Integer.valueOf(videoHeight));
                                    } catch (NumberFormatException e1) {

                                    }
                                    FrameLayout native_detail = dialog_details.findViewById(R.id.native_detail);
                                    if (Constant.getAD_STATUS(context).equalsIgnoreCase("on")) {
                                        Constant.isOnline(context);
                                    }
                                }
                            });

                        }
                    });

                    // btndel belongs to the host screen, so every video bind replaces its single
                    // listener with a new one that asks for a full redraw.
                    btndel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            notifyItemRemoved(0);
                            notifyDataSetChanged();
                        }
                    });

                } catch (NumberFormatException e) {
                    // Any exception in this block ends the bind for this row at that point; views
                    // and listeners not yet set keep whatever a previous bind of the holder left.
                    e.getMessage();

                } catch (NullPointerException e) {
                    e.getMessage();
                } catch (Exception e) {
                    e.getMessage();
                }
        }
    }

    /**
     * Count comes from name alone, which holds both video and ad entries.
     */
    @Override
    public int getItemCount() {
        return name.size();
    }

    /**
     * Uses binary units with two decimals through float division: 1536 gives 1.50 Kb, and 5242880
     * gives 5.00 Mb. Sizes under 1024 still show as Kb, for example 512 gives 0.50 Kb.
     */
    public static String getStringSizeLengthFile(long size) {

        DecimalFormat df = new DecimalFormat("0.00");

        float sizeKb = 1024.0f;
        float sizeMb = sizeKb * sizeKb;
        float sizeGb = sizeMb * sizeKb;
        float sizeTerra = sizeGb * sizeKb;


        // Each branch divides by the unit of the first threshold the size is below, so a size is
        // always shown as a value under 1024 of its unit.
        if (size < sizeMb)
            return df.format(size / sizeKb) + " Kb";
        else if (size < sizeGb)
            return df.format(size / sizeMb) + " Mb";
        else if (size < sizeTerra)
            return df.format(size / sizeGb) + " Gb";

        // Sizes of 1024 Gb or more fall through every branch and produce the empty string.
        return "";
    }

    /**
     * Ads are detected by the runtime type of the name entry, so inserting a NativeAd into name at
     * a position is what makes an ad row.
     */
    @Override
    public int getItemViewType(int position) {

        if (name.get(position) instanceof NativeAd) {
            return UNIFIED_NATIVE_AD_VIEW_TYPE;
        } else {
            return MENU_ITEM_VIEW_TYPE;
        }
    }

    /**
     * Holds views of allvideo_list, including the progress bar for resume position and the mmm
     * container for the inline native ad.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout relativeLayout;
        LinearLayout fnamelayout;
        ImageView imageView, btnaction;
        TextView textView, vidDuration, videosize;
        TextView linee;
        private FrameLayout native_detail;
        private LinearLayout banner_native;
        /**
         * Shown only at positions divisible by five; its height is forced to 330 when an ad loads
         * there.
         */
        private RelativeLayout mmm;
        ProgressBar progress;


        public MyViewHolder(View view) {
            super(view);
            relativeLayout = view.findViewById(R.id.mainrelative);
            fnamelayout = view.findViewById(R.id.fnamelayout);
            imageView = view.findViewById(R.id.folderImage);
            textView = view.findViewById(R.id.textView);
            videosize = view.findViewById(R.id.videosize);
            linee = view.findViewById(R.id.linee);
            vidDuration = view.findViewById(R.id.duration);
            btnaction = view.findViewById(R.id.btnaction);
            progress = view.findViewById(R.id.progress);
            native_detail = view.findViewById(R.id.native_detail);
            banner_native = view.findViewById(R.id.banner_native);
            mmm = view.findViewById(R.id.mmm);

        }
    }


    /**
     * Item ids equal positions, so they change when entries shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Registers the headline, body, call to action and media views once at creation, so
     * populateNativeAdView only sets text and attaches the ad.
     */
    public class NativeAdViewHolder extends RecyclerView.ViewHolder {
        private NativeAdView adView;
        private TextView ad_notification_view;

        public NativeAdView getAdView() {
            return adView;
        }

        /**
         * ad_view must exist in google_native_list, since every asset view is looked up through
         * it.
         */
        NativeAdViewHolder(View view) {
            super(view);
            adView = view.findViewById(R.id.ad_view);
            ad_notification_view = view.findViewById(R.id.ad_notification_view);

            // The MediaView will display a video asset if one is present in the ad, and the
            // first image asset otherwise.
            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

            // Register the view used for each individual asset.
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

        }



    }

    /**
     * Casts depend on the registered view types in google_native_list: headline and body must be
     * TextViews and the call to action a Button. setNativeAd comes after the text is set.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView, TextView ad_notification_view) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());

        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Shows an interstitial before starting the target activity when online, AD_STATUS is "on" and
     * the interstitial id is non-empty; failing any check starts the activity at once. Checks use
     * the adapter's activity, while the start uses main.
     */
    public void loadadmobads(final Context main, final Class<?> start, final String folderName) {

        if (Constant.isOnline(context)) {
            if (Constant.getAD_STATUS(context).equalsIgnoreCase("on")) {
                if (!(Constant.getinter_SECCOND(context).equals(""))) {
                    {

                        // Non-cancelable, so the user waits until the load succeeds or fails; both
                        // load callbacks dismiss it.
                        dialog = new Dialog(context);
                        View view = LayoutInflater.from(context).inflate(R.layout.ad_load_dialog, null);
                        dialog.setContentView(view);
                        dialog.setCancelable(false);
                        dialog.show();
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        // The ad unit id is read again from Constant at load time rather than kept
                        // from the emptiness check.
                        InterstitialAd.load(context, Constant.getinter_SECCOND(context), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {


                                // The ad is shown before its full screen callback is attached; the
                                // callback governs what follows the ad.
                                mInterstitialAd = interstitialAd;
                                dialog.dismiss();
                                mInterstitialAd.show(context);

                                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        Log.d("TAG", "The ad was dismissed.");
                                        // Resets the shared ad flags and both counters, so the
                                        // next ad needs the thresholds to be reached again, then
                                        // opens the target activity.
                                        context.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Galdetec_Const.isintertial_loaded = false;
                                                Galdetec_Const.start_admob = 0;
                                                Galdetec_Const.btn_click = 0;

                                                CallIntent(main, start, folderName);


                                            }
                                        });
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when fullscreen content failed to show.
                                        Log.d("TAG", "The ad failed to show.");
                                        // A show failure opens the target without resetting the
                                        // counters, so the next tap tries an ad again.
                                        CallIntent(main, start, folderName);

                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when fullscreen content is shown.
                                        // Make sure to set your reference to null so you don't
                                        // show it a second time.
                                        mInterstitialAd = null;
                                        // The activity is started only from the dismiss or show
                                        // failure callbacks, not here.
                                        Log.d("TAG", "The ad was shown.");
                                    }
                                });
                            }

                            // A load failure closes the loading dialog and opens the target
                            // directly, again without resetting the counters.
                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                super.onAdFailedToLoad(loadAdError);
                                mInterstitialAd = null;
                                dialog.dismiss();
                                CallIntent(main, start, folderName);

                            }
                        });
                    }
                } else {
                    CallIntent(main, start, folderName);
                }
            } else {
                CallIntent(main, start, folderName);
            }
        } else {
            CallIntent(main, start, folderName);
        }
    }

    /**
     * Starts the given activity class with the folder name under the extra key "foldernamee".
     */
    public void CallIntent(Context context, Class<?> start, String folderName) {
        Intent intent = new Intent(context, start);
        intent.putExtra("foldernamee", folderName);
        context.startActivity(intent);
    }


}
