/*
 * Tests the music player reached through the app's bound MusicService, both as the in-process stub
 * and as a proxy that goes through Binder transactions. It also tests the pause that PhoneService
 * applies during calls. Before each test, media info is registered for a local path and a URL so
 * Robolectric's MediaPlayer can prepare them, and the service's binder is handed to the app's
 * connection. Commands are message codes, and getCurrentMessage reports the last accepted command
 * with the path kept from the last play.
 */
package com.jalvevel.healthbaba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;
import android.telephony.TelephonyManager;

import com.jalvevel.healthbaba.receiver.PhoneService;
import com.jalvevel.healthbaba.service.MusicService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {
    private static final String SONG = "/music/song.mp3";
    private static final String URL = "http://localhost:8090/files/song.mp3";

    private HealthbabaApplication app;
    private IBinder binder;

    /**
     * Records each command code the player broadcasts, so it can be compared with the expected
     * sequence.
     */
    static class RecordingListener extends MusicPlayerListener.MusicPlayerListenerStub {
        final List<Integer> commands = new ArrayList<>();

        @Override
        public void notifyMessage(int msg, Message payload) {
            commands.add(msg);
        }
    }

    @Before
    public void bindMusicService() {
        // ShadowMediaPlayer needs info for every data source it prepares: a duration of 60000 ms
        // and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SONG), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60000, 0));
        app = (HealthbabaApplication) RuntimeEnvironment.getApplication();
        // setupService runs the service's onCreate, and its binder then goes to the application's
        // connection as if bindService had connected.
        binder = Robolectric.setupService(MusicService.class).onBind(null);
        app.musicServiceConnection.onServiceConnected(new ComponentName(app, MusicService.class), binder);
    }

    /**
     * Checks the command code and the path carried under KEY_PATH in the player's current message.
     */
    private static void assertState(MusicPlayer player, int command, String path) throws RemoteException {
        Message current = player.getCurrentMessage();
        assertEquals(command, current.what);
        assertEquals(path, current.getData().getString(MusicService.KEY_PATH));
    }

    @Test
    public void commandsReachPlayerAndListeners() throws RemoteException {
        MusicPlayer player = app.getMusicPlayer();
        assertNull(player.getCurrentMessage());
        RecordingListener listener = new RecordingListener();
        // A listener that throws is registered first, and the later listener must still be
        // notified, so one failing listener doesn't stop the others.
        player.registerListener(new MusicPlayerListener.MusicPlayerListenerStub() {
            @Override
            public void notifyMessage(int msg, Message payload) {
                throw new IllegalStateException("a failing listener");
            }
        });
        player.registerListener(listener);

        // A pause with nothing played yet is dropped: there is no current message and no
        // notification.
        player.sendCommand(MusicService.MSG_PAUSE, null);
        assertNull(player.getCurrentMessage());
        player.sendCommand(MusicService.MSG_PLAY, SONG);
        assertState(player, MusicService.MSG_PLAY, SONG);
        player.sendCommand(MusicService.MSG_PAUSE, null);
        assertState(player, MusicService.MSG_PAUSE, SONG);
        // A play without a path resumes the path kept from the last play.
        player.sendCommand(MusicService.MSG_PLAY, null);
        assertState(player, MusicService.MSG_PLAY, SONG);
        player.sendCommand(MusicService.MSG_STOP, null);
        assertState(player, MusicService.MSG_STOP, SONG);
        // An unknown code 99 leaves the state unchanged and isn't broadcast.
        player.sendCommand(99, "unknown");
        assertState(player, MusicService.MSG_STOP, SONG);
        // Only accepted commands reach listeners: play 1, pause 2, play 1 and stop 3, with the
        // first pause and code 99 absent.
        assertEquals(List.of(1, 2, 1, 3), listener.commands);
    }

    @Test
    public void proxyGivesTheSameResults() throws RemoteException {
        // A Binder whose queryLocalInterface returns null makes asInterface build a proxy rather
        // than return the local stub, and onTransact forwards each parcel to the real binder so
        // every call is marshalled.
        IBinder remote = new Binder() {
            @Override
            public IInterface queryLocalInterface(String descriptor) {
                return null;
            }

            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return binder.transact(code, data, reply, flags);
            }
        };
        MusicPlayer proxy = MusicPlayer.MusicPlayerStub.asInterface(remote);
        assertFalse(proxy instanceof MusicPlayer.MusicPlayerStub);
        assertNull(proxy.getCurrentMessage());
        RecordingListener listener = new RecordingListener();
        proxy.registerListener(listener);

        proxy.sendCommand(MusicService.MSG_PLAY, URL);
        assertState(proxy, MusicService.MSG_PLAY, URL);
        proxy.sendCommand(MusicService.MSG_PAUSE, null);
        assertState(proxy, MusicService.MSG_PAUSE, URL);
        // After unregistering, the stop isn't recorded, so the list ends at play and pause.
        proxy.unregisterListener(listener);
        proxy.sendCommand(MusicService.MSG_STOP, null);
        assertState(proxy, MusicService.MSG_STOP, URL);
        assertEquals(List.of(1, 2), listener.commands);
    }

    @Test
    public void callPausesMusicUntilServiceStops() throws RemoteException {
        // Creating PhoneService puts it in the foreground with a notification and makes call
        // states reach the player.
        ServiceController<PhoneService> phone = Robolectric.buildService(PhoneService.class).create();
        assertNotNull(shadowOf(phone.get()).getLastForegroundNotification());
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        MusicPlayer player = app.getMusicPlayer();

        player.sendCommand(MusicService.MSG_PLAY, SONG);
        // A ringing call pauses playback and keeps the path.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertState(player, MusicService.MSG_PAUSE, SONG);

        // After the call goes idle the test plays again by hand, and an off-hook call pauses it as
        // well.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        player.sendCommand(MusicService.MSG_PLAY, null);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertState(player, MusicService.MSG_PAUSE, SONG);

        // Once PhoneService is destroyed, a ringing call no longer pauses playback.
        phone.destroy();
        player.sendCommand(MusicService.MSG_PLAY, null);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertState(player, MusicService.MSG_PLAY, SONG);
    }
}
