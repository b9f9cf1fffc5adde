/*
 * The login screen. It gathers the email and password into a map keyed by AppSessionManager's key
 * names and hands the map to AuthPresenter.login; the answer is handled by the callbacks inherited
 * from AuthActivity.
 */
package com.fenlaza.i_flood.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlaza.i_flood.R;
import com.fenlaza.i_flood.presenters.AuthPresenter;

import java.util.HashMap;

import static com.fenlaza.i_flood.utils.AppSessionManager.KEY_EMAIL;
import static com.fenlaza.i_flood.utils.AppSessionManager.KEY_PASSWORD;

/**
 * Login screen; it starts with the last email that logged in, and links to RegisterActivity.
 */
public class LoginActivity extends AuthActivity {

    @BindView(R.id.input_email) EditText inputEmail;
    @BindView(R.id.input_password) EditText inputPassword;
    @BindView(R.id.btn_login) Button btnLogin;
    @BindView(R.id.link_register) TextView linkRegister;

    private AuthPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // this is passed twice, once as the context and once as the listener, the listener role
        // coming from AuthActivity.
        presenter = new AuthPresenter(this, this);
        // Has to come after bind and after the presenter is built, because it needs both the field
        // and the cache.
        inputEmail.setText(presenter.getEmailCache());

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built fresh on each tap from the current text, with no checks here, so empty
                // fields go to the presenter as empty strings.
                HashMap<String, String> params = new HashMap<>();
                // The keys are AppSessionManager's constants, so the presenter receives the same
                // names the session uses.
                params.put(KEY_EMAIL, inputEmail.getText().toString());
                params.put(KEY_PASSWORD, inputPassword.getText().toString());
                presenter.login(params);
            }
        });

        linkRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A plain start that leaves LoginActivity on the back stack, so Back from the
                // register screen returns here.
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
            }
        });
    }
}
