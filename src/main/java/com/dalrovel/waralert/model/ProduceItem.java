package com.dalrovel.waralert.model;

public class ProduceItem {

    public int costCount;
    public int foodCount;
    public int id;
    public int outputCount;
    public int produceType;
    public int timeNeed;
}
