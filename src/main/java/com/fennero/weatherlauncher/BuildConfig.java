package com.fennero.weatherlauncher;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
