/*
 * Holds integer view IDs. The wheel_picker_time_ entries name the hour, minute, second and
 * meridiem wheels and their labels, and the rest carry names such as left, center, year_month or
 * hour_24_has_second.
 */
package com.telrenia.android.localnews.wheelview;

public final class R$id
{

    public static int all = 2131361953;
    public static int bottom = 2131362494;
    public static int center = 2131362623;
    public static int hour_12_has_second = 2131363094;
    public static int hour_12_no_second = 2131363095;
    public static int hour_24_has_second = 2131363096;
    public static int hour_24_no_second = 2131363097;
    public static int left = 2131363784;
    public static int month_day = 2131364259;
    public static int none = 2131364358;
    public static int right = 2131364508;
    public static int top = 2131364753;
    public static int wheel_picker_time_hour_label = 2131365435;
    public static int wheel_picker_time_hour_wheel = 2131365436;
    /**
     * Among the seven wheel_picker_time_ IDs, only the meridiem wheel has no matching _label
     * entry.
     */
    public static int wheel_picker_time_meridiem_wheel = 2131365437;
    public static int wheel_picker_time_minute_label = 2131365438;
    public static int wheel_picker_time_minute_wheel = 2131365439;
    public static int wheel_picker_time_second_label = 2131365440;
    public static int wheel_picker_time_second_wheel = 2131365441;
    public static int year_month = 2131365458;
    public static int year_month_day = 2131365459;
}
