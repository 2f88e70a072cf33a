/* Stand-in for PRDownloader (com.downloader, not served here): a working replacement with only the members ExoFragment calls. */
package com.downloader;

import android.content.Context;

public final class PRDownloader {
    private PRDownloader() {
    }

    /** Nothing to set up: this replacement keeps no database of downloads to resume. */
    public static void initialize(Context context) {
    }

    public static DownloadRequest download(String url, String dirPath, String fileName) {
        return new DownloadRequest(url, dirPath, fileName);
    }
}
