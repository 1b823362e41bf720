/*
 * Login screen. onClick dispatches by view id to login, or starts the register, forgot-password or
 * bind-account screen. login sends the phone and password through AccountApi; on success it stores
 * the logged-in flag, passes the returned member content to HomeActivity and closes, and on
 * failure it shows a toast.
 */
package com.garsano.xitianxia.section.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.Base2ActivityNoSwipe;
import com.garsano.xitianxia.general.base.BaseApi;
import com.garsano.xitianxia.general.util.ToastUtil;
import com.garsano.xitianxia.section.HomeActivity;
import com.garsano.xitianxia.section.account.model.MemberModel;

/**
 * 此页面完成：
 * 登录
 *
 */
public class LoginActivity extends Base2ActivityNoSwipe {
	private EditText etTel, etPwd;
	private String strTel, strPwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_layout);
		initView();
	}

	private void initView() {
		etTel = (EditText) findViewById(R.id.etTel);
		etPwd = (EditText) findViewById(R.id.etPwd);
	}
	
	/**
	 * The WeChat and QQ entries both open BindAccountActivity; ids not listed are ignored.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnLogin:// 登陆
			// Phone and password are sent as typed, without trimming.
			strTel = etTel.getText().toString();
			strPwd = etPwd.getText().toString();
			login(strTel, strPwd);
			break;
		case R.id.tvFreeRegister:// 免费注册
			Intent intent = new Intent(LoginActivity.this,
					RegisterActivity.class);
			startActivity(intent);
			break;
		case R.id.tvForgetPwd:// 忘记密码
			Intent forgetIntent = new Intent(this, ForgetPwdActivity.class);
			startActivity(forgetIntent);
			break;
		case R.id.tvWeixinLogin:// 微信登录
			Intent bindIntent = new Intent(LoginActivity.this,
					BindAccountActivity.class);
			startActivity(bindIntent);
			break;
		case R.id.tvQqLogin:// QQ登录
			Intent bindIntent2 = new Intent(LoginActivity.this,
					BindAccountActivity.class);
			startActivity(bindIntent2);
			break;
		}
	}

	/**
	 * 登陆方法 MemberModel 用户登录模型
	 * */
	private void login(String account, String psw) {
		AccountApi.getInstance().login(this, account, psw,new BaseApi.RequestCallBack() {

			@Override
			public void onSuccess(int code, String msg, Object object) {
				// The flag is stored before the model is read, and RESULT_OK goes to any caller
				// that started this screen for a result.
				AccountConfig.setLoginState(true);
				setResult(RESULT_OK);
				// The cast expects a MemberModel from the AccountApi callback. Its Content travels
				// to HomeActivity as a Serializable under the key "accout_content", which a reader
				// must spell the same way.
				MemberModel model = (MemberModel)object;
				MemberModel.Content content = model.getContent();
				Intent intent = new Intent(LoginActivity.this,HomeActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("accout_content", content);
				intent.putExtras(bundle);
				startActivity(intent);
				finish();
			}

			@Override
			public void onNetworkError() {
				ToastUtil.toastShow(LoginActivity.this, R.string.net_error);
			}

			@Override
			public void onFailure(int code, String msg, Object object) {
				// Shows the message text from the failure callback as given.
				ToastUtil.toastShow(LoginActivity.this, msg);
			}
		});
	}
}
