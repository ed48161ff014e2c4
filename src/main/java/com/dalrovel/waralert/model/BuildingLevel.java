package com.dalrovel.waralert.model;

import java.util.ArrayList;

public class BuildingLevel {

    public ArrayList<BuildProps> buildPropsList;
    public int buildType;
    public int current;
    public int id;
    public int leaseLevel;
    public String name;
    public int needCoinCount;
    public int newLevel;
    public String newValue;
    public int oldLevel;
    public String oldValue;
    public int required;

    public int buyPrice;

    public int getGoldCost() {
        if (required <= current) {
            return 0;
        }
        return (required - current) * buyPrice;
    }
}
