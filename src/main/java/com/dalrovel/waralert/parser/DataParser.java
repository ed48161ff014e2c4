/*
 * Converts JSON objects from the game server's responses into the app's model objects, with one
 * static method per JSON shape, using the org.json library. Most list methods walk an array, pass
 * each element to a single-object method and drop the nulls that come back. Fields read with optX
 * are optional and fall back to 0, false, empty text or NaN. Fields read with getX are required: a
 * missing or mistyped key raises a JSONException, which is caught, and the method returns null.
 * Some methods also write shared state as they parse. parsePlayerInfo replaces building slots,
 * game config, island, login and event data on AppBase, parseMission updates AppBase and
 * MissionCacheManager, and parseBattleResult and parseChapter save missions and refresh legend,
 * duel and attack-player lists.
 */
package com.dalrovel.waralert.parser;

import com.dalrovel.common.util.Logger;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.model.ArmyInfo;
import com.dalrovel.waralert.model.AtkPlayer;
import com.dalrovel.waralert.model.AttackResult;
import com.dalrovel.waralert.model.Award;
import com.dalrovel.waralert.model.BattleResult;
import com.dalrovel.waralert.model.BattleSeq;
import com.dalrovel.waralert.model.Boat;
import com.dalrovel.waralert.model.BoatDetail;
import com.dalrovel.waralert.model.BoatLevel;
import com.dalrovel.waralert.model.BuildProps;
import com.dalrovel.waralert.model.Building;
import com.dalrovel.waralert.model.BuildingInfo;
import com.dalrovel.waralert.model.BuildingLevel;
import com.dalrovel.waralert.model.Chapter;
import com.dalrovel.waralert.model.CityInfo;
import com.dalrovel.waralert.model.DailyLogin;
import com.dalrovel.waralert.model.DockEquipInfo;
import com.dalrovel.waralert.model.DockEquipUseItem;
import com.dalrovel.waralert.model.EqpInfo;
import com.dalrovel.waralert.model.EqpItem;
import com.dalrovel.waralert.model.EqpUpgradeResult;
import com.dalrovel.waralert.model.EventDetail;
import com.dalrovel.waralert.model.FriendInfo;
import com.dalrovel.waralert.model.GemPack;
import com.dalrovel.waralert.model.GossipInfo;
import com.dalrovel.waralert.model.Item;
import com.dalrovel.waralert.model.ItemChange;
import com.dalrovel.waralert.model.ItemStack;
import com.dalrovel.waralert.model.LegendData;
import com.dalrovel.waralert.model.LegendResult;
import com.dalrovel.waralert.model.LockInfo;
import com.dalrovel.waralert.model.LostResult;
import com.dalrovel.waralert.model.MineInfo;
import com.dalrovel.waralert.model.MinePlayer;
import com.dalrovel.waralert.model.MissionCondition;
import com.dalrovel.waralert.model.MissionDesc;
import com.dalrovel.waralert.model.MissionInfo;
import com.dalrovel.waralert.model.Monster;
import com.dalrovel.waralert.model.Message2;
import com.dalrovel.waralert.model.Opponent;
import com.dalrovel.waralert.model.OtherPlayerInfo;
import com.dalrovel.waralert.model.PlayerInfo;
import com.dalrovel.waralert.model.PlayerProduceItem;
import com.dalrovel.waralert.model.ProduceItem;
import com.dalrovel.waralert.model.PropsInfo;
import com.dalrovel.waralert.model.RewardGroup;
import com.dalrovel.waralert.model.RewardItem;
import com.dalrovel.waralert.model.WinResult;
import com.dalrovel.waralert.resource.MissionCacheManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static and the class keeps no state of its own. The shared values it writes live
 * on AppBase and MissionCacheManager.
 */
public final class DataParser {

	/**
	 * Log tag passed to Logger.error when the game config block is missing. Its text differs from
	 * the class name, so search logs by this string.
	 */
	static String TAG = "DataParserUtils";

	/**
	 * 将所有的任务信息解析出来并保存
	 * 
	 * @param jsonArray
	 *            所有的任务信息
	 */
	public static void saveMissions(JSONArray jsonArray) {
		// A null or empty array returns at once, so nothing is added to the mission cache.
		if (jsonArray == null
				|| jsonArray.length() == 0) {
			return;
		}
		// Each element goes through parseMission, which returns null for non-object entries and
		// for missionId 401. The result is passed to MissionCacheManager.addMission without a null
		// check. Because parseMission also writes AppBase fields per mission, the last type-0
		// mission in the array decides AppBase.levelCounter.
		for (int i = 0; i < jsonArray.length(); i++) {
			MissionInfo missionInfo = parseMission(jsonArray.optJSONObject(i));
			MissionCacheManager.addMission(missionInfo);
		}
	}

	/**
	 * 更新当前玩家的属性
	 * 
	 * @param playerJsonObject
	 */
	public static void applyHeroStats(JSONObject playerJsonObject) {
		// Without data, the previous values in AppBase.pushInfo are kept.
		if (playerJsonObject == null) {
			return;
		}
		// Writes straight into the shared AppBase.pushInfo object. Absent integer keys become 0
		// and absent rates become NaN, because optDouble returns NaN. These keys have no "Value"
		// suffix, unlike the same stats read in parsePlayerInfo ("hp" here, "hpValue" there).
		AppBase.pushInfo.hpValue = playerJsonObject.optInt("hp");// 血量
		AppBase.pushInfo.atkValue = playerJsonObject.optInt("atk");// 攻击力
		AppBase.pushInfo.defValue = playerJsonObject.optInt("def");// 防御力
		AppBase.pushInfo.hitValue = playerJsonObject.optInt("hit");// 命中
		AppBase.pushInfo.critValue = playerJsonObject.optInt("crit");// 暴击
		AppBase.pushInfo.attrValue = playerJsonObject.optInt("attr");// 属性值
		AppBase.pushInfo.hitRate = ((float) playerJsonObject.optDouble("hitRate"));// 命中几率值
		AppBase.pushInfo.critRate = ((float) playerJsonObject.optDouble("critRate"));// 暴击几率值
	}

	/**
	 * 解析服务器请求回来的主界面数据
	 * 
	 * @param jsonObj
	 */
	public static PlayerInfo parsePlayerInfo(JSONObject jsonObj) {
		// Both null checks return before any AppBase field is touched. A response without a
		// "playerInfo" object therefore leaves all shared state unchanged.
		if (jsonObj == null) {
			return null;
		}
		JSONObject playerJsonObj = jsonObj.optJSONObject("playerInfo");
		if (playerJsonObj == null) {
			return null;
		}
		// Scalar player fields come from the nested "playerInfo" object. Boat, buildings, config,
		// islands, login data and "upgradeExpValue" are read from the outer jsonObj.
		PlayerInfo player = new PlayerInfo();
		player.isNewTrig = (playerJsonObj.optBoolean("isNewTrig"));
		player.id = (playerJsonObj.optInt("id"));
		// Name and uponId fall back to an explicit empty string. Other optString calls here use
		// the library default, which is also empty.
		player.name = (playerJsonObj.optString("name", ""));
		player.uponId = (playerJsonObj.optString("uponId", ""));
		player.sex = (playerJsonObj.optInt("sex"));
		player.avatarId = (playerJsonObj.optInt("avatarId"));
		// 头像为0时使用默认头像资源
		if (player.avatarId == 0) {
			player.avatarId = R.drawable.d_7f02000a;
		}
		player.vipStatus = (playerJsonObj.optInt("vipStatus"));
		player.vipRemainTime = (playerJsonObj.optInt("vipRemainTime"));
		player.level = (playerJsonObj.optInt("level"));
		player.lang = (playerJsonObj.optString("lang"));
		// The app locale is switched during parsing. If "lang" is absent, setLocale receives an
		// empty string.
		AppBase.setLocale(player.lang);
		player.camp = (playerJsonObj.optInt("camp"));
		player.status = (playerJsonObj.optInt("status"));
		player.coinCount = (playerJsonObj.optInt("coinCount"));
		player.gemCount = (playerJsonObj.optInt("gemCount"));
		player.ironCount = (playerJsonObj.optInt("ironCount"));
		player.expValue = (playerJsonObj.optInt("expValue"));
		player.seamanCount = (playerJsonObj.optInt("seamanCount"));
		player.foodCount = (playerJsonObj.optInt("foodCount"));
		player.friendCount = (playerJsonObj.optInt("friendCount"));
		
		player.attrValue = (playerJsonObj.optInt("attrValue"));// 属性值
		player.atkValue = (playerJsonObj.optInt("atkValue"));// 攻击力
		player.defValue = (playerJsonObj.optInt("defValue"));// 防御力
		player.hpValue = (playerJsonObj.optInt("hpValue"));// 血量
		player.hitValue = (playerJsonObj.optInt("hitValue"));// 命中
		player.critValue = (playerJsonObj.optInt("critValue"));// 暴击
		// With no "hitRate" or "critRate" key, optDouble yields NaN, and the cast keeps NaN in the
		// float field.
		player.hitRate = ((float) playerJsonObj.optDouble("hitRate"));// 命中几率值
		player.critRate = ((float) playerJsonObj.optDouble("critRate"));// 暴击几率值
		player.notifyId = (playerJsonObj.optString("notifyId", ""));
		player.hasUseProps = (playerJsonObj.optInt("hasUseProps"));

		// 船的相关数据
		JSONObject boatJsonObj = jsonObj.optJSONObject("boatInfo");
		// parseBoat returns null when "boatInfo" is absent, so player.boat may be null.
		player.boat = (parseBoat(boatJsonObj));
		player.upgradeExpValue = (jsonObj.optInt("upgradeExpValue"));

		// 修改建筑数据
		JSONArray array = jsonObj.optJSONArray("buildInfo");
		// Buildings are sorted into three AppBase slots by buildType: 2 goes to stateC, 0 goes to
		// stateA, and every other value, including 1, goes to stateB. Entries parseBuild rejects
		// are skipped. A slot absent from the array keeps its previous value, and two entries of
		// the same type leave the later one in place.
		if (array != null && array.length() > 0) {
			for (int i = 0; i < array.length(); i++) {
				BuildingInfo stateInfo = parseBuild(array
						.optJSONObject(i));
				if (stateInfo == null) {
					continue;
				}
				if (stateInfo.buildType == 2) {
					AppBase.stateC = (stateInfo);
				} else if (stateInfo.buildType == 0) {
					AppBase.stateA = (stateInfo);
				} else {
					AppBase.stateB = (stateInfo);
				}
			}
		}

		// A new GameConfig is built on both branches, so AppBase.imageCache is always replaced.
		// Without "gameConfig" the new object keeps only GameConfig's own field defaults.
		com.dalrovel.waralert.app.GameConfig config = null;
		JSONObject gameConfigJsonObj = jsonObj.optJSONObject("gameConfig");
		if (gameConfigJsonObj == null) {
			Logger.error(TAG, "jsonObj is null");
			config = new com.dalrovel.waralert.app.GameConfig();
		} else {
			config = new com.dalrovel.waralert.app.GameConfig();
			// Absent keys take the second argument. For example, "playerMaxLevel" missing gives
			// 60, "legendCount" missing gives 5 and "legendVipCount" missing gives 8. Keys read
			// without a second argument fall back to 0, false or an empty string.
			config.produceQuickPricePerHour = (gameConfigJsonObj.optInt(
					"produceQuickPricePerHour", com.dalrovel.waralert.app.GameConfig.defaultSlots));
			config.npcPlayerId = (gameConfigJsonObj.optInt("npcPlayerId",
					com.dalrovel.waralert.app.GameConfig.defaultCount));
			config.helpRecruitGetSeamCount = (gameConfigJsonObj.optInt("helpRecruitGetSeamCount"));
			config.helpReceiveGetFoodCount = (gameConfigJsonObj.optInt("helpReceiveGetFoodCount"));
			config.helpRepairGetExpValue = (gameConfigJsonObj.optInt("helpRepairGetExpValue"));
			config.gameForceUpgrade = (gameConfigJsonObj.optBoolean("gameForceUpgrade"));
			config.gameVersionCode = (gameConfigJsonObj.optInt("gameVersionCode"));
			config.gameUrl = (gameConfigJsonObj.optString("gameUrl"));
			config.playerMaxLevel = (gameConfigJsonObj.optInt("playerMaxLevel", 60));
			// The field jsonObjValue is read from the key "jsonObj", with 400 when absent.
			config.jsonObjValue = (gameConfigJsonObj.optInt("jsonObj", 400));
			config.gameCommentUrl = (gameConfigJsonObj.optString(
					"gameCommentUrl", com.dalrovel.waralert.app.GameConfig.defaultUrl));
			// These boolean flags default to true when absent, whereas "gameForceUpgrade" defaults
			// to false.
			config.tapjoyMain = (gameConfigJsonObj.optBoolean("tapjoyMain", true));
			config.tapjoyFeature = (gameConfigJsonObj
					.optBoolean("tapjoyFeature", true));
			config.tapjoyDialog = (gameConfigJsonObj.optBoolean("tapjoyDialog",
					true));
			// The key is spelled "proloadPapal", and the value goes into the field preloadPapal. A
			// server sending "preloadPapal" would leave this at its default of true.
			config.preloadPapal = (gameConfigJsonObj.optBoolean("proloadPapal",
					true));
			config.legendCount = (gameConfigJsonObj.optInt("legendCount", 5));
			config.legendVipCount = (gameConfigJsonObj.optInt("legendVipCount", 8));
			config.turntable = (gameConfigJsonObj.optBoolean("turntable", true));
		}
		// The config is stored before setBasePlayerInfo runs. That call receives the whole outer
		// response, not the nested player object.
		AppBase.imageCache = (config);
		AppBase.instance.setBasePlayerInfo(jsonObj);

		// 将战役列表保存
		ArrayList<BoatLevel> levelList = parseBoatLevelList(jsonObj
				.optJSONArray("islandList"));
		// parseBoatLevelList returns null for a missing or empty "islandList", and the previous
		// AppBase.itemsA is then kept.
		if (levelList != null) {
			AppBase.itemsA = (levelList);
		}

		// dayRewardData ends up null when "dailyLoginData" is absent, when its loginStreak is 0 or
		// missing, or when dayCountList is missing or empty. For example,
		// {"loginStreak":3,"dayCountList":[10,20]} produces a DailyLogin with dayCountList [10,
		// 20].
		DailyLogin dayRewardData = null;
		JSONObject dayRewardJsonObj = jsonObj
				.optJSONObject("dailyLoginData");
		if (dayRewardJsonObj == null) {
			dayRewardData = null;
		} else {
			dayRewardData = new DailyLogin();
			dayRewardData.loginStreak = (dayRewardJsonObj.optInt("loginStreak"));
			if (dayRewardData.loginStreak == 0) {
				dayRewardData = null;
			} else {
				JSONArray dayCountListJsonArray = dayRewardJsonObj
						.optJSONArray("dayCountList");
				if (dayCountListJsonArray == null
						|| dayCountListJsonArray.length() == 0) {
					dayRewardData = null;
				} else {
					ArrayList<Integer> dayRewardList = new ArrayList<Integer>();
					for (int i = 0; i < dayCountListJsonArray.length(); i++) {
						// optInt(i) gives 0 for a non-numeric entry, so the list keeps the same
						// length as the JSON array.
						int count = dayCountListJsonArray.optInt(i);
						dayRewardList.add(count);
					}
					dayRewardData.dayCountList = dayRewardList;
					dayRewardData.day5PropsResId = dayRewardJsonObj
							.optInt("day5PropsResId");
					dayRewardData.day5PropsName = dayRewardJsonObj.optString(
							"day5PropsName");
					// Unlike day5PropsName, which becomes "" when absent, vipRewardName is
					// explicitly null when the key is missing.
					dayRewardData.vipRewardName = dayRewardJsonObj.optString(
							"vipRewardName", null);
					// The awards come from an "awards" array inside dailyLoginData and may be
					// null.
					dayRewardData.awards = parseAwards(dayRewardJsonObj);
				}
			}
		}
		// Assigned unconditionally, so a response without valid login data clears any earlier
		// AppBase.eventData.
		AppBase.eventData = dayRewardData;
		// The "huodong" block replaces AppBase.taskQueue every time. It becomes null when the
		// block is absent or fails to parse.
		AppBase.taskQueue = parseRewardMail(jsonObj
				.optJSONObject("huodong"));
		return player;
	}
	
