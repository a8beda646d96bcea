package com.nd.hy.android.ele.platform.data;

public final class R {

    private R() {
        //no instance
    }

    public static final class string{
        public static final int ecs_net_bad_tips = 2131756790;
        public static final int ecs_data_error_tips = 2131756789;
        public static final int ecs_net_error_tips = 2131756791;

        private string() {
        }
    }
}
