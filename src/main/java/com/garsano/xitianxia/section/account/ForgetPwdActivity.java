/*
 * Screen for recovering a password with a phone number, an auth code and a new password entered
 * twice. onClick routes the confirm button to findPwd, which validates the fields, the get-code
 * link to tvGetAuthCode, which checks the phone and starts a TimeUtil on the link, and the back
 * button to finish.
 */
package com.garsano.xitianxia.section.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseActivityNoSwipe;
import com.garsano.xitianxia.general.util.StringUtils;
import com.garsano.xitianxia.general.util.TimeUtil;
import com.garsano.xitianxia.general.util.ToastUtil;

/**
 * @Description:忘记密码界面
 * 
 */
public class ForgetPwdActivity extends BaseActivityNoSwipe implements
		View.OnClickListener {
	private TextView tvTitle;
	private ImageButton back;
	private EditText etTel;
	private EditText etAuthCode;
	private TextView tvGetAuthCode;
	private EditText etPwd;
	private EditText etRePwd;
	private Button btnSure;
	/**
	 * Holds the TimeUtil of the latest valid get-code tap; each such tap replaces it.
	 */
	private TimeUtil helper;

	/**
	 * Binds the seven views, sets the title and wires back, confirm and get-code to onClick; the
	 * two password fields take no listener.
	 */
	private void bindViews() {
		tvTitle = (TextView) findViewById(R.id.tvTitle);

		back = (ImageButton) findViewById(R.id.back);
		etTel = (EditText) findViewById(R.id.etTel);
		etAuthCode = (EditText) findViewById(R.id.etAuthCode);
		tvGetAuthCode = (TextView) findViewById(R.id.tvGetAuthCode);
		etPwd = (EditText) findViewById(R.id.etPwd);
		etRePwd = (EditText) findViewById(R.id.etRePwd);
		btnSure = (Button) findViewById(R.id.btnSure);

		tvTitle.setText(R.string.forget_pwd);

		back.setOnClickListener(this);
		btnSure.setOnClickListener(this);
		tvGetAuthCode.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forget_pwd_layout);
		bindViews();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnSure:
			findPwd();
			break;
		case R.id.tvGetAuthCode:
			tvGetAuthCode();
			break;
		case R.id.back:
			finish();
			break;
		}
	}

	/**
	 * 
	 * @Description:找回密码
	 */
	private void findPwd() {
		// Checks run in order: phone, auth code, password, repeated password, the two passwords
		// equal. Only the first failure shows a toast.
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
		}
	}

	/**
	 * 
	 * @Description:获取验证码
	 */
	void tvGetAuthCode() {
		// The phone is trimmed before isTel, so spaces typed around the number are not judged.
		if (!StringUtils.isTel(etTel.getText().toString().trim())) {
			ToastUtil.toastShow(this, getString(R.string.input_right_tel));
		} else {
			// The TimeUtil is given the code TextView itself and is started before getCode runs.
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

}
