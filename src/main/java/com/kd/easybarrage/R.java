package com.kd.easybarrage;

public final class R {

    public static final class attr {
        public static final int allow_repeat = 2130772202;
        public static final int border_color = 2130772200;
        public static final int line_height = 2130772199;
        public static final int max_text_size = 2130772197;
        public static final int min_text_size = 2130772198;
        public static final int random_color = 2130772201;
        public static final int size = 2130772196;
    }

    public static final class color {
        public static final int black = 2131558418;
    }

    public static final class string {
        public static final int app_name = 2131230789;
    }

    public static final class styleable {
        public static final int[] BarrageView = {2130772196, 2130772197, 2130772198, 2130772199, 2130772200, 2130772201, 2130772202};
        public static final int BarrageView_allow_repeat = 6;
        public static final int BarrageView_border_color = 4;
        public static final int BarrageView_line_height = 3;
        public static final int BarrageView_max_text_size = 1;
        public static final int BarrageView_min_text_size = 2;
        public static final int BarrageView_random_color = 5;
        public static final int BarrageView_size = 0;
    }
}
