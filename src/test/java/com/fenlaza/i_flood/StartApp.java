package com.fenlaza.i_flood;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, not a test (the README's start command runs it; `mvn test` leaves it out): with
 * the stand-in servers running, the launcher that the manifest names opens, and the screen that
 * the app then shows is printed, one view a line.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity activity = TestApp.launch();
        while (activity.isFinishing()) {
            System.out.println(activity.getClass().getSimpleName() + " finished and started:");
            activity = TestApp.follow(activity);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = indent + view.getClass().getSimpleName();
        try {
            if (view.getId() != View.NO_ID) {
                line += " #" + view.getResources().getResourceEntryName(view.getId());
            }
        } catch (Resources.NotFoundException e) {
            // an id made at run time has no name
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            line += " \"" + textView.getText() + "\"" + (textView.getHint() == null ? "" : " (" + textView.getHint() + ")");
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
