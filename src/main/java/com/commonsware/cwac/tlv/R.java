package com.commonsware.cwac.tlv;

public final class R {

    private R() {
    }

    public static final class bool {

        public static final int abc_action_bar_embed_tabs = 0x7f050000;

        private bool() {
        }
    }

    public static final class color {

        public static final int notification_action_color_filter = 0x7f06007f;
        public static final int notification_icon_bg_color = 0x7f060080;
        public static final int notification_material_background_media_default_color = 0x7f060081;
        public static final int primary_text_default_material_dark = 0x7f060094;
        public static final int ripple_material_light = 0x7f06009d;
        public static final int secondary_text_default_material_dark = 0x7f06009f;
        public static final int secondary_text_default_material_light = 0x7f0600a0;

        private color() {
        }
    }

    public static final class dimen {

        public static final int compat_button_inset_horizontal_material = 0x7f07006c;
        public static final int compat_button_inset_vertical_material = 0x7f07006d;
        public static final int compat_button_padding_horizontal_material = 0x7f07006e;
        public static final int compat_button_padding_vertical_material = 0x7f07006f;
        public static final int compat_control_corner_material = 0x7f070070;
        public static final int notification_action_icon_size = 0x7f0700b5;
        public static final int notification_action_text_size = 0x7f0700b6;
        public static final int notification_big_circle_margin = 0x7f0700b7;
        public static final int notification_content_margin_start = 0x7f0700b8;
        public static final int notification_large_icon_height = 0x7f0700b9;
        public static final int notification_large_icon_width = 0x7f0700ba;
        public static final int notification_main_column_padding_top = 0x7f0700bb;
        public static final int notification_media_narrow_margin = 0x7f0700bc;
        public static final int notification_right_icon_size = 0x7f0700bd;
        public static final int notification_right_side_padding_top = 0x7f0700be;
        public static final int notification_small_icon_background_padding = 0x7f0700bf;
        public static final int notification_small_icon_size_as_large = 0x7f0700c0;
        public static final int notification_subtext_size = 0x7f0700c1;
        public static final int notification_top_pad = 0x7f0700c2;
        public static final int notification_top_pad_large_text = 0x7f0700c3;

        private dimen() {
        }
    }

    public static final class drawable {

        public static final int notification_action_background = 0x7f0801c0;
        public static final int notification_bg = 0x7f0801c1;
        public static final int notification_bg_low = 0x7f0801c2;
        public static final int notification_bg_low_normal = 0x7f0801c3;
        public static final int notification_bg_low_pressed = 0x7f0801c4;
        public static final int notification_bg_normal = 0x7f0801c5;
        public static final int notification_bg_normal_pressed = 0x7f0801c6;
        public static final int notification_icon_background = 0x7f0801c7;
        public static final int notification_template_icon_bg = 0x7f0801c8;
        public static final int notification_template_icon_low_bg = 0x7f0801c9;
        public static final int notification_tile_bg = 0x7f0801ca;
        public static final int notify_panel_notification_icon_bg = 0x7f0801cb;

        private drawable() {
        }
    }

    public static final class id {

        public static final int action0 = 0x7f09000d;
        public static final int action_container = 0x7f090015;
        public static final int action_divider = 0x7f090017;
        public static final int action_image = 0x7f090018;
        public static final int action_text = 0x7f090022;
        public static final int actions = 0x7f090023;
        public static final int async = 0x7f090044;
        public static final int blocking = 0x7f09004d;
        public static final int bottom = 0x7f090050;
        public static final int cancel_action = 0x7f090075;
        public static final int chronometer = 0x7f090091;
        public static final int end = 0x7f0900d5;
        public static final int end_padder = 0x7f0900d6;
        public static final int fling = 0x7f0900f1;
        public static final int forever = 0x7f0900f2;
        public static final int icon = 0x7f09010c;
        public static final int icon_group = 0x7f09010d;
        public static final int info = 0x7f090116;
        public static final int italic = 0x7f090121;
        public static final int left = 0x7f090134;
        public static final int line1 = 0x7f090136;
        public static final int line3 = 0x7f090137;
        public static final int media_actions = 0x7f09014c;
        public static final int none = 0x7f090172;
        public static final int normal = 0x7f090173;
        public static final int notification_background = 0x7f090174;
        public static final int notification_main_column = 0x7f090176;
        public static final int notification_main_column_container = 0x7f090177;
        public static final int right = 0x7f090203;
        public static final int right_icon = 0x7f090204;
        public static final int right_side = 0x7f090205;
        public static final int slide = 0x7f09023e;
        public static final int slideLeft = 0x7f09023f;
        public static final int slideRight = 0x7f090240;
        public static final int start = 0x7f09024c;
        public static final int status_bar_latest_event_content = 0x7f09024f;
        public static final int tag_transition_group = 0x7f09025d;
        public static final int text = 0x7f090265;
        public static final int text2 = 0x7f090267;
        public static final int time = 0x7f09027a;
        public static final int title = 0x7f09027b;
        public static final int top = 0x7f090280;

        private id() {
        }
    }

    public static final class integer {

        public static final int cancel_button_image_alpha = 0x7f0a0004;
        public static final int status_bar_notification_info_maxnum = 0x7f0a000e;

        private integer() {
        }
    }

    public static final class layout {

