package com.garsano.xitianxia.general.base;

/**
 * FragmentActivity 基类（无滑动返回），旧版首页使用
 */
public class BaseFragment2ActivityNoSwipe extends BaseFragmentActivityNoSwipe {
}
