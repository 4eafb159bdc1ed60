/*
 * Maps each named entry to a distinct integer identifier held in a public static field. Values
 * rise with the alphabetical order of the names but are not contiguous; for example,
 * anim_image_out is 2130771981 while the next field, item_animation_alpha, is 2130772004.
 */
package com.telrenia.android.localnews;

public final class R$anim {
    public static int anim_image_in = 2130771980;
    public static int anim_image_out = 2130771981;
    public static int item_animation_alpha = 2130772004;
    public static int item_animation_from_bottom = 2130772005;
    public static int layout_animation_alpha = 2130772006;
    public static int layout_animation_from_bottom = 2130772007;
    public static int pop_enter_anim = 2130772025;
    public static int pop_exit_anim = 2130772026;
    public static int scale_anim = 2130772027;
    public static int slide_in_up = 2130772028;
    public static int slide_out_up = 2130772029;
    public static int translate_in_activity = 2130772030;
    public static int translate_out_activity = 2130772031;
}
