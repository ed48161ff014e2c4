package com.dalrovel.waralert.model;

public class BaseItem {

    public int id;
    public int imageRes;
    public int storeCate;
}
