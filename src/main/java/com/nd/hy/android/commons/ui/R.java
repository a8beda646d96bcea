package com.nd.hy.android.commons.ui;

public final class R
{
    private R()
    {

    }

    public static final class anim
    {

        private anim()
        {

        }

        public static final int slide_in_from_bottom = 2130772069;
        public static final int slide_out_to_bottom = 2130772071;
    }

    public static final class attr
    {

        private attr()
        {

        }

        public static final int Cet_BackGround = 2130968576;
        public static final int Cet_Digists = 2130968577;
        public static final int Cet_DrawPadding = 2130968578;
        public static final int Cet_EditTextColor = 2130968579;
        public static final int Cet_EditTextSize = 2130968580;
        public static final int Cet_HintTextColor = 2130968581;
        public static final int Cet_ImageDelete = 2130968582;
        public static final int Cet_ImageLeft = 2130968583;
        public static final int Cet_ImageRight = 2130968584;
        public static final int Cet_LabelPadding = 2130968585;
        public static final int Cet_LabelVerticalPadding = 2130968586;
        public static final int Cet_Password = 2130968587;
        public static final int Cet_Text = 2130968588;
        public static final int Cet_TextColor = 2130968589;
        public static final int Cet_TextHint = 2130968590;
        public static final int Cet_TextViewSize = 2130968591;
        public static final int border_color = 2130968712;
        public static final int border_width = 2130968713;
        public static final int corner_radius = 2130968908;
        public static final int cui_progress_animation = 2130968923;
        public static final int cui_progress_color = 2130968924;
        public static final int cui_progress_rate = 2130968925;
        public static final int cui_radius = 2130968926;
        public static final int cui_ring_width = 2130968927;
        public static final int cui_rotate_rate = 2130968928;
        public static final int is_oval = 2130969532;
        public static final int left_bottom_corner_radius = 2130969646;
        public static final int left_top_corner_radius = 2130969648;
        public static final int right_bottom_corner_radius = 2130970078;
        public static final int right_top_corner_radius = 2130970081;
        public static final int ringBgColor = 2130970083;
        public static final int ringFgColor = 2130970084;
        public static final int ringPer = 2130970085;
        public static final int ringPerTextColor = 2130970086;
        public static final int ringPerTextSize = 2130970087;
        public static final int ringStrokeWidth = 2130970088;
        public static final int ringSubText = 2130970089;
        public static final int ringSubTextColor = 2130970090;
        public static final int ringSubTextSize = 2130970091;
        public static final int ringTitleFirst = 2130970092;
        public static final int round_background = 2130970116;
        public static final int sriv_border_color = 2130970257;
        public static final int sriv_border_width = 2130970258;
        public static final int sriv_is_oval = 2130970259;
    }

    public static final class color
    {

        private color()
        {

        }

        public static final int color_primary = 2131100022;
        public static final int color_primary_dark = 2131100023;
        public static final int cursor_color = 2131100117;
        public static final int text = 2131102613;
        public static final int text_hint = 2131102615;
        public static final int text_light = 2131102616;
        public static final int text_light_tran = 2131102617;
        public static final int text_master = 2131102618;
        public static final int text_secondary = 2131102619;
        public static final int tran_11p = 2131102627;
        public static final int tran_22p = 2131102628;
        public static final int translucent = 2131102629;
        public static final int transparent = 2131102630;
    }

    public static final class drawable
    {

        private drawable()
        {

        }

        public static final int bg_cursor_drawable = 2131230893;
        public static final int common_selector = 2131231913;
        public static final int ic_common_progress = 2131233689;
        public static final int ic_edittext_delete = 2131233692;
        public static final int ic_header_back_selector = 2131233693;
        public static final int icon_back_normal = 2131233738;
        public static final int icon_back_press = 2131233739;
        public static final int pb_loading = 2131234544;
    }

    public static final class id
    {

        private id()
        {

        }

        public static final int pb_loader_progress = 2131299908;
        public static final int tv_loader_message = 2131302185;
        public static final int tv_header_center = 2131302095;
        public static final int tv_header_left = 2131302096;
        public static final int tv_header_right = 2131302097;
        public static final int iv_cet_icon = 2131298332;
        public static final int et_cet_edit = 2131297406;
        public static final int tv_cet_label = 2131301705;
    }

    public static final class layout
    {

        private layout()
        {

        }

        public static final int widget_active_loader = 2131495732;
        public static final int widget_custom_edit = 2131495733;
        public static final int widget_simple_header = 2131495734;
    }

    public static final class string
    {

        private string()
        {

        }

        public static final int app_name = 2131755587;
    }

    public static final class dimen
    {

        private dimen()
        {

        }

        public static final int header_height = 2131165996;
        public static final int header_bottom_height = 2131165993;

    }

    public static final class style
    {

        private style()
        {

        }

        public static final int CommonsDialog = 2131820856;
        public static final int ConfirmDialog = 2131820859;
        public static final int DialogAnimFade = 2131820864;
        public static final int DialogAnimFromBottom = 2131820865;
        public static final int TextHeader = 2131821323;
        public static final int TextHeader_Left = 2131821324;
        public static final int TextHeader_Right = 2131821325;
    }

