/* Stand-in for PRDownloader (com.downloader, not served here): a working replacement with only the members ExoFragment calls. */
package com.downloader;

/** Bytes written so far, of the total the server announced. */
public class Progress {
    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
