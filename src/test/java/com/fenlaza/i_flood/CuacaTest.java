/*
 * Tests the weather screen reached from the drawer. With a last known GPS fix set on the shadow
 * LocationManager, the screen fills city, update time, details, temperature and icon from the
 * server's answer and stores each value in AppSessionManager. When no answer comes, a toast
 * appears and the views keep the values stored earlier with setLastWeather. setUp builds
 * MainActivity before setting the fix, so the fix is in place only by the time the drawer item is
 * chosen.
 */
package com.fenlaza.i_flood;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.fenlaza.i_flood.utils.AppSessionManager;
import com.fenlaza.i_flood.views.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import stubs.StubServer;

import static com.fenlaza.i_flood.MainScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 10: the current weather, and the kept one when no answer comes. */
@RunWith(RobolectricTestRunner.class)
public class CuacaTest {
    private MainActivity main;
    private View screen;
    private AppSessionManager session;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        TestApp.logIn("Rina Putri", "rina@mail.example");
        main = Robolectric.setupActivity(MainActivity.class);
        screen = main.getWindow().getDecorView();
        session = new AppSessionManager(main);

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(-7.2650);
        here.setLongitude(112.7500);
        LocationManager locationManager = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @Test
    public void weatherOfTheNearestPlaceIsShownAndKept() throws Exception {
        TestApp.drawer(main, R.id.nav_cuaca);
        // The fetch is asynchronous. The city field changing to the expected text is the sign that
        // the answer has been applied.
        TestApp.waitFor(() -> text(screen, R.id.city_field).equals("SURABAYA, ID"));

        assertTrue(text(screen, R.id.updated_field).startsWith("Pembaruan terakhir: "));
        // The details line puts the description in upper case, followed by humidity and pressure
        // on lines of their own.
        assertEquals("SCATTERED CLOUDS\nKelembapan: 70%\nTekanan: 1008 hPa", text(screen, R.id.details_field));
        assertEquals("31.2 \u2103", text(screen, R.id.current_temperature_field));
        assertEquals("\u2601", text(screen, R.id.weather_icon));

        assertEquals("SURABAYA, ID", session.getCityFlied());
        // The stored update text must equal the shown one exactly, so what the screen displays is
        // what it keeps.
        assertEquals(text(screen, R.id.updated_field), session.getUpdatedFlied());
        assertEquals(text(screen, R.id.details_field), session.getDetailsFlied());
        assertEquals("31.2 \u2103", session.getCurrTempFlied());
        assertEquals("\u2601", session.getWeatherIconFlied());
    }

    @Test
    public void withNoAnswerTheKeptWeatherStays() throws Exception {
        session.setLastWeather("MALANG, ID", "Pembaruan terakhir: kemarin", "MODERATE RAIN", "24.1 \u2103", "\u2614");
        // Nothing listens on the proxy port now, so no answer comes.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }

        TestApp.drawer(main, R.id.nav_cuaca);
        TestApp.waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals("Data cuaca tidak ditemukan", ShadowToast.getTextOfLatestToast());
        // All five views still show the stored values, and the failed fetch does not overwrite the
        // session copy.
        assertEquals("MALANG, ID", text(screen, R.id.city_field));
        assertEquals("Pembaruan terakhir: kemarin", text(screen, R.id.updated_field));
        assertEquals("MODERATE RAIN", text(screen, R.id.details_field));
        assertEquals("24.1 \u2103", text(screen, R.id.current_temperature_field));
        assertEquals("\u2614", text(screen, R.id.weather_icon));
        assertEquals("MALANG, ID", session.getCityFlied());
    }
}
