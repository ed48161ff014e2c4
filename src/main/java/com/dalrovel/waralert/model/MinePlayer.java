package com.dalrovel.waralert.model;

public class MinePlayer {

    public int index;
    public boolean isVip;
    public String name;
    public int playerLevel;
    public int playerOrder;
    public int roleType;
    public int status;
    public int value;
}
