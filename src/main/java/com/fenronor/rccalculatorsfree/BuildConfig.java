package com.fenronor.rccalculatorsfree;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
