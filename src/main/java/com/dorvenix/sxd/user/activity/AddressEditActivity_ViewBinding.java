/*
 * Copies each bound view from the inflated layout into AddressEditActivity's public fields and
 * clears those fields again on unbind. The constructor must run before the activity reads any of
 * these fields, and unbind must be called at most once per binding.
 */
package com.dorvenix.sxd.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.widget.ClearEditText;
import com.dorvenix.sxd.widget.SlideButton;

public class AddressEditActivity_ViewBinding implements Unbinder {
  public AddressEditActivity target;

  @UiThread
  public AddressEditActivity_ViewBinding(AddressEditActivity target, View source) {
    // The binding keeps the target so unbind can later null its fields.
    this.target = target;

    // Each lookup fails at once if the id is missing from the layout or the view has another type;
    // the quoted field name identifies the culprit in that error.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.edittxtName = Utils.findRequiredViewAsType(source, R.id.edittxt_name, "field 'edittxtName'", ClearEditText.class);
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rbMale'", RadioButton.class);
    target.rbFeMale = Utils.findRequiredViewAsType(source, R.id.rb_fe_male, "field 'rbFeMale'", RadioButton.class);
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
    target.rbNo = Utils.findRequiredViewAsType(source, R.id.rb_no, "field 'rbNo'", RadioButton.class);
    target.edittxtPhone = Utils.findRequiredViewAsType(source, R.id.edittxt_phone, "field 'edittxtPhone'", ClearEditText.class);
    target.llCityPicker = Utils.findRequiredViewAsType(source, R.id.ll_city_picker, "field 'llCityPicker'", LinearLayout.class);
    target.edittxtDetailAddress = Utils.findRequiredViewAsType(source, R.id.edittxt_detail_address, "field 'edittxtDetailAddress'", ClearEditText.class);
    target.isDefaultAddress = Utils.findRequiredViewAsType(source, R.id.is_defaultAddress, "field 'isDefaultAddress'", SlideButton.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressEditActivity target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks this binding as used before the fields are released.
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree, and any later use of
    // them throws NullPointerException.
    target.titlebar = null;
    target.txtAddress = null;
    target.edittxtName = null;
    target.rbMale = null;
    target.rbFeMale = null;
    target.rgSex = null;
    target.rbNo = null;
    target.edittxtPhone = null;
    target.llCityPicker = null;
    target.edittxtDetailAddress = null;
    target.isDefaultAddress = null;
    target.btnSubmit = null;
    target.btnDelete = null;
  }
}
