package com.ixsalin.formframework;

/* AUTO-GENERATED FILE.  */

public final class R {
    public static final class drawable {
        public static final int ic_action_search=0x7f0200f9;
        public static final int ic_launcher=0x7f020101;
    }
    public static final class string {
        public static final int app_name=0x7f080029;
        public static final int date_formatter_long_pattern=0x7f08002b;
        public static final int form_validator_required_text=0x7f08002a;
    }
    public static final class style {
        public static final int AppTheme=0x7f0b0059;
}}
