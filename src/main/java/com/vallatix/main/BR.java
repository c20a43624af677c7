package com.vallatix.main;

/**
 * Ids of the binding variables of this module's layouts. The numbering follows the one that
 * DataBinderMapperImpl's InnerBrLookup gives (0 to 3), so convertBrIdToString names them right.
 */
public class BR {
  public static final int _all = 0;

  public static final int activity = 1;

  public static final int bean = 2;

  public static final int viewModel = 3;

  public static final int data = 4;

  public static final int searchFrom = 5;

  public static final int visibility = 6;
}
