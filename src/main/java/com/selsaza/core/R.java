package com.selsaza.core;

public final class R {
    public R() {
    }

    public static final class anim {
        public static final int lib_alpha_in = 2130771984;
        public static final int lib_alpha_out = 2130771985;
        public static final int lib_scale_center_in = 2130771986;
        public static final int lib_scale_center_out = 2130771987;
        public static final int lib_translate_bottom_in = 2130771988;
        public static final int lib_translate_bottom_out = 2130771989;
        public static final int lib_translate_top_in = 2130771990;
        public static final int lib_translate_top_out = 2130771991;

        public anim() {
        }
    }

    public static final class attr {
        public static final int lib_aspectRatio = 2130968750;
        public static final int lib_autoScroll = 2130968751;
        public static final int lib_background2 = 2130968752;
        public static final int lib_bottomLeftRadius = 2130968753;
        public static final int lib_bottomRightRadius = 2130968754;
        public static final int lib_divider = 2130968755;
        public static final int lib_dividerHeight = 2130968756;
        public static final int lib_expDuration = 2130968757;
        public static final int lib_expExpandScrollTogether = 2130968758;
        public static final int lib_expWithParentScroll = 2130968759;
        public static final int lib_gradientCenterColor = 2130968760;
        public static final int lib_gradientCenterColor2 = 2130968761;
        public static final int lib_gradientEndColor = 2130968762;
        public static final int lib_gradientEndColor2 = 2130968763;
        public static final int lib_gradientStartColor = 2130968764;
        public static final int lib_gradientStartColor2 = 2130968765;
        public static final int lib_interval = 2130968766;
        public static final int lib_ios = 2130968767;
        public static final int lib_isExpand = 2130968768;
        public static final int lib_leftSwipe = 2130968769;
        public static final int lib_orientation = 2130968770;
        public static final int lib_parentIsRefresh = 2130968771;
        public static final int lib_radius = 2130968772;
        public static final int lib_scrollable = 2130968773;
        public static final int lib_solidColor = 2130968774;
        public static final int lib_solidColor2 = 2130968775;
        public static final int lib_src2 = 2130968776;
        public static final int lib_status = 2130968777;
        public static final int lib_strokeColor = 2130968778;
        public static final int lib_strokeColor2 = 2130968779;
        public static final int lib_strokeDashGap = 2130968780;
        public static final int lib_strokeDashWidth = 2130968781;
        public static final int lib_strokeWidth = 2130968782;
        public static final int lib_swipeEnable = 2130968783;
        public static final int lib_textColor2 = 2130968784;
        public static final int lib_topLeftRadius = 2130968785;
        public static final int lib_topRightRadius = 2130968786;

        public attr() {
        }
    }

    public static final class color {
        public static final int lib_bg_gray = 2131099719;
        public static final int lib_bg_green = 2131099720;
        public static final int lib_bg_red = 2131099721;
        public static final int lib_black = 2131099722;
        public static final int lib_blue = 2131099723;
        public static final int lib_brown = 2131099724;
        public static final int lib_cyan = 2131099725;
        public static final int lib_deep_sky_blue = 2131099726;
        public static final int lib_driver = 2131099727;
        public static final int lib_font_black = 2131099728;
        public static final int lib_font_black_light = 2131099729;
        public static final int lib_font_blue = 2131099730;
        public static final int lib_font_gray = 2131099731;
        public static final int lib_font_green = 2131099732;
        public static final int lib_font_red = 2131099733;
        public static final int lib_gold = 2131099734;
        public static final int lib_gray = 2131099735;
        public static final int lib_green = 2131099736;
        public static final int lib_medium_purple = 2131099737;
        public static final int lib_navy = 2131099738;
        public static final int lib_olive = 2131099739;
        public static final int lib_orange = 2131099740;
        public static final int lib_pink = 2131099741;
        public static final int lib_purple = 2131099742;
        public static final int lib_red = 2131099743;
        public static final int lib_salmon = 2131099744;
        public static final int lib_spring_green = 2131099745;
        public static final int lib_tan = 2131099746;
        public static final int lib_tomato = 2131099747;
        public static final int lib_translucent = 2131099748;
        public static final int lib_transparent = 2131099749;
        public static final int lib_turquoise = 2131099750;
        public static final int lib_violet = 2131099751;
        public static final int lib_white = 2131099752;
        public static final int lib_yellow = 2131099753;

