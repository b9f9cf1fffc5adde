package com.fenlaza.i_flood;

import android.app.Activity;
import android.widget.EditText;

import com.fenlaza.i_flood.views.LoginActivity;
import com.fenlaza.i_flood.views.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AuthTest {

    @Test
    public void startWithNobodyLoggedInOpensLogin() throws Exception {
        Activity main = TestApp.launch();
        assertTrue(main instanceof MainActivity);
        assertTrue(main.isFinishing());
        Activity login = TestApp.follow(main);
        assertTrue(login instanceof LoginActivity);
        assertEquals("", ((EditText) login.findViewById(R.id.input_email)).getText().toString());
    }
}
