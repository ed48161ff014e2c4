package com.dalrovel.waralert.model;

public class Item {

    public int category;
    public int count;
    public String desc;
    public int id;
    public int imgResId;
    public int itemId;
    public String name;
    public int slot;
    public int subType;
    public int type;
}
