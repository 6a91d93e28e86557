package com.wellatro.news.image;

public final class R {
    public static final class attr {
        public static final int circle_angle = 2130772960;
        public static final int circle_clockwise = 2130772963;
        public static final int circle_color = 2130772961;
        public static final int circle_default_color = 2130772962;
        public static final int circle_stroke = 2130772959;
        public static final int fastScrollEnabled = 2130772745;
        public static final int fastScrollHorizontalThumbDrawable = 2130772748;
        public static final int fastScrollHorizontalTrackDrawable = 2130772749;
        public static final int fastScrollVerticalThumbDrawable = 2130772746;
        public static final int fastScrollVerticalTrackDrawable = 2130772747;
        public static final int font = 2130772646;
        public static final int fontProviderAuthority = 2130772639;
        public static final int fontProviderCerts = 2130772642;
        public static final int fontProviderFetchStrategy = 2130772643;
        public static final int fontProviderFetchTimeout = 2130772644;
        public static final int fontProviderPackage = 2130772640;
        public static final int fontProviderQuery = 2130772641;
        public static final int fontStyle = 2130772645;
        public static final int fontWeight = 2130772647;
        public static final int freezesAnimation = 2130772651;
        public static final int gifSource = 2130772649;
        public static final int isOpaque = 2130772650;
        public static final int layoutManager = 2130772741;
        public static final int length_width_ratio = 2130772919;
        public static final int loopCount = 2130772652;
        public static final int placeholder = 2130772894;
        public static final int placeholderBg = 2130772896;
        public static final int placeholderScaleType = 2130772895;
        public static final int reverseLayout = 2130772743;
        public static final int riv_border_color = 2130772921;
        public static final int riv_border_width = 2130772920;
        public static final int riv_circle = 2130772928;
        public static final int riv_clip_background = 2130772922;
        public static final int riv_corner_bottom_left = 2130772926;
        public static final int riv_corner_bottom_right = 2130772927;
        public static final int riv_corner_radius = 2130772923;
        public static final int riv_corner_top_left = 2130772924;
        public static final int riv_corner_top_right = 2130772925;
        public static final int spanCount = 2130772742;
        public static final int stackFromEnd = 2130772744;
        public static final int use_state_alpha = 2130772580;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131427328;
    }

    public static final class color {
        public static final int gif_icon_back = 2131558713;
        public static final int gif_icon_default = 2131558714;
        public static final int notification_action_color_filter = 2131558400;
        public static final int notification_icon_bg_color = 2131558878;
        public static final int notification_material_background_media_default_color = 2131558879;
        public static final int placeholder_bg = 2131558921;
        public static final int placeholder_bg_nt = 2131558922;
        public static final int primary_text_default_material_dark = 2131558927;
        public static final int ripple_material_light = 2131559006;
        public static final int secondary_text_default_material_dark = 2131559016;
        public static final int secondary_text_default_material_light = 2131559017;
        public static final int text_white = 2131559080;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131296426;
        public static final int compat_button_inset_vertical_material = 2131296427;
        public static final int compat_button_padding_horizontal_material = 2131296428;
        public static final int compat_button_padding_vertical_material = 2131296429;
        public static final int compat_control_corner_material = 2131296430;
        public static final int fastscroll_default_thickness = 2131296464;
        public static final int fastscroll_margin = 2131296465;
        public static final int fastscroll_minimum_range = 2131296466;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131296493;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131296494;
        public static final int item_touch_helper_swipe_escape_velocity = 2131296495;
        public static final int notification_action_icon_size = 2131296545;
        public static final int notification_action_text_size = 2131296546;
        public static final int notification_big_circle_margin = 2131296547;
        public static final int notification_content_margin_start = 2131296309;
        public static final int notification_large_icon_height = 2131296548;
        public static final int notification_large_icon_width = 2131296549;
        public static final int notification_main_column_padding_top = 2131296310;
        public static final int notification_media_narrow_margin = 2131296311;
        public static final int notification_right_icon_size = 2131296550;
        public static final int notification_right_side_padding_top = 2131296307;
        public static final int notification_small_icon_background_padding = 2131296551;
        public static final int notification_small_icon_size_as_large = 2131296552;
        public static final int notification_subtext_size = 2131296553;
        public static final int notification_top_pad = 2131296554;
        public static final int notification_top_pad_large_text = 2131296555;
    }

