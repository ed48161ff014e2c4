/*
 * Holds the game's process-wide state in static fields and saves player settings in a
 * SharedPreferences file. onCreate sets instance, opens prefs, restores the sound and music flags
 * and calls resetState, so every instance method that reads prefs depends on onCreate having run
 * first. Scenes are tracked in sceneStack alongside the engine Director. enterScene pushes onto
 * both, popScene2 pops both and refreshes the scene left on top, and other helpers read the top
 * scene. resetState and clearSceneRefs drop cached game data, and logout combines preference
 * resets with resetState.
 */
package com.dalrovel.waralert.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;

import com.dalrovel.common.util.DeviceInfo;
import com.dalrovel.common.util.DeviceUtil;
import com.dalrovel.common.util.LocaleCodes;
import com.dalrovel.common.util.Logger;
import com.dalrovel.common.util.StringUtil;
import com.dalrovel.common.util.ToastUtil;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.dialog.GemDialogActivity;
import com.dalrovel.waralert.cache.GameCache;
import com.dalrovel.waralert.model.AttackResult;
import com.dalrovel.waralert.model.BuildingInfo;
import com.dalrovel.waralert.model.Chapter;
import com.dalrovel.waralert.model.EqpUpgradeResult;
import com.dalrovel.waralert.model.EventDetail;
import com.dalrovel.waralert.model.DailyLogin;
import com.dalrovel.waralert.model.FriendInfo;
import com.dalrovel.waralert.model.GemPack;
import com.dalrovel.waralert.model.LegendData;
import com.dalrovel.waralert.model.MineInfo;
import com.dalrovel.waralert.model.OtherPlayerInfo;
import com.dalrovel.waralert.model.PlayerInfo;
import com.dalrovel.waralert.model.StoreItem;
import com.dalrovel.waralert.resource.MissionCacheManager;
import com.dalrovel.waralert.scene.IslandScene;
import com.dalrovel.waralert.scene.MainScene;
import com.dalrovel.waralert.scene.OtherScene;
import com.dalrovel.waralert.scene.PvpScene;
import com.dalrovel.waralert.scene.ScaleableScene;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Stack;

import org.json.JSONException;
import org.json.JSONObject;

public class AppBase extends Application {
    public static String supportEmail = "support@mail.example";
    public static boolean flagE = true;
    public static int minVersion = 1;
    public static int maxLevel = 11;
    public static ArrayList missionList;
    public static ArrayList itemsB;
    public static int sceneVersion = 1;
    public static ArrayList troopsD;
    public static ArrayList messageList;
    public static ArrayList itemsE;
    public static ArrayList pendingPvp;
    public static ArrayList stageListA;
    public static ArrayList stageListB;
    public static ArrayList stageListC;
    public static boolean soundEnabled = true;
    public static boolean bkgMusicEnabled = true;
    public static ArrayList notifyTypes;
    public static BuildingInfo stateA;
    public static BuildingInfo stateB;
    public static BuildingInfo stateC;
    public static int countE = 0;
    public static int countF = 0;
    public static String lastMessage;
    public static int countD = 0;
    public static int countC = 0;
    public static boolean sceneFlag;
    public static boolean musicFlag = true;
    public static int countB = 0;
    public static int countA = 0;
    public static AttackResult battleState;
    public static AppBase instance;
    public static String currentCountry;
    public static ArrayList pvpTargets;
    /**
     * Kept in step with the Director's own scene stack by enterScene and popScene2.
     * getCurrentScene and playSceneMusic peek here, and throw EmptyStackException if no scene has
     * been entered yet.
     */
    public static Stack sceneStack;
    public static ArrayList rankList;
    public static ArrayList cityListC;
    public static String appPackage = "com.dalrovel.waralert";
    public static int levelCounter = 0;
    public static EventDetail taskQueue;
    public static StoreItem armyB;
    public static String serverHost = "msg.example";
    public static MineInfo missionStoreC;
    public static PlayerInfo pushInfo;
    public static ArrayList troopsC;
    public static ArrayList historyList;
    public static ArrayList cityListA;
    public static ArrayList islandTargets;
    public static DailyLogin eventData;
    public static EqpUpgradeResult troopList;
    public static HashMap sceneCache;
    public static StoreItem armyF;
    public static String languageCode;
    public static StoreItem armyC;
    public static FriendInfo scoreA;
    public static ArrayList cityListB;
    public static LegendData resourceCounter;
    public static ArrayList troopsA;
    public static int serverPort = 6222;
    public static StoreItem armyD;
    public static ArrayList itemsD;
    public static ArrayList mainList;
    public static FriendInfo scoreB;
    public static ArrayList otherList;
    public static ArrayList eventList;
    public static ArrayList itemsF;
    public static Typeface latinFont;
    public static MineInfo missionStoreB;
    public static ArrayList resourceList;
    public static ArrayList itemsC;
    public static ArrayList troopsB;
    private static com.b.a.b_2 facebook;
    public static Chapter sceneLoader;
    public static MineInfo missionStoreA;
    public static StoreItem armyE;
    public static ArrayList itemsA;
    public static String countryCode;
    public static GameConfig imageCache;
    public static StoreItem armyA;
    public static GemPack currentUser;
    public static Typeface cjkFont;
    public static OtherPlayerInfo armyData;
    public static String currentLang;

