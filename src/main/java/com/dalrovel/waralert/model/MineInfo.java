package com.dalrovel.waralert.model;

import java.util.ArrayList;

public class MineInfo {

    public int mineType;
    public int mineValue;
    public ArrayList<MinePlayer> players;
}
