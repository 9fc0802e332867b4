package com.garvirio.andlibrary;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int in_from_left = 2130771997;
        public static final int in_from_right = 2130771998;
        public static final int out_to_left = 2130772002;
        public static final int out_to_right = 2130772003;
        public static final int popup_in = 2130772004;
        public static final int popup_out = 2130772005;
        public static final int push_bottom_in = 2130772006;
        public static final int push_bottom_out = 2130772007;
        public static final int scale_dialog_enter = 2130772008;
        public static final int scale_dialog_out = 2130772009;

        private anim() {
        }
    }

    public static final class attr {
        public static final int civ_border_color = 2130903234;
        public static final int civ_border_overlay = 2130903235;
        public static final int civ_border_width = 2130903236;
        public static final int civ_fill_color = 2130903237;

        private attr() {
        }
    }

    public static final class color {
        public static final int back_orang = 2131034157;
        public static final int black = 2131034165;
        public static final int black_overlay = 2131034166;
        public static final int gray_33 = 2131034261;
        public static final int gray_66 = 2131034262;
        public static final int gray_99 = 2131034263;
        public static final int gray_b3 = 2131034264;
        public static final int gray_bf = 2131034265;
        public static final int gray_cc = 2131034266;
        public static final int gray_d9 = 2131034267;
        public static final int gray_dc = 2131034268;
        public static final int gray_dd = 2131034269;
        public static final int gray_ee = 2131034270;
        public static final int gray_f5 = 2131034271;
        public static final int gray_f50 = 2131034272;
        public static final int green_c3 = 2131034274;
        public static final int greenb9 = 2131034276;
        public static final int home_interval_background = 2131034280;
        public static final int hotel_top_select_back = 2131034281;
        public static final int lable_color = 2131034284;
        public static final int line_color = 2131034285;
        public static final int list_bg = 2131034286;
        public static final int main_color = 2131034607;
        public static final int main_color33 = 2131034608;
        public static final int purple_200 = 2131034787;
        public static final int purple_500 = 2131034788;
        public static final int purple_700 = 2131034789;
        public static final int rectangle_stroke = 2131034832;
        public static final int red = 2131034833;
        public static final int state_1 = 2131034853;
        public static final int state_1_33 = 2131034854;
        public static final int state_2 = 2131034855;
        public static final int state_2_33 = 2131034856;
        public static final int state_3 = 2131034857;
        public static final int state_3_33 = 2131034858;
        public static final int state_4 = 2131034859;
        public static final int state_4_33 = 2131034860;
        public static final int teal_200 = 2131034869;
        public static final int teal_700 = 2131034870;
        public static final int text_color = 2131034874;
        public static final int text_orang = 2131034875;
        public static final int text_title = 2131034888;
        public static final int title_color = 2131034890;
        public static final int title_text_color = 2131034891;
        public static final int transparent = 2131034894;
        public static final int white = 2131034899;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099730;
        public static final int activity_vertical_margin = 2131099731;
        public static final int grid_expected_size = 2131099799;
        public static final int head_height = 2131099800;
        public static final int hit_edit_text = 2131099808;
        public static final int item_content_size = 2131099809;
        public static final int item_content_size2 = 2131099810;
        public static final int item_title_size = 2131099811;
        public static final int loading_icon_margin_top = 2131099815;
        public static final int loading_text_icon_space = 2131099816;
        public static final int marginArea = 2131099976;
        public static final int marginItem = 2131099977;
        public static final int marginLeftRight = 2131099978;
        public static final int page_margin_horizontal = 2131100249;
        public static final int text_1 = 2131100305;
        public static final int text_2 = 2131100306;
        public static final int text_3 = 2131100307;
        public static final int text_4 = 2131100308;
        public static final int title_text_margin_left = 2131100309;
        public static final int title_text_size = 2131100310;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_ratingbar = 2131165297;
        public static final int dialog_corners_one = 2131165330;
        public static final int loading_dialog_loading_ic_loading_circle1 = 2131165386;
        public static final int loading_view_error_ic_error = 2131165387;
        public static final int loading_view_error_selector_button = 2131165388;
        public static final int loading_view_error_selector_button_ic_normal = 2131165389;
        public static final int loading_view_error_selector_button_ic_pressed = 2131165390;
        public static final int loading_view_net_error_ic_net_error = 2131165391;
        public static final int loading_view_no_data_img_no_data = 2131165392;
        public static final int rectangle_main55_main55_0dp = 2131165473;

        private drawable() {
        }
    }

    public static final class id {
        public static final int btn_reload = 2131230884;
        public static final int imageview = 2131231209;
        public static final int img_no_data = 2131231212;
        public static final int iv_error_icon = 2131231272;
        public static final int iv_loading_logo = 2131231278;
        public static final int iv_loading_ring = 2131231279;
        public static final int iv_net_error_icon = 2131231283;
        public static final int rl_loadingall = 2131231703;
        public static final int tv_error_text = 2131232019;
        public static final int tv_loading_text = 2131232034;
        public static final int tv_net_error_text = 2131232047;
        public static final int tv_no_data = 2131232050;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_transparent = 2131427504;
        public static final int loading_dialog_loading2 = 2131427655;
        public static final int loading_view_error = 2131427656;
        public static final int loading_view_net_error = 2131427657;
        public static final int loading_view_no_data = 2131427658;
        public static final int viewpager_imageview_item = 2131427823;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int star_ratingbar_off = 2131558708;
        public static final int star_ratingbar_on = 2131558709;
        public static final int star_ratingbar_on_half = 2131558710;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int community_chat_list_loosen_cancel_send = 2131755053;
        public static final int community_chat_list_rec_voice_failure = 2131755054;
        public static final int community_chat_list_rec_voice_short = 2131755055;
        public static final int community_chat_list_remove_above_cancel_send = 2131755056;
        public static final int data_load_error = 2131755059;
        public static final int dialog_loading = 2131755060;
        public static final int net_error = 2131755175;
        public static final int net_nohave = 2131755176;
        public static final int no_data = 2131755178;
        public static final int permission_ask_error = 2131755189;
        public static final int permission_ask_now = 2131755190;
        public static final int reload = 2131755227;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2131820553;
        public static final int HomeFragmentRadioButtonStyle = 2131820824;
        public static final int Map11RadioButtonStyle = 2131820826;
        public static final int MyMiddleDialogStyle = 2131820846;
        public static final int MyRatingBar = 2131820847;
        public static final int NoBackGroundDialog = 2131820848;
        public static final int RemindDialog = 2131820863;
        public static final int dialogAnimationStyle = 2131821620;
        public static final int dialog_activity = 2131821621;
        public static final int loading_dialog_one = 2131821622;
        public static final int pop_AnimBottom = 2131821624;
        public static final int popwin_anim_style = 2131821625;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] CircleImageView = {2130903234, 2130903235, 2130903236, 2130903237};
        public static final int CircleImageView_civ_border_color = 0;
        public static final int CircleImageView_civ_border_overlay = 1;
        public static final int CircleImageView_civ_border_width = 2;
        public static final int CircleImageView_civ_fill_color = 3;

        private styleable() {
        }
    }
}