    static {
        // Loads the engine's native libraries, in this order, when the class is first initialised.
        // The three BuildingInfo states start non-null, before onCreate calls resetState.
        System.loadLibrary("wiskia");
        System.loadLibrary("xml2");
        System.loadLibrary("wiengine");
        System.loadLibrary("wiengine_binding");
        stateA = new BuildingInfo();
        stateB = new BuildingInfo();
        stateC = new BuildingInfo();
        sceneStack = new Stack();
        sceneFlag = false;
    }
    /**
     * Null until onCreate opens the preferences file, and every getter and setter below
     * dereferences it.
     */
    public SharedPreferences prefs;
    private DeviceInfo deviceInfo;
    /**
     * A value of 0 means not yet loaded. getPlayerId reads prefs only while it is 0, so a stored
     * id of 0 is re-read on every call.
     */
    private int playerId = 0;
    private String notifyId;
    public Handler handler = new BaseHandler(this);

    /**
     * runWithScene is needed when nothing is running yet, and later scenes are pushed so popScene2
     * can return to the previous one. The scene also goes on sceneStack. A toast then picks
     * between two strings: PvpScene and IslandScene get one, MainScene gets another, and any other
     * scene gets none.
     */
    public static void enterScene(ScaleableScene scene) {
        if (Director.getInstance().getRunningScene() == null) {
            Director.getInstance().runWithScene((Scene) scene.autoRelease());
        } else {
            Director.getInstance().pushScene((Scene) scene.autoRelease());
        }
        sceneStack.push(scene);

        if (scene instanceof PvpScene || scene instanceof IslandScene) {
            ToastUtil.cancel();
            ToastUtil.show(Director.getInstance().getContext(), R.string.mean_bklarm);
        } else if (scene instanceof MainScene) {
            ToastUtil.cancel();
            ToastUtil.show(Director.getInstance().getContext(), R.string.mean_normalbkl);
        }
    }

    /**
     * Created on the first call and reused on later calls.
     */
    public static com.b.a.b_2 getFacebook() {
        if (facebook == null) {
            facebook = new com.b.a.b_2("YOUR_FACEBOOK_APP_ID");
        }
        return facebook;
    }

    /**
     * For "zh_HK", the input splits into "zh" and "HK", and HK becomes TW. The index of TW in
     * LocaleCodes.countryCodes then selects both final codes, so the language always comes from
     * the table, not the input. Input without an underscore, such as "en", makes langs[1] throw,
     * and the catch sets en and US.
     */
    public static void setLocale(String language) {
        try {
            if (language == null || language.trim().length() == 0) {
                language = Locale.getDefault().toString();
            }
            String[] langs = language.split("_");
            languageCode = langs[0];
            countryCode = langs[1];
            if ("HK".equalsIgnoreCase(countryCode)) {
                countryCode = "TW";
            }

            // Unknown countries fall back to the first supported entry.
            int index = 0;
            for (int i = 0; i < LocaleCodes.countryCodes.length; i++) {
                if (countryCode.equalsIgnoreCase(LocaleCodes.countryCodes[i])) {
                    index = i;
                    break;
                }
            }

            // Both arrays are read at the same index, so they must stay aligned entry for entry.
            languageCode = LocaleCodes.languageCodes[index];
            countryCode = LocaleCodes.countryCodes[index];
        } catch (Throwable th) {
            languageCode = "en";
            countryCode = "US";
        }
    }

