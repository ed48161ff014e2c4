package com.dalrovel.waralert.model;

import java.util.ArrayList;

public class Chapter {

    public ArrayList<AtkPlayer> atkPlayerList;
    public int endLevel;
    public int id;
    public int missionProgressId;
    public ArrayList<Monster> monsterList;
    public String name;
    public int startLevel;
}
