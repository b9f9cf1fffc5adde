/*
 * Shows the register form, binds its views with ButterKnife, and on each press of the register
 * button reads the five entries into a map keyed by AppSessionManager's keys and passes it to
 * AuthPresenter.register. The activity is given to the presenter in both constructor slots. What
 * follows the call, such as storing the user or opening another screen, is left to the presenter.
 */
package com.fenlaza.i_flood.views;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlaza.i_flood.R;
import com.fenlaza.i_flood.presenters.AuthPresenter;

import java.util.HashMap;

import static com.fenlaza.i_flood.utils.AppSessionManager.KEY_ALAMAT;
import static com.fenlaza.i_flood.utils.AppSessionManager.KEY_EMAIL;
import static com.fenlaza.i_flood.utils.AppSessionManager.KEY_JENIS_KELAMIN;
import static com.fenlaza.i_flood.utils.AppSessionManager.KEY_NAMA;
import static com.fenlaza.i_flood.utils.AppSessionManager.KEY_PASSWORD;

/**
 * Register screen, opened from LoginActivity; a registered user is logged in at once.
 */
public class RegisterActivity extends AuthActivity {

    @BindView(R.id.input_nama) EditText inputNama;
    @BindView(R.id.input_email) EditText inputEmail;
    @BindView(R.id.input_password) EditText inputPassword;
    @BindView(R.id.input_alamat) EditText inputAlamat;
    @BindView(R.id.input_jenis_kelamin) RadioGroup inputJenisKelamin;
    @BindView(R.id.btn_register) Button btnRegister;

    private AuthPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must come after setContentView, because the views are looked up in the layout
        // that has just been set. Before the bind, every @BindView field is null and the listener
        // below could not read them.
        ButterKnife.bind(this);

        presenter = new AuthPresenter(this, this);

        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No choice sends an empty value, which the service refuses.
                RadioButton jenisKelamin = (RadioButton) findViewById(inputJenisKelamin.getCheckedRadioButtonId());

                // A new map is built on every press, so the fields are read at click time and any
                // later edits are picked up.
                HashMap<String, String> params = new HashMap<>();
                params.put(KEY_NAMA, inputNama.getText().toString());
                params.put(KEY_EMAIL, inputEmail.getText().toString());
                params.put(KEY_PASSWORD, inputPassword.getText().toString());
                params.put(KEY_ALAMAT, inputAlamat.getText().toString());
                // What is sent is the checked button's label text, not its id. The null branch
                // covers getCheckedRadioButtonId returning -1 when nothing is checked, because
                // findViewById then finds no view.
                params.put(KEY_JENIS_KELAMIN, jenisKelamin == null ? "" : jenisKelamin.getText().toString());
                presenter.register(params);
            }
        });
    }
}
