package com.dalrovel.waralert.model;

public class PlayerProduceItem {

    public int id;
    public int produceCount;
    public int produceRemainTime;
    public int quickCompletePrice;
    public int status;
}
