/*
 * Orders MatchResult rows by getPer, highest value first. Values are passed through Util.round
 * with 2 before comparing, and equal rounded values compare as 0.
 */
package com.welrimex.basketbalo2014.business.comparators;

import com.welrimex.basketbalo2014.business.objects.MatchResult;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;
import com.welrimex.basketbalo2014.business.utils.Util;

import java.util.Comparator;

public class MatchResultOrderByPer implements Comparator<BaseObject> {

    public int compare(BaseObject bo1, BaseObject bo2) {
        MatchResult obj1 = (MatchResult) bo1;
        MatchResult obj2 = (MatchResult) bo2;

        int compare = 0;

        // Only the rounded values are compared, so two PER values that Util.round maps to the same
        // number tie.
        double result1 = Util.round(obj1.getPer(), 2);
        double result2 = Util.round(obj2.getPer(), 2);

        // Example: 18.5 against 15.2 returns -1, putting the 18.5 row first.
        if (result1 > result2)
            compare = -1;
        else if (result1 < result2)
            compare = 1;

        return compare;
    }
}
