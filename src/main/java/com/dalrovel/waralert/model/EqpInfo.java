package com.dalrovel.waralert.model;

public class EqpInfo extends StoreItem {

    public int atk;
    public int attackCount;
    public int crit;
    public int def;
    public int defenseCount;
    public int discountPrice;
    public int friendNeed;
    public int gemDiscount;
    public int goldDiscount;
    public int grade;
    public int hit;
    public int hp;
    public int limit;
    public int shield;
    public boolean vip;

    public static int getQualityBackground(int grade) {
        if (grade >= 3) {
            return com.dalrovel.waralert.R.drawable.item_quality_rare;
        }
        return com.dalrovel.waralert.R.drawable.item_quality_common;
    }
}
