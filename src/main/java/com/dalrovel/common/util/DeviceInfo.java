package com.dalrovel.common.util;

import com.dalrovel.common.device.PlayerInfo;

public class DeviceInfo extends PlayerInfo {

    public String networkType;
    public String model;
    public String appVersion;

    public DeviceInfo() {
    }
}
