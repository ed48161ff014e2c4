package com.dalrovel.waralert.model;

public class AtkPlayer {

    public int boatId;
    public boolean hasMission;
    public int id;
    public int level;
    public String name;
}
