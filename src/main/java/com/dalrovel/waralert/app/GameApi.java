/*
 * Builds the server routes and form fields for the game's network calls and passes each one, with
 * a listener and the method string "get" or "post", to the inherited BaseRequest.request. Most
 * routes are a fixed prefix followed by the current player's id, which is read from
 * AppBase.instance each time a call is made. The caller's arguments then follow as further
 * slash-separated segments. A few calls send a HashMap of form fields instead of extra segments. A
 * few calls drop an optional last segment when its argument is zero or negative. All callers share
 * one lazily created instance, and creating it reads AppBase.instance.handler, so AppBase must be
 * set up before the first getInstance call.
 */
package com.dalrovel.waralert.app;

import com.dalrovel.common.device.PlayerInfo;
import com.dalrovel.waralert.net.BaseRequest;
import com.dalrovel.waralert.net.ResponseListener;

import java.util.HashMap;

/**
 * One shared request builder for the game's calls. Each public call does no network work of its
 * own. It only builds a route string and sometimes a field map, then passes them to the inherited
 * request method. The listener given by the caller is handed on unchanged.
 */
final public class GameApi extends BaseRequest {
    // the instance
    private static GameApi instance;

    /**
     * This constructor is private, so getInstance is the only way to get an object.
     */
    private GameApi() {
        // Hands the application's handler to BaseRequest. If AppBase.instance is still null at
        // this point, this line throws a NullPointerException and no instance is stored.
        super(AppBase.instance.handler);
    }

    // get the only instance
    public static GameApi getInstance() {
        // The instance is created on the first call, and every later call returns that same
        // object. Nothing ever resets the field back to null.
        if (instance == null) {
            instance = new GameApi();
        }
        return instance;
    }

    // remand a seaman
    public void remandSeaman(int area, ResponseListener listener) {
        // The route is made from the player id and then the area. For player 7 and area 2 the
        // route is "/player/remand/seaman/7/2", posted with no form fields.
        this.request(
                "/player/remand/seaman/"
                        + AppBase.instance.getPlayerId() + "/" + area, null,
                listener, "post");
    }

    // post the friend seaman request
    public void friendSeaman(ResponseListener listener) {
        // This call takes no area, unlike the remand, ignore and recall calls. Its route ends at
        // the player id, for example "/player/friend/seaman/7".
        this.request("/player/friend/seaman/"
                + AppBase.instance.getPlayerId(), null, listener,
                "post");
    }

    // ignore a seaman
    public void ignoreSeaman(int area, ResponseListener listener) {
        // This has the same shape as remandSeaman, only with the "ignore" prefix. For player 7 and
        // area 3 the route is "/player/ignore/seaman/7/3".
        this.request("/player/ignore/seaman/"
                + AppBase.instance.getPlayerId() + "/" + area, null,
                listener, "post");
    }

    // flee from the seaman team
    public void fleeSailorData(ResponseListener listener) {
        // This posts to a route built only from the player id, with no body. The listener receives
        // whatever the server sends back.
        this.request("/player/flee/sailor/data/"
                + AppBase.instance.getPlayerId(), null, listener,
                "post");
    }

    // attack the monster, trailing flag 1
    public void attackMonsterSuffix1(int id, ResponseListener listener) {
        // This route differs from attackMonsterSuffix0 only in its final segment, which is the
        // literal 1. For player 7 and monster 12 it is "/attack/monster/7/12/1".
        this.request("/attack/monster/"
                + AppBase.instance.getPlayerId() + "/" + id + "/1",
                null, listener, "post");
    }

    // attack the trainer
    public void attackTrainer(ResponseListener listener) {
        // The route is just the prefix plus the player id. The server alone decides which trainer
        // is attacked.
        this.request("/attack/trainer/"
                + AppBase.instance.getPlayerId(), null, listener,
                "post");
    }

    // attack the monster, trailing flag 0
    public void attackMonsterSuffix0(int id, ResponseListener listener) {
        // This matches attackMonsterSuffix1 except that the final segment is the literal 0. For
        // player 7 and monster 12 it is "/attack/monster/7/12/0".
        this.request("/attack/monster/"
                + AppBase.instance.getPlayerId() + "/" + id + "/0",
                null, listener, "post");
    }

    // get level limit
    public void getLevelLock(ResponseListener listener) {
        // The second segment is AppBase.pushInfo.level, read at the moment of the call. The route
        // therefore shows whatever level is stored when this runs. For level 15 and player 7 the
        // route is "/player/levellock/7/15".
        this.request("/player/levellock/"
                + AppBase.instance.getPlayerId() + "/"
                + AppBase.pushInfo.level, null, listener, "get");
    }

    // attack the player
    public void attackPlayer(int id, ResponseListener listener) {
        // This builds a two-segment attack route. attackPlayerAt uses the same prefix with one
        // more segment, so the server tells the two apart by segment count.
        this.request("/attack/player/"
                + AppBase.instance.getPlayerId() + "/" + id, null,
                listener, "post");
    }

