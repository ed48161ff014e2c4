package com.dalrovel.waralert.model;

public class MissionCondition {

    public int actionType;
    public int count;
    public int currentCount;
    public String desc;
    public int done;
    public int id;
    public int judgeId;
    public int relateObjId;
    public int status;
    public int target;

    public String getProgressText() {
        return desc + " " + currentCount + "/" + count;
    }
}
