package com.example.vivo;

/**
 * 应用资源类
 */
public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 0x7f0d0069;
    }
}
