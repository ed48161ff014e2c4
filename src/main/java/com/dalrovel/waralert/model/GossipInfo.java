package com.dalrovel.waralert.model;

public class GossipInfo {

    public String content;
    public String time;
}
