package com.dalrovel.waralert.model;

public class PlayerInfo {

    public int atkValue;
    public int attrA;
    public int attrB;
    public int attrC;
    public int attrValue;
    public int avatarId;
    public Boat boat;
    public int boats;
    public int bonusTotal;
    public int bountyState;
    public int camp;
    public int coinCount;
    public float critRate;
    public int critValue;
    public int defValue;
    public int expValue;
    public int faction;
    public int flag;
    public int foodCount;
    public int friendCount;
    public int gemCount;
    public int gender;
    public int hasUseProps;
    public float hitRate;
    public int hitValue;
    public int hpValue;
    public int icon;
    public int id;
    public int ironCount;
    public boolean isNewTrig;
    public int itemCount;
    public int items;
    public String lang;
    public int level;
    public String name;
    public String notifyId;
    public int ore;
    public int oreCapacity;
    public int pushCount;
    public String pushToken;
    public int rank;
    public int seamanCount;
    public int sex;
    public int speed;
    public int status;
    public int upgradeExpValue;
    public String uponId;
    public int vipRemainTime;
    public int vipSeconds;
    public int vipStatus;
    public int wood;

    public boolean hasEnoughSeamen() {
        return boat == null || seamanCount >= boat.minSeamanCount;
    }

    public boolean isLoggedIn() {
        return uponId != null && uponId.length() > 0;
    }

    public boolean isVip() {
        return vipStatus == 1;
    }
}
