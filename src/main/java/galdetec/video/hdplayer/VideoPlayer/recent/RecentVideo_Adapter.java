/*
 * Fills a RecyclerView of recent videos from a mixed list whose entries are either VideoInfo
 * records or native ad objects, drawing every row from the same video layout. Each bind shows the
 * thumbnail, title, size, a mm:ss duration and a played-progress bar. Every fifth row also opens a
 * native ad slot when the device is online and ads are switched on. Tapping a row records its path
 * in the video history, publishes the chosen path and position through ConstantData statics, and
 * starts PlayerActivity, either at once or after an interstitial once the shared click or time
 * counters reach their limits. A per-row menu offers sharing the file through a FileProvider and a
 * details sheet read from the file's metadata.
 */
package galdetec.video.hdplayer.VideoPlayer.recent;

import android.annotation.SuppressLint;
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
import galdetec.video.hdplayer.VideoPlayer.Video.VideoListFragment;
import galdetec.video.hdplayer.VideoPlayer.VideoPojo.VideoInfo;
import galdetec.video.hdplayer.VideoPlayer.player.PlayerActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Positions map one to one onto Dataset. getItemViewType reports two types, but onCreateViewHolder
 * and onBindViewHolder treat them alike, so every holder is a MyViewHolder.
 */
