package com.dalrovel.waralert.app;

// game configuration values
final public class GameConfig {

    // the limited slots
    public int slots = 5;
    // the limited count
    public int count = 1;
    // current level
    public int level = 1;
    // current rank
    public int rank = 1;
    // the last mission id
    public Integer lastId;
    // the runtime state
    public Boolean isEnabled;

    public int total, counter;

    // the limited levels
    public int maxLevel = 10;

    // the default url
    public static String defaultUrl = "https://market.android.com/details?id=YOUR_APP_ID";
    public String note;

    // the store url to rate
    public String storeUrl = "https://market.android.com/details?id=YOUR_APP_ID";

    // the timeout
    public Integer timeoutSeconds = 60;

    // the max track entries
    public Integer maxEntries = 400;

    // the default slots
    public static int defaultSlots = 5;

    // the default count
    public static int defaultCount = 1;

    // the flag of sound enabled
    public boolean soundEnabled = true;

    // the flag of auto login
    public boolean autoLogin = true;

    public boolean vibrateEnabled = true;

    public boolean notifyEnabled = true;

    public boolean showTips = true;

    // server configuration ("gameConfig" of the player data)
    public int produceQuickPricePerHour;
    public int npcPlayerId;
    public int helpRecruitGetSeamCount;
    public int helpReceiveGetFoodCount;
    public int helpRepairGetExpValue;
    public boolean gameForceUpgrade;
    public int gameVersionCode;
    public String gameUrl;
    public int playerMaxLevel;
    public int jsonObjValue;
    public String gameCommentUrl;
    public boolean tapjoyMain;
    public boolean tapjoyFeature;
    public boolean tapjoyDialog;
    public boolean preloadPapal;
    public int legendCount;
    public int legendVipCount;
    public boolean turntable;

    // constructor
    public GameConfig() {
        this.slots = defaultSlots;
        this.count = defaultCount;
    }
}
