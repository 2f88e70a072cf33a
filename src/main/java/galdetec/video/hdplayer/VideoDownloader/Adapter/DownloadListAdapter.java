/*
 * Binds downloaded files to rows of items_downloadfile_view, showing each file's Glide thumbnail,
 * name, formatted size and a Video or Image label taken from its extension. A row tap first writes
 * the file's path and position into static fields of ConstantData and then hands the file to the
 * caller's FileListClickInterface, so whatever the listener opens can read that shared state. The
 * play icon opens Download_Video_Player_Activity with the file path. Sizes come from
 * getStringSizeLengthFile.
 */
package galdetec.video.hdplayer.VideoDownloader.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import galdetec.video.hdplayer.R;
import galdetec.video.hdplayer.VideoDownloader.Activity.Alldownloader.Download_Video_Player_Activity;
import galdetec.video.hdplayer.VideoDownloader.interfaces.FileListClickInterface;
import galdetec.video.hdplayer.VideoPlayer.ConstantData;

import com.bumptech.glide.Glide;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class DownloadListAdapter extends RecyclerView.Adapter<DownloadListAdapter.ViewHolder> {
    private Context context;
    private ArrayList<File> fileArrayList;
    private LayoutInflater layoutInflater;
    public FileListClickInterface fileListClickInterface;

    /**
     * The list is stored by reference, so later changes the caller makes to it show up in the rows
     * once the adapter is notified.
     */
    public DownloadListAdapter(Context context, ArrayList<File> fileArrayList, FileListClickInterface fileListClickInterface) {
        this.context = context;
        this.fileArrayList = fileArrayList;
        this.fileListClickInterface = fileListClickInterface;
    }

    @Override
    public DownloadListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_downloadfile_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final DownloadListAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final File file = this.fileArrayList.get(position);
        try {
            // The extension is taken from the last dot, so "a.b.mp4" gives ".mp4". A name without
            // a dot is taken whole, so it is labelled Image.
            String extension = file.getName().substring(Math.max(0, file.getName().lastIndexOf(".")));
            if (extension.equals(".mp4")) {
                holder.ivPlay.setVisibility(View.GONE);
                holder.tv_filetype.setText("Video");
            } else {
                holder.ivPlay.setVisibility(View.GONE);
                holder.tv_filetype.setText("Image");
            }
            holder.ivPlay.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    DownloadListAdapter.this.openVideoPlayer(file, view);
                }
            });

            Glide.with(this.context).load(file.getPath()).into(holder.pc);
            holder.tv_fileName.setText(file.getName());
            // File.length() gives bytes, which getStringSizeLengthFile scales to Kb, Mb or Gb.
            String str = getStringSizeLengthFile(file.length());
            holder.tv_filesize.setText(str);
        } catch (Exception e3) {
        }
        // This listener is set outside the try, so a row whose binding throws part way still
        // reacts to taps.
        holder.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three static fields are written before the callback runs, so the listener
                // and anything it starts see the chosen path and position.
                ConstantData.videopath = String.valueOf(file);
                ConstantData.positionCLicked = position;
                ConstantData.bucketAvailable = false;
                fileListClickInterface.fileListClick(position, file);
            }
        });
    }


    /**
     * Divides by powers of 1024 and keeps two decimals with the largest unit the size stays under.
     * For example, 500 bytes gives 500/1024 = 0.488, shown as "0.49 Kb", and 1,572,864 bytes gives
     * "1.50 Mb". Anything from 1024^4 bytes up falls through every branch and gives an empty
     * string.
     */
    public String getStringSizeLengthFile(long size) {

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

    /**
     * The path travels under the "foldernamee" key, the same key the story adapters use for remote
     * video URLs.
     */
    public void openVideoPlayer(File file, View view) {
        Intent intent = new Intent(this.context, Download_Video_Player_Activity.class);
        intent.putExtra("foldernamee", file.getPath());
        this.context.startActivity(intent);
    }

    public int getItemCount() {
        // A null list shows as zero rows rather than throwing.
        return this.fileArrayList == null ? 0 : this.fileArrayList.size();
    }

    /**
     * Looks up the row's six views once per inflated layout, so binding a recycled row does no
     * findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPlay;
        ImageView pc;
        RelativeLayout rlMain;
        TextView tv_fileName, tv_filesize, tv_filetype;

        public ViewHolder(View view) {
            super(view);
            this.ivPlay = view.findViewById(R.id.iv_play);
            this.pc = view.findViewById(R.id.pc);
            rlMain = view.findViewById(R.id.rl_main);
            tv_fileName = view.findViewById(R.id.tv_fileName);
            tv_filesize = view.findViewById(R.id.tv_filesize);
            tv_filetype = view.findViewById(R.id.tv_filetype);
        }
    }
}
