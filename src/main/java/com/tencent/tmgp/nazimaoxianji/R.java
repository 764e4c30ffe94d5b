package com.tencent.tmgp.nazimaoxianji;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int com_tencent_ysdk_identity_type_str_arr = 2130837504;

        private array() {
        }
    }

    public static final class style {
        public static final int AppBaseTheme = 2131296256;
        public static final int AppTheme = 2131296257;
        public static final int Dialog_Fullscreen = 2131296258;
        public static final int com_tencent_ysdk_common_dialog_theme = 2131296259;
        public static final int com_tencent_ysdk_dialog_theme = 2131296260;
        public static final int layout_fix = 2131296261;
        public static final int layout_full = 2131296262;
        public static final int layout_horizontal = 2131296263;
        public static final int layout_vertical = 2131296264;
        public static final int layout_wrap = 2131296265;
        public static final int qk_game_style_loading = 2131296266;
        public static final int unipay_text = 2131296267;
        public static final int unipay_toast = 2131296268;
        public static final int while_list_dialog = 2131296269;

        private style() {
        }
    }

    public static final class color {
        public static final int apk_list_bg = 2130903040;
        public static final int color_747474 = 2130903041;
        public static final int com_tencent_ysdk_common_dialog_bg = 2130903042;
        public static final int com_tencent_ysdk_real_name_title_color = 2130903043;
        public static final int download_btn_pressed = 2130903044;
        public static final int download_btn_solid_disable = 2130903045;
        public static final int download_btn_stroke_disable = 2130903046;
        public static final int download_btn_stroke_normal = 2130903047;
        public static final int floating_winddow_result_text_color_highlight = 2130903048;
        public static final int notice_bg_color = 2130903049;
        public static final int notice_btn_bg_color = 2130903050;
        public static final int notice_btn_text_color = 2130903051;
        public static final int notice_content_text_color = 2130903052;
        public static final int notice_line_color = 2130903053;
        public static final int notice_main_bg_color = 2130903054;
        public static final int notice_main_title_text_color = 2130903055;
        public static final int notice_theme_page_bkg_normal = 2130903056;
        public static final int notice_title_text_color = 2130903057;
        public static final int notice_web_failed = 2130903058;
        public static final int notice_web_loading = 2130903059;
        public static final int red = 2130903060;
        public static final int skymoons_btn_cancel = 2130903061;
        public static final int skymoons_btn_sure = 2130903062;
        public static final int skymoons_btn_sure_light = 2130903063;
        public static final int skymoons_sub_content_green = 2130903064;
        public static final int skymoons_sub_content_green_light = 2130903065;
        public static final int skymoons_txt_main_green = 2130903066;
        public static final int skymoons_txt_orange = 2130903067;
        public static final int skymoons_txt_sub_gray = 2130903068;
        public static final int white = 2130903069;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2130968576;
        public static final int activity_vertical_margin = 2130968577;
        public static final int com_tencent_ysdk_real_name_auth_button_top = 2130968578;
        public static final int com_tencent_ysdk_real_name_auth_check_box_top = 2130968579;
        public static final int com_tencent_ysdk_real_name_auth_edit_height = 2130968580;
        public static final int com_tencent_ysdk_real_name_auth_edit_text_size = 2130968581;
        public static final int com_tencent_ysdk_real_name_auth_edit_top = 2130968582;
        public static final int com_tencent_ysdk_real_name_auth_text_top = 2130968583;
        public static final int com_tencent_ysdk_real_name_auth_title_padding = 2130968584;
        public static final int com_tencent_ysdk_real_name_auth_title_size = 2130968585;
        public static final int confirm_textsize = 2130968586;
        public static final int dialog_content_margin = 2130968587;
        public static final int folder_chooser_title_height = 2130968588;
        public static final int folder_chooser_title_image_margin_left = 2130968589;
        public static final int folder_chooser_title_image_margin_right = 2130968590;
        public static final int image_height_h = 2130968591;
        public static final int image_height_v = 2130968592;
        public static final int image_width_h = 2130968593;
        public static final int image_width_v = 2130968594;
        public static final int notice_content = 2130968595;
        public static final int notice_title = 2130968596;
        public static final int notice_width = 2130968597;
        public static final int roll_dialog_height = 2130968598;
        public static final int roll_height = 2130968599;
        public static final int roll_textsize = 2130968600;
        public static final int search_engine_dialog_item_height = 2130968601;
        public static final int share_dialog_icon_height = 2130968602;
        public static final int share_dialog_icon_width = 2130968603;
        public static final int share_to_item_margin = 2130968604;
        public static final int skm_btn_padding = 2130968605;
        public static final int skm_fg_titlebar_h = 2130968606;
        public static final int skm_fg_titlebar_w = 2130968607;
        public static final int skm_normal_fg_content_margin_l = 2130968608;
        public static final int skm_normal_fg_content_margin_r = 2130968609;
        public static final int skm_normal_fg_content_margin_t = 2130968610;
        public static final int skm_normal_fg_padding = 2130968611;
        public static final int skm_normal_fg_w = 2130968612;
        public static final int skm_normal_txt_size = 2130968613;
        public static final int skm_title_bar_line_margin = 2130968614;
        public static final int skm_title_logo_margin_r = 2130968615;
        public static final int skm_title_txt_size = 2130968616;
        public static final int skm_wait_txt_margin_l = 2130968617;
        public static final int skm_wigit_margin = 2130968618;
        public static final int title = 2130968619;
        public static final int white_list_body_size = 2130968620;
        public static final int white_list_button_corner_radius = 2130968621;
        public static final int white_list_button_text_size = 2130968622;
        public static final int white_list_title_size = 2130968623;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int apptheme_btn_default_disabled_focused_holo_light = 2131034112;
        public static final int apptheme_btn_default_disabled_holo_light = 2131034113;
        public static final int apptheme_btn_default_focused_holo_light = 2131034114;
        public static final int apptheme_btn_default_holo_light = 2131034115;
        public static final int apptheme_btn_default_normal_holo_light = 2131034116;
        public static final int apptheme_btn_default_pressed_holo_light = 2131034117;
        public static final int bg_login_quick_qq = 2131034118;
        public static final int bg_login_quick_weixin = 2131034119;
        public static final int bg_round_corner = 2131034120;
        public static final int com_tencent_ysdk_auth_button_bg = 2131034121;
        public static final int com_tencent_ysdk_auth_icon_close = 2131034122;
        public static final int com_tencent_ysdk_float_window_background_gradient_black = 2131034123;
        public static final int com_tencent_ysdk_float_window_background_gradient_white = 2131034124;
        public static final int com_tencent_ysdk_float_window_shape_corner = 2131034125;
        public static final int com_tencent_ysdk_floating_window_menu_bg = 2131034126;
        public static final int com_tencent_ysdk_floatmenu_bg_shape = 2131034127;
        public static final int com_tencent_ysdk_icon_admin_apply_bg = 2131034128;
        public static final int com_tencent_ysdk_icon_admin_apply_flash = 2131034129;
        public static final int com_tencent_ysdk_icon_admin_apply_rocket = 2131034130;
        public static final int com_tencent_ysdk_icon_admin_launch_logo = 2131034131;
        public static final int com_tencent_ysdk_icon_app_bg = 2131034132;
        public static final int com_tencent_ysdk_icon_baoquanicon = 2131034133;
        public static final int com_tencent_ysdk_icon_bg_corner = 2131034134;
        public static final int com_tencent_ysdk_icon_bg_redcorner = 2131034135;
        public static final int com_tencent_ysdk_icon_close = 2131034136;
        public static final int com_tencent_ysdk_icon_close_bg = 2131034137;
        public static final int com_tencent_ysdk_icon_close_check_box_normal = 2131034138;
        public static final int com_tencent_ysdk_icon_close_check_box_selected = 2131034139;
        public static final int com_tencent_ysdk_icon_close_check_false = 2131034140;
        public static final int com_tencent_ysdk_icon_close_check_true = 2131034141;
        public static final int com_tencent_ysdk_icon_close_checkbox = 2131034142;
        public static final int com_tencent_ysdk_icon_close_pop_view_bg = 2131034143;
        public static final int com_tencent_ysdk_icon_close_text_bg = 2131034144;
        public static final int com_tencent_ysdk_icon_close_text_color = 2131034145;
        public static final int com_tencent_ysdk_icon_close_textview = 2131034146;
        public static final int com_tencent_ysdk_icon_common_errorpage_btn_selector = 2131034147;
        public static final int com_tencent_ysdk_icon_errorpageicon = 2131034148;
        public static final int com_tencent_ysdk_icon_fenge = 2131034149;
        public static final int com_tencent_ysdk_icon_floating_window_close_hori_black = 2131034150;
        public static final int com_tencent_ysdk_icon_floating_window_close_hori_white = 2131034151;
        public static final int com_tencent_ysdk_icon_floating_window_close_ver_black = 2131034152;
        public static final int com_tencent_ysdk_icon_floating_window_close_ver_white = 2131034153;
        public static final int com_tencent_ysdk_icon_forcepopbanner = 2131034154;
        public static final int com_tencent_ysdk_icon_forcepopbutton = 2131034155;
        public static final int com_tencent_ysdk_icon_forcepopxx = 2131034156;
        public static final int com_tencent_ysdk_icon_fuliicon = 2131034157;
        public static final int com_tencent_ysdk_icon_gonglvicon = 2131034158;
        public static final int com_tencent_ysdk_icon_h5 = 2131034159;
        public static final int com_tencent_ysdk_icon_h5_xx = 2131034160;
        public static final int com_tencent_ysdk_icon_head = 2131034161;
        public static final int com_tencent_ysdk_icon_icon = 2131034162;
        public static final int com_tencent_ysdk_icon_icon_weak = 2131034163;
        public static final int com_tencent_ysdk_icon_icon_without_shadow = 2131034164;
        public static final int com_tencent_ysdk_icon_jiasuicon = 2131034165;
        public static final int com_tencent_ysdk_icon_loading = 2131034166;
        public static final int com_tencent_ysdk_icon_movetoremove_flap_icon = 2131034167;
        public static final int com_tencent_ysdk_icon_red = 2131034168;
        public static final int com_tencent_ysdk_icon_rednum = 2131034169;
        public static final int com_tencent_ysdk_icon_remove = 2131034170;
        public static final int com_tencent_ysdk_icon_remove_focus = 2131034171;
        public static final int com_tencent_ysdk_icon_screen_capture = 2131034172;
        public static final int com_tencent_ysdk_icon_state_bg_disable_bd = 2131034173;
        public static final int com_tencent_ysdk_icon_state_bg_normal_bd = 2131034174;
        public static final int com_tencent_ysdk_icon_state_bg_normal_bd_pressed = 2131034175;
        public static final int com_tencent_ysdk_icon_xiaoxi_icon = 2131034176;
        public static final int com_tencent_ysdk_logo = 2131034177;
        public static final int com_tencent_ysdk_real_name_btn_bg = 2131034178;
        public static final int com_tencent_ysdk_real_name_btn_close = 2131034179;
        public static final int com_tencent_ysdk_real_name_btn_frame_bg = 2131034180;
        public static final int com_tencent_ysdk_real_name_btn_nor = 2131034181;
        public static final int com_tencent_ysdk_real_name_btn_sel = 2131034182;
        public static final int com_tencent_ysdk_real_name_btn_text_color = 2131034183;
        public static final int com_tencent_ysdk_real_name_btn_text_frame_color = 2131034184;
        public static final int com_tencent_ysdk_real_name_check_nor = 2131034185;
        public static final int com_tencent_ysdk_real_name_check_sel = 2131034186;
        public static final int com_tencent_ysdk_real_name_checkbox_style = 2131034187;
        public static final int com_tencent_ysdk_real_name_close_nor = 2131034188;
        public static final int com_tencent_ysdk_real_name_close_sel = 2131034189;
        public static final int com_tencent_ysdk_real_name_correct = 2131034190;
        public static final int com_tencent_ysdk_real_name_del = 2131034191;
        public static final int com_tencent_ysdk_real_name_item_bg = 2131034192;
        public static final int com_tencent_ysdk_real_name_must = 2131034193;
        public static final int com_tencent_ysdk_real_name_success = 2131034194;
        public static final int com_tencent_ysdk_real_name_warning = 2131034195;
        public static final int com_tencent_ysdk_share_logo_qq = 2131034196;
        public static final int com_tencent_ysdk_share_logo_qzone = 2131034197;
        public static final int com_tencent_ysdk_share_logo_timeline = 2131034198;
        public static final int com_tencent_ysdk_share_logo_wechat = 2131034199;
        public static final int com_tencent_ysdk_share_logo_yyb = 2131034200;
        public static final int exit_dialog_background_shape = 2131034201;
        public static final int ic_launcher = 2131034202;
        public static final int ic_quick_qq_login = 2131034203;
        public static final int ic_quick_wx_login = 2131034204;
        public static final int qk_game_load01 = 2131034205;
        public static final int qk_game_load02 = 2131034206;
        public static final int qk_game_load03 = 2131034207;
        public static final int qk_game_load04 = 2131034208;
        public static final int qk_game_load05 = 2131034209;
        public static final int qk_game_load06 = 2131034210;
        public static final int qk_game_load07 = 2131034211;
        public static final int qk_game_load08 = 2131034212;
        public static final int qk_game_loadbg = 2131034213;
        public static final int qk_game_loading = 2131034214;
        public static final int quick_close_android = 2131034215;
        public static final int quick_dialog_bg = 2131034216;
        public static final int quick_icon_alert_android = 2131034217;
        public static final int quick_icon_android = 2131034218;
        public static final int quick_qq_login = 2131034219;
        public static final int quick_wx_login = 2131034220;
        public static final int skm_base_frame = 2131034221;
        public static final int skm_base_frame_bottom = 2131034222;
        public static final int skm_base_frame_top = 2131034223;
        public static final int skm_bt_cancel_selected = 2131034224;
        public static final int skm_bt_cancel_selector = 2131034225;
        public static final int skm_bt_cancel_unselect = 2131034226;
        public static final int skm_bt_sure_selected = 2131034227;
        public static final int skm_bt_sure_selector = 2131034228;
        public static final int skm_bt_sure_unselect = 2131034229;
        public static final int skm_btn_bg = 2131034230;
        public static final int skm_btn_sel_bg = 2131034231;
        public static final int skm_btn_sel_bg_selected = 2131034232;
        public static final int skm_btn_sel_bg_unselect = 2131034233;
        public static final int skm_normal_btn_selector = 2131034234;
        public static final int skm_update_b_ll_bg = 2131034235;
        public static final int skm_update_bt_txt_color_sel = 2131034236;
        public static final int skm_update_l_bt_bg = 2131034237;
        public static final int skm_update_l_bt_bg_selected = 2131034238;
        public static final int skm_update_l_bt_bg_selector = 2131034239;
        public static final int skm_update_r_bt_bg = 2131034240;
        public static final int skm_update_r_bt_bg_selected = 2131034241;
        public static final int skm_update_r_bt_bg_selector = 2131034242;
        public static final int splash_img_0 = 2131034243;
        public static final int unipay_icon_close = 2131034244;
        public static final int unipay_icon_refresh = 2131034245;
        public static final int unipay_icon_return = 2131034246;
        public static final int unipay_pic_load = 2131034247;
        public static final int unipay_pic_tipsbg_thin = 2131034248;

        private drawable() {
        }
    }

    public static final class id {
        public static final int btn_exit = 2131099648;
        public static final int btn_login = 2131099649;
        public static final int btn_logout = 2131099650;
        public static final int btn_payForYou = 2131099651;
        public static final int btn_pay_1fen = 2131099652;
        public static final int btn_pay_1yuan = 2131099653;
        public static final int btn_test = 2131099654;
        public static final int btn_uprole = 2131099655;
        public static final int cancel = 2131099656;
        public static final int com_tencent_dynamic_load_okhhtp = 2131099657;
        public static final int com_tencent_game_okhttp = 2131099658;
        public static final int com_tencent_game_okio = 2131099659;
        public static final int com_tencent_send_msg_2_yyb = 2131099660;
        public static final int com_tencent_ysdk_ad_imageView = 2131099661;
        public static final int com_tencent_ysdk_ad_jumpover = 2131099662;
        public static final int com_tencent_ysdk_antiaddiction_dialog_button = 2131099663;
        public static final int com_tencent_ysdk_antiaddiction_dialog_content = 2131099664;
        public static final int com_tencent_ysdk_antiaddiction_dialog_title = 2131099665;
        public static final int com_tencent_ysdk_bbs = 2131099666;
        public static final int com_tencent_ysdk_close_icon = 2131099667;
        public static final int com_tencent_ysdk_close_icon_text = 2131099668;
        public static final int com_tencent_ysdk_container = 2131099669;
        public static final int com_tencent_ysdk_debug_config_clear_button = 2131099670;
        public static final int com_tencent_ysdk_debug_config_close_button = 2131099671;
        public static final int com_tencent_ysdk_debug_config_copy_button = 2131099672;
        public static final int com_tencent_ysdk_debug_config_current_domain_text = 2131099673;
        public static final int com_tencent_ysdk_debug_config_first_layout = 2131099674;
        public static final int com_tencent_ysdk_debug_config_formal_button = 2131099675;
        public static final int com_tencent_ysdk_debug_config_info_text = 2131099676;
        public static final int com_tencent_ysdk_debug_config_remove_icon = 2131099677;
        public static final int com_tencent_ysdk_debug_config_second_layout = 2131099678;
        public static final int com_tencent_ysdk_debug_config_test_button = 2131099679;
        public static final int com_tencent_ysdk_debug_config_third_layout = 2131099680;
        public static final int com_tencent_ysdk_debug_icon_image = 2131099681;
        public static final int com_tencent_ysdk_debug_loginantiaddictuon_logout_halfhours_button = 2131099682;
        public static final int com_tencent_ysdk_debug_loginantiaddictuon_openurl_one_button = 2131099683;
        public static final int com_tencent_ysdk_debug_loginantiaddictuon_openurl_two_button = 2131099684;
        public static final int com_tencent_ysdk_debug_loginantiaddictuon_tips_button = 2131099685;
        public static final int com_tencent_ysdk_debug_timeantiaddictuon_logout_button = 2131099686;
        public static final int com_tencent_ysdk_debug_timeantiaddictuon_openurl_one_button = 2131099687;
        public static final int com_tencent_ysdk_debug_timeantiaddictuon_openyrl_two_button = 2131099688;
        public static final int com_tencent_ysdk_debug_timeantiaddictuon_tips_button = 2131099689;
        public static final int com_tencent_ysdk_device_id = 2131099690;
        public static final int com_tencent_ysdk_exit_game = 2131099691;
        public static final int com_tencent_ysdk_extra_data = 2131099692;
        public static final int com_tencent_ysdk_float_window_bafu_image = 2131099693;
        public static final int com_tencent_ysdk_float_window_close_button = 2131099694;
        public static final int com_tencent_ysdk_float_window_empty_area = 2131099695;
        public static final int com_tencent_ysdk_float_window_nick_name = 2131099696;
        public static final int com_tencent_ysdk_float_window_person_info = 2131099697;
        public static final int com_tencent_ysdk_float_window_sidebar_background = 2131099698;
        public static final int com_tencent_ysdk_float_window_tab_layout = 2131099699;
        public static final int com_tencent_ysdk_float_window_tab_scrollview = 2131099700;
        public static final int com_tencent_ysdk_floating_window_close = 2131099701;
        public static final int com_tencent_ysdk_fullscreenpic_icon = 2131099702;
        public static final int com_tencent_ysdk_fullscreenpic_imageView = 2131099703;
        public static final int com_tencent_ysdk_fullscreenpic_loading = 2131099704;
        public static final int com_tencent_ysdk_fullscreenpic_textView = 2131099705;
        public static final int com_tencent_ysdk_icon_cancel_close = 2131099706;
        public static final int com_tencent_ysdk_icon_close_text = 2131099707;
        public static final int com_tencent_ysdk_icon_confirm_close = 2131099708;
        public static final int com_tencent_ysdk_icon_content = 2131099709;
        public static final int com_tencent_ysdk_icon_error_icon = 2131099710;
        public static final int com_tencent_ysdk_icon_error_title = 2131099711;
        public static final int com_tencent_ysdk_icon_error_word = 2131099712;
        public static final int com_tencent_ysdk_icon_errorpage = 2131099713;
        public static final int com_tencent_ysdk_icon_flash_line = 2131099714;
        public static final int com_tencent_ysdk_icon_float_view_vertical_Item = 2131099715;
        public static final int com_tencent_ysdk_icon_floatwindow = 2131099716;
        public static final int com_tencent_ysdk_icon_forcepop_banner = 2131099717;
        public static final int com_tencent_ysdk_icon_forcepop_button = 2131099718;
        public static final int com_tencent_ysdk_icon_forcepop_content = 2131099719;
        public static final int com_tencent_ysdk_icon_forcepop_layout = 2131099720;
        public static final int com_tencent_ysdk_icon_forcepop_title = 2131099721;
        public static final int com_tencent_ysdk_icon_forcepop_xx = 2131099722;
        public static final int com_tencent_ysdk_icon_fresh_btn = 2131099723;
        public static final int com_tencent_ysdk_icon_h5_container = 2131099724;
        public static final int com_tencent_ysdk_icon_h5_layout = 2131099725;
        public static final int com_tencent_ysdk_icon_h5_xx = 2131099726;
        public static final int com_tencent_ysdk_icon_icon = 2131099727;
        public static final int com_tencent_ysdk_icon_icon_layout = 2131099728;
        public static final int com_tencent_ysdk_icon_icon_redd = 2131099729;
        public static final int com_tencent_ysdk_icon_icon_redl = 2131099730;
        public static final int com_tencent_ysdk_icon_icon_redr = 2131099731;
        public static final int com_tencent_ysdk_icon_icon_redu = 2131099732;
        public static final int com_tencent_ysdk_icon_item_icon = 2131099733;
        public static final int com_tencent_ysdk_icon_item_word = 2131099734;
        public static final int com_tencent_ysdk_icon_iv_rocket = 2131099735;
        public static final int com_tencent_ysdk_icon_movetoremove_icon = 2131099736;
        public static final int com_tencent_ysdk_icon_sidebar = 2131099737;
        public static final int com_tencent_ysdk_icon_tv_mem_free_tips = 2131099738;
        public static final int com_tencent_ysdk_icon_tv_speedup_tips = 2131099739;
        public static final int com_tencent_ysdk_icon_webView = 2131099740;
        public static final int com_tencent_ysdk_icon_web_browser_view = 2131099741;
        public static final int com_tencent_ysdk_icon_xiaoxi_icon = 2131099742;
        public static final int com_tencent_ysdk_ll_close_floating_ball_not_tips = 2131099743;
        public static final int com_tencent_ysdk_loadingIm = 2131099744;
        public static final int com_tencent_ysdk_open_debug_ball = 2131099745;
        public static final int com_tencent_ysdk_open_id = 2131099746;
        public static final int com_tencent_ysdk_plugin_version = 2131099747;
        public static final int com_tencent_ysdk_qq = 2131099748;
        public static final int com_tencent_ysdk_qrCodeIm = 2131099749;
        public static final int com_tencent_ysdk_qzone = 2131099750;
        public static final int com_tencent_ysdk_real_name_act_agreement = 2131099751;
        public static final int com_tencent_ysdk_real_name_act_back = 2131099752;
        public static final int com_tencent_ysdk_real_name_act_commit = 2131099753;
        public static final int com_tencent_ysdk_real_name_act_des1 = 2131099754;
        public static final int com_tencent_ysdk_real_name_act_identity_num = 2131099755;
        public static final int com_tencent_ysdk_real_name_act_identity_num_must = 2131099756;
        public static final int com_tencent_ysdk_real_name_act_identity_type = 2131099757;
        public static final int com_tencent_ysdk_real_name_act_identity_type_must = 2131099758;
        public static final int com_tencent_ysdk_real_name_act_name = 2131099759;
        public static final int com_tencent_ysdk_real_name_act_name_must = 2131099760;
        public static final int com_tencent_ysdk_real_name_agreement_check_box = 2131099761;
        public static final int com_tencent_ysdk_real_name_dialog_close = 2131099762;
        public static final int com_tencent_ysdk_real_name_dialog_confirm = 2131099763;
        public static final int com_tencent_ysdk_real_name_dialog_img_tips = 2131099764;
        public static final int com_tencent_ysdk_real_name_dialog_tips = 2131099765;
        public static final int com_tencent_ysdk_real_name_dialog_tips_des = 2131099766;
        public static final int com_tencent_ysdk_real_name_dialog_tips_qq = 2131099767;
        public static final int com_tencent_ysdk_real_name_webview_dialog_close = 2131099768;
        public static final int com_tencent_ysdk_real_name_webview_dialog_webview = 2131099769;
        public static final int com_tencent_ysdk_screenshot = 2131099770;
        public static final int com_tencent_ysdk_tipsTv = 2131099771;
        public static final int com_tencent_ysdk_version = 2131099772;
        public static final int com_tencent_ysdk_wx = 2131099773;
        public static final int com_tencent_ysdk_wx_time_line = 2131099774;
        public static final int com_tencent_ysdk_yyb_guid = 2131099775;
        public static final int comfirm_button = 2131099776;
        public static final int content = 2131099777;
        public static final int dldMyApp = 2131099778;
        public static final int enterGoodsId = 2131099779;
        public static final int fullscreenpic_container = 2131099780;
        public static final int fullscreenpic_viewpager = 2131099781;
        public static final int gameUpdateProgress = 2131099782;
        public static final int id_forcepop_banner = 2131099783;
        public static final int midas_header_back = 2131099784;
        public static final int midas_header_close = 2131099785;
        public static final int midas_header_layout = 2131099786;
        public static final int midas_header_refresh = 2131099787;
        public static final int midas_header_title = 2131099788;
        public static final int msg = 2131099789;
        public static final int myapp_dld_process = 2131099790;
        public static final int pop_window_close = 2131099791;
        public static final int pop_window_webview = 2131099792;
        public static final int qk_img_loading = 2131099793;
        public static final int quick_img_close_dia = 2131099794;
        public static final int quick_img_qq = 2131099795;
        public static final int quick_img_wx = 2131099796;
        public static final int quick_tencent_fullSizeUpdate = 2131099797;
        public static final int quick_tencent_smallSizeUpdate = 2131099798;
        public static final int quick_tencent_txt_result_notice = 2131099799;
        public static final int quick_tencent_txt_update_content = 2131099800;
        public static final int quick_tencent_txt_update_title = 2131099801;
        public static final int quicksdk_txt_account_last_count = 2131099802;
        public static final int quicksdk_txt_account_payment_count = 2131099803;
        public static final int quicksdk_txt_payment_close_notice = 2131099804;
        public static final int quicksdk_txt_payment_desc = 2131099805;
        public static final int skm_btn_cancel = 2131099806;
        public static final int skm_btn_determine = 2131099807;
        public static final int skm_btn_query_action = 2131099808;
        public static final int skm_title_img_right = 2131099809;
        public static final int skm_title_txt = 2131099810;
        public static final int skm_view_login_content = 2131099811;
        public static final int textView2 = 2131099812;
        public static final int textView3 = 2131099813;
        public static final int title = 2131099814;
        public static final int tv_userInfo = 2131099815;
        public static final int txt_lost_pay_detail = 2131099816;
        public static final int unipay_id_LoadingTxt = 2131099817;
        public static final int unipay_id_ProgressDialog = 2131099818;
        public static final int unipay_id_WebView = 2131099819;
        public static final int unipay_id_webview_layout = 2131099820;
        public static final int unipay_progress = 2131099821;
        public static final int updateGame = 2131099822;
        public static final int ysdk_debug_antiaddictuon = 2131099823;
        public static final int ysdk_debug_antiaddictuon_hours = 2131099824;
        public static final int ysdk_debug_antiaddictuon_two = 2131099825;
        public static final int ysdk_msg_box_tips_button = 2131099826;
        public static final int ysdk_msg_box_tips_icon = 2131099827;
        public static final int ysdk_msg_box_tips_msg = 2131099828;
        public static final int ysdk_msg_box_tips_title = 2131099829;
        public static final int yyb_logo = 2131099830;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_main = 2131165184;
        public static final int com_tencent_ysdk_ad = 2131165185;
        public static final int com_tencent_ysdk_antiaddiction_dialog = 2131165186;
        public static final int com_tencent_ysdk_auth_result_dialog = 2131165187;
        public static final int com_tencent_ysdk_cg_debug_view = 2131165188;
        public static final int com_tencent_ysdk_debug_config_view = 2131165189;
        public static final int com_tencent_ysdk_debug_icon_view = 2131165190;
        public static final int com_tencent_ysdk_fuscreenpic_image = 2131165191;
        public static final int com_tencent_ysdk_icon_close_pop_view = 2131165192;
        public static final int com_tencent_ysdk_icon_errerpage = 2131165193;
        public static final int com_tencent_ysdk_icon_float_menu_view_landscape = 2131165194;
        public static final int com_tencent_ysdk_icon_float_menu_view_portrait = 2131165195;
        public static final int com_tencent_ysdk_icon_floatmenu_bg = 2131165196;
        public static final int com_tencent_ysdk_icon_force_pop_view = 2131165197;
        public static final int com_tencent_ysdk_icon_icon_view = 2131165198;
        public static final int com_tencent_ysdk_icon_item_view_landscape = 2131165199;
        public static final int com_tencent_ysdk_icon_item_view_portrait = 2131165200;
        public static final int com_tencent_ysdk_icon_sample = 2131165201;
        public static final int com_tencent_ysdk_icon_window_result_layout = 2131165202;
        public static final int com_tencent_ysdk_msgbox_popwindow_view = 2131165203;
        public static final int com_tencent_ysdk_msgbox_tips_view = 2131165204;
        public static final int com_tencent_ysdk_qr = 2131165205;
        public static final int com_tencent_ysdk_real_name_dialog = 2131165206;
        public static final int com_tencent_ysdk_real_name_main = 2131165207;
        public static final int com_tencent_ysdk_real_name_webview_dialog = 2131165208;
        public static final int com_tencent_ysdk_share_panel_view = 2131165209;
        public static final int com_tencent_ysdk_share_panel_view_land = 2131165210;
        public static final int con_tencent_ysdk_fullscreenpic_view = 2131165211;
        public static final int pop_window_web_layout = 2131165212;
        public static final int qk_game_view_loading = 2131165213;
        public static final int quick_coins_refresh_dialog = 2131165214;
        public static final int quick_payment_close_dialog = 2131165215;
        public static final int quick_query_result_dialog = 2131165216;
        public static final int quick_tencent_login = 2131165217;
        public static final int quick_tencent_pay_finished = 2131165218;
        public static final int quick_tencent_updatedialog = 2131165219;
        public static final int unipay_layout_activity_web = 2131165220;
        public static final int unipay_layout_activity_web_x5 = 2131165221;
        public static final int unipay_layout_loadding = 2131165222;
        public static final int unipay_view_header = 2131165223;

        private layout() {
        }
    }

    public static final class string {
        public static final int action_settings = 2131230720;
        public static final int app_name = 2131230721;
        public static final int com_tencent_ysdk_real_name_agreement = 2131230722;
        public static final int com_tencent_ysdk_real_name_agreement_ok = 2131230723;
        public static final int com_tencent_ysdk_real_name_agreement_tips = 2131230724;
        public static final int com_tencent_ysdk_real_name_agreement_url = 2131230725;
        public static final int com_tencent_ysdk_real_name_back = 2131230726;
        public static final int com_tencent_ysdk_real_name_commit = 2131230727;
        public static final int com_tencent_ysdk_real_name_commit_progress_msg = 2131230728;
        public static final int com_tencent_ysdk_real_name_des1 = 2131230729;
        public static final int com_tencent_ysdk_real_name_des1_qq_str = 2131230730;
        public static final int com_tencent_ysdk_real_name_des1_wx_str = 2131230731;
        public static final int com_tencent_ysdk_real_name_des2 = 2131230732;
        public static final int com_tencent_ysdk_real_name_dialog_webview_title = 2131230733;
        public static final int com_tencent_ysdk_real_name_fail = 2131230734;
        public static final int com_tencent_ysdk_real_name_fail_count_limit = 2131230735;
        public static final int com_tencent_ysdk_real_name_fail_invalid_birth = 2131230736;
        public static final int com_tencent_ysdk_real_name_fail_invalid_id = 2131230737;
        public static final int com_tencent_ysdk_real_name_fail_invalid_name = 2131230738;
        public static final int com_tencent_ysdk_real_name_fail_invalid_para = 2131230739;
        public static final int com_tencent_ysdk_real_name_fail_reg_already = 2131230740;
        public static final int com_tencent_ysdk_real_name_fail_server_error = 2131230741;
        public static final int com_tencent_ysdk_real_name_identity_num = 2131230742;
        public static final int com_tencent_ysdk_real_name_identity_type = 2131230743;
        public static final int com_tencent_ysdk_real_name_login = 2131230744;
        public static final int com_tencent_ysdk_real_name_name = 2131230745;
        public static final int com_tencent_ysdk_real_name_qq = 2131230746;
        public static final int com_tencent_ysdk_real_name_success = 2131230747;
        public static final int com_tencent_ysdk_real_name_success_des = 2131230748;
        public static final int com_tencent_ysdk_real_name_title = 2131230749;
        public static final int com_tencent_ysdk_real_name_tryagain = 2131230750;
        public static final int disconnected_setting = 2131230751;
        public static final int error_title = 2131230752;
        public static final int error_word = 2131230753;
        public static final int floating_window_result_release_memory_tips = 2131230754;
        public static final int force_pop_view_content = 2131230755;
        public static final int force_pop_view_title = 2131230756;
        public static final int hello_world = 2131230757;
        public static final int icon_close_window_negative_text = 2131230758;
        public static final int icon_close_window_no_more_tips = 2131230759;
        public static final int icon_close_window_positive_text = 2131230760;
        public static final int icon_close_window_subtitle = 2131230761;
        public static final int icon_close_window_title = 2131230762;
        public static final int icon_move_close = 2131230763;
        public static final int message_text = 2131230764;
        public static final int notice_action_settings = 2131230765;
        public static final int notice_btn_confirm = 2131230766;
        public static final int notice_btn_more = 2131230767;
        public static final int notice_roll_notice = 2131230768;
        public static final int notice_system_notice = 2131230769;
        public static final int notice_web_failed = 2131230770;
        public static final int notice_web_loading = 2131230771;
        public static final int quick_tencent_auto_login = 2131230772;
        public static final int quick_tencent_check_update_error = 2131230773;
        public static final int quick_tencent_forum = 2131230774;
        public static final int quick_tencent_full_update = 2131230775;
        public static final int quick_tencent_notice_payment = 2131230776;
        public static final int quick_tencent_patch_update = 2131230777;
        public static final int quick_tencent_pay_finished_title = 2131230778;
        public static final int quick_tencent_payment_account = 2131230779;
        public static final int quick_tencent_payment_close_str1 = 2131230780;
        public static final int quick_tencent_payment_close_str2 = 2131230781;
        public static final int quick_tencent_payment_close_title = 2131230782;
        public static final int quick_tencent_payment_count = 2131230783;
        public static final int quick_tencent_payment_enough = 2131230784;
        public static final int quick_tencent_payment_money = 2131230785;
        public static final int quick_tencent_payment_not_enough = 2131230786;
        public static final int quick_tencent_query_failed = 2131230787;
        public static final int quick_tencent_refresh_btn_notice = 2131230788;
        public static final int quick_tencent_refresh_coins_lable = 2131230789;
        public static final int quick_tencent_refresh_coins_notice = 2131230790;
        public static final int quick_tencent_refresh_coins_title = 2131230791;
        public static final int quick_tencnet_pay_finished_notice = 2131230792;
        public static final int white_list_dlg_body = 2131230793;
        public static final int white_list_dlg_title = 2131230794;
        public static final int white_list_download_fail = 2131230795;
        public static final int white_list_negtive = 2131230796;
        public static final int white_list_negtive_known = 2131230797;
        public static final int white_list_network_error = 2131230798;
        public static final int white_list_network_not_connected = 2131230799;
        public static final int white_list_positive_continue = 2131230800;
        public static final int white_list_positive_download = 2131230801;
        public static final int white_list_positive_downloading = 2131230802;
        public static final int white_list_positive_install = 2131230803;
        public static final int white_list_positive_redirect = 2131230804;
        public static final int white_list_positive_retry = 2131230805;
        public static final int white_list_positive_retry_again = 2131230806;
        public static final int white_list_positive_update = 2131230807;
        public static final int white_list_server_error = 2131230808;
        public static final int white_list_submit = 2131230809;
        public static final int white_list_title = 2131230810;
        public static final int ysdk_debug_antiaddictuon_name = 2131230811;
        public static final int ysdk_debug_clear_config = 2131230812;
        public static final int ysdk_debug_copy_info = 2131230813;
        public static final int ysdk_debug_domain_config = 2131230814;
        public static final int ysdk_debug_domain_description = 2131230815;
        public static final int ysdk_debug_domain_title = 2131230816;
        public static final int ysdk_debug_icon_name = 2131230817;
        public static final int ysdk_debug_info_title = 2131230818;
        public static final int ysdk_debug_loginantiaddictuon_logout = 2131230819;
        public static final int ysdk_debug_loginantiaddictuon_open_url_one = 2131230820;
        public static final int ysdk_debug_loginantiaddictuon_open_url_two = 2131230821;
        public static final int ysdk_debug_loginantiaddictuon_tips = 2131230822;
        public static final int ysdk_debug_remove_debug_icon = 2131230823;
        public static final int ysdk_debug_switch_formal = 2131230824;
        public static final int ysdk_debug_switch_test = 2131230825;

        private string() {
        }
    }

    public static final class anim {
        public static final int unipay_anim_in_from_left = 2130771968;
        public static final int unipay_anim_in_from_right = 2130771969;
        public static final int unipay_anim_out_to_left = 2130771970;
        public static final int unipay_anim_out_to_right = 2130771971;

        private anim() {
        }
    }

    public static final class xml {
        public static final int com_tencent_ysdk_fileprovider_path = 2131361792;

        private xml() {
        }
    }
}
