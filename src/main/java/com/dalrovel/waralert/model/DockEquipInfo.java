package com.dalrovel.waralert.model;

public class DockEquipInfo {

    public int eqpId;
    public int grade;
    public int iconRes;
    public int id;
    public int itemId;
    public int level;
    public int lockedLevel;
    public int remainingCount;
    public int resIcnId;
    public int slot;
    public int type;
    public int upgradeLevel;
    public int waitTime;
}