    public static final class drawable {
        public static final int article_placeholder = 2130837748;
        public static final int article_placeholder_nt = 2130837749;
        public static final int back_40trans_black_round = 2130837769;
        public static final int default_image_background = 2130838023;
        public static final int default_image_background_nt = 2130838024;
        public static final int notification_action_background = 2130838490;
        public static final int notification_bg = 2130838491;
        public static final int notification_bg_low = 2130838492;
        public static final int notification_bg_low_normal = 2130838493;
        public static final int notification_bg_low_pressed = 2130838494;
        public static final int notification_bg_normal = 2130838495;
        public static final int notification_bg_normal_pressed = 2130838496;
        public static final int notification_icon_background = 2130838497;
        public static final int notification_template_icon_bg = 2130839424;
        public static final int notification_template_icon_low_bg = 2130839425;
        public static final int notification_tile_bg = 2130838498;
        public static final int notify_panel_notification_icon_bg = 2130838499;
    }

    public static final class id {
        public static final int action0 = 2131626331;
        public static final int action_container = 2131626328;
        public static final int action_divider = 2131626335;
        public static final int action_image = 2131626329;
        public static final int action_text = 2131626330;
        public static final int actions = 2131626341;
        public static final int async = 2131624096;
        public static final int blocking = 2131624097;
        public static final int cancel_action = 2131626332;
        public static final int center = 2131624064;
        public static final int centerCrop = 2131624138;
        public static final int centerInside = 2131624143;
        public static final int chronometer = 2131626339;
        public static final int end_padder = 2131626343;
        public static final int fitCenter = 2131624139;
        public static final int fitEnd = 2131624144;
        public static final int fitStart = 2131624145;
        public static final int fitXY = 2131624140;
        public static final int forever = 2131624098;
        public static final int gif = 2131625713;
        public static final int gif_container = 2131626965;
        public static final int gif_image_view = 2131626967;
        public static final int gif_thumb = 2131626966;
        public static final int icon = 2131624158;
        public static final int icon_group = 2131626342;
        public static final int info = 2131625867;
        public static final int italic = 2131624099;
        public static final int item_touch_helper_previous_elevation = 2131623964;
        public static final int line1 = 2131623965;
        public static final int line3 = 2131623966;
        public static final int load_circle = 2131626066;
        public static final int load_container = 2131626065;
        public static final int load_text = 2131626067;
        public static final int matrix = 2131624146;
        public static final int media_actions = 2131626334;
        public static final int normal = 2131624023;
        public static final int notification_background = 2131626340;
        public static final int notification_main_column = 2131626337;
        public static final int notification_main_column_container = 2131626336;
        public static final int placeholder = 2131624710;
        public static final int right_icon = 2131625462;
        public static final int right_side = 2131626338;
        public static final int status_bar_latest_event_content = 2131626333;
        public static final int text = 2131623994;
        public static final int text2 = 2131623995;
        public static final int time = 2131624871;
        public static final int title = 2131623999;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131492870;
        public static final int status_bar_notification_info_maxnum = 2131492876;
    }

    public static final class layout {
        public static final int notification_action = 2130969494;
        public static final int notification_action_tombstone = 2130969495;
        public static final int notification_media_action = 2130969496;
        public static final int notification_media_cancel_action = 2130969497;
        public static final int notification_template_big_media = 2130969498;
        public static final int notification_template_big_media_custom = 2130969499;
        public static final int notification_template_big_media_narrow = 2130969500;
        public static final int notification_template_big_media_narrow_custom = 2130969501;
        public static final int notification_template_custom_big = 2130969502;
        public static final int notification_template_icon_group = 2130969503;
        public static final int notification_template_lines_media = 2130969504;
        public static final int notification_template_media = 2130969505;
        public static final int notification_template_media_custom = 2130969506;
        public static final int notification_template_part_chronometer = 2130969507;
        public static final int notification_template_part_time = 2130969508;
        public static final int view_gif = 2130969801;
        public static final int view_gif_texture = 2130969802;
    }

