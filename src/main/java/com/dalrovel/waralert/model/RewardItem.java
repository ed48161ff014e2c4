package com.dalrovel.waralert.model;

public class RewardItem {

    public int count;
    public int iconId;
}
