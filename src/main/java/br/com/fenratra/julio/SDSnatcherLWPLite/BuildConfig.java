package br.com.fenratra.julio.SDSnatcherLWPLite;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
