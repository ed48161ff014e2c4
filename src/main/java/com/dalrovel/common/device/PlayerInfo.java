package com.dalrovel.common.device;

public class PlayerInfo {

    public String language;
    public String email;
    public String androidVersion;
    public String deviceRatio;
    public String uuid;
}