    // reset player attr
    public void resetAttributes(ResponseListener listener) {
        // This posts with no arguments other than the player id. Any change to the player's
        // attributes happens on the server.
        this.request("/player/base/resetattr/"
                + AppBase.instance.getPlayerId(), null, listener,
                "post");
    }

    // get prop detail
    public void getProp(int id, ResponseListener listener) {
        // The prop id follows the player id. For player 7 and prop 5 the route is
        // "/store/props/get/7/5", sent as "get".
        this.request("/store/props/get/"
                + AppBase.instance.getPlayerId() + "/" + id, null,
                listener, "get");
    }

    // buy and use the attribute reset prop
    public void buyAndUseResetAttr(ResponseListener listener) {
        // This route has no trailing number, unlike the other buyanduse calls in this class, which
        // end in a fixed literal.
        this.request("/store/props/buyanduse/resetattr/"
                + AppBase.instance.getPlayerId(), null, listener,
                "post");
    }

    // donate a mission
    public void donateMission(int id, ResponseListener listener) {
        // The mission id is appended after the player id. For player 7 and mission 40 the route is
        // "/mission/donate/7/40".
        this.request("/mission/donate/"
                + AppBase.instance.getPlayerId() + "/" + id, null,
                listener, "post");
    }

    // buy and use the extend point prop
    public void buyAndUseExtPoints(ResponseListener listener) {
        // The final segment is the fixed literal 31, not a parameter. Pointing this call at a
        // different item therefore means editing the literal.
        this.request("/store/props/buyanduse/extpoints/"
                + AppBase.instance.getPlayerId() + "/31", null,
                listener, "post");
    }

    // receive a bless
    public void receiveBless(int id, ResponseListener listener) {
        // This has the same route shape as donateMission, with the mission id last.
        this.request("/mission/receivebless/"
                + AppBase.instance.getPlayerId() + "/" + id, null,
                listener, "post");
    }

    // buy and use the coin prop
    public void buyAndUseCoinsMall(ResponseListener listener) {
        // The final segment here is the fixed literal 28. The method takes no item argument.
        this.request("/store/props/buyanduse/coinsmall/"
                + AppBase.instance.getPlayerId() + "/28", null,
                listener, "post");
    }

    // buy and use the vip
    public void buyAndUseVip(ResponseListener listener) {
        // This ends in the fixed literal 26.
        this.request("/store/props/buyanduse/vip/"
                + AppBase.instance.getPlayerId() + "/26", null,
                listener, "post");
    }

    // buy and use the legend prop
    public void buyAndUseLegend(ResponseListener listener) {
        // This ends in the fixed literal 27.
        this.request("/store/props/buyanduse/legend/"
                + AppBase.instance.getPlayerId() + "/27", null,
                listener, "post");
    }

    // buy and use the seaman prop
    public void buyAndUseSeaman(ResponseListener listener) {
        // This ends in the fixed literal 32.
        this.request("/store/props/buyanduse/seaman/"
                + AppBase.instance.getPlayerId() + "/32", null,
                listener, "post");
    }

    // buy and use the food prop
    public void buyAndUseFood(ResponseListener listener) {
        // This ends in the fixed literal 33. Together with the calls above, each buyanduse route
        // with a number pairs one path word with its own literal.
        this.request("/store/props/buyanduse/food/"
                + AppBase.instance.getPlayerId() + "/33", null,
                listener, "post");
    }

    // get vip time
    public void getVipTime(ResponseListener listener) {
        // This is a read-only query sent as "get", keyed only by the player id.
        this.request("/player/base/getviptime/"
                + AppBase.instance.getPlayerId(), null, listener,
                "get");
    }

    // rate mission
    public void rateMission(ResponseListener listener) {
        // This is posted with no mission id, so only the player id identifies the request.
        this.request("/mission/rate/"
                + AppBase.instance.getPlayerId(), null, listener,
                "post");
    }

    // list hearsay
    public void listHearsay(ResponseListener listener) {
        // The route is the list prefix plus the player id, sent as "get".
        this.request("/player/hearsay/list/"
                + AppBase.instance.getPlayerId(), null, listener,
                "get");
    }

    // get fight properties
    public void getFightProperties(ResponseListener listener) {
        // The route keeps its mixed-case segment "fightProperties" exactly as written. It is built
        // like the other base queries.
        this.request("/player/base/fightProperties/"
                + AppBase.instance.getPlayerId(), null, listener,
                "get");
    }

    // get duel info
    public void getDuelInfo(ResponseListener listener) {
        // This is one of the few routes with no player id. It posts the bare path "/duel/info"
        // with no body.
        this.request("/duel/info", null, listener, "post");
    }

    // get seaman count
    public void getSeamanCount(ResponseListener listener) {
        // This keeps the mixed-case segment "getSeamanCount" in its route.
        this.request("/player/base/getSeamanCount/"
                + AppBase.instance.getPlayerId(), null, listener,
                "get");
    }

