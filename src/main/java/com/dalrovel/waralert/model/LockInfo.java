package com.dalrovel.waralert.model;

public class LockInfo {

    public int attrCount;
    public int bonus;
    public int level;
    public int lock1Icon;
    public String lock1Name;
    public int lock2Icon;
    public String lock2Name;
    public int lock3Icon;
    public String lock3Name;
    public int power;
    public int rewardIcon1;
    public int rewardIcon2;
    public int rewardIcon3;
    public String rewardName1;
    public String rewardName2;
    public String rewardName3;
}
