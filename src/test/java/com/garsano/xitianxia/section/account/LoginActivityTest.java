/*
 * Robolectric tests for the login screen against StubServer. ApiConfig.BASE_URL is a static field,
 * so startServer points the app at the server's port, and the @After method stops the server after
 * every test. The first test follows the entry links, then logs in with the server down, with a
 * wrong password and with the right one. The second test carries a login started from the home
 * screen's message entry back to the home screen.
 */
package com.garsano.xitianxia.section.account;

import static com.garsano.xitianxia.section.Ui.await;
import static com.garsano.xitianxia.section.Ui.awaitToast;
import static com.garsano.xitianxia.section.Ui.click;
import static com.garsano.xitianxia.section.Ui.idle;
import static com.garsano.xitianxia.section.Ui.opened;
import static com.garsano.xitianxia.section.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.marco.ApiConfig;
import com.garsano.xitianxia.section.HomeActivity;
import com.garsano.xitianxia.section.info.message.MyMessageActivity;
import com.garsano.xitianxia.stub.StubServer;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	@After
	public void stopServer() {
		// Runs after each test, including failed ones, so a server started in a test does not
		// outlive it.
		StubServer.stop();
	}

	private static void startServer() throws Exception {
		// The port returned by StubServer.start becomes part of the base URL.
		ApiConfig.BASE_URL = "http://127.0.0.1:" + StubServer.start(0);
	}

	/** 任务 1：登录（服务端不通、密码错误、成功）及注册、忘记密码、微信/QQ 入口 */
	@Test
	public void login() throws Exception {
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Pairs of link id and expected activity; both social login links must open the bind
		// screen.
		Object[] links = {R.id.tvFreeRegister, RegisterActivity.class, R.id.tvForgetPwd, ForgetPwdActivity.class,
				R.id.tvWeixinLogin, BindAccountActivity.class, R.id.tvQqLogin, BindAccountActivity.class};
		for (int i = 0; i < links.length; i += 2) {
			click(a, (Integer) links[i]);
			opened(a, (Class<?>) links[i + 1]);
		}

		startServer();
		// Starting and then stopping leaves BASE_URL on a port with nothing listening, so the
		// login request fails and net_error is expected.
		StubServer.stop();
		type(a, R.id.etTel, "13800000001");
		type(a, R.id.etPwd, "123456");
		click(a, R.id.btnLogin);
		// The request runs off the main thread, so awaitToast polls for up to 15 seconds.
		assertEquals(a.getString(R.string.net_error), awaitToast(15));

		startServer();
		type(a, R.id.etPwd, "654321");
		click(a, R.id.btnLogin);
		assertEquals("密码错误", awaitToast(15));

		type(a, R.id.etPwd, "123456");
		click(a, R.id.btnLogin);
		// A successful login finishes the screen; waiting on isFinishing covers the asynchronous
		// response.
		await(a::isFinishing, 15);
		assertTrue(AccountConfig.isLogin());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		Intent home = opened(a, HomeActivity.class);
		// The account extra is turned into JSON so its content can be searched without using its
		// class.
		assertTrue(new Gson().toJson(home.getSerializableExtra("accout_content")).contains("张三"));
	}

	/** 任务 2：未登录时点“我的”里的消息入口，登录成功后打开消息界面 */
	@Test
	public void infoEntryOpensAfterLogin() throws Exception {
		startServer();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		click(home, R.id.info);
		click(home, R.id.ivMsg);
		// When logged out, the message entry must use startActivityForResult, which gives the
		// intent needed to replay the result.
		ShadowActivity.IntentForResult req = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), req.intent.getComponent().getClassName());

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, req.intent).setup().get();
		type(login, R.id.etTel, "13900000002");
		type(login, R.id.etPwd, "abc123");
		click(login, R.id.btnLogin);
		await(login::isFinishing, 15);
		// Robolectric does not connect the two activities, so the login result is handed to the
		// home screen by hand, and it must then open the message screen.
		shadowOf(home).receiveResult(req.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		idle();
		opened(home, MyMessageActivity.class);
	}
}
