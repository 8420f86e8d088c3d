/*
 * Robolectric tests that run the label, cover and create screens against a server that
 * StubServerRule starts before each test and stops after it. Uploads are read back from
 * MaterialRoutes.UPLOADS. fillIn and publish are the shared steps. fillIn sets a cover taken from
 * the real cover page, two labels in a fixed order and a padded title. publish clicks publish,
 * waits for the screen to finish, and checks the stored title, tag order and thumb before
 * returning the upload for more checks.
 */
package com.jalvevel.healthbaba.information;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalvevel.healthbaba.R;
import com.jalvevel.healthbaba.StubServerRule;
import com.jalvevel.healthbaba.information.data.bean.MedicineInfoLabelBean;
import com.jalvevel.healthbaba.utils.GsonUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import stubserver.MaterialRoutes;

/**
 * The information screens against the stub server: labels, and publishing materials.
 */
@RunWith(RobolectricTestRunner.class)
public class InformationServerTest {
    /**
     * As a rule, each test gets its own server, started before and stopped after it.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void labelsShowAndTheChosenOnesGoBack() throws Exception {
        SelectLabelActivity activity = Robolectric.buildActivity(SelectLabelActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.label_list);
        // The labels load asynchronously. await idles the main looper until the adapter is set.
        StubServerRule.await(() -> list.getAdapter() != null);
        assertEquals(5, list.getCount());
        assertEquals("饮食", ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());

        // Confirming with nothing chosen toasts and keeps the page open.
        activity.findViewById(R.id.label_confirm).performClick();
        assertEquals(activity.getString(R.string.select_label_at_least_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Clicking 1, 2, 3 and then 2 again takes 2 back off, leaving positions 1 and 3. These
        // come back as tag ids 2 and 4, in list order.
        for (int position : new int[]{1, 2, 3, 2}) {
            list.performItemClick(null, position, position);
        }
        activity.findViewById(R.id.label_confirm).performClick();
        assertTrue(activity.isFinishing());
        // The result is a JSON list of label beans, read back with the app's Gson.
        List<MedicineInfoLabelBean> chosen = GsonUtils.getGson().fromJson(
                shadowOf(activity).getResultIntent().getStringExtra(SelectLabelActivity.EXTRA_LABELS),
                new TypeToken<List<MedicineInfoLabelBean>>() {}.getType());
        assertEquals(2, chosen.size());
        assertEquals(Long.valueOf(2), chosen.get(0).getTagId());
        assertEquals(Long.valueOf(4), chosen.get(1).getTagId());
    }

    /** Gives the create screen a cover from the cover page, two labels and a title. */
    private static void fillIn(CreateMaterialActivity activity) {
        CoverActivity covers = Robolectric.buildActivity(CoverActivity.class).setup().get();
        ListView list = covers.findViewById(R.id.cover_list);
        // The cover page lists three covers. Position 2 returns the orange one's asset URL, which
        // is then handed to the create screen as that page's result.
        assertEquals(3, list.getCount());
        list.performItemClick(null, 2, 2);
        assertEquals("file:///android_asset/covers/bg_orange.png", shadowOf(covers).getResultIntent().getStringExtra(CoverActivity.EXTRA_COVER));
        InformationScreensTest.answer(activity, R.id.create_cover, shadowOf(covers).getResultIntent());
        // The labels go in as 3 then 1, and publish checks that the tag ids keep this order.
        InformationScreensTest.answer(activity, R.id.create_labels, new Intent().putExtra(SelectLabelActivity.EXTRA_LABELS,
                "[{\"tagId\":3,\"name\":\"运动\"},{\"tagId\":1,\"name\":\"养生\"}]"));
        ((TextView) activity.findViewById(R.id.create_title)).setText(" 标题 ");
    }

    /** Publishes and gives what the server stored. */
    private static MaterialRoutes.Upload publish(final CreateMaterialActivity activity) throws Exception {
        // Taking the size before publishing picks out this test's upload even when the list
        // already holds earlier ones.
        int before = MaterialRoutes.UPLOADS.size();
        activity.findViewById(R.id.create_publish).performClick();
        // A successful publish finishes the create screen, and await idles the looper until it
        // does.
        StubServerRule.await(() -> activity.isFinishing());
        assertEquals(activity.getString(R.string.create_publish_success), ShadowToast.getTextOfLatestToast());
        MaterialRoutes.Upload upload = MaterialRoutes.UPLOADS.get(before);
        // The title fillIn padded with spaces arrives trimmed.
        assertEquals("标题", upload.field("title"));
        // tagIds is a repeated field, in the order the labels were given.
        assertEquals(Arrays.asList("3", "1"), upload.fields.get("tagIds"));
        // Only the thumb file's presence with content is checked, not its bytes.
        assertTrue(upload.files.get("thumb").length > 0);
        return upload;
    }

    @Test
    public void aLinkIsPublishedWithItsCoverLabelsAndRecording() throws Exception {
        ActivityController<CreateLinkActivity> controller = Robolectric.buildActivity(CreateLinkActivity.class).setup();
        CreateLinkActivity activity = controller.get();
        fillIn(activity);
        ((TextView) activity.findViewById(R.id.create_url)).setText("https://mp.weixin.qq.com/s/abc");
        File audio = InformationScreensTest.record(activity);
        byte[] bytes = Files.readAllBytes(audio.toPath());
        File away = new File(audio + ".away");
        // With the recording moved away, publishing ends in the missing-audio toast and the screen
        // stays open. The file is then moved back so the next publish can succeed.
        assertTrue(audio.renameTo(away));
        activity.findViewById(R.id.create_publish).performClick();
        StubServerRule.await(() -> "素材缺少字段：audio".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(away.renameTo(audio));

        MaterialRoutes.Upload upload = publish(activity);
        assertEquals("https://mp.weixin.qq.com/s/abc", upload.field("url"));
        // The uploaded audio is byte for byte the file record wrote.
        assertArrayEquals(bytes, upload.files.get("audio"));
        // After a successful publish the local recording is deleted.
        assertFalse(audio.exists());
        controller.destroy();
    }

    @Test
    public void richTextLinksLoseTheirLinkIdOnTheServer() throws Exception {
        ActivityController<CreateRichTextActivity> controller = Robolectric.buildActivity(CreateRichTextActivity.class).setup();
        CreateRichTextActivity activity = controller.get();
        fillIn(activity);
        activity.findViewById(R.id.create_edit).performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The edit page is built from the intent the create screen started, and its result is fed
        // back by hand.
        EditContentActivity edit = Robolectric.buildActivity(EditContentActivity.class, started).setup().get();
        ((TextView) edit.findViewById(R.id.edit_content)).setText("<p>看<a href=\"https://www.meipian.cn/a?x=1&link_id=7\">这里</a></p>");
        edit.findViewById(R.id.edit_save).performClick();
        shadowOf(activity).receiveResult(started, android.app.Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        // The create screen shows the content as plain text, with the tags gone.
        assertEquals("看这里", ((TextView) activity.findViewById(R.id.create_content)).getText().toString().trim());
        // record adds audio so publish gets past the field check.
        InformationScreensTest.record(activity);

        String content = publish(activity).field("content");
        // In the stored content the link keeps x=1 and its &, written as &amp;, while link_id and
        // its value are gone.
        assertTrue(content, content.contains("href=\"https://www.meipian.cn/a?x=1&amp;\""));
        assertFalse(content.contains("link_id"));
        controller.destroy();
    }
}
