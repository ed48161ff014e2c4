package com.dalrovel.waralert.model;

public class CityInfo {

    public int avatarId;
    public int cityType;
    public int id;
    public int level;
    public int mapOrder;
    public String name;
    public int order;
    public int playerId;
    public int vipStatus;
}
