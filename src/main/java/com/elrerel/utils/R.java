package com.elrerel.utils;

public final class R {

    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static int bg_loading = 0x7f08008c;
        public static int bg_toast = 0x7f0800a2;
    }

    public static final class id {
        private id() {
        }

        public static int tv_info = 0x7f0903f6;
    }

    public static final class layout {
        private layout() {
        }

        public static int toast_big_view = 0x7f0c015e;
        public static int toast_custom_view = 0x7f0c015f;
        public static int toast_info = 0x7f0c0160;
        public static int view_loding = 0x7f0c0165;
    }
}
