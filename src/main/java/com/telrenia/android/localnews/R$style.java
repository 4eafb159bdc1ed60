/*
 * Gives each named style entry a distinct integer identifier in a public static field. Values
 * ascend with a case-sensitive sort of the names, so every name starting with an uppercase letter
 * comes before the lowercase ones. The sequence has wide gaps, so nearby values are not guaranteed
 * to belong to fields here.
 */
package com.telrenia.android.localnews;

public final class R$style {
    public static int BonusTabTextAppearance = 2131951907;
    public static int BottomSheetDialog = 2131951908;
    public static int ChipTabLayout = 2131951917;
    public static int CircleStyle = 2131951918;
    public static int CommentAvatar = 2131951919;
    public static int CommentAvatarSmall = 2131951920;
    public static int CommonBtn = 2131951921;
    public static int CommonBtnBase = 2131951922;
    /**
     * CommonBtnGradient30 precedes CommonBtnGradient_5 because the digit 3 sorts before the
     * underscore.
     */
    public static int CommonBtnGradient30 = 2131951923;
    public static int CommonBtnGradient_5 = 2131951924;
    public static int DeeplinkNewsStyle1ImageView = 2131951925;
    public static int Election_Day = 2131951930;
    public static int Election_Day_Style = 2131951931;
    public static int Election_Month = 2131951932;
    public static int Election_Month_Style = 2131951933;
    public static int FullTheme = 2131951966;
    public static int HotCommentAvatar = 2131951967;
    public static int LeftRadiuStyle = 2131951970;
    public static int ListMediaImageStyle = 2131951971;
    public static int ListMediaImageView = 2131951972;
    public static int MediaImageStyle = 2131951994;
    public static int MediaImageView = 2131951995;
    public static int MineCustomTabMinText = 2131951996;
    public static int MineCustomTabText = 2131951997;
    public static int NewsBottomNavigationView = 2131951998;
    public static int NewsBottomNavigationView_TextAppearance = 2131951999;
    public static int NewsImageView = 2131952000;
    public static int NewsStyle1ImageView = 2131952001;
    public static int NewsStyle1ImageViewTop = 2131952002;
    /**
     * News_Font_Style follows NewsStyle1ImageViewTop because uppercase S sorts before the
     * underscore.
     */
    public static int News_Font_Style = 2131952003;
    /**
     * Rounded12ImageView and Rounded14ImageView sort before Rounded2ImageView by string order, so
     * the number in a name does not give the order of the values.
     */
    public static int Rounded12ImageView = 2131952021;
    public static int Rounded14ImageView = 2131952022;
    public static int Rounded2ImageView = 2131952023;
    public static int Rounded4ImageView = 2131952024;
    public static int Rounded6ImageView = 2131952025;
    public static int Rounded6ImageViewStore = 2131952026;
    public static int Rounded8ImageView = 2131952027;
    public static int Rounded9ImageView = 2131952028;
    public static int SafeTabText = 2131952047;
    public static int SplashStyle = 2131952111;
    /**
     * Values jump from 2131952111 for SplashStyle to 2131952393 here.
     */
    public static int Theme_NoActionBar = 2131952393;
    public static int ToggleButtonBase = 2131952509;
    public static int ToggleButtonLeft = 2131952510;
    public static int ToggleButtonLeftShape = 2131952511;
    public static int ToggleButtonRight = 2131952512;
    public static int ToggleButtonRightShape = 2131952513;
    public static int TranslucentActivityStyle = 2131952514;
    public static int VideoAll10 = 2131952516;
    public static int VideoBottom10 = 2131952517;
    public static int VideoMediaStyle = 2131952518;
    /**
     * The lowercase names start here, 410 above VideoMediaStyle (2131952928 - 2131952518).
     */
    public static int bottomSheetStyleWrapper = 2131952928;
    public static int c3_line = 2131952929;
    public static int c3_line_full = 2131952930;
    public static int c4_line = 2131952931;
    public static int permission_card = 2131952979;
    public static int popwin_anim_style = 2131952980;
    public static int revoke = 2131952981;
}
