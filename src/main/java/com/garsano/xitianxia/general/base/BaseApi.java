/*
 * Sends a POST to ApiConfig.BASE_URL plus a relative path through HttpUtils, optionally behind a
 * non-cancelable loading dialog, and turns the reply into a RequestCallBack call. The dialog is
 * dismissed first in every path. The body is then read for an integer code, a msg string and a
 * Gson object of the requested class. Code 1 goes to onSuccess, any other code to onFailure, and
 * transport errors go to onNetworkError.
 */
package com.garsano.xitianxia.general.base;

import android.app.Dialog;
import android.content.Context;

import com.garsano.xitianxia.Constant;
import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.marco.ApiConfig;
import com.garsano.xitianxia.general.util.AppLog;
import com.garsano.xitianxia.general.util.HttpCallback;
import com.garsano.xitianxia.general.util.HttpUtils;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口基类：发送请求，解析返回的 code、msg 和数据
 */
public class BaseApi {

	protected static final String TAG = "BaseApi";
	/** 返回成功的 code */
	public static final int CODE_SUCCESS = 1;

	/**
	 * 请求回调，每个请求只回调其中一个方法
	 */
	public interface RequestCallBack {
		void onSuccess(int code, String msg, Object object);

		void onNetworkError();

		void onFailure(int code, String msg, Object object);
	}

	/**
	 * @param url 相对 ApiConfig.BASE_URL 的地址
	 * @param loading Constant.request.LOADING_ENABLE 时显示加载框
	 * @param clazz 返回数据解析成的类
	 */
	protected void post(final Context context, String url, RequestParams params, int loading,
			final RequestCallBack callBack, final Class<?> clazz) {
		final Dialog dialog = loading == Constant.request.LOADING_ENABLE ? showLoading(context) : null;
		HttpUtils.post(ApiConfig.BASE_URL + url, params, new HttpCallback() {

			@Override
			public void onNetworkError() {
				dismiss(dialog);
				callBack.onNetworkError();
			}

			@Override
			public void onSuccess(String result) {
				dismiss(dialog);
				AppLog.redLog(TAG, result);
				int code;
				String msg;
				Object object;
				try {
					JSONObject json = new JSONObject(result);
					// A missing or non-numeric code comes back as -1, which is not CODE_SUCCESS
					// and so is routed to onFailure.
					code = HttpUtils.getJSONInt(json, "code");
					msg = json.optString("msg");
					// The whole body is mapped onto clazz, so the data class must mirror the
					// top-level JSON fields.
					object = new Gson().fromJson(result, clazz);
				} catch (JSONException | RuntimeException e) {
					// Unparseable JSON or a Gson type mismatch is reported as code -1 with a
					// generic string resource and no data.
					callBack.onFailure(-1, context.getString(R.string.net_error2), null);
					return;
				}
				if (code == CODE_SUCCESS) {
					callBack.onSuccess(code, msg, object);
				} else {
					callBack.onFailure(code, msg, object);
				}
			}

			@Override
			public void onProgress(int upOrDown, int progress) {
			}
		});
	}

	private Dialog showLoading(Context context) {
		Dialog dialog = new Dialog(context, R.style.custom_dialog);
		dialog.setContentView(R.layout.dialog_loading);
		dialog.setCancelable(false);
		dialog.show();
		return dialog;
	}

	private void dismiss(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
