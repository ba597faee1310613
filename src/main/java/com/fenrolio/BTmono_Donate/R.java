package com.fenrolio.BTmono_Donate;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class array {
        public static final int colors=0x7f050000;
        public static final int colors_values=0x7f050001;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int btandroid=0x7f020000;
        public static final int btandroid_black=0x7f020001;
        public static final int btandroid_black_statusbar=0x7f020002;
        public static final int btandroid_blue=0x7f020003;
        public static final int btandroid_blue_statusbar=0x7f020004;
        public static final int btandroid_cyan=0x7f020005;
        public static final int btandroid_cyan_statusbar=0x7f020006;
        public static final int btandroid_gray=0x7f020007;
        public static final int btandroid_gray_statusbar=0x7f020008;
        public static final int btandroid_green=0x7f020009;
        public static final int btandroid_green_statusbar=0x7f02000a;
        public static final int btandroid_off=0x7f02000b;
        public static final int btandroid_pink=0x7f02000c;
        public static final int btandroid_pink_statusbar=0x7f02000d;
        public static final int btandroid_purple=0x7f02000e;
        public static final int btandroid_purple_statusbar=0x7f02000f;
        public static final int btandroid_red=0x7f020010;
        public static final int btandroid_red_statusbar=0x7f020011;
        public static final int btandroid_yellow=0x7f020012;
        public static final int btandroid_yellow_statusbar=0x7f020013;
    }
    public static final class id {
        public static final int Body1=0x7f090002;
        public static final int Body2=0x7f090005;
        public static final int TextView2=0x7f090009;
        public static final int TextView3=0x7f09000b;
        public static final int Title=0x7f090001;
        public static final int backgroundImg=0x7f090000;
        public static final int button1=0x7f090006;
        public static final int button2=0x7f090007;
        public static final int imageView1=0x7f090008;
        public static final int itemDeviceSettings=0x7f09000f;
        public static final int itemHelp=0x7f09000e;
        public static final int itemPrefs=0x7f09000d;
        public static final int seek=0x7f09000a;
        public static final int selectable1=0x7f090003;
        public static final int selectable2=0x7f090004;
        public static final int widgetImage=0x7f09000c;
    }
    public static final class layout {
        public static final int help=0x7f030000;
        public static final int main=0x7f030001;
        public static final int widgetlayout=0x7f030002;
    }
    public static final class menu {
        public static final int menu=0x7f080000;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
    }
    public static final class style {
        public static final int DarkThemeSelector=0x7f070001;
        public static final int LightThemeSelector=0x7f070000;
    }
    public static final class xml {
        public static final int btmono_widget_provider=0x7f040000;
        public static final int preferences=0x7f040001;
        public static final int preferences3=0x7f040002;
    }
}
