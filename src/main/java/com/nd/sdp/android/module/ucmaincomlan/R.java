package com.nd.sdp.android.module.ucmaincomlan;

/**
 * 资源
 */
public final class R {
    private R() {
    }

    public static final class string {

        public static final int app_name = 2131755587;
        public static final int app_name_ucmaincomlan = 2131755589;
        public static final int maincomponent_set_tabs = 2131760282;

        public static final int maincomponent_SDCard_unavailable = 2131760157;
        public static final int maincomponent_apk_changed = 2131760166;
        public static final int maincomponent_can_not_move_to_more = 2131760167;
        public static final int maincomponent_cancel = 2131760168;
        public static final int maincomponent_check_update_error_downloading = 2131760169;
        public static final int maincomponent_check_update_error_json = 2131760170;
        public static final int maincomponent_check_update_error_latest_version = 2131760171;
        public static final int maincomponent_check_update_error_network = 2131760172;
        public static final int maincomponent_check_update_error_others = 2131760173;
        public static final int maincomponent_check_update_error_request = 2131760174;
        public static final int maincomponent_click_to_move_tag = 2131760175;
        public static final int maincomponent_common_quit_hint = 2131760177;
        public static final int maincomponent_confirm = 2131760178;
        public static final int maincomponent_download_content = 2131760246;
        public static final int maincomponent_download_content_without_name = 2131760247;
        public static final int maincomponent_download_file_failed = 2131760248;
        public static final int maincomponent_exist_app = 2131760250;
        public static final int maincomponent_file_error = 2131760252;
        public static final int maincomponent_install = 2131760259;
        public static final int maincomponent_last_tag_must_to_keep = 2131760260;
        public static final int maincomponent_log_out_error = 2131760261;
        public static final int maincomponent_login_again = 2131760262;
        public static final int maincomponent_logout_fail_chinese = 2131760263;
        public static final int maincomponent_logout_success_chinese = 2131760264;
        public static final int maincomponent_more = 2131760268;
        public static final int maincomponent_network_unavailable = 2131760269;
        public static final int maincomponent_not_wifi_download_tip = 2131760270;
        public static final int maincomponent_retry = 2131760279;
        public static final int maincomponent_turn_on_download_manager = 2131760299;
        public static final int maincomponent_update = 2131760300;
        public static final int maincomponent_update_now = 2131760301;
        public static final int maincomponent_updating = 2131760302;

