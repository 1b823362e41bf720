/*
 * Checks that IndexApi parses the index response into an IndexModel. The test points
 * ApiConfig.BASE_URL at a StubServer on a free port, request() calls requestIndex and waits for
 * the callback, and the @After hook stops the server.
 */
package com.garsano.xitianxia.section.index;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.garsano.xitianxia.general.base.BaseApi;
import com.garsano.xitianxia.general.marco.ApiConfig;
import com.garsano.xitianxia.section.index.model.IndexModel;
import com.garsano.xitianxia.section.index.model.ProductArr;
import com.garsano.xitianxia.section.index.model.ProductArr_;
import com.garsano.xitianxia.stub.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexApiTest {

	@After
	public void stopServer() {
		StubServer.stop();
	}

	/** 调 requestIndex 并等回调，返回 {回调名及 code, msg, object} */
	private static Object[] request() throws InterruptedException {
		// Slot 0 joins the callback name with its code, so one assertion such as onSuccess1 checks
		// both; slots 1 and 2 hold msg and the object, and stay null when onNetworkError fires.
		final Object[] got = new Object[3];
		IndexApi.getInstance().requestIndex(Robolectric.buildActivity(Activity.class).setup().get(), new BaseApi.RequestCallBack() {
			@Override
			public void onSuccess(int code, String msg, Object object) {
				got[0] = "onSuccess" + code;
				got[1] = msg;
				got[2] = object;
			}

			@Override
			public void onNetworkError() {
				got[0] = "onNetworkError";
			}

			@Override
			public void onFailure(int code, String msg, Object object) {
				got[0] = "onFailure" + code;
				got[1] = msg;
			}
		});
		// Polls at most 250 times with a 20 ms sleep, about 5 seconds, running queued main-looper
		// tasks each time so a callback posted there can run; on timeout slot 0 stays null and the
		// caller's assertion fails.
		for (int i = 0; i < 250 && got[0] == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		return got;
	}

	/** 任务 7：首页接口拿到替身服务端的首页数据（IndexModel） */
	@Test
	public void requestIndex() throws Exception {
		// start(0) returns the bound port, which becomes part of the base URL the request goes to.
		ApiConfig.BASE_URL = "http://127.0.0.1:" + StubServer.start(0);
		Object[] got = request();
		assertEquals("onSuccess1", got[0]);
		IndexModel.Content content = ((IndexModel) got[2]).getContent();
		assertEquals(3, content.getSlideArr().size());
		assertEquals(4, content.getShopArr().size());
		assertEquals("特卖推荐", content.getEventsList().get(0).getTitle());
		ProductArr eventGood = content.getEventsList().get(0).getProductArr().get(2);
		assertEquals("山水画卷", eventGood.getProductName());
		assertEquals(Integer.valueOf(8800), eventGood.getSalePrice());
		ProductArr_ good = content.getProductArr().get(1);
		assertEquals(Integer.valueOf(104), good.getGoodId());
		assertEquals("/upload/good/104.jpg", good.getProductClientPic());
	}
}