    /**
     * Drops cached lists and models so they are reloaded later, and replaces the three
     * BuildingInfo states with fresh objects instead of null. It also clears GameCache and
     * GemDialogActivity.isShowing. countA, countF, the sound flags, locale, fonts and instance are
     * left as they are.
     */
    public static void resetState() {
        eventData = null;
        sceneCache = null;
        pvpTargets = null;
        islandTargets = null;
        mainList = null;
        otherList = null;
        missionList = null;
        troopsA = null;
        troopsB = null;
        troopsC = null;
        troopsD = null;
        pendingPvp = null;
        stageListA = null;
        stageListB = null;
        stageListC = null;
        missionStoreA = null;
        missionStoreB = null;
        missionStoreC = null;
        eventList = null;
        sceneLoader = null;
        itemsA = null;
        cityListA = null;
        cityListB = null;
        cityListC = null;
        itemsB = null;
        itemsC = null;
        itemsD = null;
        historyList = null;
        messageList = null;
        stateA = new BuildingInfo();
        stateB = new BuildingInfo();
        stateC = new BuildingInfo();
        rankList = null;
        resourceCounter = null;
        resourceList = null;
        armyA = null;
        armyB = null;
        armyC = null;
        armyD = null;
        armyE = null;
        armyF = null;
        battleState = null;
        taskQueue = null;
        countE = 0;
        levelCounter = 0;
        levelCounter = 0;
        scoreA = null;
        scoreB = null;
        countD = 0;
        countC = 0;
        countB = 0;
        armyData = null;
        GameCache.clear();
        GemDialogActivity.isShowing = false;
    }

    // Fills notifyTypes with the pending notification types and reports whether any were found.
    public static boolean collectNotifyTypes() {
        // The list is cleared and reused rather than replaced, so a reference held by a caller
        // sees the new contents.
        if (notifyTypes == null) {
            notifyTypes = new ArrayList();
        } else {
            notifyTypes.clear();
        }

        // Type 0 is added when getNotifyCount is positive, and type 1 when stateC has both pending
        // counts at zero. Type 2 or 3 follows for stateA or stateB, but 3 only when 2 was not
        // added. With no pending pvp, stateC at 0/0, stateA at 1/0 and stateB at 0/0, the result
        // is [1, 3].
        int type;
        if (getNotifyCount() > 0) {
            type = 0;
            notifyTypes.add(type);
        }
        if (stateC != null && stateC.pendingA == 0 && stateC.pendingB == 0) {
            type = 1;
            notifyTypes.add(type);
        }
        if (stateA != null && stateA.pendingA == 0 && stateA.pendingB == 0) {
            type = 2;
            notifyTypes.add(type);
        } else if (stateB != null && stateB.pendingA == 0 && stateB.pendingB == 0) {
            type = 3;
            notifyTypes.add(type);
        }

        return notifyTypes.size() > 0;
    }

    /**
     * pendingPvp takes priority: its size is returned when it is non-empty, and pvpTargets is
     * counted only otherwise. The two sizes are never added, and null or empty lists count as 0.
     */
    public static int getNotifyCount() {
        int count = 0;
        if (pendingPvp != null && pendingPvp.size() > 0) {
            count = pendingPvp.size();
        } else if (pvpTargets != null && pvpTargets.size() > 0) {
            count = pvpTargets.size();
        }
        return count;
    }

