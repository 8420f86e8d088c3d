/*
 * Robolectric tests that drive the create, label and record screens by clicking their views, and
 * feed results back through the shadow activity instead of running the pages they start. The
 * static helpers answer and record are also called from InformationServerTest. answer gives back
 * the intent the click started, so a test can inspect it. record writes a small file and registers
 * a length for it with ShadowMediaPlayer before handing it back. Only the first test uses the
 * server: it starts one itself on StubServer.PORT once the error page shows, and stops it in
 * finally.
 */
package com.jalvevel.healthbaba.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvevel.healthbaba.R;
import com.jalvevel.healthbaba.StubServerRule;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import stubserver.StubServer;

/**
 * The information screens without the stub server: the label error page, the create screens'
 * rules and the record screen.
 */
@RunWith(RobolectricTestRunner.class)
public class InformationScreensTest {

    /** Clicks the view that opens a page and answers it with result. */
    static Intent answer(Activity activity, int id, Intent result) {
        activity.findViewById(id).performClick();
        // getNextStartedActivityForResult takes the intent off the shadow's queue, so each call
        // uses up one start. If the click started nothing it gives null and the .intent access
        // throws.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        // receiveResult matches the intent to the request code the click used and calls
        // onActivityResult with RESULT_OK, as if the page had returned.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, result);
        return started;
    }

    /** Gives the create screen a recording of its own, as the record page hands it back. */
    static File record(Activity activity) throws Exception {
        // nanoTime in the name gives each call a new file in the cache dir, so two recordings in
        // one test do not share a path.
        File audio = new File(activity.getCacheDir(), System.nanoTime() + ".aac");
        // The bytes are not real audio. What counts is that the file exists and has content, which
        // the server test compares with the upload.
        Files.write(audio.toPath(), "ADTS audio".getBytes());
        // ShadowMediaPlayer needs media info for a data source before a player can prepare it.
        // Here 3000 is the length in milliseconds and 0 the preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The path goes back as the record page's result, and the create screen takes it as its
        // audioPath.
        answer(activity, R.id.create_record, new Intent().putExtra(RecordActivity.EXTRA_AUDIO, audio.getAbsolutePath()));
        return audio;
    }

