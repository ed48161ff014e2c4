package com.dalrovel.waralert.model;

import java.util.ArrayList;

public class Building {

    public String description;
    public String extraInfo;
    public int level;
    public ArrayList<BuildingLevel> levels;
    public int price;
    public int requiredLevel;
    public int value;

    public int buildType;

    public int getIcon() {
        if (buildType == 2) {
            return com.dalrovel.waralert.R.drawable.base_bg_hotel;
        }
        return com.dalrovel.waralert.R.drawable.base_bg_cellar;
    }

    public int getSmallIcon() {
        return getIcon();
    }
}
