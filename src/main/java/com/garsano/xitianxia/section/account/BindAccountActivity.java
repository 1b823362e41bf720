/*
 * Screen that binds an account by phone number, password and auth code. onClick routes the eye
 * icon, the get-code link, the login button and the back button to their handlers. The eye toggles
 * password masking through the isPwd flag, the code link checks the phone and starts a TimeUtil on
 * its own TextView, and the login button checks the three fields in turn.
 */
package com.garsano.xitianxia.section.account;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseActivityNoSwipe;
import com.garsano.xitianxia.general.util.StringUtils;
import com.garsano.xitianxia.general.util.TimeUtil;
import com.garsano.xitianxia.general.util.ToastUtil;

/**
 * @Description:绑定登录界面
 * 
 */
public class BindAccountActivity extends BaseActivityNoSwipe implements
		View.OnClickListener {
	private TextView tvTitle;
	private Button btnLogin;
	private EditText etTel, etPwd;
	private TextView tvGetAuthCode;
	private EditText etAuthCode;
	private ImageButton back;
	private ImageView ivSee;
	/**
	 * True while the password field is masked; ivSee flips it together with the icon and the
	 * transformation method.
	 */
	private boolean isPwd = true;
	private TimeUtil helper;

	private void bindViews() {
		tvTitle = (TextView) findViewById(R.id.tvTitle);

		back = (ImageButton) findViewById(R.id.back);
		etTel = (EditText) findViewById(R.id.etTel);
		etPwd = (EditText) findViewById(R.id.etNewPwd);
		ivSee = (ImageView) findViewById(R.id.ivSee);
		etAuthCode = (EditText) findViewById(R.id.etAuthCode);
		tvGetAuthCode = (TextView) findViewById(R.id.tvGetAuthCode);
		btnLogin = (Button) findViewById(R.id.btnLogin);

		tvTitle.setText(R.string.bind_login);
		back.setOnClickListener(this);
		ivSee.setOnClickListener(this);
		tvGetAuthCode.setOnClickListener(this);
		btnLogin.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bindlogin_layout);
		bindViews();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivSee:
			ivSee();
			break;
		case R.id.tvGetAuthCode:
			tvGetAuthCode();
			break;
		case R.id.btnLogin:
			login();
			break;
		case R.id.back:
			finish();
			break;
		}
	}

	/**
	 * Checks stop at the first failure, each with its own toast: the trimmed phone must pass
	 * isTel, then the password and the code must not be empty; those two are read untrimmed.
	 */
	private void login() {
		if (!StringUtils.isTel(etTel.getText().toString().trim())) {
			ToastUtil.toastShow(this, getString(R.string.input_right_tel));
		} else if (StringUtils.isEmpty(etPwd.getText().toString())) {
			ToastUtil.toastShow(this, getString(R.string.input_new_pwd));
		} else if (StringUtils.isEmpty(etAuthCode.getText().toString())) {
			ToastUtil.toastShow(this, getString(R.string.input_code));
		}
	}

	private void tvGetAuthCode() {
		if (!StringUtils.isTel(etTel.getText().toString().trim())) {
			ToastUtil.toastShow(this, getString(R.string.input_right_tel));
		} else {
			// Each valid tap builds a new TimeUtil on the code TextView and replaces the one held
			// in helper.
			helper = new TimeUtil(tvGetAuthCode, 60, 1);
			helper.start();
			getCode();
		}
	}

	/**
	 * 
	 * @Description:获取验证码
	 */
	private void getCode() {

	}

	private void ivSee() {
		// While masked, this shows the text with HideReturnsTransformationMethod and the _p eye
		// icon; otherwise it masks again with PasswordTransformationMethod and the _n icon.
		if (isPwd) {
			isPwd = false;
			ivSee.setImageResource(R.drawable.btn_yanjing_p);
			etPwd.setTransformationMethod(HideReturnsTransformationMethod
					.getInstance());
		} else {
			isPwd = true;
			ivSee.setImageResource(R.drawable.btn_yanjing_n);
			etPwd.setTransformationMethod(PasswordTransformationMethod
					.getInstance());
		}
	}
}
