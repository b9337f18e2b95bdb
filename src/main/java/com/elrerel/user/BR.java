/*
 * Bindable ids for this module, which DataBinderMapperImpl turns back into names.
 */
package com.elrerel.user;

public class BR {
  public static final int _all = 0;

  public static final int vm = 1;
}
