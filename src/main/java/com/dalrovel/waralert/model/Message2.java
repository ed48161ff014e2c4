package com.dalrovel.waralert.model;

public class Message2 {

    public String body;
    public String content;
    public int extraId;
    public int id;
    public int messageId;
    public String title;
    public int type;
}
