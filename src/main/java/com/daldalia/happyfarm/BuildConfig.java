package com.daldalia.happyfarm;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
