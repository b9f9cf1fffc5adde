/*
 * The base for the login and register screens. As the presenter's listener it shows the message as
 * a toast. On success it replaces the whole task with MainActivity; on failure it stays on screen
 * so the user can try again.
 */
package com.fenlaza.i_flood.views;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.fenlaza.i_flood.presenters.AuthPresenter;

/**
 * What the login and register screens do with the web service's answer.
 */
public abstract class AuthActivity extends AppCompatActivity implements AuthPresenter.AuthPresenterListener {

    @Override
    public void onRequestSuccess(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        // A new task, so that Back from the main screen returns to no auth screen.
        startActivity(new Intent(this, MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // finish also ends this screen explicitly, on top of the task being cleared by the flags.
        finish();
    }

    @Override
    public void onRequestFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }
}
