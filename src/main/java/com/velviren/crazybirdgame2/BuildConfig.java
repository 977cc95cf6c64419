package com.velviren.crazybirdgame2;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
