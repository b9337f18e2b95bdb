/*
 * Names integer ids for binding variables: _all is 0, vm is 1.
 */
package com.elrerel.common;

public class BR {
  public static final int _all = 0;

  public static final int vm = 1;
}
