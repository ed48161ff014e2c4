package com.dalrovel.waralert.model;

public class BattleResult {

    public int countOne;
    public int countThree;
    public int countTwo;
    public String description;
    public int myCommonHarm;
    public int myCritHarm;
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
    public int otherMissCount;
    public String otherName;
    public int statOne;
    public int statThree;
    public int statTwo;
    public int valueOne;
    public int valueThree;
    public int valueTwo;
}
