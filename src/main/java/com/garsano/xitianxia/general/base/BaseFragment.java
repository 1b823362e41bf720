package com.garsano.xitianxia.general.base;

import android.support.v4.app.Fragment;

/**
 * Fragment 基类
 */
public class BaseFragment extends Fragment {

	/**
	 * 初始化界面，子类按需重写
	 */
	public void initView() {
	}
}
