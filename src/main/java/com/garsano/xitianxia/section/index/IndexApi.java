/*
 * Sends the home-screen request. A single shared instance posts an empty parameter set with the
 * loading flag on. It asks for the reply to be mapped onto IndexModel, and the caller's callback
 * receives the outcome.
 */
package com.garsano.xitianxia.section.index;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.garsano.xitianxia.Constant;
import com.garsano.xitianxia.general.base.BaseApi;
import com.garsano.xitianxia.section.index.model.IndexModel;

/**
 * 首页接口
 */
public class IndexApi extends BaseApi {

    static IndexApi mInstance = null;
    protected static final String TAG = "AccountApi";

    /**
     * Creates the shared instance on the first call, and later calls return that same object.
     */
    public static IndexApi getInstance() {
        if (mInstance == null) {
            mInstance = new IndexApi();
        }
        return mInstance;
    }


    /**
     * 首页
     */
    public void requestIndex(Context context, RequestCallBack callBack) {
        RequestParams params = new RequestParams();

        post(context, "", params, Constant.request.LOADING_ENABLE, callBack, IndexModel.class);

    }
}
