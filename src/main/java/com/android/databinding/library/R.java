package com.android.databinding.library;

public final class R {
    private R() {
    }

    public static final class style {
        private style() {
        }

        public static final int TextAppearance_Compat_Notification = 2131820848;
        public static final int TextAppearance_Compat_Notification_Info = 2131820849;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131820851;
        public static final int TextAppearance_Compat_Notification_Time = 2131820854;
        public static final int TextAppearance_Compat_Notification_Title = 2131820856;
        public static final int Widget_Compat_NotificationActionContainer = 2131821024;
        public static final int Widget_Compat_NotificationActionText = 2131821025;
    }

    public static final class string {
        private string() {
        }

        public static final int status_bar_notification_info_overflow = 2131755341;
    }

    public static final class layout {
        private layout() {
        }

        public static final int notification_action = 2131493077;
        public static final int notification_action_tombstone = 2131493078;
        public static final int notification_template_custom_big = 2131493085;
        public static final int notification_template_icon_group = 2131493086;
        public static final int notification_template_part_chronometer = 2131493090;
        public static final int notification_template_part_time = 2131493091;
    }

    public static final class integer {
        private integer() {
        }

        public static final int status_bar_notification_info_maxnum = 2131361806;
    }

    public static final class id {
        private id() {
        }

        public static final int action_container = 2131296360;
        public static final int action_divider = 2131296362;
        public static final int action_image = 2131296363;
        public static final int action_text = 2131296369;
        public static final int actions = 2131296370;
        public static final int async = 2131296397;
        public static final int blocking = 2131296424;
        public static final int chronometer = 2131296453;
        public static final int dataBinding = 2131296475;
        public static final int forever = 2131296531;
        public static final int icon = 2131296593;
        public static final int icon_group = 2131296594;
        public static final int info = 2131296600;
        public static final int italic = 2131296602;
        public static final int line1 = 2131296652;
        public static final int line3 = 2131296653;
        public static final int normal = 2131296779;
        public static final int notification_background = 2131296780;
        public static final int notification_main_column = 2131296781;
        public static final int notification_main_column_container = 2131296782;
        public static final int right_icon = 2131296825;
        public static final int right_side = 2131296826;
        public static final int text = 2131296891;
        public static final int text2 = 2131296892;
        public static final int time = 2131296905;
        public static final int title = 2131296906;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int notification_action_background = 2131231061;
        public static final int notification_bg = 2131231062;
        public static final int notification_bg_low = 2131231063;
        public static final int notification_bg_low_normal = 2131231064;
        public static final int notification_bg_low_pressed = 2131231065;
        public static final int notification_bg_normal = 2131231066;
        public static final int notification_bg_normal_pressed = 2131231067;
        public static final int notification_icon_background = 2131231068;
        public static final int notification_template_icon_bg = 2131231069;
        public static final int notification_template_icon_low_bg = 2131231070;
        public static final int notification_tile_bg = 2131231071;
        public static final int notify_panel_notification_icon_bg = 2131231072;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int compat_button_inset_horizontal_material = 2131165285;
        public static final int compat_button_inset_vertical_material = 2131165286;
        public static final int compat_button_padding_horizontal_material = 2131165287;
        public static final int compat_button_padding_vertical_material = 2131165288;
        public static final int compat_control_corner_material = 2131165289;
        public static final int notification_action_icon_size = 2131165487;
        public static final int notification_action_text_size = 2131165488;
        public static final int notification_big_circle_margin = 2131165489;
        public static final int notification_content_margin_start = 2131165490;
        public static final int notification_large_icon_height = 2131165491;
        public static final int notification_large_icon_width = 2131165492;
        public static final int notification_main_column_padding_top = 2131165493;
        public static final int notification_media_narrow_margin = 2131165494;
        public static final int notification_right_icon_size = 2131165495;
        public static final int notification_right_side_padding_top = 2131165496;
        public static final int notification_small_icon_background_padding = 2131165497;
        public static final int notification_small_icon_size_as_large = 2131165498;
        public static final int notification_subtext_size = 2131165499;
        public static final int notification_top_pad = 2131165500;
        public static final int notification_top_pad_large_text = 2131165501;
    }

    public static final class color {
        private color() {
        }

        public static final int notification_action_color_filter = 2131099827;
        public static final int notification_icon_bg_color = 2131099828;
        public static final int ripple_material_light = 2131099840;
        public static final int secondary_text_default_material_light = 2131099842;
    }

    public static final class bool {
        private bool() {
        }

        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class attr {
        private attr() {
        }

        public static final int font = 2130968806;
        public static final int fontProviderAuthority = 2130968808;
        public static final int fontProviderCerts = 2130968809;
        public static final int fontProviderFetchStrategy = 2130968810;
        public static final int fontProviderFetchTimeout = 2130968811;
        public static final int fontProviderPackage = 2130968812;
        public static final int fontProviderQuery = 2130968813;
        public static final int fontStyle = 2130968814;
        public static final int fontWeight = 2130968816;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] FontFamily = new int[]{2130968808, 2130968809, 2130968810, 2130968811, 2130968812, 2130968813};
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968806, 2130968814, 2130968815, 2130968816, 2130969300};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
    }
}
