package com.dalrovel.waralert.model;

import java.util.ArrayList;

public class MissionInfo {

    public int actionType;
    public int bonusIcon;
    public int bonusScore;
    public int condType;
    public int contribution;
    public String desc;
    public int fundCount;
    public int fundIcon;
    public int goRelateObjId;
    public int group;
    public boolean hasNewProgress;
    public int honor;
    public int id;
    public int itemCount;
    public int itemIcon;
    public int kind;
    public int level;
    public int missionId;
    public int nextMissionId;
    public int oreAmount;
    public ArrayList<MissionCondition> progressItems;
    public int rewardCoinCount;
    public int rewardCount;
    public int rewardEqpCount;
    public int rewardEqpIcnId;
    public int rewardExpCount;
    public int rewardGemCount;
    public int rewardHonorCount;
    public int rewardIcon;
    public int rewardPropCount;
    public int rewardPropIcnId;
    public int score;
    public int skipPrice;
    public int state;
    public int status;
    public int targetId;
    public String title;
    public int type;
    public int woodAmount;
}
