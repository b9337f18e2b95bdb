package com.elrerel.remote

/**
 * getKey picks the remote entry to watch. onValueError carries no value.
 */
interface RemoteCfgCallback {

  /**
   * 获取Remote Key
   */
  fun getKey(): String

  /**
   * Remote[key] 对应的值发生变化
   */
  fun onValueChanged(value: String)

  /**
   * Remote[key] 对应的值获取出错
   */
  fun onValueError()

}
