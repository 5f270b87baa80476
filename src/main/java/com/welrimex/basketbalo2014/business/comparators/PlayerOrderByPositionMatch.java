/*
 * Orders Player objects for a match lineup by a derived sort key. The key starts from
 * positionMatch, and players without a match position, reserves, and players whose state exceeds
 * Constant.PLAYER_STATE_OK are shifted later. Ties on the key are settled by isBetter.
 */
package com.welrimex.basketbalo2014.business.comparators;

import com.welrimex.basketbalo2014.business.objects.Player;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;
import com.welrimex.basketbalo2014.business.utils.Constant;

import java.util.Comparator;

public class PlayerOrderByPositionMatch implements Comparator<BaseObject> {

    public int compare(BaseObject bo1, BaseObject bo2) {
        Player obj1 = (Player) bo1;
        Player obj2 = (Player) bo2;

        int i = -1;

        int order1 = obj1.getPositionMatch();
        int order2 = obj2.getPositionMatch();

        // A positionMatch of 0 places the player after assigned ones: the key becomes
        // positionFirst + 20. A reserve's key becomes positionMatch + 10. Example: positionFirst 3
        // with positionMatch 0 gives 23, and a reserve at positionMatch 2 gives 12.
        if (order1 == 0)
            order1 = obj1.getPositionFirst() + 20;
        else if (obj1.getIsReserve())
            order1 = obj1.getPositionMatch() + 10;

        if (order2 == 0)
            order2 = obj2.getPositionFirst() + 20;
        else if (obj2.getIsReserve())
            order2 = obj2.getPositionMatch() + 10;

        // A state above PLAYER_STATE_OK adds 30 on top of the earlier adjustment. Example: a
        // starter at positionMatch 1 in that state gets 31 and sorts behind a key of 23.
        if (obj1.getState() > Constant.PLAYER_STATE_OK)
            order1 += 30;

        if (obj2.getState() > Constant.PLAYER_STATE_OK)
            order2 += 30;


        // Lower keys come first. On equal keys the result comes from isBetter, so this comparator
        // never returns 0.
        if (order1 < order2)
            i = -1;
        else if (order1 > order2)
            i = 1;
        else {
            if (obj1.isBetter(obj2))
                i = -1;
            else
                i = 1;
        }

        return i;
    }
}
