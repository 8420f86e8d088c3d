package com.jalvevel.healthbaba.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The information screens against the stub server: labels, and publishing materials.
 */
@RunWith(RobolectricTestRunner.class)
public class InformationServerTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void labelsShowAndTheChosenOnesGoBack() throws Exception {
        SelectLabelActivity activity = Robolectric.buildActivity(SelectLabelActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.label_list);
        StubServerRule.await(() -> list.getAdapter() != null);
        assertEquals(5, list.getCount());
        assertEquals("饮食", ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());

        activity.findViewById(R.id.label_confirm).performClick();
        assertEquals(activity.getString(R.string.select_label_at_least_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        for (int position : new int[]{1, 2, 3, 2}) {
            list.performItemClick(null, position, position);
        }
        activity.findViewById(R.id.label_confirm).performClick();
        assertTrue(activity.isFinishing());
        List<MedicineInfoLabelBean> chosen = GsonUtils.getGson().fromJson(
                shadowOf(activity).getResultIntent().getStringExtra(SelectLabelActivity.EXTRA_LABELS),
                new TypeToken<List<MedicineInfoLabelBean>>() {}.getType());
        assertEquals(2, chosen.size());
        assertEquals(Long.valueOf(2), chosen.get(0).getTagId());
        assertEquals(Long.valueOf(4), chosen.get(1).getTagId());
    }
}
