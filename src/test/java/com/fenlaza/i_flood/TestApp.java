package com.fenlaza.i_flood;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenlaza.i_flood.models.User;
import com.fenlaza.i_flood.utils.AppSessionManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests and the start share: the stand-in servers, the app's launcher, a logged-in user,
 * waiting for Volley's answers, and apps that take the intents this one sends.
 */
public final class TestApp {
    private TestApp() {
    }

    /** The launcher activity that the manifest names, started as the home screen would. */
    public static Activity launch() throws Exception {
        StubServer.start();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    /** The activity that the given one started last, started in turn. */
    public static Activity follow(Activity from) throws Exception {
        return start(shadowOf(from).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Picks a drawer item, and lets its fragment come in. */
    public static void drawer(Activity main, int itemId) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A row of a list, scrolled to and laid out. */
    public static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void logIn(String nama, String email) {
        new AppSessionManager(RuntimeEnvironment.getApplication())
                .setDataUser(new User(email, nama, "Jl. Keputih 1, Surabaya", "Perempuan"));
    }

    /** Runs the main looper, where Volley answers, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("no answer in 10 s");
    }

    /** An app in the given package that takes intents matching the filter. */
    public static void installApp(String packageName, IntentFilter filter) {
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        packageManager.addActivityIfNotPresent(component);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packageManager.addIntentFilterForActivity(component, filter);
    }
}
