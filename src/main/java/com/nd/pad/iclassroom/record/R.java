package com.nd.pad.iclassroom.record;

public final class R {
    private R() {
    }

    public static final class array {
        private array() {
        }

        public static final int error_code_message = 0x7f03000d;
        public static final int error_code_string = 0x7f03000e;
        public static final int status_code_values = 0x7f030039;
    }

    public static final class string {
        private string() {
        }

        public static final int presenter = 0x7f1019e2;
    }
}
