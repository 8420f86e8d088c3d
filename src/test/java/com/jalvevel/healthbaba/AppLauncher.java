package com.jalvevel.healthbaba;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host: Robolectric creates the Application from the manifest, then this
 * opens the activity named by -Dscreen with the extras of -Dextras (KEY=VALUE,...; whole numbers
 * go as long) against the running stub server, and prints what the screen shows.
 * Not a test: it runs only when named with -Dtest=AppLauncher (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(System.getProperty("screen")));
        String extras = System.getProperty("extras", "");
        for (String pair : extras.isEmpty() ? new String[0] : extras.split(",")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue[1].matches("-?\\d+")) {
                intent.putExtra(keyValue[0], Long.parseLong(keyValue[1]));
            } else {
                intent.putExtra(keyValue[0], keyValue[1]);
            }
        }
        Activity activity = Robolectric.buildActivity((Class<Activity>) Class.forName(System.getProperty("screen")), intent).setup().get();
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
