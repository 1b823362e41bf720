/*
 * Registration form that collects a phone number, verification code, password typed twice and
 * agreement to the service clause. Tapping the get-code view checks the phone number and then
 * starts a TimeUtil helper on that view before calling getCode. Tapping register runs the field
 * checks in a fixed order and shows a toast for the first one that fails. The clause link opens
 * ServiceActivity.
 */
package com.garsano.xitianxia.section.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseActivityNoSwipe;
import com.garsano.xitianxia.general.util.CommonUtils;
import com.garsano.xitianxia.general.util.StringUtils;
import com.garsano.xitianxia.general.util.TimeUtil;
import com.garsano.xitianxia.general.util.ToastUtil;

/**
 * 注册页面
 * 
 */
public class RegisterActivity extends BaseActivityNoSwipe implements
		View.OnClickListener {

	private TextView tvGetAuthCode;
	private TextView tvClause;
	private TextView tvTitle;
	private ImageButton back;
	private EditText etTel;
	private EditText etAuthCode;
	private EditText etPwd;
	private EditText etRePwd;
	private Button btnRegister;
	private CheckBox cb;
	/**
	 * Replaced with a new instance on each tap that passes the phone check.
	 */
	private TimeUtil helper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_layout);
		bindViews();
	}

	/**
	 * 绑定控件
	 */
	private void bindViews() {
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		etTel = (EditText) findViewById(R.id.etTel);
		etAuthCode = (EditText) findViewById(R.id.etAuthCode);
		tvGetAuthCode = (TextView) findViewById(R.id.tvGetAuthCode);
		etPwd = (EditText) findViewById(R.id.etPwd);
		etRePwd = (EditText) findViewById(R.id.etRePwd);
		cb = (CheckBox) findViewById(R.id.cb);
		tvClause = (TextView) findViewById(R.id.tvClause);
		btnRegister = (Button) findViewById(R.id.btnRegister);
		back = (ImageButton) findViewById(R.id.back);

		tvTitle.setText(R.string.free_register);

		tvGetAuthCode.setOnClickListener(this);
		tvClause.setOnClickListener(this);
		btnRegister.setOnClickListener(this);
		back.setOnClickListener(this);
	}

	/**
	 * 验证码
	 */
	void tvGetAuthCode() {
		// The phone number is trimmed before the isTel check, so surrounding spaces do not cause a
		// rejection.
		if (!StringUtils.isTel(etTel.getText().toString().trim())) {
			ToastUtil.toastShow(this, getString(R.string.input_right_tel));
		} else {
			// TimeUtil is built on the get-code view itself with the values 60 and 1, then
			// started.
			helper = new TimeUtil(tvGetAuthCode, 60, 1);
			helper.start();

			getCode();
		}
	}

	/**
	 * 获取验证码
	 */
	private void getCode() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvGetAuthCode:
			tvGetAuthCode();
			break;
		case R.id.back:
			finish();
			break;
		case R.id.tvClause:
			CommonUtils.toIntent(RegisterActivity.this,
					ServiceActivity.class, -1);
			break;
		case R.id.btnRegister:
			register();
			break;
		default:
			break;
		}
	}

	/**
	 * 注册
	 */
	private void register() {
		// Checks run phone, code, password, repeated password, match, clause box, and only the
		// first failure is reported; for example, passwords "abc" and "abd" with everything else
		// filled pass four checks and show input_pwd_different.
		if (!StringUtils.isTel(etTel.getText().toString().trim())) {
			ToastUtil.toastShow(this, getString(R.string.input_right_tel));
		} else if (StringUtils.isEmpty(etAuthCode.getText().toString())) {
			ToastUtil.toastShow(this, getString(R.string.input_code));
		} else if (StringUtils.isEmpty(etPwd.getText().toString())) {
			ToastUtil.toastShow(this, getString(R.string.input_pwd));
		} else if (StringUtils.isEmpty(etRePwd.getText().toString())) {
			ToastUtil.toastShow(this, getString(R.string.input_repwd));
		} else if (!etPwd.getText().toString().equals(etRePwd.getText().toString())) {
			ToastUtil.toastShow(this, getString(R.string.input_pwd_different));
		} else if (!cb.isChecked()) {
			ToastUtil.toastShow(this, getString(R.string.agree_clause));
		}
	}

}