    public static final class string {
        public static final int app_name = 2131230750;
        public static final int gif_load_failed = 2131231841;
        public static final int gif_load_progress = 2131231842;
        public static final int gif_load_text = 2131231843;
        public static final int status_bar_notification_info_overflow = 2131230740;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131361940;
        public static final int TextAppearance_Compat_Notification_Info = 2131361941;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131361942;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131362115;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131362116;
        public static final int TextAppearance_Compat_Notification_Media = 2131361943;
        public static final int TextAppearance_Compat_Notification_Time = 2131361944;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131361945;
        public static final int TextAppearance_Compat_Notification_Title = 2131361946;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131361947;
        public static final int Widget_Compat_NotificationActionContainer = 2131361951;
        public static final int Widget_Compat_NotificationActionText = 2131361952;
    }

    public static final class styleable {
        public static final int[] CustomWidgetStateAlpha = { R.attr.use_state_alpha };
        public static final int CustomWidgetStateAlpha_use_state_alpha = 0;
        public static final int[] FontFamily = { R.attr.fontProviderAuthority, R.attr.fontProviderPackage, R.attr.fontProviderQuery, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout };
        public static final int[] FontFamilyFont = { R.attr.fontStyle, R.attr.font, R.attr.fontWeight };
        public static final int FontFamilyFont_font = 1;
        public static final int FontFamilyFont_fontStyle = 0;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        public static final int[] GifTextureView = { R.attr.gifSource, R.attr.isOpaque };
        public static final int GifTextureView_gifSource = 0;
        public static final int GifTextureView_isOpaque = 1;
        public static final int[] GifView = { R.attr.freezesAnimation, R.attr.loopCount };
        public static final int GifView_freezesAnimation = 0;
        public static final int GifView_loopCount = 1;
        public static final int[] RecyclerView = { 16842948, 16842993, R.attr.layoutManager, R.attr.spanCount, R.attr.reverseLayout, R.attr.stackFromEnd, R.attr.fastScrollEnabled, R.attr.fastScrollVerticalThumbDrawable, R.attr.fastScrollVerticalTrackDrawable, R.attr.fastScrollHorizontalThumbDrawable, R.attr.fastScrollHorizontalTrackDrawable };
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 6;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 9;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 10;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 7;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 8;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
        public static final int[] YdNetworkImageView = { R.attr.placeholder, R.attr.placeholderScaleType, R.attr.placeholderBg };
        public static final int YdNetworkImageView_placeholder = 0;
        public static final int YdNetworkImageView_placeholderBg = 2;
        public static final int YdNetworkImageView_placeholderScaleType = 1;
        public static final int[] YdRatioImageView = { R.attr.length_width_ratio };
        public static final int YdRatioImageView_length_width_ratio = 0;
        public static final int[] YdRoundedImageView = { 16843037, R.attr.riv_border_width, R.attr.riv_border_color, R.attr.riv_clip_background, R.attr.riv_corner_radius, R.attr.riv_corner_top_left, R.attr.riv_corner_top_right, R.attr.riv_corner_bottom_left, R.attr.riv_corner_bottom_right, R.attr.riv_circle };
        public static final int YdRoundedImageView_android_scaleType = 0;
        public static final int YdRoundedImageView_riv_border_color = 2;
        public static final int YdRoundedImageView_riv_border_width = 1;
        public static final int YdRoundedImageView_riv_circle = 9;
        public static final int YdRoundedImageView_riv_clip_background = 3;
        public static final int YdRoundedImageView_riv_corner_bottom_left = 7;
        public static final int YdRoundedImageView_riv_corner_bottom_right = 8;
        public static final int YdRoundedImageView_riv_corner_radius = 4;
        public static final int YdRoundedImageView_riv_corner_top_left = 5;
        public static final int YdRoundedImageView_riv_corner_top_right = 6;
        public static final int[] ydCircleView = { R.attr.circle_stroke, R.attr.circle_angle, R.attr.circle_color, R.attr.circle_default_color, R.attr.circle_clockwise };
        public static final int ydCircleView_circle_angle = 1;
        public static final int ydCircleView_circle_clockwise = 4;
        public static final int ydCircleView_circle_color = 2;
        public static final int ydCircleView_circle_default_color = 3;
        public static final int ydCircleView_circle_stroke = 0;
    }
}
