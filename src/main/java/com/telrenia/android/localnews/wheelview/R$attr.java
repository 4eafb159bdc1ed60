/*
 * Holds the integer IDs of the custom attributes that configure the wheel widgets and their
 * layouts. The same numbers fill the arrays in R$styleable, where they are looked up by position.
 */
package com.telrenia.android.localnews.wheelview;

public final class R$attr
{

    /**
     * WheelStyle lies apart from the wheel_ range and appears in none of the R$styleable arrays.
     */
    public static int WheelStyle = 2130968578;
    /**
     * The wheel_ IDs run one apart with no gaps, 39 of them in name order. Sorting them by value
     * therefore keeps them alphabetical, which is the order the R$styleable arrays use.
     */
    public static int wheel_atmosphericEnabled = 2130970082;
    public static int wheel_curtainColor = 2130970083;
    public static int wheel_curtainCorner = 2130970084;
    public static int wheel_curtainEnabled = 2130970085;
    public static int wheel_curtainRadius = 2130970086;
    public static int wheel_curvedEnabled = 2130970087;
    public static int wheel_curvedIndicatorSpace = 2130970088;
    public static int wheel_curvedMaxAngle = 2130970089;
    public static int wheel_cyclicEnabled = 2130970090;
    public static int wheel_dateMode = 2130970091;
    public static int wheel_dayLabel = 2130970092;
    public static int wheel_firstLabel = 2130970093;
    public static int wheel_firstVisible = 2130970094;
    public static int wheel_hourLabel = 2130970095;
    public static int wheel_indicatorColor = 2130970096;
    public static int wheel_indicatorEnabled = 2130970097;
    public static int wheel_indicatorSize = 2130970098;
    public static int wheel_isDecimal = 2130970099;
    public static int wheel_itemSpace = 2130970100;
    public static int wheel_itemTextAlign = 2130970101;
    public static int wheel_itemTextBoldSelected = 2130970102;
    public static int wheel_itemTextColor = 2130970103;
    public static int wheel_itemTextColorSelected = 2130970104;
    public static int wheel_itemTextSize = 2130970105;
    public static int wheel_itemTextSizeSelected = 2130970106;
    public static int wheel_label = 2130970107;
    public static int wheel_maxNumber = 2130970108;
    public static int wheel_maxWidthText = 2130970109;
    public static int wheel_minNumber = 2130970110;
    public static int wheel_minuteLabel = 2130970111;
    public static int wheel_monthLabel = 2130970112;
    public static int wheel_sameWidthEnabled = 2130970113;
    /**
     * LinkageWheelLayout, TimeWheelLayout and DatimeWheelLayout all list this same ID in their
     * arrays, so one attribute name serves all three.
     */
    public static int wheel_secondLabel = 2130970114;
    public static int wheel_stepNumber = 2130970115;
    public static int wheel_thirdLabel = 2130970116;
    public static int wheel_thirdVisible = 2130970117;
    public static int wheel_timeMode = 2130970118;
    public static int wheel_visibleItemCount = 2130970119;
    public static int wheel_yearLabel = 2130970120;
}
