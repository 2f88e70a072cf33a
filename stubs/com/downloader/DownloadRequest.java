/* Stand-in for PRDownloader (com.downloader, not served here): a working replacement with only the members ExoFragment calls. */
package com.downloader;

import android.os.Handler;
import android.os.Looper;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads url over HTTP into dirPath/fileName on a thread of its own; its listeners hear the start, the
 * progress and the end on the main thread. Nothing pauses or cancels it, so those listeners are only kept.
 */
public class DownloadRequest {
    private static int lastId;
    private final String url, dirPath, fileName;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnProgressListener onProgressListener;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest build() {
        return this;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    /**
     * The listener is dropped here, unlike PRDownloader, which keeps it and calls it when the
     * download is paused.
     */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    public int start(OnDownloadListener listener) {
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                if (connection.getResponseCode() >= 400) {
                    Error error = new Error(connection.getResponseCode() + " " + connection.getResponseMessage());
                    main.post(() -> listener.onError(error));
                    return;
                }
                if (onStartOrResumeListener != null) main.post(onStartOrResumeListener::onStartOrResume);
                long total = connection.getContentLengthLong();
                new File(dirPath).mkdirs();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(new File(dirPath, fileName))) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                        out.write(buffer, 0, n);
                        done += n;
                        Progress progress = new Progress(done, total);
                        if (onProgressListener != null) main.post(() -> onProgressListener.onProgress(progress));
                    }
                }
                main.post(listener::onDownloadComplete);
            } catch (IOException e) {
                main.post(() -> listener.onError(new Error(e.toString())));
            }
        }, "PRDownloader").start();
        // Ids here only count up per call, so starting the same url and path twice gives two ids;
        // PRDownloader derives the id from url, dirPath and fileName instead.
        return ++lastId;
    }
}