    /**
     * Does nothing when only the root scene remains, so the first scene is never popped. After
     * both stacks are popped, the scene now on top is redrawn and its data and mission refreshed.
     * Only a return to MainScene shows a toast.
     */
    public static void popScene2() {
        if (sceneStack.size() > 1) {
            Director.getInstance().popScene();
            sceneStack.pop();

            ScaleableScene scene = (ScaleableScene) sceneStack.peek();
            scene.showSkeletonLayer();
            scene.refreshData();
            scene.refreshMission();

            if (scene instanceof MainScene) {
                ToastUtil.cancel();
                ToastUtil.show(Director.getInstance().getContext(), R.string.mean_normalbkl);
            }
        }
    }

    /**
     * Throws EmptyStackException when no scene has been entered.
     */
    public static ScaleableScene getCurrentScene() {
        return (ScaleableScene) sceneStack.peek();
    }

    /**
     * A density factor above 1 counts as high; exactly 1 does not.
     */
    public static boolean isHighDensity() {
        return Director.getDefaultInDensity() > 1f;
    }

    /**
     * Walks every scene on the stack, bottom to top, resetting each one's mission step.
     */
    public static void resetMissionSteps() {
        for (Iterator itr = sceneStack.iterator(); itr.hasNext(); ) {
            ((ScaleableScene) itr.next()).resetCurrMissionStep();
        }
    }

    public static boolean isEarlyGame() {
        // Inclusive, so level 12 still counts. resetState sets levelCounter back to 0.
        return levelCounter <= 12;
    }

    /**
     * Chooses between the same two toasts as enterScene by the type of the top scene, but here
     * OtherScene is treated like MainScene. Throws EmptyStackException when the stack is empty.
     */
    public static void playSceneMusic() {
        ScaleableScene scene = (ScaleableScene) sceneStack.peek();

        if (scene instanceof PvpScene || scene instanceof IslandScene) {
            ToastUtil.cancel();
            ToastUtil.show(Director.getInstance().getContext(), R.string.mean_bklarm);
        } else if (scene instanceof MainScene || scene instanceof OtherScene) {
            ToastUtil.cancel();
            ToastUtil.show(Director.getInstance().getContext(), R.string.mean_normalbkl);
        }
    }

    /**
     * A narrower reset than resetState: only mission, resource, three item lists and cityListC are
     * dropped. Player, troop, battle and building data stay in place.
     */
    public static void clearSceneRefs() {
        missionList = null;
        missionStoreA = null;
        missionStoreB = null;
        missionStoreC = null;

        resourceCounter = null;
        resourceList = null;

        itemsB = null;
        itemsC = null;
        itemsD = null;

        cityListC = null;
    }

    public final int getPlayerId() {
        if (playerId == 0) {
            playerId = prefs.getInt("player_id", 0);
        }
        return playerId;
    }

    /**
     * The field is updated before commit. commit writes synchronously, and its boolean result is
     * ignored.
     */
    public final void setPlayerId(int playerId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("player_id", playerId);
        this.playerId = playerId;
        editor.commit();
    }

