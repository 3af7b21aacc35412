package com.mirevex.android;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int battery_0=0x7f020000;
        public static final int battery_100=0x7f020001;
        public static final int battery_25=0x7f020002;
        public static final int battery_50=0x7f020003;
        public static final int battery_75=0x7f020004;
        public static final int ic_ime_settings=0x7f020005;
        public static final int icon=0x7f020006;
        public static final int kbd_big_norm=0x7f020007;
        public static final int kbd_big_pressed=0x7f020008;
        public static final int kbd_drawable=0x7f020009;
        public static final int kbd_small_norm=0x7f02000a;
        public static final int kbd_small_pressed=0x7f02000b;
        public static final int logo=0x7f02000c;
    }
    public static final class id {
        public static final int batteryImageView=0x7f060004;
        public static final int deviceTextView=0x7f060002;
        public static final int mirevexLogo=0x7f060000;
        public static final int statusTextView=0x7f060003;
        public static final int switch_keyboard=0x7f060001;
    }
    public static final class layout {
        public static final int inputview=0x7f030000;
        public static final int settings=0x7f030001;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int continuous_scan_summary=0x7f05000d;
        public static final int continuous_scan_title=0x7f05000c;
        public static final int device_pref_category=0x7f050007;
        public static final int duplicate_scan_timeout_summary=0x7f05000f;
        public static final int duplicate_scan_timeout_title=0x7f05000e;
        public static final int hello=0x7f050000;
        public static final int mirevex_keyboard_settings=0x7f050004;
        public static final int mirevex_logo=0x7f050003;
        public static final int ime_name=0x7f050002;
        public static final int not_possible_im_picker=0x7f050006;
        public static final int scan_post_text_summary=0x7f050013;
        public static final int scan_post_text_title=0x7f050012;
        public static final int scan_pre_text_summary=0x7f050011;
        public static final int scan_pre_text_title=0x7f050010;
        public static final int scanning_pref_category=0x7f05000b;
        public static final int select_device_dialog_title=0x7f050008;
        public static final int select_device_summary=0x7f05000a;
        public static final int select_device_title=0x7f050009;
        public static final int switch_keyboard=0x7f050005;
    }
    public static final class xml {
        public static final int method=0x7f040000;
    }
}
