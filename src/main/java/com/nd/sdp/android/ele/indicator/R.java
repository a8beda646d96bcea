package com.nd.sdp.android.ele.indicator;

public final class R {
    private R() {}

    public static final class attr {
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

        private attr() {}
    }

    public static final class id {
        public static final int color = 2131297077;
        public static final int fill = 2131297594;
        public static final int indicator = 2131298183;
        public static final int none = 2131299730;
        public static final int scale = 2131300623;
        public static final int slide = 2131300757;
        public static final int thinWorm = 2131301384;
        public static final int worm = 2131303398;

        private id() {}
    }

    public static final class layout {
        public static final int e_indicator_layout = 2131493316;

        private layout() {}
    }

    public static final class styleable {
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
        public static final int[] EbIndicator = new int[]{
            attr.dynamicCount,
            attr.piv_animationDuration,
            attr.piv_animationType,
            attr.piv_count,
            attr.piv_interactiveAnimation,
            attr.piv_padding,
            attr.piv_radius,
            attr.piv_scaleFactor,
            attr.piv_select,
            attr.piv_selectedColor,
            attr.piv_strokeWidth,
            attr.piv_unselectedColor,
            attr.piv_viewPager
        };

        private styleable() {}
    }
}
