package com.dalrovel.waralert.model;

import java.util.ArrayList;

public class LegendData {

    public int count;
    public int curAtkCount;
    public int id;
    public int level;
    public int mapOrder;
    public int maxAtkCount;
    public int order;
    public int pending;
    public ArrayList<CityInfo> players;
    public ArrayList<ItemStack> rewards;
    public int streakWin;
    public int type;
    public int useCount;
}
