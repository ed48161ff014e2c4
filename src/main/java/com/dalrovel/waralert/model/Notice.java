package com.dalrovel.waralert.model;

public class Notice {

    public String content;
    public int id;
    public int senderId;
    public String time;
    public int type;
}
