package com.dalrovel.waralert.model;

public class WinResult {

    public int coinCount;
    public int commonCount;
    public int commonIcon;
    public int diplomacy;
    public int eqpGrade;
    public int eqpIcnId;
    public String eqpName;
    public int equipCount;
    public int equipIcon;
    public int equipQuality;
    public int expCount;
    public int generals;
    public int honorCount;
    public int item;
    public int items;
    public String message;
    public int mPropsIcnId;
    public String mPropsName;
    public int myLostSeaman;
    public String myLostSeamanText;
    public int otherAtk;
    public int otherAvatarResId;
    public int otherCrit;
    public int otherDef;
    public int otherHit;
    public int otherHp;
    public int otherId;
    public int otherLevel;
    public int otherLostSeaman;
    public String otherName;
    public int propsIcnId;
    public String propsName;
    public int rareCount;
    public int rareIcon;
}
