package com.dalrovel.waralert.model;

public class Award {

    public int awardCount;
    public int awardType;
    public int flag;
    public int iconId;
    public String itemName;
}
