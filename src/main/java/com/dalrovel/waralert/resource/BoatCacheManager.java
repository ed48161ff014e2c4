/*
 * Maps small numeric ids to drawable resource ids and edits two shared item lists held in static
 * AppBase fields. getIconRes reads a static map that is filled once when the class loads.
 * removeDockEquipUseItemInCache drops an item from AppBase.itemsF and logs whether that worked.
 * updateItemInCache copies level and playerBoatId from a given Boat onto the cached Boat in
 * AppBase.itemsE that has the same id.
 */
package com.dalrovel.waralert.resource;

import com.dalrovel.common.util.Logger;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.model.Boat;
import com.dalrovel.waralert.model.DockEquipUseItem;

import java.util.HashMap;

public final class BoatCacheManager
{

    static String tag = "BoatCacheManager";
    public static HashMap iconResIds = new HashMap();

    /**
     * Unboxes the map lookup directly, so an id with no entry (for example 0 or 25) gives null and
     * the unboxing throws NullPointerException instead of returning a default.
     */
    public static int getIconRes(int i)
    {
        return ((Integer)iconResIds.get(Integer.valueOf(i))).intValue();
    }

    /**
     * The result of remove chooses the log line: a true result logs success and a false one logs
     * failure. A null or empty itemsF returns without logging anything.
     */
    public static void removeDockEquipUseItemInCache(DockEquipUseItem dockequipuseitem)
    {
        if(AppBase.itemsF != null && AppBase.itemsF.size() > 0)
        {
            if(AppBase.itemsF.remove(dockequipuseitem))
                Logger.debug("TAG", " removeDockEquipUseItemInCache succ");
            else
                Logger.error("TAG", " removeDockEquipUseItemInCache fail");
        } else
        {
            return;
        }
    }

    /**
     * Matches by comparing id fields, updates only the first match and then returns at once.
     * Fields other than level and playerBoatId are left as they were. A null or empty list, or no
     * matching id, leaves the cache unchanged.
     */
    public static void updateItemInCache(Boat boat)
    {
        if(AppBase.itemsE == null || AppBase.itemsE.size() == 0)
            return;
        for(int i = 0; i < AppBase.itemsE.size(); i++)
            if(((Boat)AppBase.itemsE.get(i)).id == boat.id)
            {
                ((Boat)AppBase.itemsE.get(i)).level = boat.level;
                ((Boat)AppBase.itemsE.get(i)).playerBoatId = boat.playerBoatId;
                return;
            }

    }

    /**
     * Runs once at class load, before any getIconRes call can read the map. Ids 1 to 11 and 12 to
     * 22 use the same eleven drawables in the same order, so id n and id n+11 share an icon (1 and
     * 12 both give d_7f02002f). Ids 23 to 30 get no entry, and 31 to 34 each have their own
     * drawable.
     */
    static 
    {
        iconResIds.put(Integer.valueOf(1), Integer.valueOf(R.drawable.d_7f02002f));
        iconResIds.put(Integer.valueOf(2), Integer.valueOf(R.drawable.d_7f020032));
        iconResIds.put(Integer.valueOf(3), Integer.valueOf(R.drawable.d_7f020033));
        iconResIds.put(Integer.valueOf(4), Integer.valueOf(R.drawable.d_7f020038));
        iconResIds.put(Integer.valueOf(5), Integer.valueOf(R.drawable.d_7f020039));
        iconResIds.put(Integer.valueOf(6), Integer.valueOf(R.drawable.d_7f02003a));
        iconResIds.put(Integer.valueOf(7), Integer.valueOf(R.drawable.d_7f02003b));
        iconResIds.put(Integer.valueOf(8), Integer.valueOf(R.drawable.d_7f02003c));
        iconResIds.put(Integer.valueOf(9), Integer.valueOf(R.drawable.d_7f02003d));
        iconResIds.put(Integer.valueOf(10), Integer.valueOf(R.drawable.d_7f020030));
        iconResIds.put(Integer.valueOf(11), Integer.valueOf(R.drawable.d_7f020031));
        iconResIds.put(Integer.valueOf(12), Integer.valueOf(R.drawable.d_7f02002f));
        iconResIds.put(Integer.valueOf(13), Integer.valueOf(R.drawable.d_7f020032));
        iconResIds.put(Integer.valueOf(14), Integer.valueOf(R.drawable.d_7f020033));
        iconResIds.put(Integer.valueOf(15), Integer.valueOf(R.drawable.d_7f020038));
        iconResIds.put(Integer.valueOf(16), Integer.valueOf(R.drawable.d_7f020039));
        iconResIds.put(Integer.valueOf(17), Integer.valueOf(R.drawable.d_7f02003a));
        iconResIds.put(Integer.valueOf(18), Integer.valueOf(R.drawable.d_7f02003b));
        iconResIds.put(Integer.valueOf(19), Integer.valueOf(R.drawable.d_7f02003c));
        iconResIds.put(Integer.valueOf(20), Integer.valueOf(R.drawable.d_7f02003d));
        iconResIds.put(Integer.valueOf(21), Integer.valueOf(R.drawable.d_7f020030));
        iconResIds.put(Integer.valueOf(22), Integer.valueOf(R.drawable.d_7f020031));
        iconResIds.put(Integer.valueOf(31), Integer.valueOf(R.drawable.d_7f020034));
        iconResIds.put(Integer.valueOf(32), Integer.valueOf(R.drawable.d_7f020035));
        iconResIds.put(Integer.valueOf(33), Integer.valueOf(R.drawable.d_7f020036));
        iconResIds.put(Integer.valueOf(34), Integer.valueOf(R.drawable.d_7f020037));
    }
}
