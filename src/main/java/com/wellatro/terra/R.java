package com.wellatro.terra;

public final class R {
    public static final class attr {
        public static final int fastScrollEnabled = 0x7f010309;
        public static final int fastScrollHorizontalThumbDrawable = 0x7f01030c;
        public static final int fastScrollHorizontalTrackDrawable = 0x7f01030d;
        public static final int fastScrollVerticalThumbDrawable = 0x7f01030a;
        public static final int fastScrollVerticalTrackDrawable = 0x7f01030b;
        public static final int font = 0x7f0102a6;
        public static final int fontProviderAuthority = 0x7f01029f;
        public static final int fontProviderCerts = 0x7f0102a2;
        public static final int fontProviderFetchStrategy = 0x7f0102a3;
        public static final int fontProviderFetchTimeout = 0x7f0102a4;
        public static final int fontProviderPackage = 0x7f0102a0;
        public static final int fontProviderQuery = 0x7f0102a1;
        public static final int fontStyle = 0x7f0102a5;
        public static final int fontWeight = 0x7f0102a7;
        public static final int layoutManager = 0x7f010305;
        public static final int reverseLayout = 0x7f010307;
        public static final int spanCount = 0x7f010306;
        public static final int stackFromEnd = 0x7f010308;
        /**
         * @attr name com.wellatro.refreshlayout:allow_load_more
         */
        public static final int allow_load_more = 0X7f01030f;
        /**
         * @attr name com.wellatro.refreshlayout:allow_pull_to_refresh
         */
        public static final int allow_pull_to_refresh = 0X7f01030e;
        /**
         * @attr name com.wellatro.refreshlayout:auto_load_more
         */
        public static final int auto_load_more = 0X7f010310;
        /**
         * @attr name com.wellatro.refreshlayout:disable_when_horizontal_move
         */
        public static final int disable_when_horizontal_move = 0X7f010314;
        /**
         * @attr name com.wellatro.refreshlayout:duration_to_refreshing_position
         */
        public static final int duration_to_refreshing_position = 0X7f010311;
        /**
         * @attr name com.wellatro.refreshlayout:duration_to_start_position
         */
        public static final int duration_to_start_position = 0X7f010312;
        /**
         * @attr name com.wellatro.refreshlayout:friction
         */
        public static final int friction = 0X7f010313;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 0x7f0b0000;
    }

    public static final class color {
        public static final int notification_action_color_filter = 0x7f0d0000;
        public static final int notification_icon_bg_color = 0x7f0d01de;
        public static final int ripple_material_light = 0x7f0d025e;
        public static final int secondary_text_default_material_light = 0x7f0d0269;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 0x7f0900aa;
        public static final int compat_button_inset_vertical_material = 0x7f0900ab;
        public static final int compat_button_padding_horizontal_material = 0x7f0900ac;
        public static final int compat_button_padding_vertical_material = 0x7f0900ad;
        public static final int compat_control_corner_material = 0x7f0900ae;
        public static final int fastscroll_default_thickness = 0x7f0900d0;
        public static final int fastscroll_margin = 0x7f0900d1;
        public static final int fastscroll_minimum_range = 0x7f0900d2;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0900ed;
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0900ee;
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f0900ef;
        public static final int notification_action_icon_size = 0x7f090121;
        public static final int notification_action_text_size = 0x7f090122;
        public static final int notification_big_circle_margin = 0x7f090123;
        public static final int notification_content_margin_start = 0x7f090035;
        public static final int notification_large_icon_height = 0x7f090124;
        public static final int notification_large_icon_width = 0x7f090125;
        public static final int notification_main_column_padding_top = 0x7f090036;
        public static final int notification_media_narrow_margin = 0x7f090037;
        public static final int notification_right_icon_size = 0x7f090126;
        public static final int notification_right_side_padding_top = 0x7f090033;
        public static final int notification_small_icon_background_padding = 0x7f090127;
        public static final int notification_small_icon_size_as_large = 0x7f090128;
        public static final int notification_subtext_size = 0x7f090129;
        public static final int notification_top_pad = 0x7f09012a;
        public static final int notification_top_pad_large_text = 0x7f09012b;
    }

    public static final class drawable {
        public static final int notification_action_background = 0x7f0203da;
        public static final int notification_bg = 0x7f0203db;
        public static final int notification_bg_low = 0x7f0203dc;
        public static final int notification_bg_low_normal = 0x7f0203dd;
        public static final int notification_bg_low_pressed = 0x7f0203de;
        public static final int notification_bg_normal = 0x7f0203df;
        public static final int notification_bg_normal_pressed = 0x7f0203e0;
        public static final int notification_icon_background = 0x7f0203e1;
        public static final int notification_template_icon_bg = 0x7f020780;
        public static final int notification_template_icon_low_bg = 0x7f020781;
        public static final int notification_tile_bg = 0x7f0203e2;
        public static final int notify_panel_notification_icon_bg = 0x7f0203e3;
        public static final int ptr_rotate_arrow = 0X7f020454;
    }

