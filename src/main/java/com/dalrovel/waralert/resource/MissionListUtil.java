/*
 * Lowers an item's count by one, then either updates the matching list entry or drops the item
 * from the list.
 */
package com.dalrovel.waralert.resource;

import com.dalrovel.waralert.model.Item;

import java.util.ArrayList;

public final class MissionListUtil
{

    public static void decrementItemCount(ArrayList arraylist, Item item)
    {
        // On a null or empty list nothing changes, not even the item's count.
        if(arraylist == null || arraylist.size() == 0)
            return;
        Item item1 = item;
        item1.count = -1 + item1.count;
        // Example: count 3 becomes 2 and the first entry with the same id gets 2; count 1 becomes
        // 0 and ArrayList.remove(Object) drops the first entry equal to item.
        if(item.count > 0)
        {
            for(int i = 0; i < arraylist.size(); i++)
                if(((Item)arraylist.get(i)).id == item.id)
                {
                    ((Item)arraylist.get(i)).count = item.count;
                    return;
                }

        } else
        {
            arraylist.remove(item);
            return;
        }
    }
}
