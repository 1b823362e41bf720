package com.garsano.xitianxia;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
