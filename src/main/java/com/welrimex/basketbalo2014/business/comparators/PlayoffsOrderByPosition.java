/*
 * Orders Playoffs objects by ascending getPosition. Equal positions compare as 0.
 */
package com.welrimex.basketbalo2014.business.comparators;

import com.welrimex.basketbalo2014.business.objects.Playoffs;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;

import java.util.Comparator;

public class PlayoffsOrderByPosition implements Comparator<BaseObject> {

    public int compare(BaseObject bo1, BaseObject bo2) {

        Playoffs obj1 = (Playoffs) bo1;
        Playoffs obj2 = (Playoffs) bo2;


        int j = 0;

        // Example: positions 1 and 4 return -1, so position 1 sorts first.
        if (obj1.getPosition() < obj2.getPosition())
            j = -1;
        else if (obj1.getPosition() > obj2.getPosition())
            j = 1;

        return j;
    }
}
