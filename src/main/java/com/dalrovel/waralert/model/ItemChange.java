package com.dalrovel.waralert.model;

public class ItemChange {

    public String content;
    public int flag;
    public int id;
    public int ownerId;
    public int replyFlag;
    public int senderId;
    public String senderName;
    public int senderVipStatus;
    public String time;
    public int type;
}
