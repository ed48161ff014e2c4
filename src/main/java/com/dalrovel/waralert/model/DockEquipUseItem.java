package com.dalrovel.waralert.model;

public class DockEquipUseItem {

    public int atk;
    public int buffLevel;
    public int crit;
    public int def;
    public String desc;
    public int grade;
    public int hit;
    public int hp;
    public int id;
    public int imgResId;
    public int leaseLevel;
    public String name;
    public int relObjId;
    public int slot;
    public int storeType;
    public int type;
    public int valueOneA;
    public int valueOneB;
    public int valueTwoA;
    public int valueTwoB;
    public int valueTwoC;
    public int valueType;
    public int vipOnly;
}
