package com.dalrovel.waralert.model;

import java.util.ArrayList;

public class AttackResult {

    public int atkType;
    public BattleResult duelResult;
    public int errorCode;
    public LegendResult legendResult;
    public LostResult lostResult;
    public int otherAtk;
    public int otherAvatarResId;
    public int otherCrit;
    public int otherDef;
    public int otherHit;
    public int otherHp;
    public int otherId;
    public int otherLevel;
    public String otherName;
    public int resId;
    public ArrayList rewards;
    public ArrayList<BattleSeq> seqs;
    public WinResult winResult;
}