    // update Facebook mission
    public void updateFacebookMission(ResponseListener listener) {
        // This posts only the player id. No mission id or other data is sent with it.
        this.request("/mission/updatefacebook/"
                + AppBase.instance.getPlayerId(), null, listener,
                "post");
    }

    // skip guide
    public void skipGuide(ResponseListener listener) {
        // This is sent as "get" even though it is an action route. The method string is passed
        // through exactly as given.
        this.request("/player/skip/guide/"
                + AppBase.instance.getPlayerId(), null, listener,
                "get");
    }

    // award turnplate
    public void awardTurnplate(ResponseListener listener) {
        // This is also sent as "get", with only the player id in the route.
        this.request("/player/turnplate/award/"
                + AppBase.instance.getPlayerId(), null, listener,
                "get");
    }

    // change avatar
    public void changeAvatar(int id) {
        // The listener passed on is null, so the caller gets no callback from this method. For
        // player 7 and avatar 3 the route is "/player/base/changeavatar/7/3".
        this.request("/player/base/changeavatar/"
                + AppBase.instance.getPlayerId() + "/" + id,
                null, null, "post");
    }

    // allot attribute points
    public void allotAttributes(int str, int agi, int sta, int intel,
            ResponseListener listener) {
        // The points go in a fixed order: str, agi, sta, intel. allotAttributes(1, 2, 0, 3, l) for
        // player 7 builds "/player/base/allotAttr/7/1/2/0/3". Zeros are sent as they are.
        this.request("/player/base/allotAttr/"
                + AppBase.instance.getPlayerId() + "/" + str + "/"
                + agi + "/" + sta + "/" + intel, null, listener,
                "post");
    }

    // add a produce task
    public void produceAdd(int dockId, int teamId, int num,
            ResponseListener listener) {
        // The count is appended only when num is positive. produceAdd(4, 9, 5) gives
        // "/build/produce/add/7/4/9/5". produceAdd(4, 9, 0) or any negative num gives
        // "/build/produce/add/7/4/9", with no count segment.
        if (num > 0)
            this.request("/build/produce/add/"
                    + AppBase.instance.getPlayerId() + "/" + dockId + "/"
                    + teamId + "/" + num, null, listener, "post");
        else
            this.request(
                    "/build/produce/add/"
                            + AppBase.instance.getPlayerId() + "/" + dockId
                            + "/" + teamId, null, listener, "post");
    }

    // buy a prop
    public void buyProp(int id, int count, ResponseListener listener) {
        // Unlike buyEquipment, the count here is always appended, even when it is zero or
        // negative. buyProp(5, 0) gives "/store/props/buy/7/5/0".
        this.request("/store/props/buy/"
                + AppBase.instance.getPlayerId() + "/" + id + "/"
                + count, null, listener, "post");
    }

    // skip the mission
    public void skipMission(int id, ResponseListener listener) {
        this.request("/mission/skip/"
                + AppBase.instance.getPlayerId() + "/" + id, null,
                listener, "post");
    }

    // add a comment
    public void addComment(int to, String comment,
            ResponseListener listener) {
        // Sends the comment as form fields rather than route segments. Text containing slashes
        // therefore cannot change the route.
        HashMap<String, String> data = new HashMap<String, String>();
        // The sender is always the current player, turned into text. The caller supplies only the
        // receiver and the text.
        data.put("senderId",
                String.valueOf(AppBase.instance.getPlayerId()));
        data.put("receiverId", String.valueOf(to));
        data.put("comment", comment);
        // The route "/add/comment" holds no ids. All identifying data travels in the fields.
        this.request("/add/comment", data, listener, "post");
    }

    // add a player
    public void addPlayer(ResponseListener listener) {
        // All the device details come from a single PlayerInfo read taken when this call runs.
        PlayerInfo info = AppBase.instance.getDeviceInfo();
        HashMap<String, String> data = new HashMap<String, String>();

        // Each field is copied as a string straight from PlayerInfo, with no conversion. A null in
        // PlayerInfo becomes a null map value.
        data.put("playerLang", info.language);
        data.put("playerEmail", info.email);
        data.put("androidVersion", info.androidVersion);
        data.put("deviceRatio", info.deviceRatio);
        data.put("playerUuid", info.uuid);
        // The gameVersion field is filled from AppBase.maxLevel, converted to text with
        // String.valueOf.
        data.put("gameVersion", String.valueOf(AppBase.maxLevel));
        // This field is filled from AppBase.instance.getNotifyId().
        data.put("notifyId", AppBase.instance.getNotifyId());

        // The route has no player id, because all player data is in the fields.
        this.request("/player/base/addPlayer", data, listener, "post");
    }

    // post the wps
    public void postWps(ResponseListener listener, int point) {
        // The parameter order is listener first, then point, but the route still ends with point.
        // postWps(l, 250) for player 7 gives "/player/wps/7/250".
        this.request("/player/wps/"
                + AppBase.instance.getPlayerId() + "/" + point, null,
                listener, "post");
    }

