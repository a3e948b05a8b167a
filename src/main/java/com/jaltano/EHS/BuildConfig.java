package com.jaltano.EHS;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
