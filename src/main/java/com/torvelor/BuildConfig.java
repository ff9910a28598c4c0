package com.torvelor;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
