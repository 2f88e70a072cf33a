/*
 * Shows a vertically paged feed of server videos, one full-height page per item, and plays only
 * the page in view. Get_AllVideo posts the stored user id, token and feed type; ResponeData parses
 * the JSON into TrendingStatus items and Set_Adapter binds them. The scroll listener derives the
 * page index from the scroll offset and, on each change, releases the old player and builds a new
 * one in IntialPlayer. The static newSimpleInstance and privious_player fields and the stop_video
 * flag carry the current player and the user's pause choice between gesture handlers and lifecycle
 * callbacks. Saving downloads the file into the app folder, shows progress, then asks the media
 * scanner to index it.
 */
package galdetec.video.hdplayer.Trending_Status;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import galdetec.video.hdplayer.Ads.Galdetec_Const;
import galdetec.video.hdplayer.Ads.Constant;
import galdetec.video.hdplayer.GaldetecApplication;
import galdetec.video.hdplayer.R;
import galdetec.video.hdplayer.Trending_Status.Pojo.ApiRequest;
import galdetec.video.hdplayer.Trending_Status.Pojo.Callback;
import galdetec.video.hdplayer.Trending_Status.Pojo.Fragment_send;
import galdetec.video.hdplayer.Trending_Status.Pojo.Info;
import galdetec.video.hdplayer.Trending_Status.Pojo.Status;
import galdetec.video.hdplayer.Trending_Status.Pojo.TrendingStatus;

import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own player listener, which drives the buffering spinner, its own click
 * listener for the two feed tabs, and the Fragment_send receiver that updates a comment count.
 */
public class ExoFragment extends Fragment implements Player.EventListener, Fragment_send, View.OnClickListener {

