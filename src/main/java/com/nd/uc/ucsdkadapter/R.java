package com.nd.uc.ucsdkadapter;

public final class R {
    private R() {}

    public static final class array {
        private array() {}

        public static final int error_code_message = 2130903053;
        public static final int error_code_string = 2130903054;
        public static final int status_code_values = 2130903097;
    }
}
