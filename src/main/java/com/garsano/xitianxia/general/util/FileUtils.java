package com.garsano.xitianxia.general.util;

import android.os.Environment;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils {

	/** 应用在存储卡上的目录，以分隔符结尾 */
	public static String SDPATH = Environment.getExternalStorageDirectory().getPath() + File.separator
			+ "xitianxia" + File.separator;
}
