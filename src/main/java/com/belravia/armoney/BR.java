/*
 * Declares one public integer constant, _all, with the value zero.
 */
package com.belravia.armoney;

public class BR {
  public static final int _all = 0;
}
