package com.dalrovel.waralert.model;

public class Monster {

    public boolean hasMission;
    public int hpValue;
    public int id;
    public int monsterType;
    public String name;
}
