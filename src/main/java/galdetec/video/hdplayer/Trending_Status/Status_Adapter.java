/*
 * Shows a scrolling list of TrendingStatus items and mixes in native ad rows. getItemViewType
 * picks each row's kind from its position and the ad id in Constant. onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder either fills a status row from dataList at that same
 * position or asks Constant to load a big native ad into the row. Ad rows take a slot of dataList
 * instead of adding one, so the item at an ad position is not shown. Every clickable part of a
 * status row calls the one OnItemClickListener, which tells them apart by the view it is given.
 */
package galdetec.video.hdplayer.Trending_Status;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import galdetec.video.hdplayer.Ads.Constant;
import galdetec.video.hdplayer.R;
import galdetec.video.hdplayer.Trending_Status.Pojo.TrendingStatus;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class Status_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for Glide loads, resources and the Constant ad-setting lookups.
     */
    public Activity context;
    /**
     * The caller's list is held by reference, so the adapter sees any change made to it elsewhere.
     * Its size is the row count, ad rows included.
     */
    private ArrayList<TrendingStatus> dataList;
    private final OnItemClickListener listener;
    /**
     * View-type codes returned by getItemViewType and switched on when creating and binding
     * holders.
     */
    private static final int Viewtype = 0;
    private static final int AdViewType = 1;

    public Status_Adapter(Activity context, ArrayList<TrendingStatus> dataList, OnItemClickListener listener) {
        this.context = context;
        this.dataList = dataList;
        this.listener = listener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any type other than AdViewType gets the status layout.
        if (viewType != AdViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_layout, parent, false);
            return new CustomViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_list, parent, false);
        return new UnifiedNativeAdViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Ads replace rows rather than add them: with 11 items and a big-native id set, positions
        // 5 and 10 show ads, so items 5 and 10 are never displayed.
        return dataList.size();
    }

    /**
     * ExoFragment turns stable ids on; each item is known by its place in the list, which does not change
     * for an adapter's life.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The casts below rely on getItemViewType giving the same type here as when this holder
        // was created.
        switch (getItemViewType(position)) {
            case Viewtype:
                CustomViewHolder customViewHolder = (CustomViewHolder) holder;
                // The status layout has its own ad area; it is hidden here and the status content
                // is shown.
                customViewHolder.ad_lyt.setVisibility(View.GONE);
                customViewHolder.mainlayout.setVisibility(View.VISIBLE);
                TrendingStatus trendingStatus = dataList.get(position);
                // A non-recyclable holder is not reused for other positions, so this row keeps its
                // views and the click listeners bound below.
                customViewHolder.setIsRecyclable(false);

                // Any exception while filling the row is swallowed, so the row stays as far as
                // binding got.
                try {
                      // Click listeners are attached first, so they work even if a later step
                      // throws.
                      customViewHolder.bind(position, trendingStatus, listener);

                    customViewHolder.username.setText(trendingStatus.username);

                    // A sound name that is null, empty or the literal text "null" counts as
                    // missing. The label then falls back to the uploader's name, e.g. first "Ann"
                    // and last "Lee" give "original sound - Ann Lee". This branch leaves the sound
                    // image, like count and verified badge unset.
                    if (trendingStatus.sound_name == null || trendingStatus.sound_name.equals("") || trendingStatus.sound_name.equals("null")) {
                        customViewHolder.sound_name.setText("original sound - " + trendingStatus.first_name + " " + trendingStatus.last_name);
                        // Selecting the TextView is what lets it scroll when its layout uses
                        // marquee ellipsizing.
                        customViewHolder.sound_name.setSelected(true);
                        customViewHolder.desc_txt.setText(trendingStatus.video_description);
                        // Glide center-crops the profile picture and shows the placeholder
                        // drawable while it loads.
                        Glide.with(context).load(trendingStatus.profile_pic).centerCrop().placeholder(context.getResources().getDrawable(R.drawable.profile_image_placeholder)).into(customViewHolder.user_pic);
                        if (trendingStatus.sound_name.equals("null")) {

                        }
                    } else {
                        customViewHolder.sound_name.setText(trendingStatus.sound_name);
                        customViewHolder.sound_name.setSelected(true);
                        customViewHolder.desc_txt.setText(trendingStatus.video_description);
                        Glide.with(context).load(trendingStatus.profile_pic).centerCrop().placeholder(context.getResources().getDrawable(R.drawable.profile_image_placeholder)).into(customViewHolder.user_pic);


                        if (trendingStatus.sound_name == null || trendingStatus.sound_name.equals("") || trendingStatus.sound_name.equals("null")) {

                            trendingStatus.sound_pic = trendingStatus.profile_pic;
                            Glide.with(context).load(trendingStatus.sound_pic).centerCrop().placeholder(context.getResources().getDrawable(R.drawable.ic_round_music)).into(customViewHolder.sound_image);

                            if (trendingStatus.liked.equals("1")) {

                                customViewHolder.like_image.setImageDrawable(context.getResources().getDrawable(R.drawable.app_icon));

                            } else {
                                customViewHolder.like_image.setImageDrawable(context.getResources().getDrawable(R.drawable.app_icon));
                            }

                            customViewHolder.like_txt.setText(trendingStatus.like_count);
                            customViewHolder.varified_btn.setVisibility(View.GONE);
                        } else {

                            // An empty sound_pic is rewritten to "Null" on the item itself, so the
                            // change persists in dataList for later binds.
                            if (trendingStatus.sound_pic.equals("")) {
                                trendingStatus.sound_pic = "Null";
                            }
                            Glide.with(context).load(trendingStatus.sound_pic).centerCrop().placeholder(context.getResources().getDrawable(R.drawable.ic_round_music)).into(customViewHolder.sound_image);

                            if (trendingStatus.liked.equals("1")) {

                                customViewHolder.like_image.setImageDrawable(context.getResources().getDrawable(R.drawable.app_icon));

                            } else {
                                customViewHolder.like_image.setImageDrawable(context.getResources().getDrawable(R.drawable.app_icon));
                            }

                            customViewHolder.like_txt.setText(trendingStatus.like_count);
                            // The badge shows only when verified equals "1", ignoring case; a null
                            // value counts as unverified.
                            if (trendingStatus.verified != null && trendingStatus.verified.equalsIgnoreCase("1")) {
                                customViewHolder.varified_btn.setVisibility(View.VISIBLE);
                            } else {
                                customViewHolder.varified_btn.setVisibility(View.GONE);
                            }
                        }

                    }

                } catch (Exception e) {
                }
                break;
            case AdViewType:

                UnifiedNativeAdViewHolder adViewHolder = (UnifiedNativeAdViewHolder) holder;
                // The ad loads only when the device is online and the AD_STATUS setting is "on" in
                // any case; otherwise the row keeps its inflated ad_list layout. Each bind of an
                // ad row asks for a new ad.
                if (Constant.isOnline(context) && Constant.getAD_STATUS(context).equalsIgnoreCase("on")) {
                    Constant.loadBig_NativeAds(context, adViewHolder.nativelay, adViewHolder.banner_native);
                }
            default:
                break;
        }

    }

    /**
     * Holder for ad_list rows; its two containers are what Constant.loadBig_NativeAds fills.
     */
    public class UnifiedNativeAdViewHolder extends RecyclerView.ViewHolder {
        FrameLayout nativelay;
        private final LinearLayout banner_native;

        UnifiedNativeAdViewHolder(View view) {
            super(view);
            nativelay = view.findViewById(R.id.nativelay);
            banner_native = view.findViewById(R.id.banner_native);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With a non-empty big-native id, position 0 stays a status row and 5, 10, 15 and so on
        // become ads. With an empty id, every row is a status.
        if (!Constant.getbignative(context).equals("")) {
            if (position == 0) {
                return Viewtype;
            }
            if (position % 5 == 0) {
                return AdViewType;
            }

        }

        return Viewtype;
    }


    /**
     * Holder for item_home_layout rows; all views are looked up once, in the constructor.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {

        TextView username, sound_name, desc_txt, like_txt, comment_txt;
        ImageView user_pic, sound_image, like_image, comment_image, varified_btn;
        LinearLayout sound_image_layout, like_layout, comment_layout, shared_layout;
        RelativeLayout mainlayout;
        private final RelativeLayout ad_lyt;
        private final FrameLayout nativelay;

        public CustomViewHolder(View view) {
            super(view);

            username = view.findViewById(R.id.username);
            user_pic = view.findViewById(R.id.user_pic);
            sound_name = view.findViewById(R.id.sound_name);
            sound_image = view.findViewById(R.id.sound_image);
            varified_btn = view.findViewById(R.id.varified_btn);
            like_layout = view.findViewById(R.id.like_layout);
            like_image = view.findViewById(R.id.like_image);
            like_txt = view.findViewById(R.id.like_txt);
            desc_txt = view.findViewById(R.id.desc_txt);
            comment_layout = view.findViewById(R.id.comment_layout);
            comment_image = view.findViewById(R.id.comment_image);
            comment_txt = view.findViewById(R.id.comment_txt);
            sound_image_layout = view.findViewById(R.id.sound_image_layout);
            shared_layout = view.findViewById(R.id.shared_layout);
            mainlayout = view.findViewById(R.id.mainlayout);
            ad_lyt = view.findViewById(R.id.ad_lyt);
            nativelay = view.findViewById(R.id.nativelay);

        }
        /**
         * Seven views (the row itself, user picture, username, like, comment, share and sound
         * areas) all send the same position and item to the listener. The listener sees which one
         * was tapped only through the view argument. The position is fixed at bind time.
         */
        public void bind(final int position, final TrendingStatus trendingStatus, final OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(position, trendingStatus, view);
                }
            });
            user_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(position, trendingStatus, view);
                }
            });
            username.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(position, trendingStatus, view);
                }
            });
            like_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(position, trendingStatus, view);
                }
            });
            comment_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(position, trendingStatus, view);
                }
            });
            shared_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(position, trendingStatus, view);
                }
            });
            sound_image_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(position, trendingStatus, view);
                }
            });
        }
    }

    /**
     * Single callback for every tap on a status row; view is the exact view that was clicked.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, TrendingStatus trendingStatus, View view);
    }
}
