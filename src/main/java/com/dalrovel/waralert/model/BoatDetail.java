package com.dalrovel.waralert.model;

public class BoatDetail {

    public int atk;
    public int boatId;
    public String boatName;
    public int capacity;
    public int count;
    public int crit;
    public float critRate;
    public int def;
    public int hit;
    public float hitRate;
    public int hp;
    public int maxLoad;
    public int range;
    public int speed;
    public int weight;
}
