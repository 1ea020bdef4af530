package com.zw.hf;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
