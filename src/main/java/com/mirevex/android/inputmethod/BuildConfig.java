package com.mirevex.android.inputmethod;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
