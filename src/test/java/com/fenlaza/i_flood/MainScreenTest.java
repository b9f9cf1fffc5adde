/*
 * Tests MainActivity with a user already logged in. The drawer header shows that user, and each
 * drawer item sets the action bar title and the fragment in the main container. The report list
 * shows the server's reports as cards with vote colours. The contact item starts a mail intent and
 * the bug item only shows a toast. Logout hands over to login with the email kept, and back first
 * closes the drawer and then needs two presses to leave. The static text and assertColor helpers
 * are also used by the other screen tests.
 */
package com.fenlaza.i_flood;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlaza.i_flood.views.LoginActivity;
import com.fenlaza.i_flood.views.MainActivity;
import com.fenlaza.i_flood.views.PintuAirFragment;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 4, 5 and 11: the main screen, its drawer, the report list, and leaving. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private MainActivity main;

    @Before
    public void setUp() {
        TestApp.logIn("Rina Putri", "rina@mail.example");
        main = Robolectric.setupActivity(MainActivity.class);
    }

    @Test
    public void drawerShowsUserAndTitleFollowsItem() {
        // The user's name and email sit in the NavigationView's first header view.
        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("Rina Putri", ((TextView) header.findViewById(R.id.user_nama)).getText().toString());
        assertEquals("rina@mail.example", ((TextView) header.findViewById(R.id.user_email)).getText().toString());
        // The home item is the starting one, so its title is set before any drawer choice is made.
        assertEquals("Laporan Warga", main.getSupportActionBar().getTitle());

        TestApp.drawer(main, R.id.nav_tinggi_air);
        assertEquals("Daftar Pintu Air", main.getSupportActionBar().getTitle());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_main) instanceof PintuAirFragment);
        // Choosing home again must bring its title back, so the title follows every choice and is
        // not set only once.
        TestApp.drawer(main, R.id.nav_home);
        assertEquals("Laporan Warga", main.getSupportActionBar().getTitle());
    }

    @Test
    public void reportListShowsTheCards() {
        // TestApp.row gives the card at the given position of the list with the given id.
        View card = TestApp.row(main, R.id.list, 0);
        assertEquals("Budi Santoso", text(card, R.id.nama_user));
        assertEquals("17-06-2017", text(card, R.id.tanggal_laporan));
        assertEquals("Gabang Putih, Sukolilo, Surabaya", text(card, R.id.lokasi_laporan));
        assertEquals("Banjir setelah hujan 2 jam", text(card, R.id.keterangan_laporan));
        // The counts are shown with a trailing space, and the expected text keeps it.
        assertEquals("5 ", text(card, R.id.jumlah_point_laporan));
        assertEquals("3 ", text(card, R.id.jumlah_share_laporan));
        // The first report is voted up.
        assertColor(card, R.id.button_up, ContextCompat.getColor(main, R.color.colorPrimary));
        // A button without a vote is tinted black. Row 2 shows the down-voted case.
        assertColor(card, R.id.button_down, ContextCompat.getColor(main, android.R.color.black));
        assertColor(TestApp.row(main, R.id.list, 2), R.id.button_down, ContextCompat.getColor(main, R.color.colorPrimary));
    }

    @Test
    public void contactUsMailsDeviceInfoAndReportBugToasts() {
        IntentFilter mail = new IntentFilter(Intent.ACTION_SENDTO);
        mail.addDataScheme("mailto");
        // An app that handles SENDTO with a mailto Uri is registered, so the contact intent has a
        // target to resolve to.
        TestApp.installApp("com.example.mail", mail);

        TestApp.drawer(main, R.id.nav_contact_us);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        // The mail body carries device information, and only its app version line is checked.
        assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).contains("App Version: 1.0"));

        TestApp.drawer(main, R.id.nav_report_bug);
        assertEquals("Waiting for playstore", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutOpensLoginWithTheEmailKept() throws Exception {
        TestApp.drawer(main, R.id.nav_logout);
        // Logout finishes the main screen and starts login in its place.
        assertTrue(main.isFinishing());
        Activity login = TestApp.follow(main);
        assertTrue(login instanceof LoginActivity);
        // The session keeps the email across logout, so the login form starts filled in.
        assertEquals("rina@mail.example", ((TextView) login.findViewById(R.id.input_email)).getText().toString());
    }

    @Test
    public void backClosesDrawerThenLeavesOnSecondPress() {
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        // Opening without animation opens the drawer at once, so the first back press meets an
        // open drawer.
        drawer.openDrawer(GravityCompat.START, false);
        main.onBackPressed();
        // The close is animated, and the animation runs on draw: run it frame by frame.
        for (int i = 0; i < 20; i++) {
            // Twenty steps of 50 ms cover one second of looper time, with a scroll step computed
            // after each.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // Closing the drawer uses up that press, so no exit warning is shown.
        assertNull(ShadowToast.getLatestToast());

        main.onBackPressed();
        assertEquals("klik BACK dua kali untuk keluar", ShadowToast.getTextOfLatestToast());
        // The first press with the drawer closed only warns and starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        main.onBackPressed();
        // The second press leaves by starting the home screen, whose intent carries CATEGORY_HOME.
        assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static void assertColor(View card, int id, int color) {
        // The filters are compared with equals, so the screen must tint with SRC_ATOP in exactly
        // this colour. Any other mode or colour fails the assertion.
        assertEquals(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP), ((ImageView) card.findViewById(id)).getColorFilter());
    }
}
