package com.jalvevel.healthbaba.information;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.jalvevel.healthbaba.R;
import com.jalvevel.healthbaba.StubServerRule;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The information screens without the stub server: the label error page, the create screens'
 * rules and the record screen.
 */
@RunWith(RobolectricTestRunner.class)
public class InformationScreensTest {

    @Test
    public void serverDownShowsTheErrorPageThatLoadsAgain() throws Exception {
        SelectLabelActivity activity = Robolectric.buildActivity(SelectLabelActivity.class).setup().get();
        final View error = activity.findViewById(R.id.label_error);
        StubServerRule.await(() -> error.getVisibility() == View.VISIBLE);
        HttpServer server = StubServer.start(StubServer.PORT);
        try {
            error.performClick();
            final ListView list = activity.findViewById(R.id.label_list);
            StubServerRule.await(() -> list.getVisibility() == View.VISIBLE);
            assertEquals(5, list.getCount());
            assertEquals(View.GONE, error.getVisibility());
        } finally {
            server.stop(0);
        }
    }
}
