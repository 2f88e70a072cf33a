/* Stand-in for PRDownloader (com.downloader, not served here): a working replacement with only the members ExoFragment calls. */
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
