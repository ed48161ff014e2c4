package com.dalrovel.waralert.model;

public class PropsInfo extends StoreItem {

    public int leastLevel;
    public int propsType;
}
