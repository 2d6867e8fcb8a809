/*
 * Maps seven property names to fixed integer ids, from 0 for _all up to 6 for visible.
 */
package com.alvilia.game.module_login;

public class BR {
  public static final int _all = 0;

  public static final int loadingModel = 1;

  public static final int progress = 2;

  public static final int progressTxt = 3;

  public static final int show = 4;

  public static final int tipTxt = 5;

  public static final int visible = 6;
}
