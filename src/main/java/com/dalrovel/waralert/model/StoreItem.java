package com.dalrovel.waralert.model;

public class StoreItem {

    public int category;
    public int id;
    public String name;
    public int requiredLevel;
    public int type;
    public int priceCount;
    public int priceType;
    public String desc;
    public int iconId;
}
