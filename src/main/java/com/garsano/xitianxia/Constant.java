/*
 * Holds compile-time constants in nested holder classes. The request class has flags for repeated
 * submission and for showing a loading indicator. The index class has a "type" key and category
 * codes 0 to 4. The account class has key strings for account content, avatar URL and nickname.
 */
package com.garsano.xitianxia;

public final class Constant {

    /**
     * 网络请求参数 
     */
    public static final class request {
        /*是否重复提交*/
        public final static boolean REPEAT_DISABLE = false;
        public final static boolean REPEAT_ENABLE = true;
        /*是否显示loading提示*/
        public final static int LOADING_DISABLE = 0;
        public final static int LOADING_ENABLE = 1;
    }

   /**
    * The category codes run from 0 to 4 with no gaps, and KEY_TYPE is the key string defined
    * beside them.
    */
   public static final class index{
        public final static String KEY_TYPE = "type";
        public final static int COMMON = 0;//普通
        public final static int JIANLOU = 1;//鉴楼
        public final static int SPECIAL = 2;//专场
        public final static int FAMOUS = 3;//名人名品
        public final static int AUCTION = 4;//熙天下拍卖
    }

    public static final class account {
        public static final String ACCOUNT_CONTENT = "accout_content";
        public static final String AVATAR_URL= "avatar_url";
        public static final String NICKNAME = "nickname";

    }

}
