/*
 * Lazily created singleton whose one request posts empty parameters with the loading indicator
 * enabled and hands BaseApi MemberModel.class as the result type, reporting through the caller's
 * callback.
 */
package com.garsano.xitianxia.section.classify;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.garsano.xitianxia.Constant;
import com.garsano.xitianxia.general.base.BaseApi;
import com.garsano.xitianxia.section.account.model.MemberModel;

public class ClassifyApi extends BaseApi {
	
	protected static final String TAG = "ClassifyApi";
	
	static ClassifyApi mInstance = null;
	
	/**
	 * The instance is created on the first call and reused on every later one.
	 */
	public static ClassifyApi getInstance() {
		if(mInstance == null) {
			mInstance = new ClassifyApi();
		}
		return mInstance;
	}
	
	/**
	 * 获取商品分類列表
	 * @param context
	 * @param callBack
	 */
	public void getClassifyList(Context context, BaseApi.RequestCallBack callBack){
		RequestParams params = new RequestParams();
		post(context, "url", params, Constant.request.LOADING_ENABLE, callBack, MemberModel.class);
	}
}
