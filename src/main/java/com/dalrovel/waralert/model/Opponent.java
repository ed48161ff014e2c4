package com.dalrovel.waralert.model;

public class Opponent {

    public int badgeFlag;
    public int camp;
    public int id;
    public int level;
    public String name;
    public int resId;
    public int status;
    public int vipStatus;
}
