package com.dallevel.saga.bubblebubble;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
