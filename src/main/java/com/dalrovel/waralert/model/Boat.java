package com.dalrovel.waralert.model;

public class Boat {

    public int armorCount;
    public int armorLevel;
    public int boatId;
    public int camp;
    public int capacity;
    public int engineLevel;
    public int friendNeed;
    public int gunLevel;
    public int id;
    public int leastPlayerLevel;
    public int level;
    public int maxSeamanCount;
    public int minSeamanCount;
    public String name;
    public int playerBoatId;
    public int priceCount;
    public int priceType;
    public int requiredDocks;
    public int sailCount;
    public int sellPrice;
    public int shellsCount;
    public int unlockState;
}
