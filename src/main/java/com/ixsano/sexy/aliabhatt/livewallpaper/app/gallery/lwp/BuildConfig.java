package com.ixsano.sexy.aliabhatt.livewallpaper.app.gallery.lwp;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
