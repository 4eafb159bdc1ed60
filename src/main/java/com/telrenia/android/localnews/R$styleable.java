/*
 * Groups attribute identifiers into int arrays, one per named view, and gives each attribute's
 * position in its array as an int index field named <Array>_<attribute>. Each array repeats, as
 * literals, values from R$attr in ascending order, and its index fields count from zero in that
 * same order. For example, ExpandableTextView_limitedMaxLines is 3, and ExpandableTextView[3] is
 * 2130969418, the value of R$attr.limitedMaxLines. Nothing in the code ties these literals to
 * R$attr, so a value changed in one place must be changed in the other, and inserting an attribute
 * shifts every index after it.
 */
package com.telrenia.android.localnews;

/**
 * Neither the arrays nor the index fields are final, so each read sees whatever the field holds at
 * that moment rather than a constant inlined at compile time.
 */
public final class R$styleable {
    /**
     * A one-entry array, so 0 is its only valid index.
     */
    public static int[] BannerAdContainer = {
            2130968693
    };
    public static int BannerAdContainer_banner_position_id = 0;
    /**
     * Six entries, so valid indices are 0 to 5. The values keep their gaps, such as 2130969109
     * followed by 2130969418, and still ascend.
     */
    public static int[] ExpandableTextView = {
            2130969106,
            2130969107,
            2130969109,
            2130969418,
            2130969616,
            2130969777
    };
    public static int ExpandableTextView_expandAction = 0;
    public static int ExpandableTextView_expandActionColor = 1;
    public static int ExpandableTextView_expandSwitch = 2;
    public static int ExpandableTextView_limitedMaxLines = 3;
    public static int ExpandableTextView_originalText = 4;
    public static int ExpandableTextView_showUnLimit = 5;
    /**
     * These two values are not adjacent in R$attr, because interaction_padding_bottom between them
     * belongs to InteractionView.
     */
    public static int[] InteractionCommentView = {
            2130969272,
            2130969274
    };
    public static int InteractionCommentView_interaction_comment_view_style = 0;
    public static int InteractionCommentView_interaction_style = 1;
    public static int[] InteractionView = {
            2130969273,
            2130969275
    };
    public static int InteractionView_interaction_padding_bottom = 0;
    public static int InteractionView_interaction_view_style = 1;
    public static int[] LikeShareView = {
            2130969416
    };
    public static int LikeShareView_like_style = 0;
    /**
     * The menu_* attributes are consecutive in R$attr, so index n holds 2130969531 + n; for
     * example, MenuItemView_menu_name is 2 and gives 2130969533.
     */
    public static int[] MenuItemView = {
            2130969531,
            2130969532,
            2130969533,
            2130969534,
            2130969535
    };
    public static int MenuItemView_menu_icon = 0;
    public static int MenuItemView_menu_mode = 1;
    public static int MenuItemView_menu_name = 2;
    public static int MenuItemView_menu_right_text_show = 3;
    public static int MenuItemView_menu_under_line = 4;
    public static int[] PermissionMenuItemView = {
            2130969647,
            2130969648,
            2130969649,
            2130969650,
            2130969651,
            2130969652
    };
    /**
     * Index 0 is permission_menu_desc and index 4 is permission_menu_name, matching the ascending
     * values 2130969647 and 2130969651.
     */
    public static int PermissionMenuItemView_permission_menu_desc = 0;
    public static int PermissionMenuItemView_permission_menu_icon = 1;
    public static int PermissionMenuItemView_permission_menu_icon_bg = 2;
    public static int PermissionMenuItemView_permission_menu_icon_tint = 3;
    public static int PermissionMenuItemView_permission_menu_name = 4;
    public static int PermissionMenuItemView_permission_menu_open = 5;
    /**
     * The share_image_* values 2130969756 to 2130969758 belong here, and the following four, from
     * 2130969759, belong to ShareItemView.
     */
    public static int[] ShareItemToImageView = {
            2130969756,
            2130969757,
            2130969758
    };
    public static int ShareItemToImageView_share_image_name = 0;
    public static int ShareItemToImageView_share_image_src = 1;
    public static int ShareItemToImageView_share_image_tint = 2;
    public static int[] ShareItemView = {
            2130969759,
            2130969760,
            2130969761,
            2130969762
    };
    public static int ShareItemView_share_is_show_line = 0;
    public static int ShareItemView_share_name = 1;
    public static int ShareItemView_share_src = 2;
    public static int ShareItemView_share_tint = 3;
    /**
     * Twelve contiguous values, so index 11, scrollbarTrackDrawable, holds 2130969717 + 11 =
     * 2130969728.
     */
    public static int[] StandaloneScrollBar = {
            2130969717,
            2130969718,
            2130969719,
            2130969720,
            2130969721,
            2130969722,
            2130969723,
            2130969724,
            2130969725,
            2130969726,
            2130969727,
            2130969728
    };
    public static int StandaloneScrollBar_scrollbarAlwaysShow = 0;
    public static int StandaloneScrollBar_scrollbarAutoThumbLength = 1;
    public static int StandaloneScrollBar_scrollbarDefaultThumbTint = 2;
    public static int StandaloneScrollBar_scrollbarDefaultTrackTint = 3;
    public static int StandaloneScrollBar_scrollbarDelayBeforeAutoHideDuration = 4;
    public static int StandaloneScrollBar_scrollbarDraggable = 5;
    public static int StandaloneScrollBar_scrollbarMinThumbLength = 6;
    public static int StandaloneScrollBar_scrollbarOrientation = 7;
    public static int StandaloneScrollBar_scrollbarThumbDrawable = 8;
    public static int StandaloneScrollBar_scrollbarThumbLength = 9;
    public static int StandaloneScrollBar_scrollbarThumbLengthByTrackRatio = 10;
    public static int StandaloneScrollBar_scrollbarTrackDrawable = 11;
    /**
     * Fourteen entries with gaps: 2130969182, 2130969187 to 2130969193 and 2130969197 are absent.
     * So index 5, fontReduceImageSize, holds 2130969194, not fontProgress's 2130969186 plus one.
     */
    public static int[] TypeFaceFontView = {
            2130969181,
            2130969183,
            2130969184,
            2130969185,
            2130969186,
            2130969194,
            2130969195,
            2130969196,
            2130969198,
            2130969199,
            2130969200,
            2130969201,
            2130969202,
            2130969203
    };
    public static int TypeFaceFontView_fontBackground = 0;
    public static int TypeFaceFontView_fontFootRuleColor = 1;
    public static int TypeFaceFontView_fontFootRuleSize = 2;
    public static int TypeFaceFontView_fontLargeImageSize = 3;
    public static int TypeFaceFontView_fontProgress = 4;
    public static int TypeFaceFontView_fontReduceImageSize = 5;
    public static int TypeFaceFontView_fontShowStyle = 6;
    public static int TypeFaceFontView_fontSizeNumber = 7;
    public static int TypeFaceFontView_fontThumbColor = 8;
    public static int TypeFaceFontView_fontThumbEnableColor = 9;
    public static int TypeFaceFontView_fontThumbEnableFootColor = 10;
    public static int TypeFaceFontView_fontThumbFootColor = 11;
    public static int TypeFaceFontView_fontThumbShadowColor = 12;
    public static int TypeFaceFontView_fontThumbSize = 13;
    /**
     * The values lie far apart in R$attr but still ascend, which puts open_product_from at 0 and
     * vip_corner at 2.
     */
    public static int[] VipGuideView = {
            2130969615,
            2130970024,
            2130970069
    };
    public static int VipGuideView_open_product_from = 0;
    public static int VipGuideView_top_corner = 1;
    public static int VipGuideView_vip_corner = 2;
    /**
     * desc sorts before title, so vip_setting_desc is index 0 and holds 2130970070.
     */
    public static int[] VipNoticeSettingItemView = {
            2130970070,
            2130970071
    };
    public static int VipNoticeSettingItemView_vip_setting_desc = 0;
    public static int VipNoticeSettingItemView_vip_setting_title = 1;
}
