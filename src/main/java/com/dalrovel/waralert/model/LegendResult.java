package com.dalrovel.waralert.model;

public class LegendResult {

    public int coins;
    public int exp;
    public int items;
    public int level;
    public String message;
    public int myCommonHarm;
    public int myCritHarm;
    public int myMissCount;
    public int myNewOrder;
    public int otherAtk;
    public int otherAvatarResId;
    public int otherCommonHarm;
    public int otherCrit;
    public int otherCritHarm;
    public int otherDef;
    public int otherHit;
    public int otherHp;
    public int otherId;
    public int otherLevel;
    public int otherMissCount;
    public String otherName;
    public int rank;
    public String reward;
    public int score;
}
