package com.nd.pad.module.presenter;

public final class R {
    private R() {
    }


    public static final class string {
        private string() {
        }

        public static final int presenter = 0x7f1019e2;
    }
}