    public static final class styleable
    {

        private styleable()
        {

        }

        public static final int[] CircularProgressBar = {
                2130968923, 2130968924, 2130968925, 2130968926, 2130968927, 2130968928
        };
        public static final int[] CustomEditText = {
                2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591
        };
        public static final int[] RingProgressView = {
                2130970083, 2130970084, 2130970085, 2130970086, 2130970087, 2130970088, 2130970089, 2130970090, 2130970091, 2130970092
        };
        public static final int[] RoundedImageView = {
                16843037, 2130968712, 2130968713, 2130968908, 2130969532, 2130970094, 2130970095, 2130970096, 2130970097, 2130970098, 2130970099, 2130970100, 2130970101, 2130970102, 2130970103, 2130970104, 2130970105, 2130970116
        };
        public static final int[] SelectableRoundedImageView = {
                16843037, 2130969646, 2130969648, 2130970078, 2130970081, 2130970257, 2130970258, 2130970259
        };
        public static final int CircularProgressBar_cui_progress_color = 0x00000001;
        public static final int CircularProgressBar_cui_progress_animation = 0x00000000;
        public static final int CircularProgressBar_cui_progress_rate = 0x00000002;
        public static final int CircularProgressBar_cui_radius = 0x00000003;
        public static final int CircularProgressBar_cui_ring_width = 0x00000004;
        public static final int CircularProgressBar_cui_rotate_rate = 0x00000005;
        public static final int CustomEditText_Cet_BackGround = 0;
        public static final int CustomEditText_Cet_DrawPadding = 2;
        public static final int CustomEditText_Cet_Digists = 1;
        public static final int CustomEditText_Cet_EditTextSize = 4;
        public static final int CustomEditText_Cet_EditTextColor = 3;
        public static final int CustomEditText_Cet_HintTextColor = 5;
        public static final int CustomEditText_Cet_ImageDelete = 6;
        public static final int CustomEditText_Cet_ImageLeft = 7;
        public static final int CustomEditText_Cet_ImageRight = 8;
        public static final int CustomEditText_Cet_LabelPadding = 9;
        public static final int CustomEditText_Cet_LabelVerticalPadding = 10;
        public static final int CustomEditText_Cet_Password = 11;
        public static final int CustomEditText_Cet_Text = 12;
        public static final int CustomEditText_Cet_TextColor = 13;
        public static final int CustomEditText_Cet_TextHint = 14;
        public static final int CustomEditText_Cet_TextViewSize = 15;
        public static final int RingProgressView_ringBgColor = 0x00000000;
        public static final int RingProgressView_ringSubText = 0x00000006;
        public static final int RingProgressView_ringFgColor = 0x00000001;
        public static final int RingProgressView_ringPer = 0x00000002;
        public static final int RingProgressView_ringPerTextColor = 0x00000003;
        public static final int RingProgressView_ringPerTextSize = 0x00000004;
        public static final int RingProgressView_ringStrokeWidth = 0x00000005;
        public static final int RingProgressView_ringSubTextColor = 0x00000007;
        public static final int RingProgressView_ringSubTextSize = 0x00000008;
        public static final int RingProgressView_ringTitleFirst = 0x00000009;
        public static final int RoundedImageView_android_scaleType = 0;
        public static final int RoundedImageView_is_oval = 4;
        public static final int RoundedImageView_corner_radius = 3;
        public static final int RoundedImageView_border_width = 2;
        public static final int RoundedImageView_border_color = 1;
        public static final int RoundedImageView_riv_border_color = 5;
        public static final int RoundedImageView_riv_border_width = 6;
        public static final int RoundedImageView_riv_corner_radius = 7;
        public static final int RoundedImageView_riv_corner_radius_bottom_left = 8;
        public static final int RoundedImageView_riv_corner_radius_bottom_right = 9;
        public static final int RoundedImageView_riv_corner_radius_top_left = 10;
        public static final int RoundedImageView_riv_corner_radius_top_right = 11;
        public static final int RoundedImageView_riv_mutate_background = 12;
        public static final int RoundedImageView_riv_oval = 13;
        public static final int RoundedImageView_riv_tile_mode = 14;
        public static final int RoundedImageView_riv_tile_mode_x = 15;
        public static final int RoundedImageView_riv_tile_mode_y = 16;
        public static final int RoundedImageView_round_background = 17;
        public static final int SelectableRoundedImageView_android_scaleType = 0;
        public static final int SelectableRoundedImageView_left_top_corner_radius = 2;
        public static final int SelectableRoundedImageView_right_top_corner_radius = 4;
        public static final int SelectableRoundedImageView_left_bottom_corner_radius = 1;
        public static final int SelectableRoundedImageView_right_bottom_corner_radius = 3;
        public static final int SelectableRoundedImageView_sriv_is_oval = 7;
        public static final int SelectableRoundedImageView_sriv_border_width = 6;
        public static final int SelectableRoundedImageView_sriv_border_color = 5;
    }
}
