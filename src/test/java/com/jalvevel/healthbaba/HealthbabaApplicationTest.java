/*
 * Checks what the application does on start under Robolectric. It starts MusicService and
 * PhoneService, binds the music service, opens the DAO database, and sets the signature, wxApi and
 * mainMenuManager. Its activity callbacks log the name of an opened activity.
 */
package com.jalvevel.healthbaba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.os.Looper;

import com.jalvevel.healthbaba.mainmenu.live.LiveRoomListenerPerspectiveActivity;
import com.jalvevel.healthbaba.receiver.PhoneService;
import com.jalvevel.healthbaba.service.MusicService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

@RunWith(RobolectricTestRunner.class)
public class HealthbabaApplicationTest {

    @Test
    public void startsServicesDatabaseAndSdks() {
        // Robolectric creates the Application from the manifest, so its onCreate has already run
        // here.
        HealthbabaApplication app = (HealthbabaApplication) RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(app);

        // Started services are read in order, so MusicService must be started before PhoneService.
        assertEquals(MusicService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
        assertEquals(PhoneService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
        assertTrue(shadowApp.getBoundServiceConnections().contains(app.musicServiceConnection));
        // The connection is handed the real service's binder by hand, and after that
        // getMusicPlayer gives a player.
        ServiceConnection connection = app.musicServiceConnection;
        MusicService service = Robolectric.setupService(MusicService.class);
        connection.onServiceConnected(new ComponentName(app, MusicService.class), service.onBind(null));
        assertNotNull(app.getMusicPlayer());

        // A trivial query proves the DaoSession's database opens and runs SQL: 1 + 1 reads back as
        // 2.
        Cursor cursor = app.getDaoSession().getDatabase().rawQuery("SELECT 1 + 1", null);
        assertTrue(cursor.moveToFirst());
        assertEquals(2, cursor.getInt(0));
        cursor.close();

        // The signature is the text 1234567890 followed by the app_key string resource.
        assertEquals("1234567890" + app.getString(R.string.app_key), HealthbabaApplication.getSignature());
        assertNotNull(HealthbabaApplication.wxApi);
        assertNotNull(app.mainMenuManager);

        app.stopPhoneService();
        assertEquals(PhoneService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());

        // Opening an activity and idling the main looper lets the app's callbacks log the
        // activity's simple name under the tag "tag".
        Robolectric.buildActivity(LiveRoomListenerPerspectiveActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        boolean logged = false;
        for (LogItem item : ShadowLog.getLogsForTag("tag")) {
            // Any one matching entry passes, and other entries under the same tag are ignored.
            logged |= item.msg.equals("activityName = LiveRoomListenerPerspectiveActivity");
        }
        assertTrue(logged);
    }
}
