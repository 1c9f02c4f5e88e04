package com.fennelin.game.sapper;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int ic_background_color = 0x7f050011;
        public static int ic_launcher_background = 0x7f050012;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int ic_launcher = 0x7f070018;
        public static int ic_launcher_foreground = 0x7f070019;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 0x7f0b0000;
        public static int ic_launcher_foreground = 0x7f0b0001;
        public static int ic_launcher_round = 0x7f0b0002;
    }

    public static final class string {
        private string() {
        }

        public static int app_id = 0x7f0d0001;
        public static int app_misconfigured = 0x7f0d0002;
        public static int app_name = 0x7f0d0003;
        public static int firebase_database_url = 0x7f0d001a;
        public static int gcm_defaultSenderId = 0x7f0d001b;
        public static int google_api_key = 0x7f0d001c;
        public static int google_app_id = 0x7f0d001d;
        public static int google_crash_reporting_api_key = 0x7f0d001e;
        public static int google_storage_bucket = 0x7f0d001f;
        public static int license_failed = 0x7f0d0020;
        public static int project_id = 0x7f0d002f;
        public static int sign_in_failed = 0x7f0d0037;
        public static int signin_other_error = 0x7f0d0038;
    }

    public static final class style {
        private style() {
        }

        public static int AppTheme = 0x7f0e0000;
    }

    public static final class xml {
        private xml() {
        }

        public static int remote_config_defaults = 0x7f100002;
    }
}