    static void assertToast(Activity activity, int clickId, String text) {
        // Resetting first means the toast checked is one this click raised. If the click shows
        // none, getTextOfLatestToast gives null and the assertion fails instead of passing on an
        // older toast.
        ShadowToast.reset();
        activity.findViewById(clickId).performClick();
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverDownShowsTheErrorPageThatLoadsAgain() throws Exception {
        SelectLabelActivity activity = Robolectric.buildActivity(SelectLabelActivity.class).setup().get();
        final View error = activity.findViewById(R.id.label_error);
        // Nothing listens on the port yet, so loading fails. await idles the main looper until the
        // error view shows.
        StubServerRule.await(() -> error.getVisibility() == View.VISIBLE);
        // The server starts only now, so it is the click on the error view that loads the labels
        // again.
        HttpServer server = StubServer.start(StubServer.PORT);
        try {
            error.performClick();
            final ListView list = activity.findViewById(R.id.label_list);
            StubServerRule.await(() -> list.getVisibility() == View.VISIBLE);
            assertEquals(5, list.getCount());
            assertEquals(View.GONE, error.getVisibility());
        } finally {
            // Stopping in finally frees the port for later tests, whose StubServerRule starts a
            // server on the same port.
            server.stop(0);
        }
    }

    @Test
    public void recordingNeedsAnHttpLinkOnAnAllowedHost() throws Exception {
        final CreateLinkActivity activity = Robolectric.buildActivity(CreateLinkActivity.class).setup().get();
        TextView url = activity.findViewById(R.id.create_url);
        String wrong = activity.getString(R.string.input_correct_url_hint);
        // An empty url gives the missing-content hint. A link without a scheme, a host that is not
        // accepted and a non-http scheme all give the correct-url hint.
        String[][] cases = {{"", activity.getString(R.string.yz_create_medicine_info_lost_content_hint)},
                {"mp.weixin.qq.com/s/1", wrong}, {"https://example.com/s/1", wrong}, {"ftp://mp.weixin.qq.com/s/1", wrong}};
        for (String[] c : cases) {
            url.setText(c[0]);
            assertToast(activity, R.id.create_record, c[1]);
            // For every rejected url no page is started, since the queue of started intents stays
            // empty.
            assertNull(shadowOf(activity).getNextStartedActivityForResult());
        }
        // Plain http on news.163.com is accepted, so the check takes http as well as https when
        // the host is accepted.
        url.setText("http://news.163.com/a.html");
        final File audio = record(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.create_audio_box).getVisibility());

        // With a recording already there, the click asks first instead of starting the page. Only
        // the positive button leads on, and idling runs what that click posted.
        activity.findViewById(R.id.create_record).performClick();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecordActivity.class.getName(), started.getComponent().getClassName());
        // The url is handed to the record page as its text.
        assertEquals("http://news.163.com/a.html", started.getStringExtra(RecordActivity.EXTRA_TEXT));
        // Recording again drops the old recording: audioPath clears, the file is deleted and the
        // audio box hides. await allows for the clearing to come later.
        StubServerRule.await(() -> activity.audioPath == null);
        assertFalse(audio.exists());
        assertEquals(View.GONE, activity.findViewById(R.id.create_audio_box).getVisibility());
    }

    @Test
    public void publishNamesTheFirstMissingField() throws Exception {
        CreateLinkActivity activity = Robolectric.buildActivity(CreateLinkActivity.class).setup().get();
        assertToast(activity, R.id.create_publish, activity.getString(R.string.yz_create_medicine_info_lost_cover_hint));
        answer(activity, R.id.create_cover, new Intent().putExtra(CoverActivity.EXTRA_COVER, "file:///android_asset/covers/bg_blue.png"));
        assertToast(activity, R.id.create_publish, activity.getString(R.string.yz_create_medicine_info_lost_label_hint));
        // Labels come back as a JSON array, and the labels view then shows their names.
        answer(activity, R.id.create_labels, new Intent().putExtra(SelectLabelActivity.EXTRA_LABELS, "[{\"tagId\":1,\"name\":\"养生\"}]"));
        assertEquals("养生", ((TextView) activity.findViewById(R.id.create_labels)).getText().toString());
        TextView title = activity.findViewById(R.id.create_title);
        // A title of spaces still counts as missing.
        title.setText("  ");
        assertToast(activity, R.id.create_publish, activity.getString(R.string.yz_create_medicine_info_lost_title_hint));
        title.setText("标题");
        assertToast(activity, R.id.create_publish, activity.getString(R.string.yz_create_medicine_info_lost_content_hint));
        ((TextView) activity.findViewById(R.id.create_url)).setText("https://www.meipian.cn/1");
        // With an https link on an accepted host filled in, only the audio is left.
        assertToast(activity, R.id.create_publish, activity.getString(R.string.yz_create_medicine_info_lost_audio_hint));
    }

    @Test
    public void recordStartPauseContinueAndFinishGiveTheFileToTheCreateScreen() throws Exception {
        ActivityController<CreateRichTextActivity> controller = Robolectric.buildActivity(CreateRichTextActivity.class).setup();
        CreateRichTextActivity create = controller.get();
        // The content set here is what the record page later shows as its text.
        answer(create, R.id.create_edit, new Intent().putExtra(EditContentActivity.EXTRA_CONTENT, "<p>正文</p>"));
        create.findViewById(R.id.create_record).performClick();
        Intent started = shadowOf(create).getNextStartedActivityForResult().intent;
        // The record page is built from the started intent, so the test drives both screens
        // itself.
        RecordActivity record = Robolectric.buildActivity(RecordActivity.class, started).setup().get();
        assertEquals("<p>正文</p>", ((TextView) record.findViewById(R.id.record_text)).getText().toString());
        TextView status = record.findViewById(R.id.record_status);

        record.findViewById(R.id.record_start).performClick();
        assertEquals("录音中 00:00 / 10:00", status.getText().toString());
        // Start while recording does not restart the recording. It only toasts.
        assertToast(record, R.id.record_start, record.getString(R.string.record_recording_hint));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        record.findViewById(R.id.record_pause).performClick();
        assertEquals(record.getString(R.string.record_paused), status.getText().toString());
        // The five seconds idled while paused are not counted. Continuing shows 00:03, the three
        // seconds before the pause, not 00:08.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        record.findViewById(R.id.record_start).performClick();
        assertEquals("录音中 00:03 / 10:00", status.getText().toString());
        record.findViewById(R.id.record_done).performClick();
        // Done finishes the page with the file path as its result.
        assertTrue(record.isFinishing());
        Intent result = shadowOf(record).getResultIntent();
        String path = result.getStringExtra(RecordActivity.EXTRA_AUDIO);
        assertTrue(path.endsWith(".aac"));

        // The returned path needs media info too before the create screen can load it, as in
        // record.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(3000, 0));
        shadowOf(create).receiveResult(started, Activity.RESULT_OK, result);
        assertEquals(path, create.audioPath);
        controller.destroy();

        // A fresh record page from the same intent tests the limit. Idling MAX milliseconds ends
        // the recording on its own, the status says so, and done still returns a file.
        record = Robolectric.buildActivity(RecordActivity.class, started).setup().get();
        record.findViewById(R.id.record_start).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RecordActivity.MAX));
        assertEquals(record.getString(R.string.record_max), ((TextView) record.findViewById(R.id.record_status)).getText().toString());
        record.findViewById(R.id.record_done).performClick();
        assertTrue(shadowOf(record).getResultIntent().getStringExtra(RecordActivity.EXTRA_AUDIO).endsWith(".aac"));
    }
}
