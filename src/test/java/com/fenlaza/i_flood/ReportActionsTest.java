package com.fenlaza.i_flood;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.fenlaza.i_flood.views.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.fenlaza.i_flood.MainScreenTest.assertColor;
import static com.fenlaza.i_flood.MainScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: the actions on a report's card. */
@RunWith(RobolectricTestRunner.class)
public class ReportActionsTest {
    private MainActivity main;
    private int up;
    private int none;

    @Before
    public void setUp() {
        TestApp.logIn("Rina Putri", "rina@mail.example");
        main = Robolectric.setupActivity(MainActivity.class);
        up = ContextCompat.getColor(main, R.color.colorPrimary);
        none = ContextCompat.getColor(main, android.R.color.black);
    }

    @Test
    public void votesFollowTheAdaptersRules() {
        // The second report: 15 points, no vote yet.
        View card = TestApp.row(main, R.id.list, 1);
        tapAndCheck(card, R.id.button_up, "16 ", up, none);
        tapAndCheck(card, R.id.button_up, "15 ", none, none);
        tapAndCheck(card, R.id.button_up, "16 ", up, none);
        tapAndCheck(card, R.id.button_down, "14 ", none, up);
        tapAndCheck(card, R.id.button_down, "15 ", none, none);

        // The model keeps the count: a new list shows it.
        TestApp.drawer(main, R.id.nav_home);
        assertEquals("15 ", text(TestApp.row(main, R.id.list, 1), R.id.jumlah_point_laporan));
    }

    @Test
    public void shareOpensChooserAndCountsIt() {
        View card = TestApp.row(main, R.id.list, 0);
        card.findViewById(R.id.button_share).performClick();

        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Telah terjadi Banjir setelah hujan 2 jam pada 17-06-2017"));
        assertEquals("4 ", text(card, R.id.jumlah_share_laporan));
    }

    @Test
    public void viewLocationSendsGeoIntentToMaps() {
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addDataScheme("geo");
        TestApp.installApp("com.google.android.apps.maps", geo);

        TestApp.row(main, R.id.list, 1).findViewById(R.id.button_view_location).performClick();

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("geo:-7.29,112.79?q=-7.29,112.79(Keputih, Sukolilo, Surabaya)", intent.getData().toString());
        assertEquals("com.google.android.apps.maps", intent.getPackage());
    }

    @Test
    public void viewPhotoOpensAnImageViewer() throws Exception {
        IntentFilter image = new IntentFilter(Intent.ACTION_VIEW);
        image.addDataScheme("http");
        image.addDataScheme("https");
        image.addDataType("image/*");
        TestApp.installApp("com.example.gallery", image);

        TestApp.row(main, R.id.list, 0).findViewById(R.id.foto_laporan).performClick();

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Uri.parse("http://waspada.co.id/wp-content/uploads/2015/11/Banjir-Medan-660x330.jpg"), intent.getData());
        assertEquals("image/*", intent.getType());
    }

    private void tapAndCheck(View card, int button, String points, int upColor, int downColor) {
        card.findViewById(button).performClick();
        assertEquals(points, text(card, R.id.jumlah_point_laporan));
        assertColor(card, R.id.button_up, upColor);
        assertColor(card, R.id.button_down, downColor);
    }
}
