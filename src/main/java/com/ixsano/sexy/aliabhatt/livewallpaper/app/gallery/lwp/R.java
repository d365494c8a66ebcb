package com.ixsano.sexy.aliabhatt.livewallpaper.app.gallery.lwp;

public final class R {
    public static final class array {
        public static final int name_interval=0x7f050000;
        public static final int values_interval=0x7f050001;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int bg=0x7f020000;
        public static final int ic_launcher=0x7f020001;
    }
    public static final class id {
        public static final int banner_add=0x7f090000;
        public static final int jazzy_pager=0x7f090002;
        public static final int linear_bottom_bar=0x7f090001;
        public static final int menu_settings=0x7f090004;
        public static final int prb_loading=0x7f090003;
    }
    public static final class layout {
        public static final int gallery=0x7f030000;
        public static final int setting_bg=0x7f030001;
    }
    public static final class menu {
        public static final int activity_app_gallery=0x7f080000;
    }
    public static final class string {
        public static final int app_lovin_add_id=0x7f060004;
        public static final int app_name=0x7f060000;
        public static final int cancel=0x7f060003;
        public static final int menu_settings=0x7f060001;
        public static final int set=0x7f060002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
    public static final class xml {
        public static final int settings=0x7f040000;
    }
}