    // add a gfan order
    public void addGfanOrder(Integer gfanMoney, Integer gfanCoin,
            ResponseListener listener) {
        // Both arguments are boxed Integers. A null one is written into the route as the text
        // "null" by string concatenation. For player 7 with 10 and 100 the route is
        // "/gfanorder/add/7/10/100".
        this.request("/gfanorder/add/"
                + AppBase.instance.getPlayerId() + "/" + gfanMoney + "/"
                + gfanCoin, null, listener, "post");
    }

    // attack the duel
    public void attackDuel(Integer toPlayerId, Long duelId,
            ResponseListener listener) {
        // toPlayerId and duelId are boxed, so a null turns into the segment "null". duelId is a
        // Long, so values above the int range are written in full.
        this.request("/duel/attack/"
                + AppBase.instance.getPlayerId() + "/" + toPlayerId + "/"
                + duelId, null, listener, "post");
    }

    // confirm a gfan order
    public void confirmGfanOrder(String tradeNoUpon, int status,
            Integer gfanBalance, String gfanName, String gfanOrderId,
            String gfanNum) {
        // The playerId, status and tradeNoUpon fields are always put in the map. The four gfan
        // fields are added only when they are not null, so the server gets only the keys that have
        // values.
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("playerId",
                String.valueOf(AppBase.instance.getPlayerId()));
        data.put("status", String.valueOf(status));
        // tradeNoUpon is put without a null check, unlike the optional fields below it.
        data.put("tradeNoUpon", tradeNoUpon);
        if (gfanBalance != null)
            data.put("gfanBalance", String.valueOf(gfanBalance));
        if (gfanName != null)
            data.put("gfanName", gfanName);
        if (gfanOrderId != null)
            data.put("gfanOrderId", gfanOrderId);
        if (gfanNum != null)
            data.put("gfanNum", gfanNum);
        // A null listener is passed, so this call gives no callback. The route ends with a slash
        // and carries no ids; the player id travels as a field.
        this.request("/gfanorder/comfirm/", data, null, "post");
    }

    // rename a player
    public void renamePlayer(String name, ResponseListener listener) {
        // The new name goes in a field rather than the route, so any characters in it leave the
        // path unchanged.
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("playerId",
                String.valueOf(AppBase.instance.getPlayerId()));
        data.put("name", name);
        this.request("/player/base/rename", data, listener, "post");
    }

    // buy a list of props
    public void buyPropList(String ids, String count,
            ResponseListener listener) {
        // ids and count are Strings and are inserted into the route exactly as given. A value that
        // contains a slash would add extra route segments.
        this.request("/store/props/buylist/"
                + AppBase.instance.getPlayerId() + "/" + ids + "/"
                + count, null, listener, "post");
    }

    // player log out
    public void logout() {
        // This passes a null listener, so the caller gets no callback from it.
        this.request("/player/logout/"
                + AppBase.instance.getPlayerId(), null, null, "post");
    }

    // use the boat equipment
    public void useBoatEquipment(int boatId, int eqpId, int foodId,
            ResponseListener listener) {
        // This shares the "/boat/eqp/use/" prefix with useBoatEqp but adds three segments: boatId,
        // eqpId and foodId. For player 7 with 1, 2, 3 the route is "/boat/eqp/use/7/1/2/3".
        this.request("/boat/eqp/use/"
                + AppBase.instance.getPlayerId() + "/" + boatId + "/"
                + eqpId + "/" + foodId, null, listener, "post");
    }

    // buy equipment
    public void buyEquipment(int id, int count, ResponseListener listener) {
        // The count is appended only when it is positive. buyEquipment(5, 2) gives
        // "/store/eqp/buy/7/5/2", and buyEquipment(5, 0) gives "/store/eqp/buy/7/5".
        if (count > 0) {
            this.request("/store/eqp/buy/"
                    + AppBase.instance.getPlayerId() + "/" + id + "/"
                    + count, null, listener, "post");
        } else {
            this.request("/store/eqp/buy/"
                    + AppBase.instance.getPlayerId() + "/" + id, null,
                    listener, "post");
        }
    }

    // get the newhand present boat
    public void presentNewhandBoat(int id, ResponseListener listener) {
        // This is sent as "get", with the boat id after the player id.
        this.request("/mission/newhand/presentboat/"
                + AppBase.instance.getPlayerId() + "/" + id, null,
                listener, "get");
    }

    // buy a vip prop
    public void buyVipProp(int id, int count, ResponseListener listener) {
        // This has the same shape as buyProp, with the count always appended, but it uses the
        // vipprops route.
        this.request("/store/vipprops/buy/"
                + AppBase.instance.getPlayerId() + "/" + id + "/"
                + count, null, listener, "post");
    }

    // list the props
    public void listProps(int type, ResponseListener listener) {
        // The type is the last segment, so a list request for type 2 by player 7 is
        // "/store/props/list/7/2".
        this.request("/store/props/list/"
                + AppBase.instance.getPlayerId() + "/" + type, null,
                listener, "get");
    }