        public static final int uc_component_forget_password = 2131765207;
        public static final int uc_component_finish = 2131765205;
        public static final int uc_component_find_password = 2131765203;
        public static final int uc_component_account_not_exist = 2131765116;
        public static final int uc_component_account_restrict = 2131765117;
        public static final int uc_component_apk_not_installed = 2131765138;
        public static final int uc_component_app_name = 2131765139;
        public static final int uc_component_cancel = 2131765153;
        public static final int uc_component_change_avatar = 2131765154;
        public static final int uc_component_check_password = 2131765156;
        public static final int uc_component_choose_from_gallery = 2131765158;
        public static final int uc_component_choose_identity = 2131765159;
        public static final int uc_component_choose_identity_fail = 2131765160;
        public static final int uc_component_choose_organization = 2131765161;
        public static final int uc_component_clip = 2131765164;
        public static final int uc_component_clip_file_save_fail = 2131765165;
        public static final int uc_component_complete_info = 2131765168;
        public static final int uc_component_complete_info_ok = 2131765169;
        public static final int uc_component_confirm_pw = 2131765170;
        public static final int uc_component_confirm_pw_hint = 2131765171;
        public static final int uc_component_copyright = 2131765172;
        public static final int uc_component_empty_nickname = 2131765197;
        public static final int uc_component_find_password_input_mobile_tip = 2131765204;
        public static final int uc_component_get_msg_code = 2131765208;
        public static final int uc_component_get_user_info = 2131765209;
        public static final int uc_component_get_user_info_fail = 2131765210;
        public static final int uc_component_getting_identity = 2131765211;
        public static final int uc_component_input_mobile = 2131765226;
        public static final int uc_component_input_msg_code = 2131765228;
        public static final int uc_component_input_nickname = 2131765229;
        public static final int uc_component_input_password = 2131765230;
        public static final int uc_component_input_password_again = 2131765231;
        public static final int uc_component_invalid_argument = 2131765233;
        public static final int uc_component_logging_out = 2131765251;
        public static final int uc_component_login = 2131765252;
        public static final int uc_component_login_empty_name = 2131765255;
        public static final int uc_component_login_empty_psw = 2131765256;
        public static final int uc_component_login_fail = 2131765257;
        public static final int uc_component_login_fail_chs = 2131765258;
        public static final int uc_component_login_fail_org_no_surport = 2131765259;
        public static final int uc_component_login_hint_account = 2131765262;
        public static final int uc_component_login_hint_psw = 2131765263;
        public static final int uc_component_login_login = 2131765264;
        public static final int uc_component_login_name_title = 2131765265;
        public static final int uc_component_login_psw_title = 2131765266;
        public static final int uc_component_login_success_chs = 2131765267;
        public static final int uc_component_logout = 2131765271;
        public static final int uc_component_logout_fail_chs = 2131765273;
        public static final int uc_component_logout_hint = 2131765274;
        public static final int uc_component_logout_success_chs = 2131765278;
        public static final int uc_component_mobile = 2131765291;
        public static final int uc_component_mobile_has_register = 2131765298;
        public static final int uc_component_mobile_incorrect = 2131765299;
        public static final int uc_component_mod_init_pw = 2131765305;
        public static final int uc_component_mod_init_pw_hint = 2131765306;
        public static final int uc_component_mod_pw = 2131765307;
        public static final int uc_component_mod_pw_fail = 2131765308;
        public static final int uc_component_mod_pw_success = 2131765310;
        public static final int uc_component_mod_user_info = 2131765312;
        public static final int uc_component_mod_user_info_ok = 2131765313;
        public static final int uc_component_network_error = 2131765315;
        public static final int uc_component_network_unavailable = 2131765316;
        public static final int uc_component_new_pw_hint = 2131765317;
        public static final int uc_component_next_step = 2131765318;
        public static final int uc_component_nickname = 2131765319;
        public static final int uc_component_no_account = 2131765320;
        public static final int uc_component_old_pw = 2131765323;
        public static final int uc_component_old_pw_not_correct = 2131765324;
        public static final int uc_component_org_not_exist = 2131765326;
        public static final int uc_component_password_not_correct = 2131765333;
        public static final int uc_component_pw_not_match = 2131765348;
        public static final int uc_component_pw_restrict = 2131765349;
        public static final int uc_component_pw_same = 2131765350;
        public static final int uc_component_reg = 2131765354;
        public static final int uc_component_reg_fail = 2131765355;
        public static final int uc_component_reg_ok = 2131765356;
        public static final int uc_component_register = 2131765358;
        public static final int uc_component_resend_msg_code = 2131765362;
        public static final int uc_component_reset_pw_fail = 2131765367;
        public static final int uc_component_reset_pw_ok = 2131765368;
        public static final int uc_component_sdp_img_description = 2131765370;
        public static final int uc_component_send_msg_fail = 2131765378;
        public static final int uc_component_set_password = 2131765382;
        public static final int uc_component_setting_identity = 2131765384;
        public static final int uc_component_sms_expired = 2131765388;
        public static final int uc_component_sms_invalid = 2131765389;
        public static final int uc_component_sms_send_failure = 2131765393;
        public static final int uc_component_sms_tip = 2131765394;
        public static final int uc_component_sms_type_invalid = 2131765395;
        public static final int uc_component_submit = 2131765398;
        public static final int uc_component_take_from_camera = 2131765403;
        public static final int uc_component_third_login = 2131765410;
        public static final int uc_component_third_login_facebook = 2131765411;
        public static final int uc_component_third_login_qq = 2131765412;
        public static final int uc_component_third_login_twitter = 2131765413;
        public static final int uc_component_third_login_wechat = 2131765414;
        public static final int uc_component_third_login_weibo = 2131765415;
        public static final int uc_component_unknown_error = 2131765431;
        public static final int uc_component_upload_avatar_fail = 2131765434;
        public static final int uc_component_uploading_avatar = 2131765435;
        public static final int uc_component_user_not_exist = 2131765440;
        public static final int uc_component_view_big_avatar = 2131765447;
        public static final int uc_component_yes = 2131765450;

        private string() {
        }
    }
}