        public color() {
        }
    }

    public static final class id {
        public static final int bl_tr = 2131296283;
        public static final int bottom_top = 2131296285;
        public static final int br_tl = 2131296286;
        public static final int checked = 2131296295;
        public static final int enabled = 2131296320;
        public static final int left_right = 2131296378;
        public static final int lib_content = 2131296379;
        public static final int pressed = 2131296402;
        public static final int right_left = 2131296416;
        public static final int selected = 2131296436;
        public static final int tl_br = 2131296476;
        public static final int top_bottom = 2131296479;
        public static final int tr_bl = 2131296481;

        public id() {
        }
    }

    public static final class layout {
        public static final int lib_layout_linearlayout = 2131427407;
        public static final int lib_list_item_1 = 2131427408;

        public layout() {
        }
    }

    public static final class string {
        public static final int lib_gridLayoutManager = 2131558444;
        public static final int lib_linearLayoutManager = 2131558445;
        public static final int lib_staggeredGridLayoutManager = 2131558446;

        public string() {
        }
    }

    public static final class style {
        public static final int lib_AppStartTheme = 2131624321;
        public static final int lib_activity_translucent = 2131624322;
        public static final int lib_base_listView = 2131624323;
        public static final int lib_base_theme = 2131624324;
        public static final int lib_dialog_NoTitle = 2131624325;
        public static final int lib_dialog_alpha_anim = 2131624326;
        public static final int lib_dialog_bottom_anim = 2131624327;
        public static final int lib_dialog_fullscreen = 2131624328;
        public static final int lib_dialog_fullscreenTransparent = 2131624329;
        public static final int lib_dialog_scale_anim = 2131624330;
        public static final int lib_dialog_top_anim = 2131624331;
        public static final int lib_startActivity_slide_animation = 2131624332;
        public static final int lib_theme = 2131624333;

        public style() {
        }
    }

