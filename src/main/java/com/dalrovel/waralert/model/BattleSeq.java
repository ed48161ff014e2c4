package com.dalrovel.waralert.model;

public class BattleSeq {

    public int atkType;
    public int harm;
}
