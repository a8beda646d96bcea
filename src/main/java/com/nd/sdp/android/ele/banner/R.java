package com.nd.sdp.android.ele.banner;

/**
 * 工程资源ID映射表
 */
public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {}

        public static final int dynamicCount = 2130968994;
        public static final int piv_animationDuration = 2130969941;
        public static final int piv_animationType = 2130969942;
        public static final int piv_count = 2130969943;
        public static final int piv_interactiveAnimation = 2130969944;
        public static final int piv_padding = 2130969945;
        public static final int piv_radius = 2130969946;
        public static final int piv_scaleFactor = 2130969947;
        public static final int piv_select = 2130969948;
        public static final int piv_selectedColor = 2130969949;
        public static final int piv_strokeWidth = 2130969951;
        public static final int piv_unselectedColor = 2130969952;
        public static final int piv_viewPager = 2130969953;
    }

    public static final class id {
        private id() {}

        public static final int color = 2131297077;
        public static final int e_banner_image = 2131297276;
        public static final int e_banner_indicator = 2131297277;
        public static final int fill = 2131297594;
        public static final int indicator = 2131298183;
        public static final int none = 2131299730;
        public static final int scale = 2131300623;
        public static final int slide = 2131300757;
        public static final int thinWorm = 2131301384;
        public static final int worm = 2131303398;
    }

    public static final class layout {
        private layout() {}

        public static final int e_banner_layout = 2131493283;
        public static final int e_indicator_layout = 2131493316;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 2131755587;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] EbIndicator = {
            2130968994, 2130969941, 2130969942, 2130969943,
            2130969944, 2130969945, 2130969946, 2130969947,
            2130969948, 2130969949, 2130969951, 2130969952,
            2130969953
        };
        public static final int EbIndicator_dynamicCount = 0;
        public static final int EbIndicator_piv_animationDuration = 1;
        public static final int EbIndicator_piv_animationType = 2;
        public static final int EbIndicator_piv_count = 3;
        public static final int EbIndicator_piv_interactiveAnimation = 4;
        public static final int EbIndicator_piv_padding = 5;
        public static final int EbIndicator_piv_radius = 6;
        public static final int EbIndicator_piv_scaleFactor = 7;
        public static final int EbIndicator_piv_select = 8;
        public static final int EbIndicator_piv_selectedColor = 9;
        public static final int EbIndicator_piv_strokeWidth = 10;
        public static final int EbIndicator_piv_unselectedColor = 11;
        public static final int EbIndicator_piv_viewPager = 12;
    }
}