	/**
	 * 解析装备等级信息列表
	 * 
	 * @param jsonArray
	 */
	public static ArrayList<DockEquipInfo> parseEqpLevelList(
			JSONArray jsonArray) {
		// Returns null rather than an empty list for a missing or empty array.
		if (jsonArray == null
				|| jsonArray.length() == 0) {
			return null;
		}
		ArrayList<DockEquipInfo> eqpLevelList = new ArrayList<DockEquipInfo>();
		// Entries parseEqpLevel rejects are dropped, so a non-empty input can still produce an
		// empty list.
		for (int i = 0; i < jsonArray.length(); i++) {
			DockEquipInfo levelItem = parseEqpLevel(jsonArray
					.optJSONObject(i));
			if (levelItem != null) {
				eqpLevelList.add(levelItem);
			}
		}
		return eqpLevelList;
	}

	/**
	 * 解析装备的等级信息
	 * 
	 * @param jsonObject
	 */
	private static DockEquipInfo parseEqpLevel(JSONObject jsonObject) {
		if (jsonObject == null ) {
			return null;
		}

		DockEquipInfo eqpLevel = null;
		// All seven keys are required. The object is built only after every getInt succeeds, so a
		// failure prints the trace and returns null, never a half-filled item.
		try {
			int id = jsonObject.getInt("id");
			int resIcnId = jsonObject.getInt("resIcnId");
			int eqpId = jsonObject.getInt("eqpId");
			int grade = jsonObject.getInt("grade");
			int type = jsonObject.getInt("type");
			int level = jsonObject.getInt("level");
			int lockedLevel = jsonObject.getInt("lockedLevel");
			eqpLevel = new DockEquipInfo();
			eqpLevel.id = (id);
			eqpLevel.resIcnId = (resIcnId);
			eqpLevel.eqpId = (eqpId);
			eqpLevel.grade = (grade);
			eqpLevel.type = (type);
			eqpLevel.level = (level);
			eqpLevel.lockedLevel = (lockedLevel);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return eqpLevel;
	}
	
	/**
	 * 解析队伍信息
	 * 
	 * @param jsonObj
	 */
	public static ArrayList<ArmyInfo> parseDuelInfos(
			JSONObject jsonObj) {
		ArrayList<ArmyInfo> armyInfos = null;
		// Only JSONException is caught, so jsonObj must be non-null. A missing "duelInfos" key
		// ends silently in a null result.
		try {
			JSONArray jsonArray = jsonObj.getJSONArray("duelInfos");
			armyInfos = parseDuelList(jsonArray);
		} catch (JSONException e) {
		}
		return armyInfos;
	}

	/**
	 * 解析队伍列表
	 * 
	 * @param jsonArray
	 */
	public static ArrayList<ArmyInfo> parseDuelList(
			JSONArray jsonArray) {
		if (jsonArray == null || jsonArray == null) {
			return null;
		}
		// Returns null for an empty array. It also returns null when any element is not a JSON
		// object, because getJSONObject throws and the whole list is discarded rather than that
		// element alone being skipped.
		try {
			if (jsonArray.length() > 0) {
				ArrayList<ArmyInfo> list = new ArrayList<ArmyInfo>();
				for (int i = 0; i < jsonArray.length(); i++) {
					ArmyInfo duelItem = parseDuel(jsonArray
							.getJSONObject(i));
					if (duelItem != null) {
						list.add(duelItem);
					}
				}
				return list;
			}
		} catch (JSONException e) {
			return null;
		}
		return null;
	}
	
	/**
	 * 解析排位赛信息
	 * 
	 * @param jsonObject
	 */
	private static ArmyInfo parseDuel(JSONObject jsonObject) {
		if (jsonObject == null) {
			return null;
		}
		ArmyInfo duelItem = null;
		// Only "id" is required here. Every other field defaults to 0 or an empty string, and
		// version is read as a long.
		try {
			int id = jsonObject.getInt("id");
			int duelType = jsonObject.optInt("duelType");
			int totalBonus = jsonObject.optInt("totalBonus");
			int entryFee = jsonObject.optInt("entryFee");
			int feeType = jsonObject.optInt("feeType");
			String guardName = jsonObject.optString("guardName");
			int guardCount = jsonObject.optInt("guardCount");
			int playerId = jsonObject.optInt("playerId");
			int avatarIcnId = jsonObject.optInt("avatarIcnId");
			long version = jsonObject.optLong("version");
			int maxLevel = jsonObject.optInt("maxLevel");
			int minLevel = jsonObject.optInt("minLevel");
			duelItem = new ArmyInfo();
			duelItem.id = (id);
			duelItem.avatarIcnId = (avatarIcnId);
			duelItem.duelType = (duelType);
			duelItem.entryFee = (entryFee);
			duelItem.feeType = (feeType);
			duelItem.guardCount = (guardCount);
			duelItem.guardName = (guardName);
			duelItem.playerId = (playerId);
			duelItem.totalBonus = (totalBonus);
			duelItem.version = (version);
			duelItem.minLevel = (minLevel);
			duelItem.maxLevel = (maxLevel);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return duelItem;
	}

	/**
	 * 更新装备列表
	 * 
	 * @param jsonObject
	 */
	public static ArrayList<EqpInfo> parseEqpInfoList(
			JSONObject jsonObject) {
		ArrayList<EqpInfo> eqpItemList = null;
		if (jsonObject != null) {
			// getJSONArray throws when "eqpList" is absent, so that case prints a trace and
			// returns null. An empty array also returns null, not an empty list.
			try {
				JSONArray jsonArray = jsonObject.getJSONArray("eqpList");
				if (jsonArray != null && jsonArray.length() != 0) {
					eqpItemList = new ArrayList<EqpInfo>();
					int size = jsonArray.length();
					if (size > 0) {
						for (int j = 0; j < size; j++) {
							// Non-object elements and entries missing a required key come back
							// null from parseEqpInfo and are left out.
							EqpInfo eqp = parseEqpInfo(jsonArray
									.optJSONObject(j));
							if (eqp != null) {
								eqpItemList.add(eqp);
							}
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return eqpItemList;
	}

	/**
	 * 更新道具列表
	 * 
	 * @param jsonObject
	 */
	public static ArrayList<PropsInfo> parsePropsList(
			JSONObject jsonObject) {
		ArrayList<PropsInfo> propsList = null;
		if (jsonObject != null) {
			// optJSONArray means a missing "propsList" returns null without any exception. Entries
			// that are not objects are dropped.
			JSONArray array = jsonObject.optJSONArray("propsList");
			if (array != null && array.length() != 0) {
				propsList = new ArrayList<PropsInfo>();
				int size = array.length();
				for (int j = 0; j < size; j++) {
					PropsInfo item = parsePropsInfo(array
							.optJSONObject(j));
					if (item != null) {
						propsList.add(item);
					}
				}
			}
		}
		return propsList;
	}

	/**
	 * 
	 * 解析道具的信息
	 * 
	 * @param jsonObj
	 */
	public static PropsInfo parsePropsInfo(JSONObject jsonObj) {
		if (jsonObj == null) {
			return null;
		}
		PropsInfo eqpItem = new PropsInfo();
		// Every field is optional, so any non-null object produces a PropsInfo, with zeros and
		// empty strings for absent keys.
		eqpItem.id = jsonObj.optInt("id");
		eqpItem.name = jsonObj.optString("name");
		eqpItem.desc = jsonObj.optString("desc");
		// The JSON key "leastLevel" fills requiredLevel.
		eqpItem.requiredLevel = (jsonObj.optInt("leastLevel"));
		eqpItem.priceType = (jsonObj.optInt("priceType"));
		eqpItem.priceCount = (jsonObj.optInt("priceCount"));
		int type = jsonObj.optInt("propsType");
		// propsType 1 gives category 1, and anything else, including a missing key read as 0,
		// gives category 2. parsePropsItem maps the same key differently: 0 gives 2, 1 gives 1,
		// and other values give 3.
		if (type == 1) {
			eqpItem.category = 1;
		} else {
			eqpItem.category = 2;
		}
		eqpItem.iconId = jsonObj.optInt("iconId");

		return eqpItem;
	}

	/**
	 * 
	 * 解析装备的信息
	 * 
	 * @param jsonObject
	 */
	public static EqpInfo parseEqpInfo(JSONObject jsonObject) {
		if (jsonObject == null) {
			return null;
		}
		EqpInfo eqpInfo = null;
		try {
			// Every numeric field is required; only name, desc and vip are optional. The JSON key
			// "leaseLevel" becomes requiredLevel.
			int id = jsonObject.getInt("id");
			String name = jsonObject.optString("name");
			String desc = jsonObject.optString("desc");
			int priceCount = jsonObject.getInt("priceCount");
			int priceType = jsonObject.getInt("priceType");
			int leaseLevel = jsonObject.getInt("leaseLevel");
			int friendNeed = jsonObject.getInt("friendNeed");
			int type = jsonObject.getInt("type");
			int grade = jsonObject.getInt("grade");
			int hp = jsonObject.getInt("hp");
			int atk = jsonObject.getInt("atk");
			int def = jsonObject.getInt("def");
			int crit = jsonObject.getInt("crit");
			int hit = jsonObject.getInt("hit");
			int iconId = jsonObject.getInt("iconId");
			boolean vip = jsonObject.optBoolean("vip");
			eqpInfo = new EqpInfo();
			eqpInfo.id = (id);
			eqpInfo.name = (name);
			eqpInfo.desc = (desc);
			eqpInfo.priceCount = (priceCount);
			eqpInfo.priceType = (priceType);
			eqpInfo.requiredLevel = (leaseLevel);
			eqpInfo.friendNeed = (friendNeed);
			eqpInfo.type = (type);
			eqpInfo.grade = (grade);
			eqpInfo.hp = (hp);
			eqpInfo.atk = (atk);
			eqpInfo.def = (def);
			eqpInfo.crit = (crit);
			eqpInfo.hit = (hit);
			eqpInfo.iconId = (iconId);
			// Category is fixed at 0 here. The props parsers assign 1, 2 or 3.
			eqpInfo.category = (0);
			eqpInfo.vip = (vip);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return eqpInfo;
	}

	/**
	 * 
	 * 解析使用装备的信息
	 * 
	 * @param jsonObject
	 */
	private static Item parseEqpItem(JSONObject jsonObject) {
		if (jsonObject == null) {
			return null;
		}
		EqpItem eqpItem = null;
		try {
			// Seventeen numeric keys are required; name, desc and vip are optional. The declared
			// return type is Item, but the object built is an EqpItem.
			int id = jsonObject.getInt("id");
			int imgResId = jsonObject.getInt("imgResId");
			String name = jsonObject.optString("name");
			String desc = jsonObject.optString("desc");
			int leaseLevel = jsonObject.getInt("leaseLevel");
			// The JSON "count" value goes through a local named level into the count field.
			int level = jsonObject.getInt("count");
			int type = jsonObject.getInt("type");
			int grade = jsonObject.getInt("grade");
			int buffLevel = jsonObject.getInt("buffLevel");
			int hp = jsonObject.getInt("hp");
			int atk = jsonObject.getInt("atk");
			int def = jsonObject.getInt("def");
			int crit = jsonObject.getInt("crit");
			int hit = jsonObject.getInt("hit");
			int friendNeed = jsonObject.getInt("friendNeed");
			int eqpId = jsonObject.getInt("eqpId");
			int sellPrice = jsonObject.getInt("sellPrice");
			boolean isVip = jsonObject.optBoolean("vip");
			eqpItem = new EqpItem();
			eqpItem.category = (0);
			eqpItem.id = (id);
			eqpItem.imgResId = (imgResId);
			eqpItem.name = (name);
			eqpItem.desc = (desc);
			eqpItem.leaseLevel = (leaseLevel);
			eqpItem.count = (level);
			eqpItem.type = (type);
			eqpItem.grade = (grade);
			eqpItem.buffLevel = (buffLevel);
			eqpItem.hp = (hp);
			eqpItem.atk = (atk);
			eqpItem.def = (def);
			eqpItem.crit = (crit);
			eqpItem.hit = (hit);
			eqpItem.friendNeed = (friendNeed);
			// The JSON "eqpId" is stored as itemId, the same field parsePropsItem fills from
			// "propsId".
			eqpItem.itemId = (eqpId);
			eqpItem.vip = (isVip);
			eqpItem.sellPrice = (sellPrice);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return eqpItem;
	}

	/**
	 * 更新使用装备列表
	 * 
	 * @param jsonObject
	 */
	public static ArrayList<Item> parseEqpItemList(
			JSONObject jsonObject) {
		ArrayList<Item> itemList = null;
		// An "eqpList" that is present but empty yields an empty list. A missing key throws inside
		// the try and the result stays null. This differs from parseEqpInfoList, which returns
		// null for an empty array.
		if (jsonObject != null) {
			ArrayList<Item> eqpList = new ArrayList<Item>();
			JSONArray jsonArray;
			try {
				jsonArray = jsonObject.getJSONArray("eqpList");
				if (jsonArray != null && jsonArray.length() > 0) {
					for (int j = 0; j < jsonArray.length(); j++) {
						Item eqpItem = parseEqpItem(jsonArray
								.optJSONObject(j));
						if (eqpItem != null) {
							eqpList.add(eqpItem);
						}
					}
				}
				itemList = eqpList;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return itemList;
	}

	/**
	 * 解析使用装备
	 * 
	 * @param jsonObj
	 */
	public static DockEquipUseItem parseItemInfo(JSONObject jsonObj) {
		if (jsonObj == null) {
			return null;
		}
		DockEquipUseItem item = null;
		try {
			// Unlike the other item parsers, name is required here (getString), while storeType
			// and leaseLevel are optional and default to 0.
			int id = jsonObj.getInt("id");
			int relObjId = jsonObj.getInt("relObjId");
			int imgResId = jsonObj.getInt("imgResId");
			String name = jsonObj.getString("name");
			String desc = jsonObj.optString("desc");
			int grade = jsonObj.getInt("grade");
			int buffLevel = jsonObj.getInt("buffLevel");
			int hp = jsonObj.getInt("hp");
			int atk = jsonObj.getInt("atk");
			int def = jsonObj.getInt("def");
			int crit = jsonObj.getInt("crit");
			int hit = jsonObj.getInt("hit");
			int type = jsonObj.getInt("type");
			int storeType = jsonObj.optInt("storeType");
			int leaseLevel = jsonObj.optInt("leaseLevel");
			item = new DockEquipUseItem();
			item.id = (id);
			item.relObjId = (relObjId);
			item.imgResId = (imgResId);
			item.name = (name);
			item.desc = (desc);
			item.grade = (grade);
			item.buffLevel = (buffLevel);
			item.hp = (hp);
			item.atk = (atk);
			item.def = (def);
			item.crit = (crit);
			item.hit = (hit);
			item.type = (type);
			item.storeType = (storeType);
			item.leaseLevel = (leaseLevel);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return item;
	}

	/**
	 * 更新使用装备成列表
	 * 
	 * @param jsonArray
	 */
	public static ArrayList<DockEquipUseItem>
			parseItemInfoList(JSONArray jsonArray) {
		ArrayList<DockEquipUseItem> useItemList = null;
		// There is no length check: an empty array gives an empty list, and only a null array
		// gives null.
		if (jsonArray != null) {
			useItemList = new ArrayList<DockEquipUseItem>();
			int size = jsonArray.length();
			for (int i = 0; i < size; i++) {
				DockEquipUseItem item = DataParser.parseItemInfo(jsonArray
						.optJSONObject(i));
				if (item != null) {
					useItemList.add(item);
				}
			}
		}
		return useItemList;
	}

	/**
	 * 
	 * 强化装备的信息
	 * 
	 * @param jsonObject
	 */
	public static EqpUpgradeResult parseEqpUpgradeResult(
			JSONObject jsonObject) {
		if (jsonObject == null) {
			return null;
		}

		EqpUpgradeResult result = null;
		// The record id comes from "usingEqpLogId". The old and new stat pairs, the props counts
		// and ids, and succRate are all required, so a single missing key voids the result.
		try {
			boolean vipEqp = jsonObject.optBoolean("vipEqp");
			int id = jsonObject.getInt("usingEqpLogId");
			int eqpId = jsonObject.getInt("eqpId");
			String name = jsonObject.optString("eqpName");
			int grade = jsonObject.getInt("grade");
			int imgResId = jsonObject.getInt("imgResId");
			int type = jsonObject.getInt("type");
			int oldLevel = jsonObject.getInt("oldLevel");
			int oldHp = jsonObject.getInt("oldHp");
			int oldAtk = jsonObject.getInt("oldAtk");
			int oldDef = jsonObject.getInt("oldDef");
			int oldHit = jsonObject.getInt("oldHit");
			int oldCrit = jsonObject.getInt("oldCrit");
			int newLevel = jsonObject.getInt("newLevel");
			int newHp = jsonObject.getInt("newHp");
			int newAtk = jsonObject.getInt("newAtk");
			int newDef = jsonObject.getInt("newDef");
			int newHit = jsonObject.getInt("newHit");
			int newCrit = jsonObject.getInt("newCrit");
			int hasPropsCount = jsonObject.getInt("hasPropsCount");
			int needPropsCount = jsonObject.getInt("needPropsCount");
			String succRate = jsonObject.getString("succRate");
			// Both props objects are optional. parsePropsInfo returns null for a missing key,
			// leaving needProps or recommProps null on the result.
			JSONObject needPropsJsonObject = jsonObject
					.optJSONObject("needPropsVO");
			PropsInfo needPropsInfo = parsePropsInfo(needPropsJsonObject);

			int useProps1Id = jsonObject.getInt("useProps1Id");
			int useProps2Id = jsonObject.getInt("useProps2Id");
			int useProps3Id = jsonObject.getInt("useProps3Id");

			int useProps1IcnId = jsonObject.getInt("useProps1IcnId");
			int useProps2IcnId = jsonObject.getInt("useProps2IcnId");
			int useProps3IcnId = jsonObject.getInt("useProps3IcnId");
			JSONObject recommPropsJsonObject = jsonObject.optJSONObject(
					"recommPropsVO");
			PropsInfo recommPropsInfo = parsePropsInfo(recommPropsJsonObject);

			result = new EqpUpgradeResult();
			result.vipEqp = (vipEqp);
			result.usingEqpLogId = (id);
			result.eqpId = (eqpId);
			result.eqpName = (name);
			result.grade = (grade);
			result.imgResId = (imgResId);
			result.type = (type);
			result.oldLevel = (oldLevel);
			result.oldHp = (oldHp);
			result.oldAtk = (oldAtk);
			result.oldDef = (oldDef);
			result.oldHit = (oldHit);
			result.oldCrit = (oldCrit);
			result.newLevel = (newLevel);
			result.newHp = (newHp);
			result.newAtk = (newAtk);
			result.newDef = (newDef);
			result.newHit = (newHit);
			result.newCrit = (newCrit);
			result.needProps = (needPropsInfo);
			result.hasPropsCount = (hasPropsCount);
			result.needPropsCount = (needPropsCount);
			result.useProps1Id = (useProps1Id);
			result.useProps2Id = (useProps2Id);
			result.useProps3Id = (useProps3Id);
			result.succRate = (succRate);

			result.useProps1IcnId = (useProps1IcnId);
			result.useProps2IcnId = (useProps2IcnId);
			result.useProps3IcnId = (useProps3IcnId);

			result.recommProps = (recommPropsInfo);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 解析道具信息
	 * 
	 * @param jsObject
	 */
	private static Item parsePropsItem(JSONObject jsObject) {
		if (jsObject == null) {
			return null;
		}
		Item propsItem = null;

		try {
			// All keys except desc are required. On failure the catch also resets propsItem to
			// null, although the object is only created after the reads.
			int id = jsObject.getInt("id");
			int propsId = jsObject.getInt("propsId");
			int imgResId = jsObject.getInt("imgResId");
			String name = jsObject.getString("name");
			String desc = jsObject.optString("desc");
			int count = jsObject.getInt("count");
			int type = jsObject.getInt("propsType");

			propsItem = new Item();
			propsItem.id = (id);
			propsItem.itemId = (propsId);
			propsItem.imgResId = (imgResId);
			propsItem.name = (name);
			propsItem.desc = (desc);
			propsItem.count = (count);
			propsItem.type = (type);
			// Example: propsType 0 gives category 2, 1 gives category 1, and 5 gives category 3.
			if (propsItem.type == 0) {
				propsItem.category = (2);
			} else if (propsItem.type == 1) {
				propsItem.category = (1);
			} else {
				propsItem.category = (3);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			propsItem = null;
		}
		return propsItem;
	}

	/**
	 * 更新道具列表
	 * 
	 * @param jsObject
	 */
	public static ArrayList<Item> parsePropsItemList(
			JSONObject jsObject) {
		if (jsObject == null) {
			return null;
		}
		// The list is created before the try. A missing "propsList" therefore returns an empty
		// list, not null. A non-object element stops the loop, and the entries parsed before it
		// are still returned.
		ArrayList<Item> propsList = new ArrayList<Item>();
		JSONArray jsonArray;
		try {
			jsonArray = jsObject.getJSONArray("propsList");
			if (jsonArray != null && jsonArray.length() > 0) {
				for (int j = 0; j < jsonArray.length(); j++) {
					Item propsItem = parsePropsItem(jsonArray
							.getJSONObject(j));
					if (propsItem != null) {
						propsList.add(propsItem);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return propsList;
	}

	/**
	 * 解析排名
	 * 
	 * @param jsObject
	 */
	private static CityInfo parseLegendPlayer(JSONObject jsObject) {
		if (jsObject == null) {
			return null;
		}
		CityInfo player = null;
		try {
			// All eight keys are required. The JSON "avatarId" fills avatarId, with no
			// default-avatar substitution here.
			int id = jsObject.getInt("id");
			int playerId = jsObject.getInt("playerId");
			String name = jsObject.getString("name");
			int vipStatus = jsObject.getInt("vipStatus");
			int level = jsObject.getInt("level");
			int order = jsObject.getInt("order");
			int mapOrder = jsObject.getInt("mapOrder");
			int avatarResId = jsObject.getInt("avatarId");

			player = new CityInfo();
			player.id = (id);
			player.playerId = (playerId);
			player.name = (name);
			player.vipStatus = (vipStatus);
			player.level = (level);
			player.order = (order);
			player.mapOrder = (mapOrder);

			player.avatarId = (avatarResId);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return player;
	}

	/**
	 * 解析出排名信息
	 * 
	 * @param jsonObj
	 */
	public static LegendData parseLegendData(JSONObject jsonObj) {
		if (jsonObj == null) {
			return null;
		}
		LegendData legendInfo = null;
		try {
			// Six keys are required; "mapOrder" is optional and defaults to 0. The JSON
			// "curAtkCount" fills curAtkCount.
			int id = jsonObj.getInt("id");
			int type = jsonObj.getInt("type");
			int maxAtkCount = jsonObj.getInt("maxAtkCount");
			int remainAtk = jsonObj.getInt("curAtkCount");
			int order = jsonObj.getInt("order");
			int streakWin = jsonObj.getInt("streakWin");
			int maxMapOrder = jsonObj.optInt("mapOrder");
			LegendData legendData = new LegendData();
			legendData.id = (id);
			legendData.type = (type);
			legendData.maxAtkCount = (maxAtkCount);
			legendData.curAtkCount = (remainAtk);
			legendData.order = (order);
			legendData.streakWin = (streakWin);
			legendData.mapOrder = (maxMapOrder);

			// players and rewards are assigned only for a non-empty array; otherwise those fields
			// are left unassigned.
			JSONArray jsonArray = jsonObj.optJSONArray("playerLegendVOs");

			if (jsonArray != null && jsonArray.length() > 0) {
				ArrayList<CityInfo> playerList = new ArrayList<CityInfo>();
				// getJSONObject throws for a non-object element. Because legendInfo is set only at
				// the end, one bad element makes the whole result null.
				for (int i = 0; i < jsonArray.length(); i++) {
					CityInfo player = parseLegendPlayer(jsonArray
							.getJSONObject(i));
					if (player != null) {
						playerList.add(player);
					}
				}
				legendData.players = (playerList);
			}

			JSONArray jsonArrayB = jsonObj.optJSONArray("rewards");

			if (jsonArrayB != null && jsonArrayB.length() > 0) {
				ArrayList<ItemStack> rewardList = new ArrayList<ItemStack>();
				for (int i = 0; i < jsonArrayB.length(); i++) {
					JSONObject rewardJsonObject = jsonArrayB
							.getJSONObject(i);
					// Each reward keeps only name and count, defaulting to "" and 0.
					ItemStack reward = new ItemStack();
					String rewardName = rewardJsonObject.optString("name");
					int rewardCount = rewardJsonObject.optInt("count");
					reward.name = (rewardName);
					reward.count = (rewardCount);

					rewardList.add(reward);
				}

				legendData.rewards = (rewardList);
			}
			legendInfo = legendData;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return legendInfo;
	}

	/**
	 * 解析消息列表
	 * 
	 * @param jsonArray
	 */
	public static ArrayList<ItemChange> parseMessageList(
			JSONArray jsonArray) {
		// A null array gives null, but an empty array gives an empty list.
		if (jsonArray == null) {
			return null;
		}
		ArrayList<ItemChange> friendList = new ArrayList<ItemChange>();
		for (int i = 0; i < jsonArray.length(); i++) {
			ItemChange jsObject = parseMessage(jsonArray
					.optJSONObject(i));
			if (jsObject != null) {
				friendList.add(jsObject);
			}
		}
		return friendList;
	}
	
	/**
	 * 解析消息信息
	 * 
	 * @param jsObj
	 */
	private static ItemChange parseMessage(JSONObject jsObj) {
		if (jsObj == null) {
			return null;
		}
		ItemChange item = null;
		try {
			// All eight keys are required. Failures are swallowed without a trace and the message
			// is simply dropped from the list.
			int id = jsObj.getInt("id");
			int senderId = jsObj.getInt("senderId");
			String senderName = jsObj.getString("senderName");
			String content = jsObj.getString("content");
			int senderVipStatus = jsObj.getInt("senderVipStatus");
			int type = jsObj.getInt("type");
			int receiverId = jsObj.getInt("receiverId");
			String time = jsObj.getString("time");
			item = new ItemChange();
			item.id = (id);
			item.senderId = (senderId);
			item.senderName = (senderName);
			item.content = (content);
			item.senderVipStatus = (senderVipStatus);
			item.type = (type);
			// The JSON "receiverId" fills ownerId, and time stays a string.
			item.ownerId = (receiverId);
			item.time = (time);
		} catch (JSONException e) {
		}
		return item;
	}

	/**
	 * 解析通知信息
	 * 
	 * @param jsonArray
	 */
	public static ArrayList<Message2> parseNoticeList(JSONArray jsonArray) {
		if (jsonArray == null
				|| jsonArray.length() == 0) {
			return null;
		}
		ArrayList<Message2> msgList = new ArrayList<Message2>();
		Message2 msg;
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject msgJsonObject = jsonArray.optJSONObject(i);
			if (msgJsonObject == null) {
				continue;
			}
			// Fields are filled under other names: "time" goes into body, "content" into title,
			// and "senderId" into messageId. Display code reading this object must use these field
			// names.
			msg = new Message2();
			msg.id = (msgJsonObject.optInt("id"));
			msg.body = (msgJsonObject.optString("time"));
			msg.title = (msgJsonObject.optString("content"));
			msg.type = (msgJsonObject.optInt("type"));
			msg.messageId = (msgJsonObject.optInt("senderId"));
			msgList.add(msg);

		}
		return msgList;
	}

	/**
	 * 解析动态列表
	 * 
	 * @param jsonArray
	 */
	public static ArrayList<GossipInfo> parseNewsList(JSONArray jsonArray) {
		if (jsonArray == null
				|| jsonArray.length() == 0) {
			return null;
		}
		ArrayList<GossipInfo> newsList = new ArrayList<GossipInfo>();
		GossipInfo news;
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject newsJsonObject = jsonArray.optJSONObject(i);
			// Only content and time are kept; entries that are not objects are skipped.
			if (newsJsonObject != null) {
				news = new GossipInfo();
				news.content = (newsJsonObject.optString("content"));
				news.time = (newsJsonObject.optString("time"));
				newsList.add(news);
			}
		}
		return newsList;
	}

	/**
	 * 解析出船的信息
	 * 
	 * @param jsonObject
	 */
	public static Boat parseBoat(JSONObject jsonObject) {
		if (jsonObject == null) {
			return null;
		}
		// Every key is optional, so any non-null object yields a Boat. id, boatId and playerBoatId
		// are three separate JSON keys.
		Boat boat = new Boat();
		int id = jsonObject.optInt("id");
		boat.id = (id);
		String name = jsonObject.optString("name");
		boat.name = (name);
		int boatId = jsonObject.optInt("boatId");
		boat.boatId = (boatId);
		boat.playerBoatId = jsonObject.optInt("playerBoatId");
		int priceType = jsonObject.optInt("priceType");
		boat.priceType = (priceType);
		int priceCount = jsonObject.optInt("priceCount");
		boat.priceCount = (priceCount);
		int friendNeed = jsonObject.optInt("friendNeed");
		boat.friendNeed = (friendNeed);

		int minSeamanCount = jsonObject.optInt("minSeamanCount");
		boat.minSeamanCount = (minSeamanCount);
		int maxSeamanCount = jsonObject.optInt("maxSeamanCount");
		boat.maxSeamanCount = (maxSeamanCount);
		int loadShellsCount = jsonObject.optInt("shellsCount");
		boat.shellsCount = (loadShellsCount);
		int loadSailCount = jsonObject.optInt("sailCount");
		boat.sailCount = (loadSailCount);
		int armorCount = jsonObject.optInt("armorCount");
		boat.armorCount = (armorCount);

		int sellPrice = jsonObject.optInt("sellPrice");
		boat.sellPrice = (sellPrice);
		int leastPlayerLevel = jsonObject.optInt("leastPlayerLevel");
		boat.leastPlayerLevel = (leastPlayerLevel);
		int camp = jsonObject.optInt("camp");
		boat.camp = (camp);

		return boat;
	}

	/**
	 * 解析船的列表
	 * 
	 * @param jsonArray
	 */
	public static ArrayList<Boat> parseBoatList(JSONArray jsonArray) {
		if (jsonArray == null
				|| jsonArray.length() == 0) {
			return null;
		}
		ArrayList<Boat> boatList = new ArrayList<Boat>();
		// Non-object elements make parseBoat return null and are skipped.
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject boatJsonObject = jsonArray.optJSONObject(i);
			Boat boat = parseBoat(boatJsonObject);
			if (boat != null) {
				boatList.add(boat);
			}
		}
		return boatList;
	}

	/**
	 * 将船持有数据解析出来
	 * 
	 * @param jsonObject
	 */
	public static BoatDetail parseBoatDetail(JSONObject jsonObject) {
		if (jsonObject == null) {
			return null;
		}
		BoatDetail boatDetail = new BoatDetail();
		int boatId = jsonObject.optInt("boatId");
		// The name comes from the all-lowercase key "boatname". Missing rates become NaN through
		// optDouble.
		String name = jsonObject.optString("boatname");
		int hp = jsonObject.optInt("hp");
		int atk = jsonObject.optInt("atk");
		int def = jsonObject.optInt("def");
		int hit = jsonObject.optInt("hit");
		int crit = jsonObject.optInt("crit");
		float hitRate = (float) jsonObject.optDouble("hitRate");
		float critRate = (float) jsonObject.optDouble("critRate");
		int maxLoad = jsonObject.optInt("maxLoad");
		boatDetail.hp = (hp);
		boatDetail.atk = (atk);
		boatDetail.def = (def);
		boatDetail.hit = (hit);
		boatDetail.crit = (crit);
		boatDetail.hitRate = (hitRate);
		boatDetail.critRate = (critRate);
		boatDetail.boatId = (boatId);
		boatDetail.maxLoad = (maxLoad);
		boatDetail.boatName = (name);

		return boatDetail;
	}

	/**
	 * 解析【邮件事件】信息体
	 * 
	 * @param jsonObject
	 */
	private static EventDetail
			parseRewardMail(JSONObject jsonObject) {
		if (jsonObject == null) {
			return null;
		}
		EventDetail detail = null;
		// Text fields default to empty strings. detail is assigned only after all groups are read,
		// so any failure inside leaves the result null.
		try {
			EventDetail data = new EventDetail();
			String title = jsonObject.optString("title");
			String content = jsonObject.optString("content");
			String rewardDate = jsonObject.optString("rewardDate");
			String time = jsonObject.optString("time");
			String msgContent = jsonObject.optString("msgContent");
			data.title = (title);
			data.content = (content);
			data.rewardDate = (rewardDate);
			data.time = (time);
			data.msgContent = (msgContent);

			JSONArray rewardItemsJsonArray = jsonObject
					.optJSONArray("rewardItems");
			if (rewardItemsJsonArray != null
					&& rewardItemsJsonArray.length() > 0) {
				ArrayList<RewardGroup> rewardItemGroupList =
						new ArrayList<RewardGroup>();
				for (int i = 0; i < rewardItemsJsonArray.length(); i++) {
					RewardGroup rewardItemGroup = new RewardGroup();
					// A non-object group or prop element throws. Both JSONException and any other
					// Throwable are caught silently, and the method returns null.
					JSONObject rewardItemJsonObj = rewardItemsJsonArray
							.getJSONObject(i);
					// The key is spelled "topLable". A group with no "propItems" is still added,
					// with propItems left unassigned.
					String topLable = rewardItemJsonObj.optString("topLable");
					rewardItemGroup.topLabel = (topLable);

					JSONArray propItemsJsonArray = rewardItemJsonObj
							.optJSONArray("propItems");
					if (propItemsJsonArray != null
							&& propItemsJsonArray.length() > 0) {
						ArrayList<RewardItem> propItemList =
								new ArrayList<RewardItem>();
						for (int j = 0; j < propItemsJsonArray.length(); j++) {
							JSONObject propItemJsonObj = propItemsJsonArray
									.getJSONObject(j);
							RewardItem reward = new RewardItem();
							int count = propItemJsonObj.optInt("count");
							int icnId = propItemJsonObj.optInt("icnId");
							reward.count = (count);
							reward.iconId = (icnId);

							propItemList.add(reward);
						}
						rewardItemGroup.propItems = (propItemList);
					}
					rewardItemGroupList.add(rewardItemGroup);
				}
				data.rewardGroups = (rewardItemGroupList);
			}
			detail = data;
		} catch (JSONException e) {
		} catch (Throwable e) {
		}
		return detail;
	}

	/**
	 * 解析偷菜者信息
	 * 
	 * @param jsonObj
	 */
	public static FriendInfo parseFriendInfo(JSONObject jsonObj) {
		if (jsonObj == null) {
			return null;
		}
		// Every key is optional, so a non-null input always gives a FriendInfo with zeros or empty
		// text for anything absent.
		int number = jsonObj.optInt("number");
		int coinCost = jsonObj.optInt("coinCost");
		int friendId = jsonObj.optInt("friendId");
		String friendName = jsonObj.optString("friendName");
		int seamanLogId = jsonObj.optInt("seamanLogId");
		int countDown = jsonObj.optInt("countDown");
		FriendInfo info = new FriendInfo();
		info.number = (number);
		info.coinCost = (coinCost);
		info.friendId = (friendId);
		info.friendName = (friendName);
		info.seamanLogId = (seamanLogId);
		info.countDown = (countDown);
		return info;
	}

	/**
	 * 解析建筑信息
	 * 
	 * @param jsonObj
	 */
	public static BuildingInfo parseBuild(JSONObject jsonObj) {
		if (jsonObj == null) {
			return null;
		}
		BuildingInfo stateInfo = null;
		try {
			// The six keys here are required. Everything read after them is optional, so a
			// non-null result always carries all six.
			int id = jsonObj.getInt("id");
			int buildId = jsonObj.getInt("buildId");
			int level = jsonObj.getInt("level");
			int type = jsonObj.getInt("buildType");
			int status = jsonObj.getInt("status");
			// 必选
			int produceStatus = jsonObj.getInt("produceStatus");

			stateInfo = new BuildingInfo();
			stateInfo.id = (id);
			stateInfo.buildId = (buildId);
			stateInfo.level = (level);
			stateInfo.buildType = (type);
			stateInfo.status = (status);
			stateInfo.produceStatus = (produceStatus);

			// The playerProduceVO object is parsed only when produceStatus is 1. For other
			// statuses playerProduce is not assigned, and parseProduce may still return null if
			// the object is missing or incomplete.
			if (produceStatus == 1) {
				// 生产状态为1时，保存当前的生产信息
				JSONObject playerProduceJsonObject = jsonObj
						.optJSONObject("playerProduceVO");
				PlayerProduceItem playerProduceItem = parseProduce(
						playerProduceJsonObject);
				stateInfo.playerProduce = (playerProduceItem);
			}

			JSONArray produceVOListJsonArray = jsonObj
					.optJSONArray("produceVOList");
			// produceList is set only for a non-empty array, and entries parseProduceItem rejects
			// are dropped.
			if (produceVOListJsonArray != null
					&& produceVOListJsonArray.length() > 0) {
				ArrayList<ProduceItem> buildingProItemList =
						new ArrayList<ProduceItem>();
				for (int i = 0; i < produceVOListJsonArray
						.length(); i++) {
					ProduceItem buildingProItem = parseProduceItem(
							produceVOListJsonArray.optJSONObject(i));
					if (buildingProItem != null) {
						buildingProItemList.add(buildingProItem);
					}
				}
				stateInfo.produceList = (buildingProItemList);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return stateInfo;
	}

	/**
	 * 解析玩家生产物品的信息
	 * 
	 * @param jsonObject
	 */
	public static PlayerProduceItem parseProduce(JSONObject jsonObject) {
		if (jsonObject == null) {
			return null;
		}
		PlayerProduceItem playerInfo = null;
		try {
			// All five keys are required, and any failure yields null.
			int id = jsonObject.getInt("id");
			int produceRemainTime = jsonObject
					.getInt("produceRemainTime");
			int quickCompletePrice = jsonObject
					.getInt("quickCompletePrice");
			int produceCount = jsonObject.getInt("produceCount");
			int status = jsonObject.getInt("status");

			playerInfo = new PlayerProduceItem();
			playerInfo.id = (id);
			playerInfo.produceRemainTime = (produceRemainTime);
			playerInfo.quickCompletePrice = (quickCompletePrice);
			playerInfo.produceCount = (produceCount);
			playerInfo.status = (status);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return playerInfo;
	}

	/**
	 * 解析建筑升级信息
	 * 
	 * @param jsonObj
	 */
	public static BuildingLevel parseUpgradeInfo(JSONObject jsonObj) {
		if (jsonObj == null) {
			return null;
		}
		BuildingLevel info = null;
		try {
			// The scalar fields are optional, but "buildPropsList" must exist: getJSONArray throws
			// when it is absent, and the method returns null.
			BuildingLevel upgradeInfo = new BuildingLevel();
			upgradeInfo.buildType = jsonObj.optInt("buildType");
			upgradeInfo.oldLevel = jsonObj.optInt("oldLevel");
			upgradeInfo.oldValue = jsonObj.optString("oldValue");
			upgradeInfo.newLevel = jsonObj.optInt("newLevel");
			upgradeInfo.newValue = jsonObj.optString("newValue");
			upgradeInfo.leaseLevel = jsonObj.optInt("leaseLevel");
			upgradeInfo.needCoinCount = jsonObj.optInt("needCoinCount");
			JSONArray jsonArray = jsonObj.getJSONArray("buildPropsList");
			// An empty array leaves buildPropsList unassigned. In a non-empty array, each element
			// needs all five keys, and one bad element voids the whole result because info is set
			// only at the end.
			if (jsonArray != null && jsonArray.length() > 0) {
				upgradeInfo.buildPropsList = new ArrayList<BuildProps>();
				for (int i = 0; i < jsonArray.length(); i++) {
					BuildProps props = new BuildProps();
					JSONObject propsJsonObject = jsonArray.getJSONObject(i);
					props.propsId = propsJsonObject.getInt("propsId");
					props.propsName = propsJsonObject.getString("propsName");
					props.needCount = propsJsonObject.getInt("needCount");
					props.hasCount = propsJsonObject.getInt("hasCount");
					props.buyPrice = propsJsonObject.getInt("buyPrice");
					upgradeInfo.buildPropsList.add(props);
				}
			}
			info = upgradeInfo;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;
	}

	/**
	 * 解析建筑升级界面的数据
	 * 
	 * @param jsonObj
	 */
	public static Building parseUpgradeData(JSONObject jsonObj) {
		if (jsonObj == null) {
			return null;
		}
		Building building = null;
		try {
			// Reads the same JSON as parseUpgradeInfo into a Building under other field names.
			// "oldLevel" goes to level, "newLevel" to value, "oldValue" to description, "newValue"
			// to extraInfo, "leaseLevel" to requiredLevel, and "needCoinCount" to price.
			Building upgradeData = new Building();
			upgradeData.buildType = jsonObj.optInt("buildType");
			upgradeData.level = jsonObj.optInt("oldLevel");
			upgradeData.value = jsonObj.optInt("newLevel");
			upgradeData.description = jsonObj.optString("oldValue");
			upgradeData.extraInfo = jsonObj.optString("newValue");
			upgradeData.requiredLevel = jsonObj.optInt("leaseLevel");
			upgradeData.price = jsonObj.optInt("needCoinCount");
			// levels is always a new list, empty for an empty array. A missing "buildPropsList"
			// still throws and returns null.
			upgradeData.levels = new ArrayList<BuildingLevel>();
			JSONArray jsonArray = jsonObj.getJSONArray("buildPropsList");
			for (int i = 0; i < jsonArray.length(); i++) {
				BuildingLevel level = new BuildingLevel();
				JSONObject propsJsonObject = jsonArray.getJSONObject(i);
				// Each props entry maps "propsId" to id, "propsName" to name, "needCount" to
				// required, "hasCount" to current and "buyPrice" to buyPrice.
				level.id = propsJsonObject.getInt("propsId");
				level.name = propsJsonObject.getString("propsName");
				level.required = propsJsonObject.getInt("needCount");
				level.current = propsJsonObject.getInt("hasCount");
				level.buyPrice = propsJsonObject.getInt("buyPrice");
				upgradeData.levels.add(level);
			}
			building = upgradeData;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return building;
	}

	/**
	 * 解析出用内购买的宝石数据
	 * 
	 * @param jsonArray
	 */
	public static ArrayList<GemPack> parseGemPackList(
			JSONArray jsonArray) {
		if (jsonArray == null
				|| jsonArray.length() == 0) {
			return null;
		}
		ArrayList<GemPack> gemPackList = new ArrayList<GemPack>();
		GemPack gemPack;
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject gemPackJsonObject = jsonArray.optJSONObject(i);
			// Prices stay doubles; absent values come back as NaN from optDouble, and absent
			// counts as 0.
			gemPack = new GemPack();
			gemPack.id = (gemPackJsonObject.optInt("id"));
			gemPack.price = (gemPackJsonObject.optDouble("price"));
			gemPack.priceCn = (gemPackJsonObject.optDouble("priceCn"));
			gemPack.gemCount = (gemPackJsonObject.optInt("gemCount"));
			gemPack.discount = (gemPackJsonObject.optInt("discount"));

			gemPackList.add(gemPack);
		}
		return gemPackList;
	}

	/**
	 * 解析生产信息
	 * 
	 * @param jsonObject
	 */
	private static ProduceItem parseProduceItem(JSONObject jsonObject) {
		if (jsonObject == null) {
			return null;
		}
		ProduceItem buildingProItem = null;
		try {
			// All six keys are required, and the item is built only after they all parse.
			int id = jsonObject.getInt("id");
			int timeNeed = jsonObject.getInt("timeNeed");
			int outputCount = jsonObject.getInt("outputCount");
			int costCount = jsonObject.getInt("costCount");
			int foodCount = jsonObject.getInt("foodCount");
			int produceType = jsonObject.getInt("produceType");

			buildingProItem = new ProduceItem();
			buildingProItem.id = (id);
			buildingProItem.timeNeed = (timeNeed);
			buildingProItem.outputCount = (outputCount);
			buildingProItem.costCount = (costCount);
			buildingProItem.foodCount = (foodCount);
			buildingProItem.produceType = (produceType);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return buildingProItem;
	}

	/**
	 * 解析资源战信息
	 * 
	 * @param obj
	 * @param index
	 */
	public static MineInfo parseMineInfo(JSONObject obj, int index) {
		if (obj == null) {
			return null;
		}
		MineInfo mineInfo = null;
		// Returns null when "items" is missing or empty, even if mineValue and mineType are
		// present.
		JSONArray jsonArray = obj.optJSONArray("items");
		if (jsonArray == null
				|| jsonArray.length() == 0) {
			return null;
		}
		mineInfo = new MineInfo();
		mineInfo.mineValue = (obj.optInt("mineValue"));
		mineInfo.mineType = (obj.optInt("mineType"));

		MinePlayer player;
		JSONObject playerJsonObject;
		ArrayList<MinePlayer> list = new ArrayList<MinePlayer>();
		for (int i = 0; i < jsonArray.length(); i++) {
			playerJsonObject = jsonArray.optJSONObject(i);
			player = new MinePlayer();
			player.playerOrder = (playerJsonObject
					.optInt("playerOrder"));
			player.isVip = (playerJsonObject.optBoolean("isVip"));
			player.playerLevel = (playerJsonObject
					.optInt("playerLevel"));
			player.value = (playerJsonObject.optInt("value"));
			player.name = (playerJsonObject.optString("name"));

			// The caller's index is stamped onto every player in this mine, so all entries share
			// the same value.
			player.index = (index);

			list.add(player);
		}
		mineInfo.players = (list);
		return mineInfo;
	}

	public static LockInfo parseLockInfo(JSONObject lockJsonObject) {
		if (lockJsonObject == null) {
			return null;
		}
		// Every key is optional. The JSON "level" fills level, and the three lock name and icon
		// pairs default to "" and 0.
		LockInfo lockInfo = new LockInfo();
		int mineLevel = lockJsonObject.optInt("level");
		String lockName1 = lockJsonObject.optString("lock1Name");
		int lockIcon1 = lockJsonObject.optInt("lock1Icon");
		String lockName2 = lockJsonObject.optString("lock2Name");
		int lockIcon2 = lockJsonObject.optInt("lock2Icon");
		String lockName3 = lockJsonObject.optString("lock3Name");
		int lockIcon3 = lockJsonObject.optInt("lock3Icon");
		int attrCount = lockJsonObject.optInt("attrCount");
		lockInfo.level = (mineLevel);
		lockInfo.lock1Icon = (lockIcon1);
		lockInfo.lock1Name = (lockName1);
		lockInfo.lock2Icon = (lockIcon2);
		lockInfo.lock2Name = (lockName2);
		lockInfo.lock3Icon = (lockIcon3);
		lockInfo.lock3Name = (lockName3);
		lockInfo.attrCount = (attrCount);
		return lockInfo;
	}

	/**
	 * 解析对手信息
	 * 
	 * @param jsonObj
	 */
	private static Opponent parseOpponent(JSONObject jsonObj) {
		if (jsonObj == null) {
			return null;
		}
		Opponent opponent = null;
		try {
			// All six keys are required. The JSON "resId" fills resId.
			int id = jsonObj.getInt("id");
			String name = jsonObj.getString("name");
			int avatarId = jsonObj.getInt("resId");
			int level = jsonObj.getInt("level");
			int camp = jsonObj.getInt("camp");
			int vipStatus = jsonObj.getInt("vipStatus");

			opponent = new Opponent();
			opponent.id = (id);
			opponent.name = (name);
			opponent.resId = (avatarId);
			opponent.level = (level);
			opponent.camp = (camp);
			opponent.vipStatus = (vipStatus);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return opponent;
	}

	/**
	 * 解析对手列表
	 * 
	 * @param jsonArray
	 */
	public static ArrayList<Opponent> parseOpponentList(JSONArray jsonArray) {
		if (jsonArray == null) {
			return null;
		}
		// A null array gives null, and an empty array gives an empty list.
		ArrayList<Opponent> opponentList = new ArrayList<Opponent>();
		if (jsonArray.length() > 0) {
			for (int i = 0; i < jsonArray.length(); i++) {
				Opponent opponent = parseOpponent(jsonArray
						.optJSONObject(i));
				if (opponent != null) {
					opponentList.add(opponent);
				}
			}
		}
		return opponentList;
	}

	public static ArrayList<Award> parseAwards(JSONObject json) {
		if (json == null) {
			return null;
		}
		// Reads the "awards" array inside the given object. It returns null when that array is
		// missing or empty, and skips non-object elements.
		JSONArray awardsJsonArray = json.optJSONArray("awards");
		if (awardsJsonArray == null
				|| awardsJsonArray.length() == 0) {
			return null;
		}
		ArrayList<Award> awardList = new ArrayList<Award>();
		for (int i = 0; i < awardsJsonArray.length(); i++) {
			JSONObject awardJson = awardsJsonArray.optJSONObject(i);
			if (awardJson == null) {
				continue;
			}
			// All award fields are optional, defaulting to 0 or "".
			int awardCount = awardJson.optInt("awardCount");
			int flag = awardJson.optInt("flag");
			int iconId = awardJson.optInt("iconId");
			int awardType = awardJson.optInt("awardType");
			String itemName = awardJson.optString("itemName");

			Award award = new Award();
			award.awardCount = awardCount;
			award.flag = flag;
			award.iconId = iconId;
			award.awardType = awardType;
			award.itemName = itemName;

			awardList.add(award);
		}
		return awardList;
	}

	/**
	 * 解析其他玩家的信息及其建筑
	 * 
	 * @param jsonObj
	 */
	public static OtherPlayerInfo parseOtherPlayer(JSONObject jsonObj) {
		if (jsonObj == null) {
			return null;
		}
		OtherPlayerInfo player = new OtherPlayerInfo();
		player.playerId = (jsonObj.optInt("playerId"));
		player.name = (jsonObj.optString("name"));
		// An avatarId of 0 or below is replaced by the default drawable. parsePlayerInfo replaces
		// only an exact 0.
		player.avatarId = (jsonObj.optInt("avatarId"));
		// 头像无效时使用默认头像资源
		if (player.avatarId <= 0) {
			player.avatarId = R.drawable.d_7f02000a;
		}
		player.level = (jsonObj.optInt("level"));
		player.vipStatus = (jsonObj.optInt("vipStatus"));
		player.relationShipType = (jsonObj.optInt("relationShipType"));
		player.boatId = (jsonObj.optInt("boatId"));
		player.camp = (jsonObj.optInt("camp"));

		JSONArray array = jsonObj.optJSONArray("buildInfo");
		// This uses the same buildType mapping as parsePlayerInfo (2 to stateC, 0 to stateA, else
		// stateB), but it fills the OtherPlayerInfo's own fields and leaves AppBase untouched.
		if (array != null && array.length() > 0) {
			for (int i = 0; i < array.length(); i++) {
				BuildingInfo stateInfo = parseBuild(array
						.optJSONObject(i));
				if (stateInfo == null) {
					continue;
				}
				if (stateInfo.buildType == 2) {
					player.stateC = (stateInfo);
				} else if (stateInfo.buildType == 0) {
					player.stateA = (stateInfo);
				} else {
					player.stateB = (stateInfo);
				}
			}
		}
		return player;
	}

	/**
	 * 解析任务简要信息列表
	 * 
	 * @param jsonObj
	 */
	public static ArrayList<MissionDesc> parseMissionDescList(
			JSONObject jsonObj) {
		if (jsonObj == null) {
			return null;
		}
		// The key is the lowercase "simplelist". A missing or empty array returns null.
		JSONArray jsonArray = jsonObj.optJSONArray("simplelist");
		if (jsonArray == null
				|| jsonArray.length() <= 0) {
			return null;
		}
		ArrayList<MissionDesc> descList = new ArrayList<MissionDesc>();
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject descJsonObject = jsonArray.optJSONObject(i);
			if (descJsonObject == null) {
				continue;
			}
			MissionDesc desc = new MissionDesc();
			desc.desc = (descJsonObject.optString("desc"));
			desc.title = (descJsonObject.optString("title"));
			desc.missionId = (descJsonObject.optInt("missionId"));
			desc.missionProgressId = (descJsonObject
					.optInt("missionProgressId"));
			descList.add(desc);
		}
		return descList;
	}

	/**
	 * 解析战斗结果
	 * 
	 * @param jsonObj
	 */
	public static AttackResult parseBattleResult(JSONObject jsonObj) {
		// jsonObj must be non-null, since it is read without a check. atkType and errorCode
		// default to 0.
		AttackResult result = new AttackResult();
		result.atkType = (jsonObj.optInt("atkType"));
		result.errorCode = (jsonObj.optInt("errorCode"));

		// seqs is assigned only when the array has entries. Non-object entries are skipped, and
		// each step keeps only atkType and harm.
		JSONArray seqsJsonArray = jsonObj.optJSONArray("seqs");
		if (seqsJsonArray != null
				&& seqsJsonArray.length() > 0) {
			ArrayList<BattleSeq> seqList = new ArrayList<BattleSeq>();
			result.seqs = (seqList);
			for (int i = 0; i < seqsJsonArray.length(); i++) {
				JSONObject seqJsonObject = seqsJsonArray
						.optJSONObject(i);
				if (seqJsonObject == null) {
					continue;
				}
				BattleSeq seq = new BattleSeq();
				seq.atkType = (seqJsonObject
						.optInt("atkType"));
				seq.harm = (seqJsonObject.optInt("harm"));

				seqList.add(seq);
			}

		}
		// 添加任务
		saveMissions(jsonObj.optJSONArray("missionProgressList"));

		// The saveMissions call above has already run by this point, so AppBase.levelCounter,
		// AppBase.pendingPvp and the mission cache may have changed whatever the rest of the
		// result holds.
		JSONObject winResultJsonObject = jsonObj
				.optJSONObject("winResult");
		// Each of the four result blocks (win, lost, legend, duel) is optional and filled only
		// when present. All of them copy the opponent's stats onto the top-level result.
		if (winResultJsonObject != null) {
			WinResult winResult;
			winResult = new WinResult();
			result.winResult = (winResult);

			int seamanCount = winResultJsonObject.optInt("myLostSeaman");
			int coinCount = winResultJsonObject.optInt("coinCount");
			int honorCount = winResultJsonObject.optInt("honorCount");
			String otherName = winResultJsonObject.optString("otherName");
			int otherHp = winResultJsonObject.optInt("otherHp");
			int otherAtk = winResultJsonObject.optInt("otherAtk");
			int otherDef = winResultJsonObject.optInt("otherDef");
			int otherHit = winResultJsonObject.optInt("otherHit");
			int otherCrit = winResultJsonObject.optInt("otherCrit");
			int expCount = winResultJsonObject.optInt("expCount");
			int propsIcnId = winResultJsonObject.optInt("propsIcnId");
			String propsName = winResultJsonObject.optString("propsName");
			int eqpGrade = winResultJsonObject.optInt("eqpGrade");
			int eqpIcnId = winResultJsonObject.optInt("eqpIcnId");
			String eqpName = winResultJsonObject.optString("eqpName");
			int mPropsIcnId = winResultJsonObject.optInt("mPropsIcnId");
			String mPropsName = winResultJsonObject.optString("mPropsName");
			winResult.coinCount = (coinCount);
			winResult.eqpGrade = (eqpGrade);
			winResult.eqpIcnId = (eqpIcnId);
			winResult.eqpName = (eqpName);
			winResult.expCount = (expCount);
			winResult.honorCount = (honorCount);
			winResult.mPropsIcnId = (mPropsIcnId);
			winResult.mPropsName = (mPropsName);
			winResult.myLostSeaman = (seamanCount);
			// myLostSeaman is read twice, as a number and as raw text. For example,
			// "myLostSeaman":"12" gives 12 and "12", and a non-numeric value gives 0 and its own
			// text.
			winResult.myLostSeamanText = (winResultJsonObject
					.optString("myLostSeaman"));
			winResult.otherLostSeaman = (winResultJsonObject
					.optInt("otherLostSeaman"));
			winResult.propsIcnId = (propsIcnId);
			winResult.propsName = (propsName);
			winResult.otherAtk = (otherAtk);
			winResult.otherCrit = (otherCrit);
			winResult.otherDef = (otherDef);
			winResult.otherHit = (otherHit);
			winResult.otherHp = (otherHp);
			winResult.otherName = (otherName);
			winResult.otherId = (winResultJsonObject.optInt("otherId"));
			winResult.otherLevel = (winResultJsonObject
					.optInt("otherLevel"));
			winResult.otherAvatarResId = (winResultJsonObject
					.optInt("otherAvatarResId"));
			// The opponent's stats are mirrored to the top-level result so callers can read them
			// without knowing which block was sent.
			result.otherAtk = (otherAtk);
			result.otherCrit = (otherCrit);
			result.otherDef = (otherDef);
			result.otherHit = (otherHit);
			result.otherHp = (otherHp);
			result.otherName = (otherName);
			result.otherLevel = (winResult.otherLevel);
			result.otherAvatarResId = (winResult.otherAvatarResId);
			result.otherId = (winResult.otherId);
		}

		JSONObject lostResultJsonObject = jsonObj
				.optJSONObject("lostResult");
		if (lostResultJsonObject != null) {
			LostResult lostResult;
			lostResult = new LostResult();
			result.lostResult = (lostResult);

			lostResult.myCommonHarm = (lostResultJsonObject
					.optInt("myCommonHarm"));
			lostResult.myCritHarm = (lostResultJsonObject
					.optInt("myCritHarm"));
			lostResult.myLostSeaman = (lostResultJsonObject
					.optInt("myLostSeaman"));
			lostResult.myMissCount = (lostResultJsonObject
					.optInt("myMissCount"));

			lostResult.otherCommonHarm = (lostResultJsonObject
					.optInt("otherCommonHarm"));
			lostResult.otherCritHarm = (lostResultJsonObject
					.optInt("otherCritHarm"));
			lostResult.otherLostSeaman = (lostResultJsonObject
					.optInt("otherLostSeaman"));
			lostResult.otherMissCount = (lostResultJsonObject
					.optInt("otherMissCount"));

			// Each chained assignment fills the block and the top-level result at once. Blocks are
			// applied in the order win, lost, legend, duel, so if several are present the last
			// one's opponent values stay on result.
			result.otherHp = lostResult.otherHp = (lostResultJsonObject
					.optInt("otherHp"));
			result.otherId = lostResult.otherId = (lostResultJsonObject
					.optInt("otherId"));
			result.otherName = lostResult.otherName = (lostResultJsonObject
					.optString("otherName"));
			result.otherAtk = lostResult.otherAtk = (lostResultJsonObject
					.optInt("otherAtk"));
			result.otherCrit = lostResult.otherCrit = (lostResultJsonObject
					.optInt("otherCrit"));
			result.otherHit = lostResult.otherHit = (lostResultJsonObject
					.optInt("otherHit"));
			result.otherDef = lostResult.otherDef = (lostResultJsonObject
					.optInt("otherDef"));
			result.otherLevel = lostResult.otherLevel = (lostResultJsonObject
					.optInt("otherLevel"));
			result.otherAvatarResId = lostResult.otherAvatarResId = (lostResultJsonObject
					.optInt("otherAvatarResId"));
		}
		JSONObject legendResultJsonObject = jsonObj
				.optJSONObject("legendResult");
		if (legendResultJsonObject != null) {
			LegendResult legendResult;
			legendResult = new LegendResult();
			result.legendResult = (legendResult);

			legendResult.myCommonHarm = (legendResultJsonObject
					.optInt("myCommonHarm"));
			legendResult.myCritHarm = (legendResultJsonObject
					.optInt("myCritHarm"));
			legendResult.myMissCount = (legendResultJsonObject
					.optInt("myMissCount"));

			legendResult.otherCommonHarm = (legendResultJsonObject
					.optInt("otherCommonHarm"));
			legendResult.otherCritHarm = (legendResultJsonObject
					.optInt("otherCritHarm"));
			legendResult.otherMissCount = (legendResultJsonObject
					.optInt("otherMissCount"));
			legendResult.myNewOrder = (legendResultJsonObject
					.optInt("myNewOrder"));

			result.otherHp = legendResult.otherHp = (legendResultJsonObject
					.optInt("otherHp"));
			result.otherId = legendResult.otherId = (legendResultJsonObject
					.optInt("otherId"));
			result.otherName = legendResult.otherName = (legendResultJsonObject
					.optString("otherName"));
			result.otherAtk = legendResult.otherAtk = (legendResultJsonObject
					.optInt("otherAtk"));
			result.otherCrit = legendResult.otherCrit = (legendResultJsonObject
					.optInt("otherCrit"));
			result.otherHit = legendResult.otherHit = (legendResultJsonObject
					.optInt("otherHit"));
			result.otherDef = legendResult.otherDef = (legendResultJsonObject
					.optInt("otherDef"));
			result.otherLevel = legendResult.otherLevel = (legendResultJsonObject
					.optInt("otherLevel"));
			result.otherAvatarResId = legendResult.otherAvatarResId = (legendResultJsonObject
					.optInt("otherAvatarResId"));

			// The top-level "legendData" is parsed only when "legendResult" is present.
			// AppBase.resourceCounter changes only when that parse succeeds.
			LegendData legendData = parseLegendData(jsonObj
					.optJSONObject("legendData"));
			if (legendData != null) {
				AppBase.resourceCounter = (legendData);
			}
		}
		JSONObject duelResultJsonObject = jsonObj
				.optJSONObject("duelResult");
		if (duelResultJsonObject != null) {
			BattleResult duelResult;
			duelResult = new BattleResult();
			result.duelResult = (duelResult);

			duelResult.myCommonHarm = (duelResultJsonObject
					.optInt("myCommonHarm"));
			duelResult.myCritHarm = (duelResultJsonObject
					.optInt("myCritHarm"));
			duelResult.myMissCount = (duelResultJsonObject
					.optInt("myMissCount"));

			duelResult.otherCommonHarm = (duelResultJsonObject
					.optInt("otherCommonHarm"));
			duelResult.otherCritHarm = (duelResultJsonObject
					.optInt("otherCritHarm"));
			duelResult.otherMissCount = (duelResultJsonObject
					.optInt("otherMissCount"));

			result.otherHp = duelResult.otherHp = (duelResultJsonObject
					.optInt("otherHp"));
			result.otherId = duelResult.otherId = (duelResultJsonObject
					.optInt("otherId"));
			result.otherName = duelResult.otherName = (duelResultJsonObject
					.optString("otherName"));
			result.otherAtk = duelResult.otherAtk = (duelResultJsonObject
					.optInt("otherAtk"));
			result.otherCrit = duelResult.otherCrit = (duelResultJsonObject
					.optInt("otherCrit"));
			result.otherHit = duelResult.otherHit = (duelResultJsonObject
					.optInt("otherHit"));
			result.otherDef = duelResult.otherDef = (duelResultJsonObject
					.optInt("otherDef"));
			result.otherLevel = duelResult.otherLevel = (duelResultJsonObject
					.optInt("otherLevel"));
			result.otherAvatarResId = duelResult.otherAvatarResId = (duelResultJsonObject
					.optInt("otherAvatarResId"));

			// AppBase.resourceList is replaced only when "duelInfos" parses to a non-null list,
			// which needs a non-empty array of objects.
			ArrayList<ArmyInfo> duelInfos = parseDuelList(jsonObj
					.optJSONArray("duelInfos"));
			if (duelInfos != null) {
				AppBase.resourceList = (duelInfos);
			}
		}

		// The attack-player list is refreshed only when AppBase.sceneLoader exists and the new
		// list is non-empty. Otherwise the previous list stays.
		if (AppBase.sceneLoader != null) {
			// 更新当前战役中的可攻击玩家列表
			ArrayList<AtkPlayer> atkPlayerList = parseAtkPlayers(jsonObj
					.optJSONArray("atkPlayerList"));
			if (atkPlayerList != null
					&& atkPlayerList.size() > 0) {
				AppBase.sceneLoader.atkPlayerList = (atkPlayerList);
			}
		}

		return result;
	}

	/**
	 * 将战役信息的相关数据进行解析出来
	 * 
	 * @param jsonArray
	 */
	public static ArrayList<BoatLevel> parseBoatLevelList(
			JSONArray jsonArray) {
		// Returns null for a missing or empty array. Each island keeps only id, name and
		// startLevel, all optional.
		if (jsonArray == null
				|| jsonArray.length() == 0
				|| jsonArray == null
				|| jsonArray.length() <= 0) {
			return null;
		}
		ArrayList<BoatLevel> boatList = new ArrayList<BoatLevel>();
		JSONObject islandJsonObject;
		BoatLevel island;
		for (int i = 0; i < jsonArray.length(); i++) {
			islandJsonObject = jsonArray.optJSONObject(i);
			island = new BoatLevel();
			island.id = (islandJsonObject.optInt("id"));
			island.name = (islandJsonObject.optString("name"));
			island.startLevel = (islandJsonObject.optInt("startLevel"));
			boatList.add(island);
		}
		return boatList;
	}

	/**
	 * 将战役所需要的数据解析出来
	 * 
	 * @param jsonObj
	 */
	public static Chapter parseChapter(JSONObject jsonObj) {
		if (jsonObj == null) {
			return null;
		}
		Chapter chapter = null;
		try {
			// These five keys are required, and any failure prints a trace and returns null.
			int id = jsonObj.getInt("id");
			String name = jsonObj.getString("name");
			int startLevel = jsonObj.getInt("startLevel");
			int endLevel = jsonObj.getInt("endLevel");
			int missionProgressId = jsonObj
					.getInt("missionProgressId");
			Chapter chapterInfo = new Chapter();
			chapterInfo.startLevel = (startLevel);
			chapterInfo.endLevel = (endLevel);
			chapterInfo.id = (id);
			chapterInfo.name = (name);
			chapterInfo.missionProgressId = (missionProgressId);

			JSONArray monsterListJsonArray = jsonObj
					.optJSONArray("monsterList");
			// A non-object monster element throws here. That happens before saveMissions runs, so
			// in that case no missions from this response are saved and the chapter is null.
			if (monsterListJsonArray != null
					&& monsterListJsonArray.length() > 0) {
				ArrayList<Monster> monsterList =
						new ArrayList<Monster>();
				for (int i = 0; i < monsterListJsonArray
						.length(); i++) {
					JSONObject monsterJson = monsterListJsonArray
							.getJSONObject(i);
					// Monster fields are optional, defaulting to 0, "" or false.
					int monsterId = monsterJson.optInt("id");
					String monsterName = monsterJson
							.optString("name");
					int monsterType = monsterJson
							.optInt("monsterType");
					boolean hasMission = monsterJson
							.optBoolean("hasMission");
					int hpValue = monsterJson.optInt("hpValue");
					Monster monster = new Monster();
					monster.id = (monsterId);
					monster.name = (monsterName);
					monster.hpValue = (hpValue);
					monster.monsterType = (monsterType);
					monster.hasMission = (hasMission);

					monsterList.add(monster);
				}
				chapterInfo.monsterList = (monsterList);
			}
			ArrayList<AtkPlayer> atkPlayerList =
					parseAtkPlayers(jsonObj
							.optJSONArray("atkPlayerList"));
			// atkPlayerList is assigned only for a non-empty list; otherwise it is left
			// unassigned.
			if (atkPlayerList != null
					&& atkPlayerList.size() > 0) {
				chapterInfo.atkPlayerList = (atkPlayerList);
			}

			// 添加任务
			saveMissions(jsonObj
					.optJSONArray("missionProgressVOList"));
			// chapter is set only after the missions are saved, so any failure above leaves the
			// result null.
			chapter = chapterInfo;

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return chapter;
	}

	private static ArrayList<AtkPlayer>
			parseAtkPlayers(JSONArray jsonArray) {
		// Returns null for a missing or empty array. Fields are optional, so each present element
		// adds one player.
		if (jsonArray == null
				|| jsonArray.length() <= 0) {
			return null;
		}

		ArrayList<AtkPlayer> list = new ArrayList<AtkPlayer>();
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject json = jsonArray.optJSONObject(i);
			AtkPlayer atkPlayer = new AtkPlayer();
			int id_ = json.optInt("id");
			String name_ = json.optString("name");
			int boatId_ = json.optInt("boatId");
			int level_ = json.optInt("level");
			boolean hasMission_ = json
					.optBoolean("hasMission");
			atkPlayer.id = (id_);
			atkPlayer.name = (name_);
			atkPlayer.boatId = (boatId_);
			atkPlayer.level = (level_);
			atkPlayer.hasMission = (hasMission_);
			list.add(atkPlayer);
		}
		return list;
	}

	/**
	 * 解析请求回来的任务
	 * 
	 * @param jsonObject
	 *            任务的信息
	 * @return 任务的所有信息，如果解析不出来，则输出null
	 */
	public static MissionInfo parseMission(JSONObject jsonObject) {
		if (jsonObject == null) {
			return null;
		}
		MissionInfo mInfo = null;

		// Both ids default to 0 when absent.
		int id = jsonObject.optInt("id");
		int missionId = jsonObject.optInt("missionId");
		// 任务401不解析
		if (missionId == 401) {
			// Missions with missionId 401 are dropped before any shared state is touched, so they
			// never reach AppBase or the mission cache.
			return null;
		}
		mInfo = new MissionInfo();
		mInfo.id = (id);
		mInfo.missionId = (missionId);

		String title = jsonObject.optString("title");
		String desc = jsonObject.optString("desc");
		mInfo.title = (title);
		mInfo.desc = (desc);

		int type = jsonObject.optInt("type");
		int nextMissionId = jsonObject.optInt("nextMissionId");
		mInfo.type = (type);
		mInfo.nextMissionId = (nextMissionId);

		int skipPrice = jsonObject.optInt("skipPrice");
		int goRelateObjId = jsonObject.optInt("goRelateObjId");
		mInfo.skipPrice = (skipPrice);
		mInfo.goRelateObjId = (goRelateObjId);

		int actionType = jsonObject.optInt("actionType");
		int rewardCoinCount = jsonObject.optInt("rewardCoinCount");
		mInfo.actionType = (actionType);
		mInfo.rewardCoinCount = (rewardCoinCount);

		int rewardGemCount = jsonObject.optInt("rewardGemCount");
		int rewardHonorCount = jsonObject.optInt("rewardHonorCount");
		mInfo.rewardGemCount = (rewardGemCount);
		mInfo.rewardHonorCount = (rewardHonorCount);

		int rewardExpCount = jsonObject.optInt("rewardExpCount");
		mInfo.rewardExpCount = (rewardExpCount);

		int rewardPropIcnId = jsonObject.optInt("rewardPropIcnId");
		int rewardPropCount = jsonObject.optInt("rewardPropCount");
		mInfo.rewardPropIcnId = (rewardPropIcnId);
		mInfo.rewardPropCount = (rewardPropCount);

		// 装备信息
		int rewardEqpIcnId = jsonObject.optInt("rewardEqpIcnId");
		int rewardEqpCount = jsonObject.optInt("rewardEqpCount");
		mInfo.rewardEqpIcnId = (rewardEqpIcnId);
		mInfo.rewardEqpCount = (rewardEqpCount);

		int status = jsonObject.optInt("status");
		mInfo.status = (status);
		boolean hasNewProgress = jsonObject
				.optBoolean("hasNewProgress");
		mInfo.hasNewProgress = (hasNewProgress);

		// 关卡的任务id存储起来
		if (mInfo.type == 0) {
			// Every type-0 mission overwrites AppBase.levelCounter, so within one batch the last
			// such mission wins.
			AppBase.levelCounter = (mInfo.missionId);
		}

		// A status of 1 clears AppBase.pendingPvp.
		if (mInfo.status == 1) {
			AppBase.pendingPvp = null;
		}

		// Runs for every mission that gets this far, including repeats of a missionId already
		// seen.
		MissionCacheManager.removeExtraMission(mInfo.missionId);

		// 从服务端获取到任务条件列表
		JSONArray progressItemsJsonArray = jsonObject
				.optJSONArray("progressItems");
		// progressItems is assigned only for a non-empty array. Each condition's JSON "count"
		// fills count, "relateObjId" fills relateObjId, and desc defaults to "".
		if (progressItemsJsonArray != null
				&& progressItemsJsonArray.length() > 0) {
			ArrayList<MissionCondition> list =
					new ArrayList<MissionCondition>();
			for (int i = 0; i < progressItemsJsonArray
					.length(); i++) {
				JSONObject progressItemJsonObject =
						progressItemsJsonArray.optJSONObject(i);
				int id_ = progressItemJsonObject.optInt("id");
				int judgeId_ = progressItemJsonObject
						.optInt("judgeId");
				int currentCount_ = progressItemJsonObject
						.optInt("currentCount");
				int judgeCount_ = progressItemJsonObject
						.optInt("count");
				String desc_ = progressItemJsonObject.optString(
						"desc", "");
				int relateId = progressItemJsonObject
						.optInt("relateObjId");
				int status_ = progressItemJsonObject
						.optInt("status");
				int actionType_ = progressItemJsonObject
						.optInt("actionType");
				MissionCondition item = new MissionCondition();
				item.id = (id_);
				item.judgeId = (judgeId_);
				item.currentCount = (currentCount_);
				item.count = (judgeCount_);
				item.desc = (desc_);
				item.relateObjId = (relateId);
				item.status = (status_);
				item.actionType = (actionType_);

				list.add(item);
			}
			mInfo.progressItems = (list);
		}
		return mInfo;
	}

}