    TextView folllow_btn, related;
    ArrayList<TrendingStatus> data_list;
    /**
     * -1 means no page is initialised yet; since the computed page is never negative, the first
     * onScrolled after a reset always builds a player. Get_AllVideo resets it so a fresh list
     * starts again from its first page.
     */
    int currentPage = -1;
    Status_Adapter adapter;
    boolean is_visible_to_user;
    /**
     * Counts page initialisations and wraps back to 0 once it passes 6, so after each check it
     * stays in the range 0 to 6.
     */
    int swipe_count = 0;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    /**
     * Static, so the player survives across fragment instances; right after IntialPlayer both
     * fields point to the same player, and privious_player is the one released on the next page
     * change.
     */
    public static SimpleExoPlayer newSimpleInstance, privious_player;
    /**
     * True while the user has paused by a tap; visibility and resume callbacks read it so they
     * don't restart a video the user stopped.
     */
    public static boolean stop_video = false;
    Activity context;
    View view;
    ProgressBar p_bar;
    /**
     * Sent as "type" in the feed request; changed by the two tabs and flipped by ResponeData when
     * the feed comes back empty.
     */
    String type = "related";
    SwipeRefreshLayout swiperefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home1, container, false);
        context = getActivity();
        p_bar = view.findViewById(R.id.p_bar);
        folllow_btn = view.findViewById(R.id.following_btn);
        related = view.findViewById(R.id.related_btn);

        folllow_btn.setOnClickListener(this);
        related.setOnClickListener(this);

        recyclerView = view.findViewById(R.id.recylerview);

        layoutManager = new LinearLayoutManager(context);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        // The snap helper settles every scroll on one whole page, so each page lines up with a
        // single item.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Integer division of the offset by the page height gives the page index: with a
                // 1920 px tall list, offset 3840 gives page 2 and offset 2000 gives page 1, so the
                // page changes as soon as the offset passes a multiple of the height.
                int page = recyclerView.computeVerticalScrollOffset() / recyclerView.getHeight();
                // The many onScrolled calls within one page fall through here; only a new index
                // rebuilds playback.
                if (page != currentPage) {
                    currentPage = page;
                    // The old player is released before the new one is built, so only one player
                    // holds decoders and network at a time.
                    Release_Privious_Player();
                    IntialPlayer(currentPage);
                }
            }
        });


        swiperefresh = view.findViewById(R.id.swiperefresh);
        // Places the refresh spinner between 0 and 200 px from the top.
        swiperefresh.setProgressViewOffset(false, 0, 200);
        swiperefresh.setColorSchemeResources(R.color.white);
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the feed with the current type; the spinner stops when
                // the response arrives.
                Get_AllVideo();
            }
        });

        // First load of the feed as soon as the view exists.
        Get_AllVideo();
        return view;
    }

    @Override
    public void onClick(View view) {
        // Each tab sets the feed type, shows the refresh spinner until the response, paints itself
        // white and the other tab gray, and reloads.
        switch (view.getId()) {
            case R.id.following_btn:
                type = "following";
                swiperefresh.setRefreshing(true);
                related.setTextColor(context.getResources().getColor(R.color.gray));
                folllow_btn.setTextColor(context.getResources().getColor(R.color.white));
                Get_AllVideo();
                break;
            case R.id.related_btn:
                type = "related";
                swiperefresh.setRefreshing(true);
                related.setTextColor(context.getResources().getColor(R.color.white));
                folllow_btn.setTextColor(context.getResources().getColor(R.color.gray));
                Get_AllVideo();
                break;
        }
    }


    /**
     * Builds a new adapter over data_list each time the list is replaced; a tap on an item's
     * shared_layout saves that item's video.
     */
    public void Set_Adapter() {
        adapter = new Status_Adapter(context, data_list, new Status_Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, TrendingStatus home_Get_Set, View view) {


                switch (view.getId()) {

                    case R.id.shared_layout:

                        Save_Video(home_Get_Set);

                        break;

                }
            }
        });

        // RecyclerView only accepts setHasStableIds before the adapter has observers, so it has to
        // come before setAdapter.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);


    }

    /**
     * Runs an interstitial before saving. It needs three gates: the device is online, the ad
     * status reads "on" and the interstitial id is non-empty. Any failing gate goes straight to
     * CallIntent, so the save still happens. While the ad loads, a non-cancelable dialog blocks
     * the screen.
     */
    public void loadadmobads(TrendingStatus home_Get_Set) {
        if (Constant.isOnline(getActivity())) {
            if (Constant.getAD_STATUS(getActivity()).equalsIgnoreCase("on")) {
                if (!Constant.getinter_SECCOND(getActivity()).equals("")) {
                    Dialog dialog = new Dialog(getActivity());
                    dialog.setContentView(LayoutInflater.from(getActivity()).inflate(R.layout.ad_load_dialog, null));
                    dialog.setCancelable(false);
                    dialog.show();

                    // Clears the dialog window's default background so only the inflated layout
                    // shows.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


                    AdRequest adRequest = new AdRequest.Builder().build();
                    // Loading is asynchronous; one of the two callbacks below always dismisses the
                    // dialog.
                    InterstitialAd.load(getActivity(), Constant.getinter_SECCOND(getActivity()), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;
                            dialog.dismiss();
                            // The ad is shown only while the fragment is at least STARTED, so it
                            // is never shown over a stopped screen; the save then goes ahead
                            // without it.
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {

                                mInterstitialAd.show(getActivity());
                            } else {
                                CallIntent(home_Get_Set);
                            }


                            // The save runs from the dismissed or failed-to-show callbacks, so on
                            // the shown path the video is saved only after the user closes the ad.
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    Log.d("TAG", "The ad was dismissed.");
                                    // Moved onto the UI thread before touching shared state and
                                    // starting the download.
                                    getActivity().runOnUiThread(new Runnable() {
                                        public void run() {

                                            // Two shared counters in Galdetec_Const are reset to 0
                                            // before the save starts.
                                            Galdetec_Const.start_admob = 0;
                                            Galdetec_Const.btn_click = 0;
                                            CallIntent(home_Get_Set);
                                        }
                                    });
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    Log.d("TAG", "The ad failed to show.");

                                    // A failed show falls back to saving at once.
                                    CallIntent(home_Get_Set);
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // The reference is dropped once the ad is on screen; a later
                                    // call loads a fresh one.
                                    mInterstitialAd = null;
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            // On a load failure the dialog is closed and the save goes ahead
                            // without an ad.
                            mInterstitialAd = null;
                            dialog.dismiss();

                            CallIntent(home_Get_Set);
                        }
                    });
                } else {

                    CallIntent(home_Get_Set);
                }
            } else {


                CallIntent(home_Get_Set);
            }
        } else {

            CallIntent(home_Get_Set);
        }
    }

    /**
     * Holds the last loaded interstitial from its load callback until it is shown.
     */
    private InterstitialAd mInterstitialAd;


    /**
     * Every ad path ends here, so changing what happens after the ad means changing only this
     * method.
     */
    public void CallIntent(TrendingStatus home_Get_Set) {
        Save_Video(home_Get_Set);

    }

    /**
     * Builds the request body and posts it asynchronously; the page index is reset first so the
     * next scroll initialises a player for the new list.
     */
    private void Get_AllVideo() {
        currentPage = -1;
        JSONObject jsonObject = new JSONObject();
        try {
            // With no stored "u_id" the id sent is "0".
            jsonObject.put("fb_id", Info.sharedPreferences.getString("u_id", String.valueOf(0)));
            jsonObject.put("token", TrandingActivity.token);
            jsonObject.put("type", type);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.Api_Call(context, Info.showAllVideos, jsonObject, new Callback() {
            @Override
            public void Responce(String resp) {
                // Stops the spinner started by a tab tap or a pull, whatever the response holds.
                swiperefresh.setRefreshing(false);
                ResponeData(resp);
            }
        });
    }

    public void ResponeData(String resp) {
        // The list is replaced only together with the adapter, when at least one item was parsed; an
        // error or empty response leaves both as they were.
        try {
            JSONObject jsonObject = new JSONObject(resp);
            // Only the code "200" counts as success; any other code shows the server's "msg" in a
            // toast and keeps the old list.
            if (jsonObject.optString("code").equals("200")) {
                JSONArray jsonArray = jsonObject.getJSONArray("msg");
                ArrayList<TrendingStatus> arrayList = new ArrayList<>();

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jobj = jsonArray.optJSONObject(i);
                    TrendingStatus home_Get_Set = new TrendingStatus();

                    home_Get_Set.fb_id = jobj.optString("fb_id");
                    JSONObject user_info = jobj.optJSONObject("user_info");
                    home_Get_Set.username = user_info.optString("username");
                    // optString with a fallback covers missing keys: no first_name gives the app
                    // name, no last_name gives "User", and no profile_pic gives the literal text
                    // "null".
                    home_Get_Set.first_name = user_info.optString("first_name", context.getResources().getString(R.string.app_name));
                    home_Get_Set.last_name = user_info.optString("last_name", "User");
                    home_Get_Set.profile_pic = user_info.optString("profile_pic", "null");
                    home_Get_Set.verified = user_info.optString("verified");

                    // The sound block is optional; without it the sound fields stay at the
                    // TrendingStatus defaults.
                    JSONObject sound = jobj.optJSONObject("sound");
                    if (sound != null) {
                        home_Get_Set.sound_id = sound.optString("id");
                        home_Get_Set.sound_name = sound.optString("sound_name");
                        home_Get_Set.sound_pic = sound.optString("thum");
                        JSONObject audio_path = sound.optJSONObject("audio_path");
                        home_Get_Set.sound_url_mp3 = audio_path.optString("mp3");
                        home_Get_Set.sound_url_acc = audio_path.optString("acc");

                    }

                    // Like and comment counts are kept as strings, exactly as the server sends
                    // them.
                    JSONObject count = jobj.optJSONObject("count");
                    home_Get_Set.like_count = count.optString("like_count");
                    home_Get_Set.video_comment_count = count.optString("video_comment_count");

                    home_Get_Set.video_id = jobj.optString("id");
                    home_Get_Set.liked = jobj.optString("liked");

                    home_Get_Set.video_url = jobj.optString("video");
                    home_Get_Set.video_description = jobj.optString("description");
                    home_Get_Set.thum = jobj.optString("thum");
                    home_Get_Set.created_date = jobj.optString("created");


                    arrayList.add(home_Get_Set);

                }
                // An empty result does not request again: it only flips the type and the tab
                // colours. For example, an empty "related" feed sets the type to "following",
                // turns that tab white and leaves the old list; the next pull or tab tap asks for
                // "following".
                if (!arrayList.isEmpty()) {
                    data_list = arrayList;
                    Set_Adapter();
                } else {
                    if (type.equalsIgnoreCase("related")) {
                        type = "following";
                        related.setTextColor(context.getResources().getColor(R.color.gray));
                        folllow_btn.setTextColor(context.getResources().getColor(R.color.white));
                    } else if (type.equalsIgnoreCase("following")) {
                        type = "related";
                        related.setTextColor(context.getResources().getColor(R.color.white));
                        folllow_btn.setTextColor(context.getResources().getColor(R.color.gray));
                    }
                }


            } else {
                // The "" + prefix makes the toast text a string even when "msg" is an array, as it
                // is on success.
                Toast.makeText(context, "" + jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void IntialPlayer(int currentPage) {
        // The two branches build the player the same way. They differ only in skipping every fifth
        // page when a big-native id is set.
        if (Constant.getbignative(getActivity()).equals("")) {
            related.setVisibility(View.VISIBLE);
            folllow_btn.setVisibility(View.VISIBLE);
            // The page index from the scroll listener is used as the adapter position both in
            // data_list and in findViewByPosition, which holds because every item fills exactly
            // one page.
            int pos = currentPage;

            TrendingStatus home_Get_Set = data_list.get(pos);
            // The next item's proxy URL is requested before this player is built.
            Call_cache();
            // The player reads from the URL the application's proxy returns, not video_url
            // directly; both are logged below.
            String proxyUrl = GaldetecApplication.getProxy(context).getProxyUrl(home_Get_Set.video_url);

            DefaultTrackSelector trackSelector = new DefaultTrackSelector();

            // The ExoPlayer buffer durations are 1024 ms minimum and maximum, 500 ms before
            // playback starts, and 1024 ms after a rebuffer. Playback starts after half a second
            // of data and the buffer never grows past about a second per page.
            LoadControl loadControl = new DefaultLoadControl.Builder()
                    .setBufferDurationsMs(1024, 1024, 500, 1024).createDefaultLoadControl();
            newSimpleInstance = ExoPlayerFactory.newSimpleInstance(context, trackSelector, loadControl);
            MediaSource videoSource = new ExtractorMediaSource.Factory(new DefaultDataSourceFactory(context, Util.getUserAgent(context, context.getResources().getString(R.string.app_name)))).createMediaSource(Uri.parse(proxyUrl));

            Log.d(Info.tag, home_Get_Set.video_url);
            Log.d(Info.tag, proxyUrl);

            newSimpleInstance.prepare(videoSource);
            // REPEAT_MODE_ALL loops the single clip until the page changes.
            newSimpleInstance.setRepeatMode(Player.REPEAT_MODE_ALL);
            // Registered so onPlayerStateChanged can toggle the spinner; Release_Privious_Player
            // removes it again.
            newSimpleInstance.addListener(this);

            View v = layoutManager.findViewByPosition(pos);
            PlayerView playerView = v.findViewById(R.id.playerview);
            playerView.setPlayer(newSimpleInstance);
            // Every page opened starts playing, the first one too; a pause made on the page before
            // is cleared.
            newSimpleInstance.setPlayWhenReady(true);
            stop_video = false;
            // Recorded so the next page change, and the lifecycle callbacks, act on this player.
            privious_player = newSimpleInstance;

            playerView.setOnTouchListener(new View.OnTouchListener() {
                // One detector per page captures this page's item, so each gesture acts on the
                // video it was made on.
                private GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                        super.onFling(e1, e2, velocityX, velocityY);

                        // deltaX is start minus end, so a leftward fling is positive. From x 800
                        // to 500 gives 300 and opens the profile; from 500 to 800 gives -300 and
                        // is ignored, as is a fling wider than 1000 px.
                        float deltaX = e1.getX() - e2.getX();
                        float deltaXAbs = Math.abs(deltaX);

                        if ((deltaXAbs > 100) && (deltaXAbs < 1000)) {
                            if (deltaX > 0) {
                                OpenProfile(home_Get_Set, true);
                            }
                        }
                        return true;
                    }


                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        super.onSingleTapUp(e);
                        if (newSimpleInstance.getPlayWhenReady()) {
                            stop_video = true;
                            privious_player.setPlayWhenReady(false);
                        } else {
                            stop_video = false;
                            privious_player.setPlayWhenReady(true);
                        }
                        return true;
                    }

                    @Override
                    public void onLongPress(MotionEvent e) {
                        super.onLongPress(e);
                        Show_video_option(home_Get_Set);

                    }

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        if (!newSimpleInstance.getPlayWhenReady()) {
                            stop_video = false;
                            privious_player.setPlayWhenReady(true);
                        }

                        return super.onDoubleTap(e);
                    }
                });


                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    gestureDetector.onTouchEvent(event);
                    return true;
                }
            });

            // The view is reported for this video only when the stored "is_login" flag is true.
            if (Info.sharedPreferences.getBoolean("is_login", false)) {
                Status.Upadate_Api(getActivity(), home_Get_Set.video_id);
            }
            // For example, the seventh initialisation takes the count to 7, which resets it to 0.
            swipe_count++;
            if (swipe_count > 6) {
                swipe_count = 0;

            }


        } else {
            // With a big-native id set, pages 5, 10, 15 and so on hide both tabs and build no
            // player; page 0 and all other pages play as in the first branch.
            if (currentPage != 0 && currentPage % 5 == 0) {
                related.setVisibility(View.GONE);
                folllow_btn.setVisibility(View.GONE);
            } else {
                related.setVisibility(View.VISIBLE);
                folllow_btn.setVisibility(View.VISIBLE);
                int pos = currentPage;

                TrendingStatus home_Get_Set = data_list.get(pos);
                Call_cache();
                String proxyUrl = GaldetecApplication.getProxy(context).getProxyUrl(home_Get_Set.video_url);

                DefaultTrackSelector trackSelector = new DefaultTrackSelector();

                LoadControl loadControl = new DefaultLoadControl.Builder()
                        .setBufferDurationsMs(1024, 1024, 500, 1024).createDefaultLoadControl();
                newSimpleInstance = ExoPlayerFactory.newSimpleInstance(context, trackSelector, loadControl);
                MediaSource videoSource = new ExtractorMediaSource.Factory(new DefaultDataSourceFactory(context, Util.getUserAgent(context, context.getResources().getString(R.string.app_name)))).createMediaSource(Uri.parse(proxyUrl));

                Log.d(Info.tag, home_Get_Set.video_url);
                Log.d(Info.tag, proxyUrl);

                newSimpleInstance.prepare(videoSource);
                newSimpleInstance.setRepeatMode(Player.REPEAT_MODE_ALL);
                newSimpleInstance.addListener(this);

                View v = layoutManager.findViewByPosition(pos);
                PlayerView playerView = v.findViewById(R.id.playerview);
                playerView.setPlayer(newSimpleInstance);
                newSimpleInstance.setPlayWhenReady(true);
                stop_video = false;
                privious_player = newSimpleInstance;

                playerView.setOnTouchListener(new View.OnTouchListener() {
                    private GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                            super.onFling(e1, e2, velocityX, velocityY);

                            float deltaX = e1.getX() - e2.getX();
                            float deltaXAbs = Math.abs(deltaX);

                            if ((deltaXAbs > 100) && (deltaXAbs < 1000)) {
                                if (deltaX > 0) {
                                    OpenProfile(home_Get_Set, true);
                                }
                            }
                            return true;
                        }


                        @Override
                        public boolean onSingleTapUp(MotionEvent e) {
                            super.onSingleTapUp(e);
                            if (newSimpleInstance.getPlayWhenReady()) {
                                stop_video = true;
                                privious_player.setPlayWhenReady(false);
                            } else {
                                stop_video = false;
                                privious_player.setPlayWhenReady(true);
                            }
                            return true;
                        }

                        @Override
                        public void onLongPress(MotionEvent e) {
                            super.onLongPress(e);
                            Show_video_option(home_Get_Set);

                        }

                        @Override
                        public boolean onDoubleTap(MotionEvent e) {
                            if (!newSimpleInstance.getPlayWhenReady()) {
                                stop_video = false;
                                privious_player.setPlayWhenReady(true);
                            }

                            return super.onDoubleTap(e);
                        }
                    });


                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        gestureDetector.onTouchEvent(event);
                        return true;
                    }
                });

                if (Info.sharedPreferences.getBoolean("is_login", false)) {
                    Status.Upadate_Api(getActivity(), home_Get_Set.video_id);
                }
                swipe_count++;
                if (swipe_count > 6) {
                    swipe_count = 0;

                }
            }
        }


    }

    /**
     * Requests the proxy URL of the item after the current page and drops the result. On the last
     * page nothing is requested: with 10 items and currentPage 9, 10 < 10 is false.
     */
    public void Call_cache() {
        if ((currentPage + 1) < data_list.size()) {
            GaldetecApplication.getProxy(context).getProxyUrl(data_list.get((currentPage + 1)).video_url);
        }
    }

    /**
     * Receives the new comment count for the current page as text; a non-numeric string throws
     * NumberFormatException out of this method.
     */
    @Override
    public void onDataSent(String yourData) {
        int comment_count = Integer.parseInt(yourData);
        TrendingStatus old_model = data_list.get(currentPage);
        old_model.video_comment_count = comment_count + "";
        // Remove then insert at the same index puts the item back in place, and the full notify
        // rebinds every visible page.
        data_list.remove(currentPage);
        data_list.add(currentPage, old_model);
        adapter.notifyDataSetChanged();

    }

    /**
     * Set when a pager shows or hides this fragment: showing resumes the player unless the user
     * paused it by tap, and hiding always pauses it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.is_visible_to_user = isVisibleToUser;

        if (privious_player != null && (isVisibleToUser) && !stop_video) {
            privious_player.setPlayWhenReady(true);
        } else if (privious_player != null && (!isVisibleToUser)) {
            privious_player.setPlayWhenReady(false);
        }
    }

    /**
     * The listener is removed before release so a released player sends no more state changes to
     * the spinner.
     */
    public void Release_Privious_Player() {

        if (privious_player != null) {
            privious_player.removeListener(this);
            privious_player.release();
        }


    }

    /**
     * A swipe on one's own video, where the stored "u_id" equals the item's fb_id, selects tab 4
     * of TrndingFragment and stops here. For any other user a transaction is begun and a bundle is
     * filled with the user id, "first last" name and picture.
     */
    private void OpenProfile(TrendingStatus home_Get_Set, boolean left_to_right) {

        if (Info.sharedPreferences.getString("u_id", "0").equals(home_Get_Set.fb_id)) {
            TrndingFragment.tabLayout.getTabAt(4).select();
            return;
        }
        getActivity().getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("user_id", home_Get_Set.fb_id);
        bundle.putString("user_name", home_Get_Set.first_name + " " + home_Get_Set.last_name);
        bundle.putString("user_pic", home_Get_Set.profile_pic);
    }

    /**
     * The choice is matched by label text, so renaming an option means changing the comparison
     * below as well. Saving goes ahead only when Status.Checkstoragepermision returns true.
     */
    private void Show_video_option(TrendingStatus home_Get_Set) {
        final CharSequence[] options = {"Save Video", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(null);
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Save Video")) {
                    if (Status.Checkstoragepermision(getActivity())) {
                        Save_Video(home_Get_Set);


                    }
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }


    /**
     * Shows a progress loader, initialises PRDownloader and downloads video_url to app_folder1 as
     * "<video_id>.mp4".
     */
    public void Save_Video(TrendingStatus home_Get_Set) {
        Status.Show_determinent_loader(context, false, false);
        PRDownloader.initialize(getActivity().getApplicationContext());
        String download_url = home_Get_Set.video_url;
        String app_folder = Info.app_folder1;

        Log.d("ORANGEEE", "Save_Video: " + app_folder);
        PRDownloader.download(download_url, app_folder, home_Get_Set.video_id + ".mp4")
                .build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {

                    }
                })
                .setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {

                    }
                })
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        // The percent is halved, so the loader ends at 50: 3 MB of 6 MB gives 50
                        // percent and shows 25.
                        long progressPercent = progress.currentBytes * 100 / progress.totalBytes;
                        Status.Show_loading_progress((int) progressPercent / 2);

                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        // On completion the loader closes and the file is handed to the media
                        // scanner so galleries can list it.
                        Status.cancel_determinent_loader();

                        Scan_file(home_Get_Set);


                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        // On error the partial file at the target path is deleted, a toast shows,
                        // and the loader closes.
                        Delete_file_no_watermark(home_Get_Set);
                        Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
                        Log.d("ORANGEEE", "onError: " + error.getServerErrorMessage());
                        Status.cancel_determinent_loader();

                    }

                });
    }

    public void Delete_file_no_watermark(TrendingStatus trendingStatus) {
        // The path is app_folder1 joined directly with the file name, so it matches the download
        // target only when app_folder1 ends with a separator.
        File fdelete_no_watermark = new File(Info.app_folder1 + trendingStatus.video_id + ".mp4");
        if (fdelete_no_watermark.exists()) {
            fdelete_no_watermark.delete();

        }
    }

    public void Scan_file(TrendingStatus trendingStatus) {

        // A null MIME type lets the scanner work out the type from the ".mp4" extension; the
        // callback only logs the path and the resulting content URI.
        MediaScannerConnection.scanFile(getActivity(),
                new String[]{Info.app_folder1 + trendingStatus.video_id + ".mp4"}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });
    }

    /**
     * True whenever the activity's back stack holds any entry; onResume uses it to keep the video
     * paused while anything is stacked.
     */
    public boolean is_fragment_exits() {
        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() == 0) {
            return false;
        } else {
            return true;
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // All four conditions must hold: a player exists, the fragment is visible, the user has
        // not tap-paused, and the back stack is empty.
        if (privious_player != null && is_visible_to_user && !stop_video && !is_fragment_exits()) {
            privious_player.setPlayWhenReady(true);
        }
    }

    @Override
    public void onPause() {
        // Pausing here leaves stop_video untouched, so a later resume can restart a video the user
        // did not pause.
        super.onPause();
        if (privious_player != null) {
            privious_player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onStop() {
        // Same as onPause; a stop that follows no pause still halts playback.
        super.onStop();
        if (privious_player != null) {
            privious_player.setPlayWhenReady(false);
        }

    }

    @Override
    public void onDestroy() {
        // The static player is released when the fragment is destroyed.
        super.onDestroy();
        if (privious_player != null) {
            privious_player.release();
        }
    }

    /**
     * Returns false at the first permission not granted; a null context, a null array or an empty
     * array all give true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Playback is paused, and stop_video set as a single tap sets it, once a page has been
        // initialised (the feed may have failed to load). A paused player stays paused.
        if (newSimpleInstance == null) {
            return;
        }
        if (newSimpleInstance.getPlayWhenReady()) {
            stop_video = true;
            privious_player.setPlayWhenReady(false);
        } else {
            stop_video = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Same as onDetach, when a player has been initialised: the view going away never starts it.
        if (newSimpleInstance == null) {
            return;
        }
        if (newSimpleInstance.getPlayWhenReady()) {
            stop_video = true;
            privious_player.setPlayWhenReady(false);
        } else {
            stop_video = false;
        }
    }


    /**
     * This and the other empty listener methods ignore their events; only onPlayerStateChanged
     * reacts.
     */
    @Override
    public void onIsPlayingChanged(boolean isPlaying) {

    }

    @Override
    public void onExperimentalOffloadSchedulingEnabledChanged(boolean offloadSchedulingEnabled) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {

    }

    /**
     * The spinner shows while buffering and hides when ready; the idle and ended states leave it
     * as it was.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

        if (playbackState == Player.STATE_BUFFERING)
            p_bar.setVisibility(View.VISIBLE);
        else if (playbackState == Player.STATE_READY) {
            p_bar.setVisibility(View.GONE);
        }

    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlaybackStateChanged(int state) {

    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }


    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

    }

    /**
     * Playback errors are not handled; the spinner keeps whatever state it last had.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onSeekProcessed() {

    }
}