    public static final class styleable {
        public static final int Lib_AbsListView_lib_isExpand = 0;
        public static final int Lib_Widget_ExpandableLayout_lib_expDuration = 0;
        public static final int Lib_Widget_ExpandableLayout_lib_expExpandScrollTogether = 1;
        public static final int Lib_Widget_ExpandableLayout_lib_expWithParentScroll = 2;
        public static final int Lib_Widget_FrameLayout_lib_aspectRatio = 0;
        public static final int Lib_Widget_ImageView_lib_src2 = 0;
        public static final int Lib_Widget_ImageView_lib_status = 1;
        public static final int Lib_Widget_LinearLayout_lib_aspectRatio = 0;
        public static final int Lib_Widget_LinearLayout_lib_divider = 1;
        public static final int Lib_Widget_LinearLayout_lib_dividerHeight = 2;
        public static final int Lib_Widget_RelativeLayout_lib_aspectRatio = 0;
        public static final int Lib_Widget_SwipeMenuLayout_lib_ios = 0;
        public static final int Lib_Widget_SwipeMenuLayout_lib_leftSwipe = 1;
        public static final int Lib_Widget_SwipeMenuLayout_lib_swipeEnable = 2;
        public static final int Lib_Widget_TextView_lib_background2 = 0;
        public static final int Lib_Widget_TextView_lib_bottomLeftRadius = 1;
        public static final int Lib_Widget_TextView_lib_bottomRightRadius = 2;
        public static final int Lib_Widget_TextView_lib_gradientCenterColor = 3;
        public static final int Lib_Widget_TextView_lib_gradientCenterColor2 = 4;
        public static final int Lib_Widget_TextView_lib_gradientEndColor = 5;
        public static final int Lib_Widget_TextView_lib_gradientEndColor2 = 6;
        public static final int Lib_Widget_TextView_lib_gradientStartColor = 7;
        public static final int Lib_Widget_TextView_lib_gradientStartColor2 = 8;
        public static final int Lib_Widget_TextView_lib_orientation = 9;
        public static final int Lib_Widget_TextView_lib_radius = 10;
        public static final int Lib_Widget_TextView_lib_solidColor = 11;
        public static final int Lib_Widget_TextView_lib_solidColor2 = 12;
        public static final int Lib_Widget_TextView_lib_status = 13;
        public static final int Lib_Widget_TextView_lib_strokeColor = 14;
        public static final int Lib_Widget_TextView_lib_strokeColor2 = 15;
        public static final int Lib_Widget_TextView_lib_strokeDashGap = 16;
        public static final int Lib_Widget_TextView_lib_strokeDashWidth = 17;
        public static final int Lib_Widget_TextView_lib_strokeWidth = 18;
        public static final int Lib_Widget_TextView_lib_textColor2 = 19;
        public static final int Lib_Widget_TextView_lib_topLeftRadius = 20;
        public static final int Lib_Widget_TextView_lib_topRightRadius = 21;
        public static final int Lib_Widget_ViewPager_lib_aspectRatio = 0;
        public static final int Lib_Widget_ViewPager_lib_autoScroll = 1;
        public static final int Lib_Widget_ViewPager_lib_interval = 2;
        public static final int Lib_Widget_ViewPager_lib_parentIsRefresh = 3;
        public static final int Lib_Widget_ViewPager_lib_scrollable = 4;
        public static final int[] Lib_AbsListView = new int[]{R.attr.lib_isExpand};
        public static final int[] Lib_Widget_ExpandableLayout = new int[]{R.attr.lib_expDuration, R.attr.lib_expExpandScrollTogether, R.attr.lib_expWithParentScroll};
        public static final int[] Lib_Widget_FrameLayout = new int[]{R.attr.lib_aspectRatio};
        public static final int[] Lib_Widget_ImageView = new int[]{R.attr.lib_src2, R.attr.lib_status};
        public static final int[] Lib_Widget_LinearLayout = new int[]{R.attr.lib_aspectRatio, R.attr.lib_divider, R.attr.lib_dividerHeight};
        public static final int[] Lib_Widget_RelativeLayout = new int[]{R.attr.lib_aspectRatio};
        public static final int[] Lib_Widget_SwipeMenuLayout = new int[]{R.attr.lib_ios, R.attr.lib_leftSwipe, R.attr.lib_swipeEnable};
        public static final int[] Lib_Widget_TextView = new int[]{R.attr.lib_background2, R.attr.lib_bottomLeftRadius, R.attr.lib_bottomRightRadius, R.attr.lib_gradientCenterColor, R.attr.lib_gradientCenterColor2, R.attr.lib_gradientEndColor, R.attr.lib_gradientEndColor2, R.attr.lib_gradientStartColor, R.attr.lib_gradientStartColor2, R.attr.lib_orientation, R.attr.lib_radius, R.attr.lib_solidColor, R.attr.lib_solidColor2, R.attr.lib_status, R.attr.lib_strokeColor, R.attr.lib_strokeColor2, R.attr.lib_strokeDashGap, R.attr.lib_strokeDashWidth, R.attr.lib_strokeWidth, R.attr.lib_textColor2, R.attr.lib_topLeftRadius, R.attr.lib_topRightRadius};
        public static final int[] Lib_Widget_ViewPager = new int[]{R.attr.lib_aspectRatio, R.attr.lib_autoScroll, R.attr.lib_interval, R.attr.lib_parentIsRefresh, R.attr.lib_scrollable};

        public styleable() {
        }
    }

    public static final class xml {
        public static final int lib_provider_paths = 2131755008;

        public xml() {
        }
    }
}
