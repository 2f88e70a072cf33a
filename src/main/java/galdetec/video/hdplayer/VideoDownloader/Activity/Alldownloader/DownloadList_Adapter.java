/*
 * Shows one row in a RecyclerView for a downloaded file, chosen by the index passed to the
 * constructor rather than by the position the list asks to bind. Binding reads the file's
 * extension to label it Video or Image and to show or hide the play icon. It then loads a
 * thumbnail with Glide and fills in the name and formatted size. Tapping the play icon or the row
 * opens Download_Video_Player_Activity with the file path in the "foldernamee" extra, which that
 * activity reads back as the video path.
 */
package galdetec.video.hdplayer.VideoDownloader.Activity.Alldownloader;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import galdetec.video.hdplayer.R;
import galdetec.video.hdplayer.VideoDownloader.interfaces.FileListClickInterface;

import com.bumptech.glide.Glide;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class DownloadList_Adapter extends RecyclerView.Adapter<DownloadList_Adapter.ViewHolder> {

    /**
     * Index into fileArrayList of the file that every bound row shows; binding ignores the adapter
     * position and uses this instead.
     */
    int latestvideoindex;

    public DownloadList_Adapter(Context context, ArrayList<File> arrayList, int position) {
        this.context = context;
        this.fileArrayList = arrayList;
        this.latestvideoindex = position;
    }

    private LayoutInflater layoutInflater;
    private ArrayList<File> fileArrayList;
    private Context context;

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_downloadfile_view, parent, false);
        return new ViewHolder(view);
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        // Uses latestvideoindex, not position, so the single row shows the file at that index; an
        // index outside the list throws here, before the try block.
        final File file = this.fileArrayList.get(latestvideoindex);
        try {
            String fileName = file.getName();
            // Takes the text from the last dot, so "clip.mp4" gives ".mp4". A name with no dot
            // makes lastIndexOf return -1 and substring throw; the catch then leaves the rest of
            // this row's views unset, though the row click is still attached below.
            String extension = fileName.substring(fileName.lastIndexOf("."));
            // The match is case-sensitive: only a lowercase ".mp4" gets the play icon and the
            // Video label, and any other extension is labelled Image.
            if (extension.equals(".mp4")) {
                holder.ivPlay.setVisibility(View.VISIBLE);
                holder.tv_filetype.setText("Video");
            } else {
                holder.ivPlay.setVisibility(View.GONE);
                holder.tv_filetype.setText("Image");
            }
            holder.ivPlay.setOnClickListener(view -> {
                Intent intent = new Intent(this.context, Download_Video_Player_Activity.class);
                intent.putExtra("foldernamee", file.getPath());
                this.context.startActivity(intent);
            });
            Glide.with(this.context).load(file.getPath()).into(holder.pc);
            holder.tv_fileName.setText(file.getName());
            String stringSizeLengthFile = getStringSizeLengthFile(file.length());
            holder.tv_filesize.setText(stringSizeLengthFile);
        } catch (Exception e) {
        }

        holder.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Download_Video_Player_Activity.class);
                Log.d("ORANGEEE", "onClick: " + file.getPath());
                intent.putExtra("foldernamee", file.getPath());
                context.startActivity(intent);
            }
        });
    }


    public String getStringSizeLengthFile(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        float sizeKb = 1024.0f;
        float sizeMb = sizeKb * sizeKb;
        float sizeGb = sizeMb * sizeKb;
        float sizeTerra = sizeGb * sizeKb;

        // Thresholds are powers of 1024 and the division is done in float, so 1536 bytes gives
        // "1.50 Kb" and 5242880 gives "5.00 Mb"; sizes of 1024^4 bytes and up fall through to an
        // empty string.
        if (size < sizeMb) {
            return df.format(size / sizeKb) + " Kb";
        } else if (size < sizeGb) {
            return df.format(size / sizeMb) + " Mb";
        } else if (size < sizeTerra) {
            return df.format(size / sizeGb) + " Gb";
        }
        return "";
    }

    public int getItemCount() {
        if (this.fileArrayList == null) {
            return 0;
        }
        // Any non-null list yields exactly one row.
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPlay;
        ImageView pc;
        RelativeLayout rlMain;
        TextView tv_fileName, tv_filesize, tv_filetype;


        public ViewHolder(View view) {
            super(view);
            this.ivPlay = view.findViewById(R.id.iv_play);
            this.pc = view.findViewById(R.id.pc);
            this.rlMain = view.findViewById(R.id.rl_main);
            this.tv_fileName = view.findViewById(R.id.tv_fileName);
            this.tv_filesize = view.findViewById(R.id.tv_filesize);
            this.tv_filetype = view.findViewById(R.id.tv_filetype);
        }

    }


    public FileListClickInterface fileListClickInterface;
}