    // reset player
    public void resetPlayer(ResponseListener listener) {
        // This posts only the player id and sends no form data.
        this.request("/player/base/reset/"
                + AppBase.instance.getPlayerId(), null, listener,
                "post");
    }

    // get upgrade data
    public void getUpgradeData(int dockId, int equipId,
            ResponseListener listener) {
        // The dock id comes before the equipment id, and both follow the player id.
        this.request("/build/upgrade/getdata/"
                + AppBase.instance.getPlayerId() + "/" + dockId + "/"
                + equipId, null, listener, "get");
    }

    // sell the package equipment
    public void sellPackEquipment(int id, ResponseListener listener) {
        // This posts the package item id after the player id.
        this.request("/pack/eqp/sell/"
                + AppBase.instance.getPlayerId() + "/" + id, null,
                listener, "post");
    }

    // get legend data
    public void getLegendData(ResponseListener listener) {
        // The route is the player id only, sent as "get".
        this.request("/player/legend/getdata/"
                + AppBase.instance.getPlayerId(), null, listener,
                "get");
    }

    // upgrade the build
    public void upgradeBuild(int dockId, int id, ResponseListener listener) {
        // Unlike explodeBuild and repairBuild, the player id here comes before dockId. For player
        // 7, dock 2 and item 9 the route is "/build/upgrade/7/2/9".
        this.request("/build/upgrade/"
                + AppBase.instance.getPlayerId() + "/" + dockId + "/"
                + id, null, listener, "post");
    }

    // drip vip on the package equipment
    public void dripVipPackEquipment(int id, ResponseListener listener) {
        // This posts the package item id after the player id, like sellPackEquipment.
        this.request("/pack/eqp/dripvip/"
                + AppBase.instance.getPlayerId() + "/" + id, null,
                listener, "post");
    }

    // list the island
    public void listIslands(ResponseListener listener) {
        // The route is the player id only, sent as "get".
        this.request("/player/island/list/"
                + AppBase.instance.getPlayerId(), null, listener,
                "get");
    }

    // explode the build
    public void explodeBuild(int dockId, int equipId,
            ResponseListener listener) {
        // Here dockId comes before the player id, which is the opposite of upgradeBuild.
        // explodeBuild(2, 9) for player 7 gives "/build/explode/2/7/9".
        this.request("/build/explode/"
                + dockId + "/" + AppBase.instance.getPlayerId() + "/"
                + equipId, null, listener, "post");
    }

    // use the package prop
    public void usePackProp(int id, ResponseListener listener) {
        // This posts the package prop id after the player id.
        this.request("/pack/props/use/"
                + AppBase.instance.getPlayerId() + "/" + id, null,
                listener, "post");
    }

    // list the missions
    public void listMissions(ResponseListener listener) {
        // This is the full list call. listMissionsSimple uses the "simplelist" route with the same
        // arguments.
        this.request("/mission/list/"
                + AppBase.instance.getPlayerId(), null, listener,
                "get");
    }

    // repair the build
    public void repairBuild(int dockId, int id, ResponseListener listener) {
        // Like explodeBuild, this puts dockId first. repairBuild(2, 9) for player 7 gives
        // "/build/repair/2/7/9".
        this.request("/build/repair/"
                + dockId + "/" + AppBase.instance.getPlayerId()
                + "/" + id, null, listener, "post");
    }

    // list the package props
    public void listPackProps(int type, ResponseListener listener) {
        // Built like listProps, but on the "/pack/props/list/" route.
        this.request("/pack/props/list/"
                + AppBase.instance.getPlayerId() + "/" + type, null,
                listener, "get");
    }

    // list the missions simply
    public void listMissionsSimple(ResponseListener listener) {
        this.request("/mission/simplelist/"
                + AppBase.instance.getPlayerId(), null, listener,
                "get");
    }

    // collect the produce
    public void collectProduce(int dockId, int questId,
            ResponseListener listener) {
        // The dock id and quest id follow the player id in that order.
        this.request("/build/produce/collect/"
                + AppBase.instance.getPlayerId() + "/" + dockId + "/"
                + questId, null, listener, "post");
    }

    // quick produce
    public void quickProduce(int teamId, ResponseListener listener) {
        // Only the team id follows the player id. accelerateProduce has the same shape under a
        // different route.
        this.request("/build/produce/quick/"
                + AppBase.instance.getPlayerId() + "/" + teamId,
                null, listener, "post");
    }

    // get new mission ids
    public void getNewMissionIds(ResponseListener listener) {
        // Like getLevelLock, this appends AppBase.pushInfo.level as read when the call is made.
        this.request("/mission/newmissionids/"
                + AppBase.instance.getPlayerId() + "/"
                + AppBase.pushInfo.level, null, listener, "get");
    }

