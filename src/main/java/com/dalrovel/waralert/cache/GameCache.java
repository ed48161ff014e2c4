package com.dalrovel.waralert.cache;

import com.dalrovel.waralert.resource.MissionCacheManager;

public class GameCache {

    public static void clear() {
        MissionCacheManager.resetMissionCache();
    }
}