        public static final int notification_action = 0x7f0c0061;
        public static final int notification_action_tombstone = 0x7f0c0062;
        public static final int notification_media_action = 0x7f0c0063;
        public static final int notification_media_cancel_action = 0x7f0c0064;
        public static final int notification_template_big_media = 0x7f0c0065;
        public static final int notification_template_big_media_custom = 0x7f0c0066;
        public static final int notification_template_big_media_narrow = 0x7f0c0067;
        public static final int notification_template_big_media_narrow_custom = 0x7f0c0068;
        public static final int notification_template_custom_big = 0x7f0c0069;
        public static final int notification_template_icon_group = 0x7f0c006a;
        public static final int notification_template_lines_media = 0x7f0c006b;
        public static final int notification_template_media = 0x7f0c006c;
        public static final int notification_template_media_custom = 0x7f0c006d;
        public static final int notification_template_part_chronometer = 0x7f0c006e;
        public static final int notification_template_part_time = 0x7f0c006f;

        private layout() {
        }
    }

    public static final class string {

        public static final int status_bar_notification_info_overflow = 0x7f100278;

        private string() {
        }
    }

    public static final class style {

        public static final int TextAppearance_Compat_Notification = 0x7f110119;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f11011a;
        public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f11011b;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f11011c;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f11011d;
        public static final int TextAppearance_Compat_Notification_Media = 0x7f11011e;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f11011f;
        public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f110120;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f110121;
        public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f110122;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f1101aa;
        public static final int Widget_Compat_NotificationActionText = 0x7f1101ab;
        public static final int Widget_Support_CoordinatorLayout = 0x7f1101b9;

        private style() {
        }
    }

    public static final class attr {

        public static final int coordinatorLayoutStyle = 0x7f04009c;
        public static final int dragndrop_background = 0x7f0400b1;
        public static final int expanded_height = 0x7f0400c6;
        public static final int font = 0x7f0400d0;
        public static final int fontProviderAuthority = 0x7f0400d3;
        public static final int fontProviderCerts = 0x7f0400d4;
        public static final int fontProviderFetchStrategy = 0x7f0400d5;
        public static final int fontProviderFetchTimeout = 0x7f0400d6;
        public static final int fontProviderPackage = 0x7f0400d7;
        public static final int fontProviderQuery = 0x7f0400d8;
        public static final int fontStyle = 0x7f0400d9;
        public static final int fontWeight = 0x7f0400da;
        public static final int grabber = 0x7f0400e0;
        public static final int keylines = 0x7f0400fb;
        public static final int layout_anchor = 0x7f040102;
        public static final int layout_anchorGravity = 0x7f040103;
        public static final int layout_behavior = 0x7f040104;
        public static final int layout_dodgeInsetEdges = 0x7f040107;
        public static final int layout_insetEdge = 0x7f040108;
        public static final int layout_keyline = 0x7f040109;
        public static final int normal_height = 0x7f040157;
        public static final int remove_mode = 0x7f040194;
        public static final int statusBarBackground = 0x7f0401bb;

        private attr() {
        }
    }

    public static final class styleable {

        public static final int[] CoordinatorLayout = {0x7f0400fb, 0x7f0401bb};
        public static final int CoordinatorLayout_keylines = 0x00000000;
        public static final int CoordinatorLayout_statusBarBackground = 0x00000001;
        public static final int[] CoordinatorLayout_Layout = {android.R.attr.layout_gravity, 0x7f040102, 0x7f040103, 0x7f040104, 0x7f040107, 0x7f040108, 0x7f040109};
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0x00000000;
        public static final int CoordinatorLayout_Layout_layout_anchor = 0x00000001;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 0x00000002;
        public static final int CoordinatorLayout_Layout_layout_behavior = 0x00000003;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 0x00000004;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 0x00000005;
        public static final int CoordinatorLayout_Layout_layout_keyline = 0x00000006;
        public static final int[] FontFamily = {0x7f0400d3, 0x7f0400d4, 0x7f0400d5, 0x7f0400d6, 0x7f0400d7, 0x7f0400d8};
        public static final int FontFamily_fontProviderAuthority = 0x00000000;
        public static final int FontFamily_fontProviderCerts = 0x00000001;
        public static final int FontFamily_fontProviderFetchStrategy = 0x00000002;
        public static final int FontFamily_fontProviderFetchTimeout = 0x00000003;
        public static final int FontFamily_fontProviderPackage = 0x00000004;
        public static final int FontFamily_fontProviderQuery = 0x00000005;
        public static final int[] FontFamilyFont = {android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle, 0x7f0400d0, 0x7f0400d9, 0x7f0400da};
        public static final int FontFamilyFont_android_font = 0x00000000;
        public static final int FontFamilyFont_android_fontStyle = 0x00000002;
        public static final int FontFamilyFont_android_fontWeight = 0x00000001;
        public static final int FontFamilyFont_font = 0x00000003;
        public static final int FontFamilyFont_fontStyle = 0x00000004;
        public static final int FontFamilyFont_fontWeight = 0x00000005;
        public static final int[] TouchListView = {0x7f0400b1, 0x7f0400c6, 0x7f0400e0, 0x7f040157, 0x7f040194};
        public static final int TouchListView_dragndrop_background = 0x00000000;
        public static final int TouchListView_expanded_height = 0x00000001;
        public static final int TouchListView_grabber = 0x00000002;
        public static final int TouchListView_normal_height = 0x00000003;
        public static final int TouchListView_remove_mode = 0x00000004;

        private styleable() {
        }
    }
}
