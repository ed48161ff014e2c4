package com.dalrovel.waralert.model;

public class MissionDesc {

    public String desc;
    public int missionId;
    public int missionProgressId;
    public String title;
}
