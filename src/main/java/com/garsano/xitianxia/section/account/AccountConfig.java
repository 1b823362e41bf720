package com.garsano.xitianxia.section.account;

import android.content.Context;

import com.garsano.xitianxia.general.util.HttpUtils;
import com.garsano.xitianxia.general.util.SharedPreferencesUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login state kept in shared preferences under the keys is_login, account_id and random.
 */
public class AccountConfig {
	/**
	 * @Title: isLogin
	 * @Description: 获取用户是否登录
	 * @return boolean 返回类型 是否已登录
	 */
	public static boolean isLogin() {
		return SharedPreferencesUtil.getBoolean("is_login", false);
	}

	/**
	 * @Title: setLoginState
	 * @Description: 设置用户登录状态
	 * @return void 返回类型
	 */
	public static void setLoginState(boolean isLogin) {
		SharedPreferencesUtil.saveBoolean("is_login", isLogin);
	}

	public static void saveLoginData(Context context, boolean isLogin,
			long id, String account, String random,String leaveState) {
		// Writes the same is_login key that isLogin and setLoginState use.
		SharedPreferencesUtil.saveBoolean("is_login", isLogin);
		SharedPreferencesUtil.saveLong("account_id", id);
		SharedPreferencesUtil.saveString("random", random);
	}

	/**
	 * @Title: getAccountId
	 * @Description: 获取用户id
	 * @return long 返回类型
	 */
	public static long getAccountId() {
		// Returns -1 when no account id has been saved.
		return SharedPreferencesUtil.getLong("account_id", -1L);
	}

	/**
	 * @Title: getAccountRandom
	 * @Description: 获取保存的random
	 * @return String 返回类型
	 */
	public static String getAccountRandom() {
		return SharedPreferencesUtil.getString("random", "");
	}
	
	/**  
	 * 判断数据返回状态是否过期
	 * @param content  返回的json串
	 */
	public static boolean checkIsOutTime(String content){
		boolean result=false;
		JSONObject responsejson=null;
		try {
			responsejson = new JSONObject(content);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Returns true only when the response's code field equals 4; every other code gives false.
		if(HttpUtils.getJSONInt(responsejson, "code")==4){
			result=true;
		}
		return result;
	}

}
