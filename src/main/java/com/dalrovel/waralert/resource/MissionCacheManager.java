/*
 * Manages a mission cache held in static AppBase fields. sceneCache maps a mission id to its
 * MissionInfo, pvpTargets keeps those ids in order, and islandTargets holds a separate list of
 * extra ids. The add methods write to the map and the ordered list together. removeMission takes
 * an id out of both and pushes the mission's follow-up id onto the extra list. Queries walk
 * pvpTargets and resolve each id through sceneCache, usually after missionCount confirms that both
 * containers exist. missionClasses picks the activity class for an id and falls back to a common
 * one.
 */
package com.dalrovel.waralert.resource;

import com.dalrovel.waralert.activity.mission.CommonMissionActivity;
import com.dalrovel.waralert.activity.mission.DonateCoinActivity;
import com.dalrovel.waralert.activity.mission.FightTrainingActivity;
import com.dalrovel.waralert.activity.mission.FreeGemsActivity;
import com.dalrovel.waralert.activity.mission.RateActivity;
import com.dalrovel.waralert.activity.mission.ReceiveBlessActivity;
import com.dalrovel.waralert.activity.mission.SetSailActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.DataParser;
import com.dalrovel.waralert.model.MissionCondition;
import com.dalrovel.waralert.model.MissionInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public final class MissionCacheManager
{

    public static HashMap missionClasses = new HashMap();

    /**
     * Sets state 1 on the mission whose id is first in pvpTargets. Nothing happens when the count
     * is zero or that id has no cached mission.
     */
    public static void activateFirstMission()
    {
        MissionInfo missioninfo = null;
        if(missionCount() > 0)
            missioninfo = (MissionInfo)AppBase.sceneCache.get(AppBase.pvpTargets.get(0));
        if(missioninfo != null)
            missioninfo.state = 1;
    }

    /**
     * New ids go to the front, so the newest extra id comes first, and an id already present is
     * skipped. Example: with [5], adding 7 gives [7, 5], and adding 5 again leaves the list
     * unchanged.
     */
    public static void addExtraMission(int i)
    {
        if(AppBase.islandTargets == null)
            AppBase.islandTargets = new ArrayList();
        if(!AppBase.islandTargets.contains(new Integer(i)))
            AppBase.islandTargets.add(0, Integer.valueOf(i));
    }

    /**
     * A null mission is ignored. If the id is already cached, the map entry is replaced but the id
     * keeps its old position in pvpTargets. A new id is appended at the end.
     */
    public static void addMission(MissionInfo missioninfo)
    {
        if(missioninfo != null)
        {
            if(AppBase.sceneCache == null)
                AppBase.sceneCache = new HashMap();
            AppBase.sceneCache.put(Integer.valueOf(missioninfo.id), missioninfo);
            if(AppBase.pvpTargets == null)
                AppBase.pvpTargets = new ArrayList();
            if(!AppBase.pvpTargets.contains(Integer.valueOf(missioninfo.id)))
                AppBase.pvpTargets.add(Integer.valueOf(missioninfo.id));
        }
    }

    /**
     * Works like addMission, except that a new id is inserted at index 0 so it is walked first.
     */
    public static void addMissionFirst(MissionInfo missioninfo)
    {
        if(missioninfo != null)
        {
            // Whenever pvpTargets is null, sceneCache is replaced with a fresh map even if it
            // already holds entries, so the map and the list start empty together.
            if(AppBase.sceneCache == null || AppBase.pvpTargets == null)
                AppBase.sceneCache = new HashMap();
            AppBase.sceneCache.put(Integer.valueOf(missioninfo.id), missioninfo);
            if(AppBase.pvpTargets == null)
                AppBase.pvpTargets = new ArrayList();
            if(!AppBase.pvpTargets.contains(Integer.valueOf(missioninfo.id)))
                AppBase.pvpTargets.add(0, Integer.valueOf(missioninfo.id));
        }
    }

    /**
     * Reads the "single_mission" object from the given JSON. optJSONObject yields null when that
     * key is absent, and addMission ignores a null parse result.
     */
    public static void addMissionFromJson(JSONObject jsonobject)
    {
        addMission(DataParser.parseMission(jsonobject.optJSONObject("single_mission")));
    }

    /**
     * Returns true once for each raised hasNewProgress flag and clears the flag as it does so. A
     * second call returns false until the flag is set again. An unknown id also returns false.
     */
    public static boolean consumeMissionFlag(int i)
    {
        boolean flag = false;
        MissionInfo missioninfo = getMissionById(i);
        if(missioninfo != null && missioninfo.hasNewProgress)
        {
            missioninfo.hasNewProgress = false;
            flag = true;
        }
        return flag;
    }

    /**
     * Returns null only when both id lists are null. Otherwise it builds a new list with the extra
     * ids first and the ordered ids after them, without removing duplicates.
     */
    public static ArrayList getAllMissionIds()
    {
        ArrayList arraylist;
        if(AppBase.islandTargets == null && AppBase.pvpTargets == null)
        {
            arraylist = null;
        } else
        {
            arraylist = new ArrayList();
            if(AppBase.islandTargets != null)
                arraylist.addAll(AppBase.islandTargets);
            if(AppBase.pvpTargets != null)
                arraylist.addAll(AppBase.pvpTargets);
        }
        return arraylist;
    }

    public static Class getMissionActivityClass(int i)
    {
        Class class1 = (Class)missionClasses.get(Integer.valueOf(i));
        if(class1 == null)
            class1 = CommonMissionActivity.class;
        return class1;
    }

    /**
     * Picks a category by range: 1 to 299 give 12, 401 to 499 give 13, 601 and above give 14, and
     * exactly 0 gives 15. Anything else gives 0, including negatives and 300 to 400 and 500 to
     * 600. For example, 450 gives 13 and 500 gives 0.
     */
    public static int getMissionCategory(int i)
    {
        int j;
        if(i > 0 && i < 300)
            j = 12;
        else
        if(i > 400 && i < 500)
            j = 13;
        else
        if(i > 600)
            j = 14;
        else
        if(i == 0)
            j = 15;
        else
            j = 0;
        return j;
    }

    public static MissionInfo getMissionById(int i)
    {
        MissionInfo missioninfo = null;
        if(AppBase.sceneCache != null)
            missioninfo = (MissionInfo)AppBase.sceneCache.get(Integer.valueOf(i));
        return missioninfo;
    }

    /**
     * Returns 0 both when the mission is missing and when its kind is 0, so a caller cannot tell
     * the two apart.
     */
    public static int getMissionType(int i)
    {
        if(AppBase.sceneCache != null)
        {
            MissionInfo missioninfo = (MissionInfo)AppBase.sceneCache.get(Integer.valueOf(i));
            if(missioninfo != null)
                return missioninfo.kind;
        }
        return 0;
    }

    public static void removeExtraMission(int i)
    {
        if(AppBase.islandTargets != null)
        {
            // Boxing i into an Integer makes remove use the object overload, which removes the
            // value i instead of the element at index i.
            Integer integer = Integer.valueOf(i);
            if(AppBase.islandTargets.contains(integer))
                AppBase.islandTargets.remove(integer);
        }
    }

    /**
     * When sceneCache is null, all three containers are created fresh. Otherwise the else branch
     * calls clear on pvpTargets directly, so it expects pvpTargets to exist whenever sceneCache
     * does.
     */
    public static void resetMissionCache()
    {
        if(AppBase.sceneCache == null)
        {
            AppBase.sceneCache = new HashMap();
            AppBase.pvpTargets = new ArrayList();
            AppBase.islandTargets = new ArrayList();
        } else
        {
            AppBase.sceneCache.clear();
            AppBase.pvpTargets.clear();
            if(AppBase.islandTargets == null)
                AppBase.islandTargets = new ArrayList();
            else
                AppBase.islandTargets.clear();
        }
    }

    /**
     * Returns true when any mission in pvpTargets belongs to group i with type 1 and condType 7.
     * Ids that appear only in islandTargets are not checked.
     */
    public static boolean hasAlertMission(int i)
    {
        boolean flag = false;
        if(missionCount() > 0)
        {
            Iterator iterator = AppBase.pvpTargets.iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                MissionInfo missioninfo = getMissionById(((Integer)iterator.next()).intValue());
                if(missioninfo != null && missioninfo.group == i && missioninfo.type == 1 && missioninfo.condType == 7)
                {
                    flag = true;
                    break;
                }
            } while(true);
        }
        return flag;
    }

    public static boolean isInExtraList(int i)
    {
        if(AppBase.islandTargets == null)
            return false;
        return AppBase.islandTargets.contains(Integer.valueOf(i));
    }

    /**
     * Here j selects the group and i the condition target, and missions already in state 1 are
     * skipped. A type 1 mission with condType 2 matches whatever i is. A type 0 mission with
     * condType 2, 3, 4, 5, 6 or 10 matches only when one of its progress items has done other than
     * 1 and target equal to i. The flag check after the inner loop ends the outer loop too.
     */
    public static boolean isMissionAvailable(int i, int j)
    {
        boolean flag = false;
        if(missionCount() != 0)
        {
            Iterator iterator = AppBase.pvpTargets.iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                MissionInfo missioninfo = getMissionById(((Integer)iterator.next()).intValue());
                if(missioninfo != null && missioninfo.state != 1 && missioninfo.group == j)
                {
                    if(missioninfo.type == 1 && missioninfo.condType == 2)
                    {
                        flag = true;
                        break;
                    }
                    if(missioninfo.type == 0 && (missioninfo.condType == 2 || missioninfo.condType == 3 || missioninfo.condType == 4 || missioninfo.condType == 10 || missioninfo.condType == 5 || missioninfo.condType == 6) && missioninfo.progressItems != null)
                    {
                        Iterator iterator1 = missioninfo.progressItems.iterator();
                        do
                        {
                            if(!iterator1.hasNext())
                                break;
                            MissionCondition missioncondition = (MissionCondition)iterator1.next();
                            if(missioncondition.done != 1 && missioncondition.target == i)
                            {
                                flag = true;
                                break;
                            }
                        } while(true);
                        if(flag)
                            break;
                    }
                }
            } while(true);
        }
        return flag;
    }

    /**
     * Accepts 500 to 599 inclusive, so 600 gives false.
     */
    public static boolean isSpecialId(int i)
    {
        boolean flag = false;
        if(i >= 500 && i < 600)
            flag = true;
        return flag;
    }

    /**
     * Reports the size of sceneCache, not of pvpTargets, and reports 0 unless both containers
     * exist. The query methods rely on this as their null guard.
     */
    private static int missionCount()
    {
        int i = 0;
        if(AppBase.sceneCache != null && AppBase.pvpTargets != null)
            i = AppBase.sceneCache.size();
        return i;
    }

    /**
     * Autoboxes i to match the Integer keys. Unlike the other methods, this one has no null guard,
     * so sceneCache must already exist.
     */
    public static void markMissionReady(int i)
    {
        MissionInfo missioninfo = (MissionInfo)AppBase.sceneCache.get(i);
        if(missioninfo != null)
            missioninfo.state = 1;
    }

    /**
     * The id is removed from pvpTargets first. Only when a cached mission exists is it removed
     * from the map and its positive nextMissionId queued at the front of islandTargets and stored
     * in AppBase.levelCounter. Example: removing mission 12 whose nextMissionId is 13 puts 13
     * first in islandTargets and sets levelCounter to 13.
     */
    public static void removeMission(int i)
    {
        if(missionCount() > 0)
        {
            AppBase.pvpTargets.remove(new Integer(i));
            MissionInfo missioninfo = (MissionInfo)AppBase.sceneCache.get(i);
            if(missioninfo != null)
            {
                AppBase.sceneCache.remove(Integer.valueOf(i));
                if(missioninfo.nextMissionId > 0)
                {
                    addExtraMission(missioninfo.nextMissionId);
                    AppBase.levelCounter = missioninfo.nextMissionId;
                }
            }
        }
    }

    /**
     * Returns the first mission in pvpTargets order whose state is 1, always skipping id 501. It
     * returns null when the caches are missing or empty or when no mission matches.
     */
    public static MissionInfo getFirstActiveMission()
    {
        if(AppBase.sceneCache == null || AppBase.sceneCache.size() == 0 || AppBase.pvpTargets == null)
            return null;
        for(Iterator iterator = AppBase.pvpTargets.iterator(); iterator.hasNext();)
        {
            int j = ((Integer)iterator.next()).intValue();
            if(501 == j)
                continue;
            MissionInfo missioninfo = (MissionInfo)AppBase.sceneCache.get(Integer.valueOf(j));
            if(missioninfo != null && missioninfo.state == 1)
                return missioninfo;
        }
        return null;
    }

    /**
     * Only ids 1, 10, 99, 236, 401 and 402 get a dedicated activity, and getMissionActivityClass
     * sends every other id to CommonMissionActivity.
     */
    static 
    {
        missionClasses.put(Integer.valueOf(1), SetSailActivity.class);
        missionClasses.put(Integer.valueOf(10), FightTrainingActivity.class);
        missionClasses.put(Integer.valueOf(401), RateActivity.class);
        missionClasses.put(Integer.valueOf(402), FreeGemsActivity.class);
        missionClasses.put(Integer.valueOf(99), DonateCoinActivity.class);
        missionClasses.put(Integer.valueOf(236), ReceiveBlessActivity.class);
    }
}
