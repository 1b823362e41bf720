package com.garsano.xitianxia.general.marco;

import android.content.Context;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.util.AppLog;

/**
 * api 配置
 */
public class ApiConfig {

    private final static String TAG = "ApiConfig";
    
    public static String BASE_URL;
    public static String IMAGE_URL;
    public static Boolean IS_LOG;
    
    public static void init(Context context) {
        BASE_URL = context.getString(R.string.base_url);
        IMAGE_URL = context.getString(R.string.image_url);
        // Boolean.parseBoolean gives true only for the text true, ignoring case; any other value
        // turns logging off.
        IS_LOG = Boolean.parseBoolean(context.getString(R.string.log));
    }
    
    public static String getImageUrl(String orgImgUrl) {
        String imgUrl = null;
        if (orgImgUrl != null && !"".equals(orgImgUrl)) {
            if (orgImgUrl != null && orgImgUrl.indexOf("http://") >= 0
                    || orgImgUrl.indexOf("https://") >= 0) {
                imgUrl = orgImgUrl;
            } else {
                // Adds a leading slash so the join has exactly one separator: img/a.png becomes
                // IMAGE_URL followed by /img/a.png.
                if (!orgImgUrl.startsWith("/")) {
                    orgImgUrl = "/" + orgImgUrl;
                }
                imgUrl = IMAGE_URL + orgImgUrl.toString();
            }
        }
        return imgUrl;
    }
    
    /**
     * 图片地址后追加裁剪宽高参数
     */
    public static String getImageUrlCut(String orgImgUrl, int width, int height) {
        String imgurl = null;
        if (orgImgUrl != null && !"".equals(orgImgUrl)) {
            if (orgImgUrl != null && orgImgUrl.indexOf("http://") >= 0 || orgImgUrl.indexOf("https://") >= 0) {
                imgurl = orgImgUrl;
            } else {
                if (!orgImgUrl.startsWith("/")) {
                    orgImgUrl = "/" + orgImgUrl;
                }
                imgurl = IMAGE_URL + orgImgUrl.toString();
            }
            // Crop parameters are appended to absolute and relative URLs alike; a width of 450 and
            // a height of 270 give the suffix @_450w_270h.
            imgurl = imgurl + "@_" + width + "w_" + height + "h";
            AppLog.redLog(TAG, imgurl.toString());
        }
        return imgurl;
    }
    
    
    public static String getDownUrl(String downUrl) {
        String orgImgUrl = null;
        if (downUrl != null && !"".equals(downUrl)) {
            if (downUrl != null && downUrl.indexOf("http://") >= 0
                    || downUrl.indexOf("https://") >= 0) {
                orgImgUrl = downUrl;
            } else {
                // Unlike getImageUrl, this always inserts a slash without checking whether downUrl
                // already starts with one.
                StringBuilder imgurl = new StringBuilder(IMAGE_URL);
                imgurl.append("/");
                imgurl.append(downUrl);
                orgImgUrl = imgurl.toString();
            }
        }
        return orgImgUrl;
    }
    
    /** application */
    public static final String REGISTER = "";//注册
    public static final String FINDPWD = null;//找回密码
    public static final String LOGIN = "/mobile/view/member/login";//登录
    public static final String BIND_ACCOUNT = "";//绑定账号
    public static final String HOME = "";
    public static final String UPDATE_APP = "";
}
