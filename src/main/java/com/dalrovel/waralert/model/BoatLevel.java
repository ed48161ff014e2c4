package com.dalrovel.waralert.model;

public class BoatLevel {

    public int id;
    public String name;
    public int startLevel;
}
