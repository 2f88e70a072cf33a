/* Stand-in for ExoPlayer 2.12 (not served here; 2.19.1 lacks these members): only what ExoFragment calls, decoding nothing. */
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import com.google.android.exoplayer2.source.MediaSource;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps its media source, play/pause state and repeat mode. prepare() buffers by loading the source on a
 * thread of its own, then is ready; its listeners hear each change on the main thread, as the real one's do.
 */
public class SimpleExoPlayer implements Player {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private MediaSource mediaSource;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private int repeatMode;
    private boolean released;

    public void prepare(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
        handler.post(() -> changeState(STATE_BUFFERING));
        new Thread(() -> {
            try {
                mediaSource.load();
                handler.post(() -> changeState(STATE_READY));
            } catch (IOException e) {
                handler.post(() -> {
                    changeState(STATE_IDLE);
                    for (EventListener l : listeners) l.onPlayerError(new ExoPlaybackException(e));
                });
            }
        }, "ExoPlayer:Loader").start();
    }

    private void changeState(int state) {
        if (released) return;
        playbackState = state;
        for (EventListener l : listeners) {
            l.onPlaybackStateChanged(state);
            l.onPlayerStateChanged(playWhenReady, state);
        }
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        for (EventListener l : listeners) l.onRepeatModeChanged(repeatMode);
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        this.playWhenReady = playWhenReady;
        for (EventListener l : listeners) {
            l.onPlayWhenReadyChanged(playWhenReady, 1);
            l.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /** Frees the player: nothing it loads afterwards reaches its listeners. */
    public void release() {
        released = true;
        playbackState = STATE_IDLE;
        listeners.clear();
    }
}