    // get replace boat equipment data
    public void getReplaceBoatEqpData(int boatId, int eqpId,
            ResponseListener listener) {
        // This is the "get" companion of replaceBoatEqp, with the same arguments and a "getdata"
        // route.
        this.request("/boat/eqp/replace/getdata/"
                + AppBase.instance.getPlayerId() + "/" + boatId + "/"
                + eqpId, null, listener, "get");
    }

    // accelerate produce
    public void accelerateProduce(int teamId, ResponseListener listener) {
        // The route shape matches quickProduce: the player id, then the team id.
        this.request("/build/produce/accelerate/"
                + AppBase.instance.getPlayerId() + "/" + teamId,
                null, listener, "post");
    }

    // list the store equipment
    public void listStoreEquipment(ResponseListener listener) {
        // The route is the player id only, sent as "get".
        this.request("/store/eqp/list/"
                + AppBase.instance.getPlayerId(), null, listener,
                "get");
    }

    // replace the boat equipment
    public void replaceBoatEqp(int boatId, int eqpId,
            ResponseListener listener) {
        // This posts the boat id and then the equipment id after the player id.
        this.request("/boat/eqp/replace/"
                + AppBase.instance.getPlayerId() + "/" + boatId + "/"
                + eqpId, null, listener, "post");
    }

    // get island data
    public void getIslandData(int id, ResponseListener listener) {
        // The final segment is the fixed literal 0, not a parameter. getIslandData(3) for player 7
        // gives "/player/island/getdata/7/3/0".
        this.request("/player/island/getdata/"
                + AppBase.instance.getPlayerId() + "/" + id + "/0",
                null, listener, "get");
    }

    // list the black equipment
    public void listBlackEquipment(ResponseListener listener) {
        // The route is the player id only, sent as "get".
        this.request("/store/blackeqp/list/"
                + AppBase.instance.getPlayerId(), null, listener,
                "get");
    }

    // upgrade the boat equipment
    public void upgradeBoatEqp(int boatId, int eqpId,
            ResponseListener listener) {
        // The equipment id is appended only when it is positive. upgradeBoatEqp(1, 4) gives
        // "/boat/eqp/upgrade/7/1/4", while an eqpId of 0 or less gives "/boat/eqp/upgrade/7/1".
        if (eqpId > 0) {
            this.request("/boat/eqp/upgrade/"
                    + AppBase.instance.getPlayerId() + "/" + boatId + "/"
                    + eqpId, null, listener, "post");
        } else {
            this.request("/boat/eqp/upgrade/"
                    + AppBase.instance.getPlayerId() + "/" + boatId, null,
                    listener, "post");
        }
    }

    // get other player's dock information
    public void getOtherDockData(int id, ResponseListener listener) {
        // The id of the other player follows the caller's own player id.
        this.request("/boat/otherdock/getdata/"
                + AppBase.instance.getPlayerId() + "/" + id, null,
                listener, "get");
    }

    // list the package boat equipment
    public void listPackEquipment(ResponseListener listener) {
        // The route is the player id only, sent as "get".
        this.request("/pack/eqp/list/"
                + AppBase.instance.getPlayerId(), null, listener,
                "get");
    }

    // confirm the friend
    public void confirmFriend(int to, int status,
            ResponseListener listener) {
        // This has the same shape as refuseFriend: the player id, the target and the status, in
        // that order.
        this.request("/friend/comfirm/"
                + AppBase.instance.getPlayerId() + "/" + to + "/"
                + status, null, listener, "post");
    }

    // get the other player's dock equipment items
    public void getOtherDockEqpItems(int playerId,
            ResponseListener listener) {
        // playerId here is the other player. The current player's id still comes first in the
        // route.
        this.request("/boat/otherdock/getEqpUseItem/"
                + AppBase.instance.getPlayerId() + "/" + playerId,
                null, listener, "get");
    }

    // get the dock data
    public void getDockData(ResponseListener listener) {
        // The route is the player id only, sent as "get".
        this.request("/boat/dock/getdata/"
                + AppBase.instance.getPlayerId(), null, listener,
                "get");
    }

    // refuse friend
    public void refuseFriend(int to, int status,
            ResponseListener listener) {
        // This mirrors confirmFriend on the "/friend/refuse/" route.
        this.request("/friend/refuse/"
                + AppBase.instance.getPlayerId() + "/" + to + "/"
                + status, null, listener, "post");
    }

    // buy a ship
    public void buyShip(int id, ResponseListener listener) {
        // This is sent as "get" even though it buys something. The method string is passed through
        // unchanged.
        this.request("/boat/ship/buy/"
                + AppBase.instance.getPlayerId() + "/" + id, null,
                listener, "get");
    }

    // get ship data
    public void getShipData(ResponseListener listener) {
        // The route is the player id only, sent as "get".
        this.request("/boat/ship/getdata/"
                + AppBase.instance.getPlayerId(), null, listener,
                "get");
    }

