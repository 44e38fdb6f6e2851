package com.evriza.mp3player;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
