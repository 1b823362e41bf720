package com.garsano.xitianxia.general.base;

/**
 * 界面基类（无滑动返回），登录界面使用
 */
public class Base2ActivityNoSwipe extends BaseActivityNoSwipe {
}
