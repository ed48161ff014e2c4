package com.dalrovel.waralert.model;

import java.util.ArrayList;

public class DailyLogin {

    public ArrayList<Award> awards;
    public String day5PropsName;
    public int day5PropsResId;
    public ArrayList<Integer> dayCountList;
    public int loginStreak;
    public String message;
    public String vipRewardName;
}
