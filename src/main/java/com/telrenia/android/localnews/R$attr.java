/*
 * Gives each named attribute a distinct integer identifier through a public static field, and the
 * values rise strictly with the alphabetical order of the names. Each value here also appears, as
 * a literal, in exactly one int array in R$styleable, where a matching index field gives its
 * position. Nothing in the code links the two classes, so changing a value here without changing
 * it there breaks the pairing.
 */
package com.telrenia.android.localnews;

/**
 * The fields are static but not final, so they are not compile-time constants. Each read fetches
 * the field's current value rather than a copy inlined into the reading class.
 */
public final class R$attr {
    /**
     * banner_position_id is the only entry of R$styleable.BannerAdContainer, at index 0.
     */
    public static int banner_position_id = 2130968693;
    /**
     * expandActionColor is 2130969107 and expandSwitch is 2130969109, skipping 2130969108, so an
     * identifier can't be derived by adding one to its neighbour.
     */
    public static int expandAction = 2130969106;
    public static int expandActionColor = 2130969107;
    public static int expandSwitch = 2130969109;
    /**
     * The fourteen font* values fill R$styleable.TypeFaceFontView in this same order, including
     * the gaps after fontBackground and fontProgress.
     */
    public static int fontBackground = 2130969181;
    public static int fontFootRuleColor = 2130969183;
    public static int fontFootRuleSize = 2130969184;
    public static int fontLargeImageSize = 2130969185;
    public static int fontProgress = 2130969186;
    public static int fontReduceImageSize = 2130969194;
    public static int fontShowStyle = 2130969195;
    public static int fontSizeNumber = 2130969196;
    public static int fontThumbColor = 2130969198;
    public static int fontThumbEnableColor = 2130969199;
    public static int fontThumbEnableFootColor = 2130969200;
    public static int fontThumbFootColor = 2130969201;
    public static int fontThumbShadowColor = 2130969202;
    public static int fontThumbSize = 2130969203;
    /**
     * These four interaction* values are consecutive but split across two arrays: the
     * comment_view_style and style entries go to InteractionCommentView, and the padding_bottom
     * and view_style entries go to InteractionView.
     */
    public static int interaction_comment_view_style = 2130969272;
    public static int interaction_padding_bottom = 2130969273;
    public static int interaction_style = 2130969274;
    public static int interaction_view_style = 2130969275;
    public static int like_style = 2130969416;
    public static int limitedMaxLines = 2130969418;
    public static int menu_icon = 2130969531;
    public static int menu_mode = 2130969532;
    public static int menu_name = 2130969533;
    public static int menu_right_text_show = 2130969534;
    public static int menu_under_line = 2130969535;
    /**
     * open_product_from and originalText are adjacent values but belong to different arrays,
     * VipGuideView and ExpandableTextView.
     */
    public static int open_product_from = 2130969615;
    public static int originalText = 2130969616;
    public static int permission_menu_desc = 2130969647;
    public static int permission_menu_icon = 2130969648;
    public static int permission_menu_icon_bg = 2130969649;
    public static int permission_menu_icon_tint = 2130969650;
    public static int permission_menu_name = 2130969651;
    public static int permission_menu_open = 2130969652;
    /**
     * The twelve scrollbar* values run without a gap from 2130969717 to 2130969728 and make up
     * StandaloneScrollBar in full.
     */
    public static int scrollbarAlwaysShow = 2130969717;
    public static int scrollbarAutoThumbLength = 2130969718;
    public static int scrollbarDefaultThumbTint = 2130969719;
    public static int scrollbarDefaultTrackTint = 2130969720;
    public static int scrollbarDelayBeforeAutoHideDuration = 2130969721;
    public static int scrollbarDraggable = 2130969722;
    public static int scrollbarMinThumbLength = 2130969723;
    public static int scrollbarOrientation = 2130969724;
    public static int scrollbarThumbDrawable = 2130969725;
    public static int scrollbarThumbLength = 2130969726;
    public static int scrollbarThumbLengthByTrackRatio = 2130969727;
    public static int scrollbarTrackDrawable = 2130969728;
    public static int share_image_name = 2130969756;
    public static int share_image_src = 2130969757;
    public static int share_image_tint = 2130969758;
    public static int share_is_show_line = 2130969759;
    public static int share_name = 2130969760;
    public static int share_src = 2130969761;
    public static int share_tint = 2130969762;
    public static int showUnLimit = 2130969777;
    /**
     * top_corner and vip_corner share VipGuideView with open_product_from, whose value is far
     * lower; that array still ascends.
     */
    public static int top_corner = 2130970024;
    public static int vip_corner = 2130970069;
    public static int vip_setting_desc = 2130970070;
    public static int vip_setting_title = 2130970071;
}
