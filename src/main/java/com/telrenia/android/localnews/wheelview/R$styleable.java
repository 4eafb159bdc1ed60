/*
 * Groups the R$attr IDs into one int array per widget or layout, each listing its attributes in
 * ascending ID order, plus index constants giving each attribute's position within its own array.
 * An array is passed to obtainStyledAttributes and the constants pick values out of the resulting
 * TypedArray. For example, WheelView_wheel_itemTextSize is 17, which selects WheelView[17],
 * 2130970105, the value of R$attr.wheel_itemTextSize.
 */
package com.telrenia.android.localnews.wheelview;

public final class R$styleable
{

    /**
     * BaseWheelLayout indices match WheelView indices one for one, because the two arrays hold the
     * same 22 IDs in the same order.
     */
    public static int BaseWheelLayout_wheel_atmosphericEnabled = 0;
    public static int BaseWheelLayout_wheel_curtainColor = 1;
    public static int BaseWheelLayout_wheel_curtainCorner = 2;
    public static int BaseWheelLayout_wheel_curtainEnabled = 3;
    public static int BaseWheelLayout_wheel_curtainRadius = 4;
    public static int BaseWheelLayout_wheel_curvedEnabled = 5;
    public static int BaseWheelLayout_wheel_curvedIndicatorSpace = 6;
    public static int BaseWheelLayout_wheel_curvedMaxAngle = 7;
    public static int BaseWheelLayout_wheel_cyclicEnabled = 8;
    public static int BaseWheelLayout_wheel_indicatorColor = 9;
    public static int BaseWheelLayout_wheel_indicatorEnabled = 10;
    public static int BaseWheelLayout_wheel_indicatorSize = 11;
    public static int BaseWheelLayout_wheel_itemSpace = 12;
    public static int BaseWheelLayout_wheel_itemTextAlign = 13;
    public static int BaseWheelLayout_wheel_itemTextBoldSelected = 14;
    public static int BaseWheelLayout_wheel_itemTextColor = 15;
    public static int BaseWheelLayout_wheel_itemTextColorSelected = 16;
    public static int BaseWheelLayout_wheel_itemTextSize = 17;
    public static int BaseWheelLayout_wheel_itemTextSizeSelected = 18;
    public static int BaseWheelLayout_wheel_maxWidthText = 19;
    public static int BaseWheelLayout_wheel_sameWidthEnabled = 20;
    public static int BaseWheelLayout_wheel_visibleItemCount = 21;
    /**
     * Indices restart at 0 for every array, so one number means different attributes in different
     * groups: 0 is wheel_dateMode here but wheel_isDecimal for NumberWheelLayout. Pair each
     * constant only with the array of the same prefix.
     */
    public static int DateWheelLayout_wheel_dateMode = 0;
    public static int DateWheelLayout_wheel_dayLabel = 1;
    public static int DateWheelLayout_wheel_monthLabel = 2;
    public static int DateWheelLayout_wheel_yearLabel = 3;
    public static int DatimeWheelLayout_wheel_dateMode = 0;
    public static int DatimeWheelLayout_wheel_dayLabel = 1;
    /**
     * wheel_hourLabel sits at 2 here but at 0 in TimeWheelLayout, since wheel_dateMode and
     * wheel_dayLabel sort ahead of it in this array.
     */
    public static int DatimeWheelLayout_wheel_hourLabel = 2;
    public static int DatimeWheelLayout_wheel_minuteLabel = 3;
    public static int DatimeWheelLayout_wheel_monthLabel = 4;
    public static int DatimeWheelLayout_wheel_secondLabel = 5;
    public static int DatimeWheelLayout_wheel_timeMode = 6;
    public static int DatimeWheelLayout_wheel_yearLabel = 7;
    public static int LinkageWheelLayout_wheel_firstLabel = 0;
    public static int LinkageWheelLayout_wheel_firstVisible = 1;
    /**
     * Position 2 holds wheel_secondLabel because its ID falls between wheel_firstVisible and
     * wheel_thirdLabel, not because of the first, second, third naming.
     */
    public static int LinkageWheelLayout_wheel_secondLabel = 2;
    public static int LinkageWheelLayout_wheel_thirdLabel = 3;
    public static int LinkageWheelLayout_wheel_thirdVisible = 4;
    /**
     * Positions follow ID order, so wheel_maxNumber comes before wheel_minNumber.
     */
    public static int NumberWheelLayout_wheel_isDecimal = 0;
    public static int NumberWheelLayout_wheel_maxNumber = 1;
    public static int NumberWheelLayout_wheel_minNumber = 2;
    public static int NumberWheelLayout_wheel_stepNumber = 3;
    /**
     * OptionWheelLayout reads a single attribute, wheel_label.
     */
    public static int OptionWheelLayout_wheel_label = 0;
    public static int TimeWheelLayout_wheel_hourLabel = 0;
    public static int TimeWheelLayout_wheel_minuteLabel = 1;
    public static int TimeWheelLayout_wheel_secondLabel = 2;
    public static int TimeWheelLayout_wheel_timeMode = 3;
    public static int WheelView_wheel_atmosphericEnabled = 0;
    public static int WheelView_wheel_curtainColor = 1;
    public static int WheelView_wheel_curtainCorner = 2;
    public static int WheelView_wheel_curtainEnabled = 3;
    public static int WheelView_wheel_curtainRadius = 4;
    public static int WheelView_wheel_curvedEnabled = 5;
    public static int WheelView_wheel_curvedIndicatorSpace = 6;
    public static int WheelView_wheel_curvedMaxAngle = 7;
    public static int WheelView_wheel_cyclicEnabled = 8;
    public static int WheelView_wheel_indicatorColor = 9;
    public static int WheelView_wheel_indicatorEnabled = 10;
    public static int WheelView_wheel_indicatorSize = 11;
    public static int WheelView_wheel_itemSpace = 12;
    public static int WheelView_wheel_itemTextAlign = 13;
    public static int WheelView_wheel_itemTextBoldSelected = 14;
    public static int WheelView_wheel_itemTextColor = 15;
    public static int WheelView_wheel_itemTextColorSelected = 16;
    public static int WheelView_wheel_itemTextSize = 17;
    public static int WheelView_wheel_itemTextSizeSelected = 18;
    public static int WheelView_wheel_maxWidthText = 19;
    public static int WheelView_wheel_sameWidthEnabled = 20;
    public static int WheelView_wheel_visibleItemCount = 21;
    /**
     * Holds the styling attributes shared with WheelView, such as curtain, curved, indicator, item
     * text and visible count settings, but none of the label, mode or number attributes.
     */
    public static int BaseWheelLayout[] = {
        2130970082, 2130970083, 2130970084, 2130970085, 2130970086, 2130970087, 2130970088, 2130970089, 2130970090, 2130970096, 
        2130970097, 2130970098, 2130970100, 2130970101, 2130970102, 2130970103, 2130970104, 2130970105, 2130970106, 2130970109, 
        2130970113, 2130970119
    };
    public static int DateWheelLayout[] = {
        2130970091, 2130970092, 2130970112, 2130970120
    };
    /**
     * This array covers every ID of DateWheelLayout and TimeWheelLayout together, eight in all.
     */
    public static int DatimeWheelLayout[] = {
        2130970091, 2130970092, 2130970095, 2130970111, 2130970112, 2130970114, 2130970118, 2130970120
    };
    public static int LinkageWheelLayout[] = {
        2130970093, 2130970094, 2130970114, 2130970116, 2130970117
    };
    public static int NumberWheelLayout[] = {
        2130970099, 2130970108, 2130970110, 2130970115
    };
    public static int OptionWheelLayout[] = {
        2130970107
    };
    public static int TimeWheelLayout[] = {
        2130970095, 2130970111, 2130970114, 2130970118
    };
    /**
     * Holds the same 22 IDs as BaseWheelLayout; an ID added or removed here shifts every
     * WheelView_ index after it.
     */
    public static int WheelView[] = {
        2130970082, 2130970083, 2130970084, 2130970085, 2130970086, 2130970087, 2130970088, 2130970089, 2130970090, 2130970096, 
        2130970097, 2130970098, 2130970100, 2130970101, 2130970102, 2130970103, 2130970104, 2130970105, 2130970106, 2130970109, 
        2130970113, 2130970119
    };
}
