/*
 * Maps each named style to a fixed int identifier, which other code reads by field name. The class
 * holds these constant values and nothing else, with no methods and no mutable state.
 */
package com.dalrovel.waralert;

/**
 * Each field is a compile-time constant, so Java copies its value into every class that reads it,
 * and a changed value here reaches those classes only when they are recompiled as well.
 */
public final class R$style
{

    /**
     * The 46 values are all distinct and fill the range 0x7f090000 to 0x7f09002d with no gaps, but
     * their order follows neither the field order nor the names; attack_lost_style, for example,
     * is one below attack_legend_win_style.
     */
    public static final int attack_legend_win_style = 0x7f090027;
    public static final int attack_lost_style = 0x7f090026;
    /**
     * Suffixed variants get separate identifiers: btn_common_109_40, its _1 and its _2 take the
     * consecutive values ending in 05, 06 and 07.
     */
    public static final int btn_common_109_40 = 0x7f090005;
    public static final int btn_common_109_40_1 = 0x7f090006;
    public static final int btn_common_109_40_2 = 0x7f090007;
    public static final int btn_common_11sp = 0x7f09000c;
    public static final int btn_common_127_39 = 0x7f090002;
    public static final int btn_common_127_39_1 = 0x7f090003;
    public static final int btn_common_127_39_2 = 0x7f090004;
    public static final int btn_common_12sp = 0x7f09000b;
    public static final int btn_common_14sp = 0x7f09000e;
    public static final int btn_common_18sp = 0x7f09000d;
    public static final int btn_common_20sp = 0x7f09000f;
    public static final int btn_common_22sp = 0x7f090010;
    public static final int btn_common_60_26 = 0x7f090009;
    public static final int btn_common_75_24 = 0x7f090008;
    public static final int btn_common_84_29 = 0x7f09000a;
    public static final int cnt_style_10sp = 0x7f090012;
    public static final int cnt_style_12sp = 0x7f090017;
    public static final int cnt_style_14sp = 0x7f090013;
    public static final int cnt_style_16sp = 0x7f090011;
    public static final int cnt_style_18sp = 0x7f090014;
    public static final int cnt_style_24sp = 0x7f090015;
    public static final int cnt_style_28sp = 0x7f090016;
    public static final int confirm_tip_style = 0x7f090025;
    public static final int confirm_title_style = 0x7f090024;
    public static final int daily_login_count_style = 0x7f090029;
    public static final int daily_login_currentcount_style = 0x7f09002b;
    public static final int daily_login_currentday_style = 0x7f09002a;
    public static final int daily_login_day_style = 0x7f090028;
    public static final int help_desc_style = 0x7f090023;
    public static final int help_item = 0x7f09002d;
    public static final int help_title = 0x7f09002c;
    public static final int help_title_style = 0x7f090022;
    public static final int message_style = 0x7f090021;
    public static final int num_style_10sp = 0x7f09001d;
    public static final int num_style_12sp = 0x7f09001b;
    public static final int num_style_13sp = 0x7f09001c;
    public static final int num_style_14sp = 0x7f090018;
    public static final int num_style_16sp = 0x7f090019;
    public static final int num_style_18sp = 0x7f09001a;
    public static final int time_style_10sp = 0x7f090020;
    /**
     * title holds the lowest value in the range, 0x7f090000, and title1 comes directly after it.
     */
    public static final int title = 0x7f090000;
    public static final int title1 = 0x7f090001;
    public static final int upgrade_level_new = 0x7f09001f;
    public static final int upgrade_level_old = 0x7f09001e;
}
