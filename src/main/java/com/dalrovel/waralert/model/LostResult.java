package com.dalrovel.waralert.model;

public class LostResult {

    public int army;
    public int food;
    public int gold;
    public int loss;
    public String message;
    public int myCommonHarm;
    public int myCritHarm;
    public int myLostSeaman;
    public int myMissCount;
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
    public int otherLostSeaman;
    public int otherMissCount;
    public String otherName;
    public int power;
    public int rank;
    public int time;
    public int troops;
}
