package com.dalrovel.waralert.model;

public class ArmyInfo {

    public int avatarIcnId;
    public int duelType;
    public int entryFee;
    public int feeType;
    public int guardCount;
    public String guardName;
    public int id;
    public int maxLevel;
    public int minLevel;
    public int playerId;
    public int totalBonus;
    public long version;
}