    // attack a player
    public void attackPlayerAt(int targetId, int id, ResponseListener listener) {
        // This adds a third segment compared with attackPlayer. attackPlayerAt(8, 3) for player 7
        // gives "/attack/player/7/8/3".
        this.request("/attack/player/"
                + AppBase.instance.getPlayerId() + "/" + targetId + "/" + id,
                null, listener, "post");
    }

    // sell a ship
    public void sellShip(int id, ResponseListener listener) {
        // This posts the ship id after the player id.
        this.request("/boat/ship/sell/"
                + AppBase.instance.getPlayerId() + "/" + id, null,
                listener, "post");
    }

    // get the ship data with equipment
    public void getShipEquipped(ResponseListener listener) {
        // The route keeps the segment "getdatawithequiped" exactly as written.
        this.request("/boat/ship/getdatawithequiped/"
                + AppBase.instance.getPlayerId(), null, listener,
                "get");
    }

    // replace a ship
    public void replaceShip(int id, ResponseListener listener) {
        // This posts the ship id after the player id, like sellShip.
        this.request("/boat/ship/replace/"
                + AppBase.instance.getPlayerId() + "/" + id, null,
                listener, "post");
    }

    // list the friends
    public void listFriends(ResponseListener listener) {
        // The route is the player id only, sent as "get".
        this.request("/friend/list/"
                + AppBase.instance.getPlayerId(), null, listener,
                "get");
    }

    // get the boat equipment use data
    public void getBoatEqpUseData(int id, ResponseListener listener) {
        // This is the "get" companion of useBoatEqp, taking the same single id.
        this.request("/boat/eqp/use/getdata/"
                + AppBase.instance.getPlayerId() + "/" + id, null,
                listener, "get");
    }

    // list the enemies
    public void listEnemies(ResponseListener listener) {
        // The route is the player id only, sent as "get".
        this.request("/player/enemy/list/"
                + AppBase.instance.getPlayerId(), null, listener,
                "get");
    }

    // use the boat equipment
    public void useBoatEqp(int id, ResponseListener listener) {
        // This is the single-id form of the "/boat/eqp/use/" route. useBoatEquipment sends three
        // ids on the same prefix.
        this.request("/boat/eqp/use/"
                + AppBase.instance.getPlayerId() + "/" + id, null,
                listener, "post");
    }

    // list the recommends
    public void listRecommend(ResponseListener listener) {
        // The route is the player id only, sent as "get".
        this.request("/player/recomm/list/"
                + AppBase.instance.getPlayerId(), null, listener,
                "get");
    }

    // drop the boat equipment
    public void dropBoatEqp(int id, ResponseListener listener) {
        // This posts the equipment id after the player id.
        this.request("/boat/eqp/drop/"
                + AppBase.instance.getPlayerId() + "/" + id, null,
                listener, "post");
    }

    // list the recharge data
    public void listRecharge(ResponseListener listener) {
        // The route prefix "recharge4gfan" is fixed, followed by the player id.
        this.request("/recharge4gfan/list/"
                + AppBase.instance.getPlayerId(), null, listener,
                "get");
    }

    // get the boat equipment upgrade data
    public void getBoatEqpUpgradeData(int id, ResponseListener listener) {
        // This is the "get" companion of upgradeBoatEqp, keyed by one id.
        this.request("/boat/eqp/upgrade/getdata/"
                + AppBase.instance.getPlayerId() + "/" + id, null,
                listener, "get");
    }

    // get the honour rank
    public void getHonourRank(ResponseListener listener) {
        // The route is the player id only, sent as "get".
        this.request("/player/honour/rank/"
                + AppBase.instance.getPlayerId(), null, listener,
                "get");
    }

    // delete a friend
    public void deleteFriend(int id, ResponseListener listener) {
        // This posts the friend id after the player id.
        this.request("/friend/delete/"
                + AppBase.instance.getPlayerId() + "/" + id, null,
                listener, "post");
    }

    // get streak rank
    public void getStreakRank(ResponseListener listener) {
        // The route is the player id only, sent as "get".
        this.request("/player/streak/rank/"
                + AppBase.instance.getPlayerId(), null, listener,
                "get");
    }

    // delete the enemy
    public void deleteEnemy(int id, ResponseListener listener) {
        // This posts the enemy id after the player id.
        this.request("/player/enemy/delete/"
                + AppBase.instance.getPlayerId() + "/" + id, null,
                listener, "post");
    }

    // get the legend rank
    public void getLegendRank(ResponseListener listener) {
        // The route is the player id only, sent as "get".
        this.request("/player/legend/rank/"
                + AppBase.instance.getPlayerId(), null, listener,
                "get");
    }

    // get the comment
    public void getComment(int commentId, ResponseListener listener) {
        // The route carries only the comment id, with no player id.
        this.request("/get/comment/" + commentId, null, listener, "get");
    }

    // list the other friend notices
    public void listFriendNotices(ResponseListener listener) {
        // The route is the player id only, sent as "get".
        this.request("/message/notice/friend/other/list/"
                + AppBase.instance.getPlayerId(), null, listener,
                "get");

    }

