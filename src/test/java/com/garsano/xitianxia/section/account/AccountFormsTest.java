/*
 * Robolectric tests for the register, forgot-password and bind-account forms. Each form is built
 * with setup(), its title is checked, Ui.codeCountdown runs the verification code button, and then
 * Ui.checksInOrder fills one field at a time so each click hits the next validation. The register
 * test then ticks the terms box and follows the terms link. The second test also toggles password
 * visibility, and both tests close their screens through the back view.
 */
package com.garsano.xitianxia.section.account;

import static com.garsano.xitianxia.section.Ui.checksInOrder;
import static com.garsano.xitianxia.section.Ui.click;
import static com.garsano.xitianxia.section.Ui.clickToasts;
import static com.garsano.xitianxia.section.Ui.codeCountdown;
import static com.garsano.xitianxia.section.Ui.opened;
import static com.garsano.xitianxia.section.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.garsano.xitianxia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountFormsTest {

	/** 任务 3：注册的验证码倒计时、按顺序校验（手机、验证码、密码、重复密码、两次一致、条款）、服务条款链接 */
	@Test
	public void register() {
		RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		assertEquals(a.getString(R.string.free_register), text(a, R.id.tvTitle));
		codeCountdown(a);
		// Earlier fields stay filled, so the expected toast moves down the chain: phone, code,
		// password, repeat, the mismatch between "abc" and "abd", and finally the unticked terms
		// box.
		checksInOrder(a, R.id.btnRegister, R.id.etTel, "12345", R.string.input_right_tel,
				R.id.etTel, "13800000001", R.string.input_code, R.id.etAuthCode, "1234", R.string.input_pwd,
				R.id.etPwd, "abc", R.string.input_repwd, R.id.etRePwd, "abd", R.string.input_pwd_different,
				R.id.etRePwd, "abc", R.string.agree_clause);
		((CheckBox) a.findViewById(R.id.cb)).setChecked(true);
		// With the box ticked every check passes, so no toast is expected.
		clickToasts(a, R.id.btnRegister, 0);
		click(a, R.id.tvClause);
		opened(a, ServiceActivity.class);
		click(a, R.id.back);
		assertTrue(a.isFinishing());
	}

	/** 任务 4：忘记密码与绑定账号的按顺序校验、验证码倒计时，绑定页的眼睛切换密码显示 */
	@Test
	public void forgetPasswordAndBindAccount() {
		Activity f = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
		assertEquals(f.getString(R.string.forget_pwd), text(f, R.id.tvTitle));
		codeCountdown(f);
		// "2380000000" has ten digits and starts with 2, and it must fail the phone check. The
		// last step expects no toast once the passwords match.
		checksInOrder(f, R.id.btnSure, R.id.etTel, "2380000000", R.string.input_right_tel,
				R.id.etTel, "13800000001", R.string.input_code, R.id.etAuthCode, "1234", R.string.input_pwd,
				R.id.etPwd, "abc", R.string.input_repwd, R.id.etRePwd, "abd", R.string.input_pwd_different,
				R.id.etRePwd, "abc", 0);

		Activity b = Robolectric.buildActivity(BindAccountActivity.class).setup().get();
		assertEquals(b.getString(R.string.bind_login), text(b, R.id.tvTitle));
		codeCountdown(b);
		// The bind form checks in a different order: phone, then new password, then code. An empty
		// phone fails first.
		checksInOrder(b, R.id.btnLogin, R.id.etTel, "", R.string.input_right_tel,
				R.id.etTel, "13800000001", R.string.input_new_pwd, R.id.etNewPwd, "abc", R.string.input_code,
				R.id.etAuthCode, "1234", 0);
		EditText pwd = b.findViewById(R.id.etNewPwd);
		ImageView see = b.findViewById(R.id.ivSee);
		// Three taps on ivSee: at i 0 and 2 the field must be masked and show btn_yanjing_n, at i
		// 1 it must be plain and show btn_yanjing_p, so each tap switches both.
		for (int i = 0; i < 3; i++) {
			boolean hidden = i % 2 == 0;
			assertTrue(hidden ? pwd.getTransformationMethod() instanceof PasswordTransformationMethod
					: pwd.getTransformationMethod() instanceof HideReturnsTransformationMethod);
			// Drawables are compared by constant state because getDrawable returns a new instance
			// for each call.
			assertEquals(b.getDrawable(hidden ? R.drawable.btn_yanjing_n : R.drawable.btn_yanjing_p).getConstantState(),
					see.getDrawable().getConstantState());
			click(b, R.id.ivSee);
		}
		click(f, R.id.back);
		click(b, R.id.back);
		assertTrue(f.isFinishing() && b.isFinishing());
	}
}
