package com.fenlaza.i_flood.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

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
public class RegisterActivity extends AppCompatActivity implements AuthPresenter.AuthPresenterListener {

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
        ButterKnife.bind(this);

        presenter = new AuthPresenter(this, this);

        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No choice sends an empty value, which the service refuses.
                RadioButton jenisKelamin = (RadioButton) findViewById(inputJenisKelamin.getCheckedRadioButtonId());

                HashMap<String, String> params = new HashMap<>();
                params.put(KEY_NAMA, inputNama.getText().toString());
                params.put(KEY_EMAIL, inputEmail.getText().toString());
                params.put(KEY_PASSWORD, inputPassword.getText().toString());
                params.put(KEY_ALAMAT, inputAlamat.getText().toString());
                params.put(KEY_JENIS_KELAMIN, jenisKelamin == null ? "" : jenisKelamin.getText().toString());
                presenter.register(params);
            }
        });
    }

    @Override
    public void onRequestSuccess(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        // A new task, so that the login screen under this one goes too.
        startActivity(new Intent(this, MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    @Override
    public void onRequestFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }
}
