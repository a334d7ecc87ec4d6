package com.dorvevia.t;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
