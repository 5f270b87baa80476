/*
 * Orders Player objects by ascending getPositionFirst. When two players share a position, isBetter
 * breaks the tie.
 */
package com.welrimex.basketbalo2014.business.comparators;

import com.welrimex.basketbalo2014.business.objects.Player;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;

import java.util.Comparator;

public class PlayerOrderByPositionFirst implements Comparator<BaseObject> {

    public int compare(BaseObject bo1, BaseObject bo2) {
        Player obj1 = (Player) bo1;
        Player obj2 = (Player) bo2;

        int i = -1;

        int order1 = obj1.getPositionFirst();
        int order2 = obj2.getPositionFirst();

        // A lower position number sorts first. Example: positions 2 and 5 give -1.
        if (order1 < order2)
            i = -1;
        else if (order1 > order2)
            i = 1;
        else {
            // Tied positions never return 0: the player for whom isBetter holds comes first, else
            // obj1 goes after.
            if (obj1.isBetter(obj2))
                i = -1;
            else
                i = 1;
        }

        return i;
    }
}
