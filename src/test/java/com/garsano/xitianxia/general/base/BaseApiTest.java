/*
 * Checks that a request made through the API singletons ends in exactly one of the three
 * callbacks, each of which appends a tag to calls. awaitOneCall polls the main looper for up to 15
 * seconds until a tag appears, then waits 200 ms more and idles again, so a second, late callback
 * would also be recorded before the count is asserted to be one. One test sends a request to the
 * placeholder address; the other serves non-JSON from a local HTTP server and expects failure code
 * -1 with the loading dialog closed.
 */
package com.garsano.xitianxia.general.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.marco.ApiConfig;
import com.garsano.xitianxia.section.classify.ClassifyApi;
import com.garsano.xitianxia.section.index.IndexApi;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/** 每个请求只结束在 onSuccess、onNetworkError、onFailure 之一，且从不抛出 */
@RunWith(RobolectricTestRunner.class)
public class BaseApiTest {

	private final List<String> calls = new ArrayList<String>();

	/**
	 * The failure tag carries code and message so the test can compare against one exact string.
	 */
	private final BaseApi.RequestCallBack callBack = new BaseApi.RequestCallBack() {
		@Override
		public void onSuccess(int code, String msg, Object object) {
			calls.add("success");
		}

		@Override
		public void onNetworkError() {
			calls.add("network");
		}

		@Override
		public void onFailure(int code, String msg, Object object) {
			calls.add("failure " + code + " " + msg);
		}
	};

	private void awaitOneCall() throws InterruptedException {
		// Callbacks posted to the main looper only run when it is idled, so each pass drains it
		// and then sleeps 20 ms.
		for (long end = System.currentTimeMillis() + 15000; calls.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, calls.size());
	}

	@Test
	public void malformedAddressEndsInNetworkError() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// ClassifyApi 的地址还是占位的 "url"：拼成 http://127.0.0.1:8080url
		ClassifyApi.getInstance().getClassifyList(activity, callBack);
		awaitOneCall();
		assertEquals("network", calls.get(0));
	}

	@Test
	public void replyThatIsNotJsonEndsInFailureAndClosesLoading() throws Exception {
		// Port 0 lets the system pick a free port, read back through getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = "<html>502</html>".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		});
		server.start();
		try {
			// Requests now go to the local server, whose handler answers every path with the same
			// HTML body and status 200.
			ApiConfig.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort();
			Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
			IndexApi.getInstance().requestIndex(activity, callBack);
			// The dialog is looked up right after the call, before any reply is handled, so it
			// must already be showing.
			Dialog loading = ShadowDialog.getLatestDialog();
			assertTrue(loading.isShowing());
			awaitOneCall();
			// -1 with net_error2 is the failure the request reports when the body is not JSON.
			assertEquals("failure -1 " + activity.getString(R.string.net_error2), calls.get(0));
			assertFalse(loading.isShowing());
		} finally {
			server.stop(0);
		}
	}
}
