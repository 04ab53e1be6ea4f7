package com.valvaro.weddingphotoframes;

public final class BuildConfig {

    public static final boolean DEBUG = false;

}
