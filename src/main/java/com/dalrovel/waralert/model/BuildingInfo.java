package com.dalrovel.waralert.model;

import java.util.ArrayList;

public class BuildingInfo {

    public int buildId;
    public int buildType;
    public int count;
    public int capacity;
    public int id;
    public int level;
    public int pendingA;
    public int pendingB;
    public PlayerProduceItem playerProduce;
    public ArrayList<ProduceItem> produceList;
    public int produceStatus;
    public int status;
}
