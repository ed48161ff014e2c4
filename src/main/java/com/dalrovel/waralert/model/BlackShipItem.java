package com.dalrovel.waralert.model;

public class BlackShipItem {

    public int imageRes;
}
