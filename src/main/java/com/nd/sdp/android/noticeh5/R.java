package com.nd.sdp.android.noticeh5;

public final class R {
    private R() {}

    public static final class array {
        private array() {}
        public static final int error_code_message = 2130903053;
        public static final int error_code_string = 2130903054;
        public static final int status_code_values = 2130903097;
    }

    public static final class color {
        private color() {}
        public static final int webcomponent_btn_close_bg_color = 2131102662;
        public static final int webcomponent_btn_close_color = 2131102663;
        public static final int webcomponent_btn_retry_color = 2131102664;
        public static final int webcomponent_popupmenu_item_text_bg = 2131102670;
        public static final int webcomponent_popupmenu_item_text_color = 2131102671;
        public static final int webcomponent_progressbar_bg_color = 2131102674;
        public static final int webcomponent_progressbar_color = 2131102675;
        public static final int webcomponent_secondaryprogress_centercolor = 2131102684;
        public static final int webcomponent_secondaryprogress_endcolor = 2131102685;
        public static final int webcomponent_secondaryprogress_startcolor = 2131102686;
        public static final int webcomponent_title_color = 2131102687;
        public static final int webcomponent_tv_network_error = 2131102688;
        public static final int webcomponent_tv_title_bg = 2131102689;
    }

    public static final class dimen {
        private dimen() {}
        public static final int webcomponent_btn_close_text_size = 2131167792;
        public static final int webcomponent_btn_retry_height = 2131167793;
        public static final int webcomponent_btn_retry_width = 2131167794;
        public static final int webcomponent_dip_size_10 = 2131167798;
        public static final int webcomponent_dip_size_20 = 2131167799;
        public static final int webcomponent_popupmenu_item_text_size = 2131167806;
        public static final int webcomponent_popupmenu_width = 2131167807;
        public static final int webcomponent_progressbar_bg_radius = 2131167808;
        public static final int webcomponent_progressbar_height = 2131167809;
        public static final int webcomponent_progressbar_radius = 2131167810;
        public static final int webcomponent_secondaryProgress_radius = 2131167822;
        public static final int webcomponent_text_size_14sp = 2131167824;
        public static final int webcomponent_title_height = 2131167825;
        public static final int webcomponent_title_text_size = 2131167826;
    }

    public static final class drawable {
        private drawable() {}
        public static final int android_notice = 2131230818;
        public static final int chat_bottom_icon_notice_normal = 2131231045;
        public static final int ic_launcher = 2131233708;
        public static final int webcomponent_divider = 2131236463;
        public static final int webcomponent_menu_browser = 2131236469;
        public static final int webcomponent_menu_copy_url = 2131236470;
        public static final int webcomponent_menu_refresh = 2131236475;
        public static final int webcomponent_menu_set_font = 2131236477;
        public static final int webcomponent_no_network = 2131236479;
        public static final int webcomponent_progressbar_color = 2131236480;
        public static final int webcomponent_retry_btn_bg = 2131236481;
        public static final int webcomponent_ssl_error = 2131236483;
        public static final int webcomponent_visit_404 = 2131236484;
        public static final int webcomponent_visit_fail = 2131236485;
    }

    public static final class id {
        private id() {}
        public static final int wb_content = 2131303371;
    }

    public static final class layout {
        private layout() {}
        public static final int app_factory_common_webview_fragment = 2131492969;
    }

    public static final class string {
        private string() {}
        public static final int android_template_boot_page_not_correct = 2131755510;
        public static final int android_template_confirm = 2131755511;
        public static final int appfactory_409_cancel = 2131755591;
        public static final int appfactory_409_ok = 2131755592;
        public static final int appfactory_409_title = 2131755593;
        public static final int appfactory_activity_covered = 2131755594;
        public static final int appfactory_apk_changed = 2131755595;
        public static final int appfactory_log_level_all = 2131755604;
        public static final int appfactory_log_level_info = 2131755605;
        public static final int appfactory_oncreate_currentEnv_toast = 2131755606;
        public static final int appfactory_sure = 2131755608;
        public static final int appfactory_webview_address = 2131755610;
        public static final int appfactory_webview_continue = 2131755611;
        public static final int appfactory_webview_copy_to_clipboard = 2131755612;
        public static final int appfactory_webview_copy_url = 2131755613;
        public static final int appfactory_webview_downloading = 2131755617;
        public static final int appfactory_webview_file_not_exist = 2131755618;
        public static final int appfactory_webview_is_not_url = 2131755621;
        public static final int appfactory_webview_load_page_fail = 2131755622;
        public static final int appfactory_webview_more = 2131755623;
        public static final int appfactory_webview_network_is_useless = 2131755624;
        public static final int appfactory_webview_not_allow_full_screen = 2131755625;
        public static final int appfactory_webview_not_support_file_type = 2131755626;
        public static final int appfactory_webview_ok = 2131755627;
        public static final int appfactory_webview_open_with_browser = 2131755628;
        public static final int appfactory_webview_page_info = 2131755629;
        public static final int appfactory_webview_refresh = 2131755630;
        public static final int appfactory_webview_retry = 2131755631;
        public static final int appfactory_webview_return = 2131755632;
        public static final int appfactory_webview_security_certificate = 2131755634;
        public static final int appfactory_webview_security_warning = 2131755635;
        public static final int appfactory_webview_ssl_error = 2131755636;
        public static final int appfactory_webview_view_certification = 2131755637;
        public static final int appfactory_webview_view_page_info = 2131755638;
        public static final int appfactory_webview_warning_content = 2131755639;
        public static final int appfactory_webview_webpage_not_available = 2131755640;
        public static final int certificate_common_name = 2131755895;
        public static final int certificate_expires_on = 2131755896;
        public static final int certificate_fingerprints = 2131755897;
        public static final int certificate_issued_by = 2131755898;
        public static final int certificate_issued_on = 2131755899;
        public static final int certificate_issued_to = 2131755900;
        public static final int certificate_organization = 2131755901;
        public static final int certificate_organization_unit = 2131755902;
        public static final int certificate_serial_number = 2131755903;
        public static final int certificate_sha_1 = 2131755904;
        public static final int certificate_sha_256 = 2131755905;
        public static final int certificate_validity = 2131755906;
        public static final int noticeh5_notice = 2131761322;
    }

}
