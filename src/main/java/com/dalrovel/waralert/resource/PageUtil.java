/*
 * Counts the pages needed for a number of items and returns a view of one page of a list.
 */
package com.dalrovel.waralert.resource;

import java.util.ArrayList;
import java.util.List;

// Pages hold three items each.
public final class PageUtil
{

    public static int getPageCount(int i)
    {
        // Rounds up: 7 items give 2 full pages plus a partial one, so 3; 0 items give 0.
        int j = i / 3;
        if(i % 3 > 0)
            j++;
        return j;
    }

    public static List getPageItems(int i, ArrayList arraylist)
    {
        if(arraylist == null)
            return null;
        // Page i covers indices 3i up to 3i+3, cut at the list size, so page 2 of 7 items is index
        // 6 alone; i must run from 0 to the page count minus one.
        int j = i * 3;
        int k = (i + 1) * 3;
        List list;
        if(arraylist.size() < k)
            list = arraylist.subList(j, arraylist.size());
        else
            list = arraylist.subList(j, k);
        return list;
    }
}
