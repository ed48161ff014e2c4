package com.dalrovel.waralert.model;

public class LockInfo {

    public int attrCount;
    public int level;
    public int lock1Icon;
    public String lock1Name;
    public int lock2Icon;
    public String lock2Name;
    public int lock3Icon;
    public String lock3Name;
}
