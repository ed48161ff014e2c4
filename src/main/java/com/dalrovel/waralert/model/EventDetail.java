package com.dalrovel.waralert.model;

import java.util.ArrayList;

public class EventDetail {

    public String content;
    public String msgContent;
    public String rewardDate;
    public ArrayList<RewardGroup> rewardGroups;
    public String time;
    public String title;
}
