package com.wellatro.refreshlayout;

public final class R {
    public static final class attr {
        public static final int allow_load_more = 0x7f01030f;
        public static final int allow_pull_to_refresh = 0x7f01030e;
        public static final int auto_load_more = 0x7f010310;
        public static final int disable_when_horizontal_move = 0x7f010314;
        public static final int duration_to_refreshing_position = 0x7f010311;
        public static final int duration_to_start_position = 0x7f010312;
        public static final int friction = 0x7f010313;
    }
    public static final class drawable {
        public static final int ptr_rotate_arrow = 0x7f020454;
    }
    public static final class id {
        public static final int ptr_classic_header_rotate_view = 0x7f0e0617;
        public static final int ptr_classic_header_rotate_view_header_last_update = 0x7f0e0616;
        public static final int ptr_classic_header_rotate_view_header_text = 0x7f0e0614;
        public static final int ptr_classic_header_rotate_view_header_title = 0x7f0e0615;
        public static final int ptr_classic_header_rotate_view_progressbar = 0x7f0e0618;
    }
    public static final class layout {
        public static final int cube_ptr_classic_default_header = 0x7f04023d;
        public static final int cube_ptr_simple_loading = 0x7f04023e;
    }
    public static final class styleable {
        /**
         * Attributes that can be used with a RefreshLayout.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #RefreshLayout_allow_load_more com.wellatro.refreshlayout:allow_load_more}</code></td><td></td></tr>
         * <tr><td><code>{@link #RefreshLayout_allow_pull_to_refresh com.wellatro.refreshlayout:allow_pull_to_refresh}</code></td><td></td></tr>
         * <tr><td><code>{@link #RefreshLayout_auto_load_more com.wellatro.refreshlayout:auto_load_more}</code></td><td></td></tr>
         * <tr><td><code>{@link #RefreshLayout_disable_when_horizontal_move com.wellatro.refreshlayout:disable_when_horizontal_move}</code></td><td></td></tr>
         * <tr><td><code>{@link #RefreshLayout_duration_to_refreshing_position com.wellatro.refreshlayout:duration_to_refreshing_position}</code></td><td></td></tr>
         * <tr><td><code>{@link #RefreshLayout_duration_to_start_position com.wellatro.refreshlayout:duration_to_start_position}</code></td><td></td></tr>
         * <tr><td><code>{@link #RefreshLayout_friction com.wellatro.refreshlayout:friction}</code></td><td></td></tr>
         * </table>
         * @see #RefreshLayout_allow_load_more
         * @see #RefreshLayout_allow_pull_to_refresh
         * @see #RefreshLayout_auto_load_more
         * @see #RefreshLayout_disable_when_horizontal_move
         * @see #RefreshLayout_duration_to_refreshing_position
         * @see #RefreshLayout_duration_to_start_position
         * @see #RefreshLayout_friction
         */
        public static final int[] RefreshLayout = {
                0x7f01030e, 0x7f01030f, 0x7f010310, 0x7f010311,
                0x7f010312, 0x7f010313, 0x7f010314
        };
        /**
         * <p>This symbol is the offset where the {@link R.attr#allow_load_more}
         * attribute's value can be found in the {@link #RefreshLayout} array.
         *
         * @attr name com.wellatro.refreshlayout:allow_load_more
         */
        public static final int RefreshLayout_allow_load_more = 1;
        /**
         * <p>This symbol is the offset where the {@link R.attr#allow_pull_to_refresh}
         * attribute's value can be found in the {@link #RefreshLayout} array.
         *
         * @attr name com.wellatro.refreshlayout:allow_pull_to_refresh
         */
        public static final int RefreshLayout_allow_pull_to_refresh = 0;
        /**
         * <p>This symbol is the offset where the {@link R.attr#auto_load_more}
         * attribute's value can be found in the {@link #RefreshLayout} array.
         *
         * @attr name com.wellatro.refreshlayout:auto_load_more
         */
        public static final int RefreshLayout_auto_load_more = 2;
        /**
         * <p>This symbol is the offset where the {@link R.attr#disable_when_horizontal_move}
         * attribute's value can be found in the {@link #RefreshLayout} array.
         *
         * @attr name com.wellatro.refreshlayout:disable_when_horizontal_move
         */
        public static final int RefreshLayout_disable_when_horizontal_move = 6;
        /**
         * <p>This symbol is the offset where the {@link R.attr#duration_to_refreshing_position}
         * attribute's value can be found in the {@link #RefreshLayout} array.
         *
         * @attr name com.wellatro.refreshlayout:duration_to_refreshing_position
         */
        public static final int RefreshLayout_duration_to_refreshing_position = 3;
        /**
         * <p>This symbol is the offset where the {@link R.attr#duration_to_start_position}
         * attribute's value can be found in the {@link #RefreshLayout} array.
         *
         * @attr name com.wellatro.refreshlayout:duration_to_start_position
         */
        public static final int RefreshLayout_duration_to_start_position = 4;
        /**
         * <p>This symbol is the offset where the {@link R.attr#friction}
         * attribute's value can be found in the {@link #RefreshLayout} array.
         *
         * @attr name com.wellatro.refreshlayout:friction
         */
        public static final int RefreshLayout_friction = 5;
    }
}
