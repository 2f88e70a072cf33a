/* Stand-in for PRDownloader (com.downloader, not served here): a working replacement with only the members ExoFragment calls. */
package com.downloader;

/** Why a download failed: the server's status line or the connection's fault. */
public class Error {
    private final String serverErrorMessage;

    public Error(String serverErrorMessage) {
        this.serverErrorMessage = serverErrorMessage;
    }

    public String getServerErrorMessage() {
        return serverErrorMessage;
    }
}