    public static final class id {
        public static final int action_container = 0x7f0e0958;
        public static final int action_divider = 0x7f0e095f;
        public static final int action_image = 0x7f0e0959;
        public static final int action_text = 0x7f0e095a;
        public static final int actions = 0x7f0e0965;
        public static final int async = 0x7f0e00a0;
        public static final int blocking = 0x7f0e00a1;
        public static final int chronometer = 0x7f0e0963;
        public static final int forever = 0x7f0e00a2;
        public static final int icon = 0x7f0e00de;
        public static final int icon_group = 0x7f0e0966;
        public static final int info = 0x7f0e078b;
        public static final int item_touch_helper_previous_elevation = 0x7f0e001c;
        public static final int line1 = 0x7f0e001d;
        public static final int line3 = 0x7f0e001e;
        public static final int normal = 0x7f0e0057;
        public static final int notification_background = 0x7f0e0964;
        public static final int notification_main_column = 0x7f0e0961;
        public static final int notification_main_column_container = 0x7f0e0960;
        public static final int right_icon = 0x7f0e05f6;
        public static final int right_side = 0x7f0e0962;
        public static final int text = 0x7f0e003a;
        public static final int text2 = 0x7f0e003b;
        public static final int time = 0x7f0e03a7;
        public static final int title = 0x7f0e003f;
        public static final int ptr_classic_header_rotate_view = 0X7f0e0617;
        public static final int ptr_classic_header_rotate_view_header_last_update = 0X7f0e0616;
        public static final int ptr_classic_header_rotate_view_header_text = 0X7f0e0614;
        public static final int ptr_classic_header_rotate_view_header_title = 0X7f0e0615;
        public static final int ptr_classic_header_rotate_view_progressbar = 0X7f0e0618;
        public static final int italic = 0x7f0e00a3;
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 0x7f0c000c;
    }

    public static final class layout {
        public static final int notification_action = 0x7f040396;
        public static final int notification_action_tombstone = 0x7f040397;
        public static final int notification_template_custom_big = 0x7f04039e;
        public static final int notification_template_icon_group = 0x7f04039f;
        public static final int notification_template_part_chronometer = 0x7f0403a3;
        public static final int notification_template_part_time = 0x7f0403a4;
        public static final int cube_ptr_classic_default_header = 0x7f04023d;
        public static final int cube_ptr_simple_loading = 0x7f04023e;
        public static final int dummy_view_holder = 0x7f04026c;
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 0x7f080014;
        public static final int app_name = 0X7f08001e;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 0x7f0a0094;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f0a0095;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0a0143;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f0a0097;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f0a0099;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f0a009e;
        public static final int Widget_Compat_NotificationActionText = 0x7f0a009f;
    }

    public static final class styleable {
        public static final int FontFamilyFont_font = 1;

        /**
         * @attr name com.wellatro.refreshlayout:disable_when_horizontal_move
         */
        public static final int RefreshLayout_disable_when_horizontal_move = 6;
        /**
         * @attr name com.wellatro.refreshlayout:duration_to_start_position
         */
        public static final int RefreshLayout_duration_to_start_position = 4;

        static {
            FontFamily = new int[]{
                    attr.fontProviderAuthority, attr.fontProviderPackage, attr.fontProviderQuery,
                    attr.fontProviderCerts, attr.fontProviderFetchStrategy,
                    attr.fontProviderFetchTimeout
            };
            FontFamilyFont = new int[]{
                    attr.fontStyle, attr.font, attr.fontWeight
            };
            RecyclerView = new int[]{
                    android.R.attr.orientation, android.R.attr.descendantFocusability,
                    attr.layoutManager, attr.spanCount, attr.reverseLayout, attr.stackFromEnd,
                    attr.fastScrollEnabled, attr.fastScrollVerticalThumbDrawable,
                    attr.fastScrollVerticalTrackDrawable, attr.fastScrollHorizontalThumbDrawable,
                    attr.fastScrollHorizontalTrackDrawable
            };
            RefreshLayout = new int[]{
                    0x7f01030e, 0x7f01030f, 0x7f010310, 0x7f010311,
                    0x7f010312, 0x7f010313, 0x7f010314
            };
        }

        public static final int FontFamily_fontProviderAuthority = 0;

        /**
         * @attr name com.wellatro.refreshlayout:allow_load_more
         */
        public static final int RefreshLayout_allow_load_more = 1;
        /**
         * @attr name com.wellatro.refreshlayout:duration_to_refreshing_position
         */
        public static final int RefreshLayout_duration_to_refreshing_position = 3;
        /**
         * @attr name com.wellatro.refreshlayout:allow_pull_to_refresh
         */
        public static final int RefreshLayout_allow_pull_to_refresh = 0;
        /**
         * @attr name com.wellatro.refreshlayout:auto_load_more
         */
        public static final int RefreshLayout_auto_load_more = 2;
        public static final int RefreshLayout_friction = 5;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_fastScrollEnabled = 6;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_stackFromEnd = 5;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 7;
        public static final int RecyclerView_android_orientation = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderQuery = 2;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 9;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 8;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 10;
        public static final int FontFamilyFont_fontStyle = 0;
        public static final int FontFamily_fontProviderPackage = 1;
        /**
         * @styleable Attributes that can be used with a FontFamily.
         */
        public static final int[] FontFamily;
        /**
         * @styleable Attributes that can be used with a FontFamilyFont.
         */
        public static final int[] FontFamilyFont;
        /**
         * @styleable Attributes that can be used with a RecyclerView.
         */
        public static final int[] RecyclerView;
        /**
         * @styleable Attributes that can be used with a RefreshLayout.
         */
        public static final int[] RefreshLayout;
    }
}
