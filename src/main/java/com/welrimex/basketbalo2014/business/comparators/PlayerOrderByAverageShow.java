/*
 * Orders Player objects using isBetterShow. compare gives -1 when obj1.isBetterShow(obj2) is true,
 * otherwise 1, and never returns 0.
 */
package com.welrimex.basketbalo2014.business.comparators;

import com.welrimex.basketbalo2014.business.objects.Player;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;

import java.util.Comparator;

public class PlayerOrderByAverageShow implements Comparator<BaseObject> {

    public int compare(BaseObject bo1, BaseObject bo2) {
        Player obj1 = (Player) bo1;
        Player obj2 = (Player) bo2;
        return obj1.isBetterShow(obj2) ? -1 : 1;
    }
}
