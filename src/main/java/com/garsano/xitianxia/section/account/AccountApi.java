/*
 * Lazily created singleton that builds account requests and sends them through the inherited
 * BaseApi post helper.
 */
package com.garsano.xitianxia.section.account;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.garsano.xitianxia.Constant;
import com.garsano.xitianxia.general.base.BaseApi;
import com.garsano.xitianxia.general.marco.ApiConfig;
import com.garsano.xitianxia.section.account.model.MemberModel;

/**
 * 账号接口
 */
public class AccountApi extends BaseApi {

	protected static final String TAG = "AccountApi";

	static AccountApi mInstance = null;

	public static AccountApi getInstance() {
		if (mInstance == null) {
			mInstance = new AccountApi();
		}
		return mInstance;
	}

	/**
	 * 登录
	 * @param account 账号
	 * @param psw 密码
	 */
	public void login(Context context, String account, String psw, RequestCallBack callBack) {
		// Sends account and password as request parameters to ApiConfig.LOGIN with the loading
		// flag enabled, passing MemberModel.class as the response type and callBack for the
		// result.
		RequestParams params = new RequestParams();
		params.put("account", account);
		params.put("password", psw);
		post(context, ApiConfig.LOGIN, params, Constant.request.LOADING_ENABLE, callBack, MemberModel.class);
	}
}