public class RecentVideo_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Source of all rows: its size is the item count, and each row is read from it at bind time
     * and again, at the position captured then, when the row is tapped.
     */
    List<Object> Dataset;
    private static final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    Fragment fragment;
    /**
     * Holds the row most recently bound and is overwritten on every bind, so each bind copies it
     * into a local before wiring listeners that outlive the call.
     */
    private VideoInfo rowInfo;
    /**
     * Indexed by adapter position; positions never bound stay null after the padding in
     * onBindViewHolder.
     */
    private List<Object> videoItems = new ArrayList();
    private List<VideoInfo> Folder_list = new ArrayList<>();
    Activity context;
    /**
     * Fetched from the private "MySharedPref" store each time a holder is created.
     */
    SharedPreferences sharedPreferences;
    /**
     * Holds a loaded interstitial from the load callback until it is shown; it is set to null once
     * shown or when loading fails.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * The loading dialog of the latest loadadmobads call, dismissed by whichever load callback
     * fires.
     */
    private Dialog dialog;

    /**
     * The context must be an Activity because the adapter opens dialogs with it and calls
     * runOnUiThread after an ad closes. The lists are kept as references, not copied.
     */
    public RecentVideo_Adapter(Activity context, ArrayList<VideoInfo> folder_list, List<Object> Dataset, Fragment fragment) {
        this.context = context;
        this.Dataset = Dataset;
        this.fragment = fragment;
        this.Folder_list = folder_list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        sharedPreferences = context.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);

        // The row layout is inflated whatever the viewType, with attachToRoot false because
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.allvideo_list, parent, false);
        return new MyViewHolder(view);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        // An ad entry reports type 1, which has no case of its own and falls to default, so both
        // types run the same body.
        switch (getItemViewType(position)) {
            case MENU_ITEM_VIEW_TYPE:
            default:
                // Ad entries are stood in by a VideoInfo with "ad" text fields and "00" numbers.
                // Each bind sets its position's entry in videoItems.
                while (videoItems.size() <= position) {
                    videoItems.add(null);
                }
                if (Dataset.get(position) instanceof UnifiedNativeAd) {
                    rowInfo = new VideoInfo("ad", "ad", "00", "ad", "00", "ad");

                    videoItems.set(position, rowInfo);
                } else {

                    rowInfo = (VideoInfo) Dataset.get(position);
                    videoItems.set(position, rowInfo);

                }
        }
        // This cast holds because onCreateViewHolder only ever creates MyViewHolder.
        final MyViewHolder myHolder = (MyViewHolder) holder;
        // Every fifth row carries a native ad slot
        if (position % 5 == 0) {
            myHolder.mmm.setVisibility(View.VISIBLE);
            // Visibility is set on every path, GONE included, because a recycled holder keeps the
            // state its last position left. For example, position 10 may show the slot while
            // position 11, bound to the same holder later, hides it.
            if (Constant.isOnline(context)) {

                if (Constant.getAD_STATUS(context).equalsIgnoreCase("on")) {
                    // An empty native ad id hides the slot instead of loading into it.
                    if (!Constant.getsmalltive(context).equalsIgnoreCase("")) {
                        // Layout params take raw pixels, so this is 240 px, not 240 dp.
                        myHolder.mmm.getLayoutParams().height = 240;
                        Constant.load_ListNative(context, myHolder.native_detail, myHolder.banner_native);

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
            myHolder.mmm.setVisibility(View.GONE);
        }

        // A final copy, so the click listeners below keep this row's data after rowInfo moves on
        // to other binds.
        final VideoInfo post = rowInfo;

        Glide.with(context).load(post.getFilePath()).centerCrop().placeholder(Color.BLUE).into(myHolder.imageView);

        // The duration is a millisecond count held as a string and must be numeric here, as this
        // parse is not guarded.
        int duration1 = (Integer.parseInt(post.getDuration()));

        // For 125000 ms, minutes are 2 and seconds are 125 − 120 = 5, shown as "02:05". Minutes
        // are not wrapped at the hour, so 3900000 ms shows "65:00".
        String hhmmss = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(duration1), TimeUnit.MILLISECONDS.toSeconds(duration1) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration1)));

        myHolder.textView.setText(post.getTitle());
        myHolder.vidDuration.setText(hhmmss);
        myHolder.videosize.setText(post.getSize());

        // The checkbox carries its row position as its tag.
        myHolder.chbDelete.setTag(position);
        String bucketName = post.getBucketName();


        // The bar runs from 0 to the full duration in ms, so the played duration is read in ms
        // too. For example, 30000 played of 120000 fills a quarter; ProgressBar clamps values
        // outside that range.
        myHolder.progress.setMax(Integer.parseInt(post.getDuration()));
        myHolder.progress.setProgress(post.getPlayedduration());

        myHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("ii", "onClick: " + position);

                Log.d("ii", "onClick: " + ((VideoInfo) Dataset.get(position)).getFilePath());
                // A path already in the history has its time updated through the id returned by
                // getVideoId, which must be a numeric string. A new path is added with 0.
                if (VideoHistoryDataStore.getInstance(context).checkvideo(((VideoInfo) Dataset.get(position)).getFilePath())) {
                    String id = VideoHistoryDataStore.getInstance(context).getVideoId(((VideoInfo) Dataset.get(position)).getFilePath());
                    VideoHistoryDataStore.getInstance(context).updateTime(Integer.parseInt(id));
                } else {
                    VideoHistoryDataStore.getInstance(context).addVideoId(((VideoInfo) Dataset.get(position)).getFilePath(), 0);
                }

                // The chosen position and path are published through ConstantData statics before
                // the refresh calls and the launch below, and bucketAvailable is cleared for this
                // entry point.
                ConstantData.positionCLicked = position;
                ConstantData.videopath = ((VideoInfo) Dataset.get(position)).getFilePath();
                ConstantData.bucketAvailable = false;
                VideoPlayerFragment.RecentVideos();
                VideoListFragment.loadallvideo();

                // btn_click is a shared tap counter. With a threshold of 3 from
                // getButton_click_no, taps one and two launch directly and tap three goes through
                // loadadmobads. The elapsed-time check of start_admob against getAD_SECOND is
                // tested first.
                Galdetec_Const.btn_click++;

                if (Galdetec_Const.start_admob >= Constant.getAD_SECOND(context)) {
                    // Both ad branches end at the same target and "All" extra as the direct launch
                    // in the last branch.
                    loadadmobads(context, PlayerActivity.class, "All");
                } else if (Galdetec_Const.btn_click >= (Constant.getButton_click_no(context))) {
                    loadadmobads(context, PlayerActivity.class, "All");
                } else {
                    CallIntent(context, PlayerActivity.class, "All");
                }
            }
        });
        myHolder.btnaction.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                // A fresh sheet is built for each tap. This local shadows the adapter's dialog
                // field, which belongs to the ad loader.
                final BottomSheetDialog dialog = new BottomSheetDialog(context);
                dialog.setContentView(R.layout.video_action);
                dialog.show();

                LinearLayout action_sendto = dialog.findViewById(R.id.action_sendto);
                LinearLayout action_details = dialog.findViewById(R.id.action_details);

                action_sendto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        // The MIME type is fixed, whatever the file's real format.
                        sendIntent.setType("video/3gp");
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Video Player");
                        // The file is exposed as a content URI from the app's FileProvider, whose
                        // authority is the package name plus ".provider". The read-grant flag
                        // below lets the chosen app open it.
                        sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(post.filePath)));
                        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "Video Player");

                        // The chooser has an empty title, so the system default heading is shown.
                        context.startActivity(Intent.createChooser(sendIntent, ""));
                    }
                });
                action_details.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The action sheet is dismissed first so only the details sheet stays on
                        // screen.
                        final BottomSheetDialog dialog_details = new BottomSheetDialog(context);
                        dialog_details.setContentView(R.layout.dialog_details);
                        dialog_details.show();

                        String width = null, height = null;
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();


                        // Width and height are read from the file's own metadata and must be
                        // extracted before the retriever is released. A file it cannot open
                        // leaves them null.
                        try {
                            retriever.setDataSource(post.getFilePath());
                            width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                            height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                        } catch (RuntimeException e) {
                            e.getMessage();
                        }

                        try {
                            // release is declared to throw IOException, which is rethrown
                            // unchecked. Such a failure ends this handler after the sheet is
                            // already showing, but before its fields are filled.
                            retriever.release();
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                        TextView txt_ok = dialog_details.findViewById(R.id.txt_ok);
                        TextView txtpath = dialog_details.findViewById(R.id.txtpath);
                        TextView txtf = dialog_details.findViewById(R.id.txtf);
                        TextView txtsize = dialog_details.findViewById(R.id.txtsize);
                        TextView txtres = dialog_details.findViewById(R.id.txtres);
                        TextView txtdur = dialog_details.findViewById(R.id.txtdur);

                        // The OK button only closes the details sheet.
                        txt_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog_details.dismiss();
                            }
                        });

                        // The path and folder are set outside the try, so they appear even when
                        // the numeric fields below fail.
                        txtpath.setText(post.getFilePath());
                        txtf.setText(post.getBucketName());
                        // The recent list holds the size already formatted. If the duration string
                        // or a dimension is not numeric, the fields from it on are left unset.
                        try {
                            String sub_item = post.getSize();
                            txtsize.setText(sub_item);
                            int duration1 = (Integer.parseInt(post.getDuration()));

                            String hhmmss = String.format("%02d:%02d",
                                    TimeUnit.MILLISECONDS.toMinutes(duration1),
                                    TimeUnit.MILLISECONDS.toSeconds(duration1) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration1))
                            );
                            txtdur.setText(hhmmss);
                            // Integer.valueOf(null) throws NumberFormatException, so a file the
                            // retriever could not read shows no resolution. Readable dimensions of
                            // 1920 and 1080 show "1920X1080".
                            txtres.setText(Integer.valueOf(width) + "X" + Integer.valueOf(height));
                        } catch (NumberFormatException e) {

                        }

                        FrameLayout native_detail = dialog_details.findViewById(R.id.native_detail);
                        if (Constant.getAD_STATUS(context).equalsIgnoreCase("on")) {
                            if (Constant.isOnline(context)) {
                            }
                        }


                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        // Ad entries count as rows, so the count equals the full Dataset size.
        return Dataset.size();

    }

    @Override
    public int getItemViewType(int position) {
        // The type is chosen by the entry's runtime class alone.
        if (Dataset.get(position) instanceof UnifiedNativeAd) {
            return UNIFIED_NATIVE_AD_VIEW_TYPE;
        } else {
            return MENU_ITEM_VIEW_TYPE;
        }
    }


    /**
     * Looks up each row view once per holder, so binds do no findViewById calls. mmm is the
     * container shown or hidden for the native slot, and native_detail and banner_native are
     * handed to the native loader.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {


        TextView videosize, vidDuration;
        ImageView imageView;
        TextView textView, linee;
        ImageView btnaction;
        CheckBox chbDelete;
        RelativeLayout relativeLayout;
        ProgressBar progress;
        FrameLayout native_detail;
        LinearLayout banner_native;
        private final RelativeLayout mmm;


        public MyViewHolder(@NonNull View itemView) {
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

    /**
     * Shows a loading dialog and requests an interstitial only when online with the ad status
     * "on"; otherwise it launches cls at once. The online and status checks use the adapter's
     * context, while the launch uses main. A dismissal, a failure to show or a failure to load
     * each end in CallIntent.
     */
    public void loadadmobads(final Context main, final Class<?> cls, final String start) {
        if (Constant.isOnline(context)) {
            if (Constant.getAD_STATUS(context).equalsIgnoreCase("on")) {

                dialog = new Dialog(context);
                @SuppressLint("InflateParams") View v = LayoutInflater.from(context).inflate(R.layout.ad_load_dialog, null);

                dialog.setContentView(v);
                // The dialog is not cancelable, so the user cannot back out while loading; only
                // the load callbacks close it.
                dialog.setCancelable(false);
                dialog.show();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                AdRequest adRequest = new AdRequest.Builder().build();

                InterstitialAd.load(context, Constant.getinter_OTHER(context), adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {
                                // The loading dialog is closed before the ad is shown, so it does
                                // not sit under or over the ad.
                                mInterstitialAd = interstitialAd;
                                dialog.dismiss();
                                mInterstitialAd.show(context);

                                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {

                                        Log.d("TAG", "The ad was dismissed.");
                                        // The post-ad work runs on the activity's UI thread. It
                                        // clears the loaded flag and resets start_admob to 0,
                                        // restarting the time-based count, before launching the
                                        // target.
                                        context.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Galdetec_Const.isintertial_loaded = false;
                                                Galdetec_Const.start_admob = 0;
                                                CallIntent(main, cls, start);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        Log.d("TAG", "The ad failed to show.");
                                        CallIntent(main, cls, start);
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // The reference is dropped once the ad is on screen, so
                                        // the same interstitial is not shown again.
                                        mInterstitialAd = null;
                                        Log.d("TAG", "The ad was shown.");
                                    }
                                });
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                super.onAdFailedToLoad(loadAdError);
                                // On a failed load, the reference is cleared and the dialog closed
                                // before launching, so the user is not left behind a spinner.
                                mInterstitialAd = null;
                                dialog.dismiss();
                                CallIntent(main, cls, start);
                            }
                        });
            } else {
                CallIntent(main, cls, start);
            }
        } else {
            CallIntent(main, cls, start);
        }
    }

    /**
     * The start value travels under the extra key "foldernamee". main must be able to start
     * activities: a non-Activity context would need FLAG_ACTIVITY_NEW_TASK, which is not added
     * here.
     */
    public void CallIntent(Context main, Class<?> cls, String start) {
        Intent intent = new Intent(main, cls);
        intent.putExtra("foldernamee", start);
        main.startActivity(intent);

    }

    /**
     * Chooses the 1024-based unit below whose next step the size falls and formats the value to
     * two decimals. For example, 1536 gives "1.50 Kb" and 5242880 gives "5.00 Mb". Anything under
     * one Mb, including 0, is shown in Kb, so 500 gives "0.49 Kb".
     */
    public static String getStringSizeLengthFile(long size) {

        DecimalFormat df = new DecimalFormat("0.00");

        String sub_item = "";

        // The limits are floats and each quotient is a float, so very large byte counts are
        // rounded to float precision before formatting.
        float sizeKb = 1024.0f;
        float sizeMb = sizeKb * sizeKb;
        float sizeGb = sizeMb * sizeKb;
        float sizeTerra = sizeGb * sizeKb;

        if (size < sizeMb) {
            sub_item = df.format(size / sizeKb) + " Kb";
        } else if (size < sizeGb) {
            sub_item = df.format(size / sizeMb) + " Mb";
        } else if (size < sizeTerra) {
            sub_item = df.format(size / sizeGb) + " Gb";
        }

        // A size of 1024⁴ bytes or more matches no branch and returns the empty string set above.
        return sub_item;
    }
}
