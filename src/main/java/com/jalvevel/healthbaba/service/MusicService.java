/*
 * Bound clients call the binder, which sends every command to handleCommand. That method changes
 * the single player under the service's lock and, when the command takes effect, records it as
 * currentMessage and broadcasts it. A command that finds nothing to do, or fails, produces no
 * message, so listeners see only changes that happened. onDestroy stops the player before dropping
 * the listeners, so they hear the final stop.
 */
package com.jalvevel.healthbaba.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;

import com.jalvevel.healthbaba.MusicPlayer;
import com.jalvevel.healthbaba.MusicPlayerListener;
import com.jalvevel.healthbaba.utils.LogUtils;

import java.io.IOException;

/**
 * 音乐播放服务: one MediaPlayer driven through the MusicPlayer binder. Each change of state goes to
 * every registered listener as a Message whose what is the command and whose data holds the path.
 */
public class MusicService extends Service {
    public static final int MSG_PLAY = 1;
    public static final int MSG_PAUSE = 2;
    public static final int MSG_STOP = 3;
    public static final String KEY_PATH = "path";

    /**
     * RemoteCallbackList tracks listeners across processes and drops any whose process dies.
     */
    private final RemoteCallbackList<MusicPlayerListener> listeners = new RemoteCallbackList<>();
    private MediaPlayer player;
    /**
     * The last path given to play; it is kept after a stop, so later messages still carry it.
     */
    private String path;
    /**
     * The last message broadcast, returned by getCurrentMessage so a newly bound client can learn
     * the state; it is null until the first command takes effect.
     */
    private Message currentMessage;

    private final MusicPlayer.MusicPlayerStub binder = new MusicPlayer.MusicPlayerStub() {
        @Override
        public void sendCommand(int msg, String payload) {
            handleCommand(msg, payload);
        }

        @Override
        public void registerListener(MusicPlayerListener listener) {
            if (listener != null) {
                listeners.register(listener);
            }
        }

        @Override
        public void unregisterListener(MusicPlayerListener listener) {
            if (listener != null) {
                listeners.unregister(listener);
            }
        }

        @Override
        public Message getCurrentMessage() {
            // Uses the same monitor as the synchronized handleCommand, so a reader never catches a
            // command halfway.
            synchronized (MusicService.this) {
                return currentMessage;
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private synchronized void handleCommand(int msg, String payload) {
        try {
            switch (msg) {
                case MSG_PLAY:
                    // A path starts that file from the beginning; an empty or null payload resumes
                    // the current player, or does nothing if there is none.
                    if (!TextUtils.isEmpty(payload)) {
                        if (player == null) {
                            player = new MediaPlayer();
                        }
                        player.reset();
                        player.setDataSource(payload);
                        // prepare is synchronous, so the call blocks until the file is ready, and
                        // path is updated only after it succeeds.
                        player.prepare();
                        path = payload;
                    } else if (player == null) {
                        return;
                    }
                    player.start();
                    break;
                case MSG_PAUSE:
                    // A pause while not playing returns without a message, so repeated pauses
                    // notify only once.
                    if (player == null || !player.isPlaying()) {
                        return;
                    }
                    player.pause();
                    break;
                case MSG_STOP:
                    if (player == null) {
                        return;
                    }
                    player.stop();
                    // release frees the player, and the null makes the next play create a new one.
                    player.release();
                    player = null;
                    break;
                default:
                    return;
            }
        } catch (IOException | RuntimeException e) {
            // A failed command leaves currentMessage unchanged and notifies no one.
            LogUtils.d("MusicService", "command " + msg + " failed: " + e);
            return;
        }
        Message message = Message.obtain();
        message.what = msg;
        Bundle data = new Bundle();
        data.putString(KEY_PATH, path);
        message.setData(data);
        currentMessage = message;
        notifyListeners(msg, message);
    }

    private void notifyListeners(int msg, Message message) {
        // beginBroadcast must be paired with finishBroadcast, hence the finally. Each listener's
        // failure is caught on its own, so the rest still hear.
        int count = listeners.beginBroadcast();
        try {
            for (int i = 0; i < count; i++) {
                try {
                    listeners.getBroadcastItem(i).notifyMessage(msg, message);
                } catch (RemoteException | RuntimeException e) {
                    LogUtils.d("MusicService", "listener failed: " + e);
                }
            }
        } finally {
            listeners.finishBroadcast();
        }
    }

    @Override
    public void onDestroy() {
        // Stopping before kill lets listeners still registered receive the stop message.
        handleCommand(MSG_STOP, null);
        listeners.kill();
        super.onDestroy();
    }
}
