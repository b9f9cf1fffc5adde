/*
 * Fills RegisterActivity's view fields from a view tree and clears them again. The one-argument
 * constructor searches the activity's decor view, and the other accepts any root. Each lookup
 * fails with an exception naming the field if the id is missing or the view has another type.
 * unbind can run only once.
 */
package com.fenlaza.i_flood.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlaza.i_flood.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * This is non-null from construction until unbind, and null here is what marks the bindings as
   * cleared.
   */
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.inputNama = Utils.findRequiredViewAsType(source, R.id.input_nama, "field 'inputNama'", EditText.class);
    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'inputEmail'", EditText.class);
    target.inputPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'inputPassword'", EditText.class);
    target.inputAlamat = Utils.findRequiredViewAsType(source, R.id.input_alamat, "field 'inputAlamat'", EditText.class);
    target.inputJenisKelamin = Utils.findRequiredViewAsType(source, R.id.input_jenis_kelamin, "field 'inputJenisKelamin'", RadioGroup.class);
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btnRegister'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so a second unbind throws instead of
    // clearing again.
    this.target = null;

    target.inputNama = null;
    target.inputEmail = null;
    target.inputPassword = null;
    target.inputAlamat = null;
    target.inputJenisKelamin = null;
    target.btnRegister = null;
  }
}
