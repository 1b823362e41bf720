package com.garsano.xitianxia.general.util;

/**
 * 线程回调
 */
public abstract class HttpCallback {
  /**
   * 网络不给力
   */
  public abstract void onNetworkError() ;
  /**
   * 请求成功
   * @param result json格式数据
   */
  public abstract void onSuccess(String result) ;
  /**
   * 进度监控
   * @param upOrDown 上传或下载
   * @param progress 进度
   */
  public abstract void onProgress(int upOrDown, int progress) ;
}
