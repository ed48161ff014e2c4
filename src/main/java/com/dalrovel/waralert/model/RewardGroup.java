package com.dalrovel.waralert.model;

import java.util.ArrayList;

public class RewardGroup {

    public ArrayList<RewardItem> propItems;
    public String topLabel;
}
