package com.dalrovel.waralert.model;

public class ItemStack {

    public int count;
    public String name;
}
