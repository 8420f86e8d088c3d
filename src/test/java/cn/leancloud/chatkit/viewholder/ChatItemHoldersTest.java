/*
 * Robolectric tests of the chat item holders for text, audio and live messages. Each test builds a
 * holder in a plain activity, binds a message and checks the texts, backgrounds and actions of its
 * views. The boolean third constructor argument picks which of the two layouts is built. Message
 * attributes drive the optional parts: a reply attribute adds a reply, and a data attribute
 * carries the live as JSON. Two helpers read what the holders don't expose: the play button's path
 * and the resource a background was created from.
 */
package cn.leancloud.chatkit.viewholder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.leancloud.chatkit.utils.LCIMPathUtils;
import cn.leancloud.chatkit.view.LCIMPlayButton;

import com.avos.avoscloud.im.v2.messages.AVIMAudioMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.jalvevel.healthbaba.R;
import com.jalvevel.healthbaba.StubServerRule;
import com.jalvevel.healthbaba.mainmenu.live.LiveRoomAnchorPerspectiveActivity;
import com.jalvevel.healthbaba.mainmenu.live.LiveRoomListenerPerspectiveActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ChatItemHoldersTest {
    /**
     * The remote audio URL is served through this rule, and the audio test compares the downloaded
     * cache with stubs/server/data/files/voice.amr.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * A plain activity built through setup() is the holders' context, and shadowOf(activity) later
     * reports the activities their clicks start.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Passed to every holder as the parent group of its item view.
     */
    private final FrameLayout parent = new FrameLayout(activity);

    /**
     * Robolectric's shadow of the background drawable gives the resource id it was created from,
     * so tests can compare it with R.drawable ids.
     */
    private static int backgroundOf(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /**
     * Reads LCIMPlayButton's private path field by reflection, because the test checks which file
     * the button would play.
     */
    private static String pathOf(LCIMPlayButton button) throws Exception {
        Field path = LCIMPlayButton.class.getDeclaredField("path");
        path.setAccessible(true);
        return (String) path.get(button);
    }

    /**
     * A null attrs map gives a message with no reply, which the text test uses to clear a reply
     * left from an earlier bind.
     */
    private static AVIMTextMessage text(String text, Map<String, Object> attrs) {
        AVIMTextMessage message = new AVIMTextMessage();
        message.setText(text);
        message.setAttrs(attrs);
        return message;
    }

    @Test
    public void textBubbles() {
        YZIMChatItemTextHolder left = new YZIMChatItemTextHolder(activity, parent, true);
        // A reply attribute fills the reply view, shows the divider and switches the bubble
        // background to chat_anchor.
        left.bindData(text("问题", Collections.<String, Object>singletonMap("reply", "回答")));
        assertEquals("问题", left.contentView.getText().toString());
        assertEquals("回答", left.replyView.getText().toString());
        assertEquals(View.VISIBLE, left.dividerView.getVisibility());
        assertEquals(R.drawable.chat_anchor, backgroundOf(left.rootLayout));

        // Rebinding the same holder without attributes must hide the reply and divider again and
        // restore chat_left, so state from the previous bind is reset.
        left.bindData(text("再问", null));
        assertEquals(View.GONE, left.replyView.getVisibility());
        assertEquals(View.GONE, left.dividerView.getVisibility());
        assertEquals(R.drawable.chat_left, backgroundOf(left.rootLayout));

        YZIMChatItemTextHolder right = new YZIMChatItemTextHolder(activity, parent, false);
        right.bindData(text("我的话", Collections.<String, Object>singletonMap("reply", "x")));
        // The other layout keeps its text in the view with id chat_right_text_tv_content.
        assertEquals("我的话", ((TextView) right.itemView.findViewById(R.id.chat_right_text_tv_content)).getText().toString());
    }

    @Test
    public void audioBubbles() throws Exception {
        // Robolectric's screen is 320 pixels wide, so the widest button is 192 pixels.
        YZIMChatItemAudioHolder left = new YZIMChatItemAudioHolder(activity, parent, true);
        // A local file path with a duration of 5, so the button should play that path directly.
        AVIMAudioMessage local = new AVIMAudioMessage("/sdcard/voice.amr", null, 5);
        local.setAttrs(Collections.<String, Object>singletonMap("reply", "收到"));
        left.bindData(local);
        assertEquals("5\"", left.durationView.getText().toString());
        // Maximum widths grow with duration: 248 pixels for 5 seconds here, 315 for 20 seconds
        // below.
        assertEquals(248, left.playButton.getMaxWidth());
        assertEquals("收到", left.replyView.getText().toString());
        assertEquals(R.drawable.chat_anchor, backgroundOf(left.rootView));
        assertEquals("/sdcard/voice.amr", pathOf(left.playButton));

        YZIMChatItemAudioHolder right = new YZIMChatItemAudioHolder(activity, parent, false);
        // A remote message with no local path: the holder must point the button at a per-message
        // cache file and fetch the URL into it.
        AVIMAudioMessage remote = new AVIMAudioMessage(null, "http://localhost:8090/files/voice.amr", 20);
        // The message id names the cache file through LCIMPathUtils.getAudioCachePath.
        remote.setMessageId("message-1");
        right.bindData(remote);
        assertEquals(315, right.playButton.getMaxWidth());
        final File cached = new File(LCIMPathUtils.getAudioCachePath(activity, "message-1"));
        assertEquals(cached.getAbsolutePath(), pathOf(right.playButton));
        // The download finishes asynchronously, so the test polls until the cache file exists
        // before comparing its bytes with the server's copy.
        StubServerRule.await(cached::exists);
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/files/voice.amr").toPath()),
                Files.readAllBytes(cached.toPath()));
    }

    @Test
    public void liveBubblesOpenTheirLiveRoom() {
        // Fixes the default zone so the start time in milliseconds formats to the same expected
        // text on any host.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        // The live's fields travel as JSON under the data attribute, and the message text itself
        // is empty.
        AVIMTextMessage message = text("", Collections.<String, Object>singletonMap("data",
                "{\"liveId\":7,\"name\":\"春季养生\",\"thumb\":\"http://localhost:8090/files/none.png\",\"price\":\"9.9\",\"startTime\":1700000000000}"));
        YZIMChatItemLiveHolder left = new YZIMChatItemLiveHolder(activity, parent, true);
        left.bindData(message);
        assertEquals("春季养生", ((TextView) left.itemView.findViewById(R.id.chat_left_live_title_tv)).getText().toString());
        // The price string from the JSON is shown with a ￥ prefix.
        assertEquals("￥9.9", ((TextView) left.itemView.findViewById(R.id.chat_left_live_price_tv)).getText().toString());
        assertEquals("2023-11-15 06:13", ((TextView) left.itemView.findViewById(R.id.chat_left_live_time_tv)).getText().toString());
        // A click on this bubble opens the listener's room with the live id 7 as a long LIVE_ID
        // extra.
        left.itemView.findViewById(R.id.yzim_chat_item_left_live_root).performClick();
        Intent listener = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveRoomListenerPerspectiveActivity.class.getName(), listener.getComponent().getClassName());
        assertEquals(7L, listener.getLongExtra("LIVE_ID", 0));
        // Building the listener activity from that same intent checks that these extras are enough
        // for it to open without finishing.
        assertFalse(Robolectric.buildActivity(LiveRoomListenerPerspectiveActivity.class, listener).setup().get().isFinishing());

        YZIMChatItemLiveHolder right = new YZIMChatItemLiveHolder(activity, parent, false);
        right.bindData(message);
        assertEquals("￥9.9", ((TextView) right.itemView.findViewById(R.id.chat_right_live_price_tv)).getText().toString());
        // The other layout's bubble opens the anchor's room instead, with the same live id.
        right.itemView.findViewById(R.id.yzim_chat_item_right_live_root).performClick();
        Intent anchor = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveRoomAnchorPerspectiveActivity.class.getName(), anchor.getComponent().getClassName());
        assertEquals(7L, anchor.getLongExtra("LIVE_ID", 0));
    }
}
