package com.nd.paysdk.outer;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static final int nd_pay_dialog_bg = 0x7f06062e;
        public static final int nd_pay_dialog_title = 0x7f06062f;
    }

    public static final class dimen {
        private dimen() {}

        public static final int nd_pay_dialog_close_margin_bottom = 0x7f070491;
        public static final int nd_pay_dialog_close_margin_left = 0x7f070492;
        public static final int nd_pay_dialog_close_margin_right = 0x7f070493;
        public static final int nd_pay_dialog_close_margin_top = 0x7f070494;
        public static final int nd_pay_dialog_margin_bottom = 0x7f070495;
        public static final int nd_pay_dialog_margin_left = 0x7f070496;
        public static final int nd_pay_dialog_margin_right = 0x7f070497;
        public static final int nd_pay_dialog_margin_top = 0x7f070498;
        public static final int nd_pay_dialog_padding_bottom = 0x7f070499;
        public static final int nd_pay_dialog_padding_left = 0x7f07049a;
        public static final int nd_pay_dialog_padding_right = 0x7f07049b;
        public static final int nd_pay_dialog_padding_top = 0x7f07049c;
        public static final int nd_pay_dialog_title = 0x7f07049d;
        public static final int nd_pay_view_margin = 0x7f07049e;
    }

    public static final class drawable {
        private drawable() {}

        public static final int nd_icon_close_click = 0x7f080d52;
        public static final int nd_icon_close_norma = 0x7f080d53;
        public static final int nd_icon_close_normal = 0x7f080d54;
        public static final int nd_pay_dialog_bg = 0x7f080d55;
        public static final int nd_pay_dialog_close_selector = 0x7f080d56;
        public static final int nd_pay_progress_large = 0x7f080d57;
    }

    public static final class id {
        private id() {}

        public static final int nd_pay_btn_webview_reload = 0x7f090d31;
        public static final int nd_pay_dialog_close = 0x7f090d32;
        public static final int nd_pay_dialog_loading = 0x7f090d33;
        public static final int nd_pay_dialog_title = 0x7f090d34;
        public static final int nd_pay_layout_webview_error = 0x7f090d35;
        public static final int nd_pay_tv_webview_error = 0x7f090d36;
        public static final int nd_pay_webview = 0x7f090d37;
    }

    public static final class layout {
        private layout() {}

        public static final int nd_pay_web_dialog = 0x7f0c061c;
    }

    public static final class raw {
        private raw() {}

        public static final int pay_channel_config = 0x7f0f0009;
    }

    public static final class string {
        private string() {}

        public static final int nd_dialog_tip = 0x7f101503;
        public static final int nd_error_adyen_layout_missing = 0x7f101504;
        public static final int nd_error_adyen_not_compile_rx = 0x7f101505;
        public static final int nd_error_adyen_request_unknown_err = 0x7f101506;
        public static final int nd_error_channel_invalid = 0x7f101507;
        public static final int nd_error_network_error = 0x7f101508;
        public static final int nd_error_operation_complete = 0x7f101509;
        public static final int nd_error_pay_params_invalid = 0x7f10150a;
        public static final int nd_error_sdk_init_failed = 0x7f10150b;
        public static final int nd_error_wx_activity_config_invalid = 0x7f10150c;
        public static final int nd_pay_cancel = 0x7f10150d;
        public static final int nd_pay_cancel_pay_tips = 0x7f10150e;
        public static final int nd_pay_charge_data_invalid = 0x7f10150f;
        public static final int nd_pay_network_disabled = 0x7f101510;
        public static final int nd_pay_not_install_wx = 0x7f101511;
        public static final int nd_pay_not_support_payment = 0x7f101512;
        public static final int nd_pay_ok = 0x7f101513;
        public static final int nd_pay_result_cancel = 0x7f101514;
        public static final int nd_pay_result_failed = 0x7f101515;
        public static final int nd_pay_result_failed_result_invalid = 0x7f101516;
        public static final int nd_pay_result_failed_sign_invalid = 0x7f101517;
        public static final int nd_pay_result_failed_with_code = 0x7f101518;
        public static final int nd_pay_result_paying = 0x7f101519;
        public static final int nd_pay_result_success = 0x7f10151a;
        public static final int nd_pay_webview_reload = 0x7f10151c;
        public static final int nd_pay_wxpay_auth_denied = 0x7f10151d;
        public static final int nd_pay_wxpay_comm_error = 0x7f10151e;
        public static final int nd_pay_wxpay_sent_failed = 0x7f10151f;
        public static final int nd_pay_wxpay_unsupport = 0x7f101520;
        public static final int nd_union_pay_plugin_tips = 0x7f101554;
    }

    public static final class style {
        private style() {}

        public static final int nd_pay_dialog_close = 0x7f11049d;
        public static final int nd_pay_dialog_default = 0x7f11049e;
        public static final int nd_pay_dialog_title = 0x7f11049f;
        public static final int nd_pay_layout_dialog = 0x7f1104a0;
        public static final int nd_pay_progress_bar = 0x7f1104a1;
    }
}
