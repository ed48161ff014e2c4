package com.dalrovel.waralert.model;

public class OtherPlayerInfo {

    public int avatarId;
    public int boatId;
    public int camp;
    public int level;
    public String name;
    public int playerId;
    public int relationShipType;
    public BuildingInfo stateA;
    public BuildingInfo stateB;
    public BuildingInfo stateC;
    public int vipStatus;
}
