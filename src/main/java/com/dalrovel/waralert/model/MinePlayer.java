package com.dalrovel.waralert.model;

public class MinePlayer {

    public int count;
    public int index;
    public boolean isVip;
    public String name;
    public int playerLevel;
    public int playerOrder;
    public int roleType;
    public boolean showIcon;
    public int status;
    public String title;
    public int value;
}
