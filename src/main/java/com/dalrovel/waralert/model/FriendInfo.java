package com.dalrovel.waralert.model;

public class FriendInfo {

    public int coinCost;
    public int countDown;
    public int friendId;
    public String friendName;
    public int number;
    public int seamanLogId;
}
