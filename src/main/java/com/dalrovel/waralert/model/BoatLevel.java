package com.dalrovel.waralert.model;

public class BoatLevel {

    public int id;
    public int level;
    public String name;
    public int startLevel;
}
