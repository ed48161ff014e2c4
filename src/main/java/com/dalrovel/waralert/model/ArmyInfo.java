package com.dalrovel.waralert.model;

public class ArmyInfo {

    public int avatarIcnId;
    public int cost;
    public int costType;
    public int count;
    public long duelId;
    public int duelType;
    public int entryFee;
    public int extra;
    public int feeType;
    public int guardCount;
    public String guardName;
    public int holdTimes;
    public int iconRes;
    public int id;
    public int kind;
    public int level;
    public int maxLevel;
    public int minLevel;
    public int ownerCount;
    public int ownerId;
    public String ownerName;
    public int playerId;
    public int tier;
    public int totalBonus;
    public long version;
}
