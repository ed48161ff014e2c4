package com.dalrovel.waralert.model;

public class EqpItem extends Item {

    public int atk;
    public int attackBonus;
    public int baseAttackBonus;
    public int bonusType;
    public int buffLevel;
    public int buildBonus;
    public int copperLevel;
    public int crit;
    public int def;
    public int defenseBonus;
    public int enhanceLevel;
    public boolean equipped;
    public int friendNeed;
    public int grade;
    public int hit;
    public int hp;
    public int leaseLevel;
    public int sellPrice;
    public boolean vip;
    public int yulLevel;
}
