/*
 * Robolectric tests of signing in. With nobody logged in, the main screen hands over to login.
 * Registering from login stores the new user in the session and opens the main screen, and so does
 * a good login, which starts with the last email already filled in. A refused login shows the
 * server's message. Each test starts StubServer first and reads the outcome from an
 * AppSessionManager on the application context. The register helper drives the whole form and
 * waits until an activity has been started.
 */
package com.fenlaza.i_flood;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RadioButton;

import com.fenlaza.i_flood.utils.AppSessionManager;
import com.fenlaza.i_flood.views.LoginActivity;
import com.fenlaza.i_flood.views.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AuthTest {
    private AppSessionManager session;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        session = new AppSessionManager(RuntimeEnvironment.getApplication());
    }

    @Test
    public void startWithNobodyLoggedInOpensLogin() throws Exception {
        Activity main = TestApp.launch();
        assertTrue(main instanceof MainActivity);
        // MainActivity finishes itself at once when the session holds no user, and the activity it
        // hands over to must be the login screen.
        assertTrue(main.isFinishing());
        assertTrue(TestApp.follow(main) instanceof LoginActivity);
    }

    @Test
    public void registerFromLoginLogsTheNewUserIn() throws Exception {
        Activity register = register("Sari Dewi", "sari@mail.example");
        // The register screen itself starts the main screen, which is why the helper returns the
        // register screen and not the login screen.
        assertEquals(MainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertTrue(session.isUserLoggedIn());
        assertEquals("Sari Dewi", session.getDataUser().getNama());
        // The gender is stored as the checked radio button's label, because RegisterActivity sends
        // the label text and not the button id.
        assertEquals("Perempuan", session.getDataUser().getJenisKelamin());
    }

    @Test
    public void loginStartsWithLastEmailAndOpensMain() throws Exception {
        register("Dimas", "dimas@mail.example");
        // Clearing the user keeps the last email, which the login form then fills in. The password
        // still has to be typed again.
        session.clearDataUser();

        Activity login = Robolectric.setupActivity(LoginActivity.class);
        assertEquals("dimas@mail.example", text(login, R.id.input_email));
        type(login, R.id.input_password, "rahasia");
        login.findViewById(R.id.btn_login).performClick();
        // Started activities are listed app-wide, and register's MainActivity is still there.
        TestApp.waitFor(login::isFinishing);

        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(session.isUserLoggedIn());
        assertEquals("Dimas", session.getDataUser().getNama());
    }

    @Test
    public void failedLoginShowsTheServiceMessage() throws Exception {
        Activity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.input_email, "nobody@mail.example");
        type(login, R.id.input_password, "rahasia");
        login.findViewById(R.id.btn_login).performClick();
        TestApp.waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals("Email tidak terdaftar", ShadowToast.getTextOfLatestToast());
        // A failed login starts no activity and leaves the session logged out.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(session.isUserLoggedIn());
    }

    /** Registers through the login screen's link; the register screen is returned once answered. */
    private static Activity register(String nama, String email) throws Exception {
        Activity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.link_register).performClick();
        Activity register = TestApp.follow(login);
        type(register, R.id.input_nama, nama);
        type(register, R.id.input_email, email);
        type(register, R.id.input_password, "rahasia");
        type(register, R.id.input_alamat, "Jl. Keputih 1, Surabaya");
        ((RadioButton) register.findViewById(R.id.radio_perempuan)).setChecked(true);
        register.findViewById(R.id.btn_register).performClick();
        // The answer arrives asynchronously, so the helper polls until an activity is started.
        // peek leaves it in the queue, so the caller can still take it with
        // getNextStartedActivity.
        TestApp.waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        return register;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }
}