    public final void setXmppPassword(String password) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("XMPP_PASSWORD", password);
        editor.commit();
    }

    public final void setBasePlayerInfo(JSONObject playerInfo) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("BasePlayerInfo", playerInfo.toString());
        editor.commit();
    }

    public final void setTrigGame(final boolean isTrigGame) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isTrigGame", isTrigGame);
        editor.commit();
    }

    public final void setNotifyId(String notifyId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("NOTIFY_ID", notifyId);
        this.notifyId = notifyId;
        editor.commit();
    }

    public final void setSoundEnable(boolean flag) {
        soundEnabled = flag;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("soundEnable", flag);
        editor.commit();
    }

    /**
     * Lookup order is the in-memory field, then prefs, then pushInfo.pushToken. A token found in
     * pushInfo is written back through setNotifyId, so later starts find it in prefs. Null is not
     * cached, so a missing id is looked up again on each call.
     */
    public final String getNotifyId() {
        if (notifyId == null) {
            notifyId = prefs.getString("NOTIFY_ID", null);

            if (notifyId == null && pushInfo != null) {
                notifyId = pushInfo.pushToken;
                if (notifyId != null) {
                    setNotifyId(notifyId);
                }
            }
        }
        return notifyId;
    }

    public final void setBkgMusicEnable(boolean flag) {
        bkgMusicEnabled = flag;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("bkgMusicEnable", flag);
        editor.commit();
    }

    public final String getXmppPassword() {
        // A missing key yields an empty string. hasXmppPassword tells that apart from a stored
        // empty value.
        return prefs.getString("XMPP_PASSWORD", "");
    }

    public final void clearXmppPassword() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("XMPP_PASSWORD");
        editor.commit();
    }

    public final void clearNotifyId() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("NOTIFY_ID");
        editor.commit();
    }

    public final boolean hasXmppPassword() {
        return prefs.contains("XMPP_PASSWORD");
    }

    /**
     * Returns null both when nothing is stored and when the stored text fails to parse; the parse
     * error is only printed.
     */
    public final JSONObject getBasePlayerInfo() {
        String basePlayerInfo = prefs.getString("BasePlayerInfo", "");
        JSONObject data = null;
        if (StringUtil.isNotEmpty(basePlayerInfo)) {
            try {
                data = new JSONObject(basePlayerInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    public final boolean isTrigGame() {
        // Defaults to true when never set, the same value logout restores.
        return prefs.getBoolean("isTrigGame", true);
    }

    /**
     * Built once and cached for the life of the Application, so networkType reflects the network
     * at the first call and is not refreshed.
     */
    public final DeviceInfo getDeviceInfo() {
        if (deviceInfo == null) {
            deviceInfo = new DeviceInfo();
            deviceInfo.uuid = DeviceUtil.getDeviceId(this);
            deviceInfo.networkType = DeviceUtil.getNetworkType(this);
            deviceInfo.model = DeviceUtil.getModel();
            deviceInfo.androidVersion = Build.VERSION.RELEASE;
            deviceInfo.appVersion = DeviceUtil.getAppVersion(this);
        }
        return deviceInfo;
    }

    /**
     * Unlike setLocale, values come straight from prefs under the keys "lang" and "contry", with
     * the device locale as default, and are not checked against LocaleCodes. Only HK is remapped
     * to TW, and here the match is case-sensitive.
     */
    public final void loadLocale() {
        Locale defLocale = Locale.getDefault();
        defLocale.getLanguage();
        languageCode = prefs.getString("lang", defLocale.getLanguage());
        countryCode = prefs.getString("contry", defLocale.getCountry());
        if ("HK".equals(countryCode)) {
            countryCode = "TW";
        }
    }

    /**
     * Each setter commits to prefs at once. playerId and notifyId are also cleared in memory,
     * because clearNotifyId only removes the stored key and the getters would otherwise return the
     * cached values.
     */
    public final void logout() {
        setPlayerId(0);
        playerId = 0;
        clearNotifyId();
        notifyId = null;
        setTrigGame(true);
        setBkgMusicEnable(true);
        setSoundEnable(true);
        resetState();
    }

    public final boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // False when there is no active network at all; otherwise, whether that network is
        // connected.
        return networkInfo == null ? false : networkInfo.isConnected();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.info("TAG", "AppBase Oncreate");
        // instance and prefs are set before anything that reads them. The sound flags are loaded
        // before resetState, which leaves them untouched.
        instance = this;
        prefs = getSharedPreferences("PirateAppBase", 0);
        MissionCacheManager.resetMissionCache();
        soundEnabled = prefs.getBoolean("soundEnable", true);
        bkgMusicEnabled = prefs.getBoolean("bkgMusicEnable", true);
        resetState();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Logger.info("TAG", "AppBase onLowMemory");
    }

    /**
     * Created from the asset on first use and kept in a static field shared across the process.
     */
    public final Typeface getLatinFont() {
        if (latinFont == null) {
            latinFont = Typeface.createFromAsset(getAssets(), "font/785-CAI978.ttf");
        }
        return latinFont;
    }

    public final Typeface getCjkFont() {
        if (cjkFont == null) {
            cjkFont = Typeface.createFromAsset(getAssets(), "font/858-CAI978.ttf");
        }
        return cjkFont;
    }
}
