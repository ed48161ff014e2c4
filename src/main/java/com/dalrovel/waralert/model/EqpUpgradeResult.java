package com.dalrovel.waralert.model;

public class EqpUpgradeResult {

    public int eqpId;
    public String eqpName;
    public boolean freeFinish;
    public int grade;
    public int hasPropsCount;
    public int imgResId;
    public PropsInfo needProps;
    public int needPropsCount;
    public int newAtk;
    public int newCrit;
    public int newDef;
    public int newHit;
    public int newHp;
    public int newLevel;
    public int oldAtk;
    public int oldCrit;
    public int oldDef;
    public int oldHit;
    public int oldHp;
    public int oldLevel;
    public int rateCount;
    public PropsInfo recommProps;
    public String succRate;
    public int type;
    public int useProps1IcnId;
    public int useProps1Id;
    public int useProps2IcnId;
    public int useProps2Id;
    public int useProps3IcnId;
    public int useProps3Id;
    public int usingEqpLogId;
    public boolean vipEqp;

    public int getFinishCost() {
        if (needProps == null || needPropsCount <= hasPropsCount) {
            return 0;
        }
        return (needPropsCount - hasPropsCount) * needProps.priceCount;
    }
}
