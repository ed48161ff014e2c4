package com.dalrovel.waralert.model;

public class GemPack {

    public int discount;
    public int gemCount;
    public int id;
    public double price;
    public double priceCn;

    // the price after the discount, in yuan (cny) or in dollars
    public double getPrice(boolean cny) {
        double p = cny ? priceCn : price;
        return p * (100 - discount) / 100;
    }
}
