/*
 * Wraps one shared async HTTP client. A POST result comes back as the body string on success, or
 * as onNetworkError on an HTTP failure or a malformed URL. A null-safe JSON integer reader is also
 * provided.
 */
package com.garsano.xitianxia.general.util;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * 网络请求工具，结果通过 HttpCallback 回调
 */
public class HttpUtils {

	private static AsyncHttpClient client = new AsyncHttpClient();

	/**
	 * post 请求；地址无效或请求失败时回调 onNetworkError
	 */
	public static void post(String url, RequestParams params, final HttpCallback callback) {
		try {
			client.post(url, params, new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					// Decodes with the platform default charset; an empty body becomes an empty
					// string.
					callback.onSuccess(responseBody == null ? "" : new String(responseBody));
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					// Non-2xx responses also arrive here, so server errors are reported to callers
					// as network errors.
					callback.onNetworkError();
				}
			});
		} catch (RuntimeException e) {
			callback.onNetworkError();
		}
	}

	/**
	 * 取 json 中的整数，json 为空或无此字段时返回 -1
	 */
	public static int getJSONInt(JSONObject json, String key) {
		return json == null ? -1 : json.optInt(key, -1);
	}
}
