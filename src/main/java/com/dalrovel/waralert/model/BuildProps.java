package com.dalrovel.waralert.model;

public class BuildProps {

    public int buyPrice;
    public int hasCount;
    public int needCount;
    public int propsId;
    public String propsName;
}
