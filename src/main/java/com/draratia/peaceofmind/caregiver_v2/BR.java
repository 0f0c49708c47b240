/*
 * Integer ids from 0 to 6, one per name. callBack and callback are separate names with separate
 * ids, 1 and 2.
 */
package com.draratia.peaceofmind.caregiver_v2;

public class BR {
  public static final int _all = 0;

  public static final int callBack = 1;

  public static final int callback = 2;

  public static final int doubleBanner = 3;

  public static final int subscriprionviewmodel = 4;

  public static final int viewmodel = 5;

  public static final int viewmodelEnvironment = 6;
}