    // visit the friend
    public void visitFriend(int id, ResponseListener listener) {
        // This is sent as "get", with the friend id after the player id.
        this.request("/friend/visit/"
                + AppBase.instance.getPlayerId() + "/" + id, null,
                listener, "get");
    }

    // list the attack message
    public void listAttackMessages(ResponseListener listener) {
        // The route is the player id only, sent as "get".
        this.request("/message/attack/list/"
                + AppBase.instance.getPlayerId(), null, listener,
                "get");
    }

    // visit the friend's berdy
    public void visitFriendBerdy(int id, ResponseListener listener) {
        // Built like visitFriend, with the extra "berdy" segment in the prefix.
        this.request("/friend/visit/berdy/"
                + AppBase.instance.getPlayerId() + "/" + id, null,
                listener, "get");
    }

    // list the friend messages
    public void listFriendMessages(ResponseListener listener) {
        // The route is the player id only, sent as "get".
        this.request("/message/friend/list/"
                + AppBase.instance.getPlayerId(), null, listener,
                "get");
    }

    // recall a seaman
    public void recallSeaman(int area, ResponseListener listener) {
        // This has the same shape as remandSeaman and ignoreSeaman, with the area last.
        this.request("/player/recall/seaman/"
                + AppBase.instance.getPlayerId() + "/" + area, null,
                listener, "post");
    }

    // clear all messages
    public void clearAllMessages(ResponseListener listener) {
        // This posts only the player id, with no message ids.
        this.request("/message/clearall/"
                + AppBase.instance.getPlayerId(), null, listener,
                "post");
    }

    // reply to a comment
    public void replyComment(int playerId, String content,
            ResponseListener listener) {
        // The current player goes in the "playerId" field and the replied-to player in
        // "beReplyPlayerId". The text travels in a field, not in the route.
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("playerId",
                String.valueOf(AppBase.instance.getPlayerId()));
        data.put("beReplyPlayerId", String.valueOf(playerId));
        data.put("content", content);
        this.request("/reply/comment", data, listener, "post");
    }

    // get player
    public void getPlayer(ResponseListener listener) {
        // The route is the prefix plus the player id, sent as "get", with no further segments.
        this.request("/player/base/" + AppBase.instance.getPlayerId(), null,
                listener, "get");
    }

    // add a friend
    public void addFriend(String toPlayerId, ResponseListener listener) {
        // toPlayerId is a String and is inserted into the route exactly as given.
        this.request("/friend/add/" + AppBase.instance.getPlayerId() + "/"
                + toPlayerId, null, listener, "post");
    }

    // attack a legend
    public void attackNewLegend(int factionId, int difficult, int isHelper,
            ResponseListener listener) {
        // The player id is the third segment here, after factionId and difficult.
        // attackNewLegend(2, 1, 0) for player 7 gives "/attack/new/legend/2/1/7/0".
        this.request("/attack/new/legend/" + factionId + "/" + difficult + "/"
                + AppBase.instance.getPlayerId() + "/" + isHelper, null,
                listener, "post");
    }

    // buy a black equipment
    public void buyBlackEquipment(int id, int count,
            ResponseListener listener) {
        this.request("/store/blackeqp/buy/"
                + AppBase.instance.getPlayerId() + "/" + id + "/"
                + count, null, listener, "post");
    }

    // get the mission by id
    public void getMissionById(int id, ResponseListener listener) {
        this.request("/mission/get/missionid/"
                + AppBase.instance.getPlayerId() + "/" + id, null,
                listener, "get");
    }

    // update the player information to server
    public void updatePlayerInfo(ResponseListener listener) {
        // Every field is read from AppBase.pushInfo when the call runs, so the server gets
        // whatever is stored at that moment.
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("id", String.valueOf(AppBase.instance.getPlayerId()));
        // The key "playerComp" carries pushInfo.camp.
        data.put("playerComp", String.valueOf(AppBase.pushInfo.camp));
        data.put("playerSex", String.valueOf(AppBase.pushInfo.gender));
        data.put("avatarId", String.valueOf(AppBase.pushInfo.avatarId));
        // String.valueOf turns a null name into the text "null", so this key always has a value.
        data.put("name", String.valueOf(AppBase.pushInfo.name));
        this.request("/player/base/updateInfo", data, listener, "post");
    }

    // use the prop to upgrade the boat equipment up rate
    public void upgradeEqpUpRate(int boatId, int eqpId, int isHelper,
            ResponseListener listener) {
        // The player id comes right after the fixed prefix, followed by boatId, eqpId and
        // isHelper. For player 7 with 1, 4 and 0 the route is
        // "/store/props/buyanduse/eqpupgradeuprate/7/1/4/0".
        this.request("/store/props/buyanduse/eqpupgradeuprate/" + AppBase.instance.getPlayerId() + "/"
                + boatId + "/" + eqpId + "/" + isHelper, null, listener, "post");
    }

}
