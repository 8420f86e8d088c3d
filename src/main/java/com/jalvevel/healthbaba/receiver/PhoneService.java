/*
 * onCreate registers a call-state listener with the TelephonyManager and onDestroy removes it, so
 * calls are watched only while the service runs. The listener reaches the music service through
 * the MusicPlayer held by the application and sends it a pause command. It never resumes playback
 * when the call ends.
 */
package com.jalvevel.healthbaba.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.jalvevel.healthbaba.HealthbabaApplication;
import com.jalvevel.healthbaba.MusicPlayer;
import com.jalvevel.healthbaba.R;
import com.jalvevel.healthbaba.service.MusicService;
import com.jalvevel.healthbaba.utils.LogUtils;

/**
 * 通话监听服务: pauses the music while a call rings or is taken.
 */
public class PhoneService extends Service {
    private static final String CHANNEL_ID = "phone_service";
    private static final int NOTIFICATION_ID = 1;

    private TelephonyManager telephonyManager;
    /**
     * Kept as a field so that onDestroy unregisters the same listener instance that onCreate
     * registered.
     */
    private final PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            // Both ringing and an answered call pause, and the idle state is ignored.
            // MusicService's pause does nothing when nothing is playing, so ringing then answering
            // pauses only once.
            if (state == TelephonyManager.CALL_STATE_RINGING || state == TelephonyManager.CALL_STATE_OFFHOOK) {
                MusicPlayer musicPlayer = HealthbabaApplication.getInstance().getMusicPlayer();
                // With no player there is nothing to pause, and the command is skipped.
                if (musicPlayer != null) {
                    try {
                        musicPlayer.sendCommand(MusicService.MSG_PAUSE, null);
                    } catch (RemoteException e) {
                        LogUtils.d("PhoneService", "pause failed: " + e);
                    }
                }
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // From Android O the service runs in the foreground with a notification, which needs its
        // channel created first; IMPORTANCE_LOW shows it without sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.phone_service_channel), NotificationManager.IMPORTANCE_LOW));
            Notification notification = new Notification.Builder(this, CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.stat_sys_phone_call)
                    .setContentTitle(getString(R.string.phone_service_channel))
                    .build();
            startForeground(NOTIFICATION_ID, notification);
        }
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // LISTEN_NONE unregisters the listener; without it the TelephonyManager would keep calling
        // it after the service is gone.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        super.onDestroy();
    }
}
