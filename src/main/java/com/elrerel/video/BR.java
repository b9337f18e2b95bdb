/*
 * Binding variable ids, matching the names held in DataBinderMapperImpl's InnerBrLookup.
 */
package com.elrerel.video;

public class BR {
  public static final int _all = 0;

  public static final int vm = 1;
}
