/*
 * Tests the water-gate list, which setUp opens from the drawer after logging a user in. Tapping a
 * row opens GrafikPintuAirActivity, which shows the gate's name, status, location, status colour
 * and a bar chart of readings from the server's data. The region field opens a list dialog, and
 * the chosen item is written back into the field. The location button hands the gate's coordinates
 * to a maps app as a geo Uri.
 */
package com.fenlaza.i_flood;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.fenlaza.i_flood.views.GrafikPintuAirActivity;
import com.fenlaza.i_flood.views.MainActivity;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.fenlaza.i_flood.MainScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 8 and 9: the water gates, the region picker and a gate's detail screen. */
@RunWith(RobolectricTestRunner.class)
public class PintuAirTest {
    private MainActivity main;

    @Before
    public void setUp() {
        TestApp.logIn("Rina Putri", "rina@mail.example");
        main = Robolectric.setupActivity(MainActivity.class);
        TestApp.drawer(main, R.id.nav_tinggi_air);
    }

    @Test
    public void tappedGateOpensItsDetailWithChart() throws Exception {
        // The seventh gate is in danger.
        TestApp.row(main, R.id.rv_pintuair, 6).performClick();
        // TestApp.follow returns the activity that the tap started.
        Activity detail = TestApp.follow(main);

        assertTrue(detail instanceof GrafikPintuAirActivity);
        assertEquals("Bendungan Serut, Blitar", text(detail.getWindow().getDecorView(), R.id.nama_pintu_air));
        assertEquals("Bahaya", text(detail.getWindow().getDecorView(), R.id.status_pintu_air));
        assertEquals("Serut, Gogodeso, Kanigoro, Gogodeso, Kanigoro, Blitar, Jawa Timur 66161",
                text(detail.getWindow().getDecorView(), R.id.lokasi_pintu_air));
        // The danger status colours the status wrapper with statusBahaya, so the colour follows
        // the status text.
        assertEquals(ContextCompat.getColor(detail, R.color.statusBahaya),
                ((ColorDrawable) detail.findViewById(R.id.wrapper_status_pintu_air).getBackground()).getColor());

        BarChart chart = detail.findViewById(R.id.chart);
        // Data set 0 holds the gate's readings, five of them in the server's data.
        BarDataSet readings = chart.getData().getDataSetByIndex(0);
        assertEquals(5, readings.getEntryCount());
        assertEquals(3.3f, readings.getEntryForIndex(3).getY(), 0.001f);
        // The x axis formats an entry index as a clock time, so index 3 gives the time label of
        // the fourth reading.
        assertEquals("15:00", chart.getXAxis().getValueFormatter().getFormattedValue(3, chart.getXAxis()));
    }

    @Test
    public void regionPickerShowsTheChosenRegion() {
        TextView wilayah = (TextView) main.findViewById(R.id.input_wilayah);
        assertEquals("Jawa Timur", wilayah.getText().toString());

        wilayah.performClick();
        // The dialog is shown through the main looper, so the looper is idled before the latest
        // dialog is read. It is idled again after the pick so that the field update runs.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 is the second region in the dialog's list.
        shadowOf(dialog.getListView()).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Jakarta", wilayah.getText().toString());
    }

    @Test
    public void viewLocationOpensTheGateInMaps() throws Exception {
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addDataScheme("geo");
        // A package with a geo ACTION_VIEW filter is installed so that the detail screen's intent,
        // which names that package, can resolve.
        TestApp.installApp("com.google.android.apps.maps", geo);
        TestApp.row(main, R.id.rv_pintuair, 0).performClick();
        Activity detail = TestApp.follow(main);

        detail.findViewById(R.id.button_view_location).performClick();

        Intent intent = shadowOf(detail).getNextStartedActivity();
        // The geo Uri repeats the coordinates in its query, with the gate's name in parentheses as
        // the label for that point.
        assertEquals("geo:-7.26669,112.749764?q=-7.26669,112.749764(Pintu Air Gubeng)", intent.getData().toString());
        assertEquals("com.google.android.apps.maps", intent.getPackage());
    }
}
