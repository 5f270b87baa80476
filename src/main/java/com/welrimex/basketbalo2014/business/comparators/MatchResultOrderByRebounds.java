/*
 * Sorts MatchResult rows by average rebounds per match, highest first. Each average is the rebound
 * count over matches, computed as a double.
 */
package com.welrimex.basketbalo2014.business.comparators;

import com.welrimex.basketbalo2014.business.objects.MatchResult;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;
import com.welrimex.basketbalo2014.business.utils.Util;

import java.util.Comparator;

public class MatchResultOrderByRebounds implements Comparator<BaseObject> {

    public int compare(BaseObject bo1, BaseObject bo2) {
        MatchResult obj1 = (MatchResult) bo1;
        MatchResult obj2 = (MatchResult) bo2;

        int compare = 1;

        // Both counts are widened to double so 11 rebounds in 4 matches gives 2.75 and not 2. Each
        // result then goes through Util.round with 1.
        double average1 = Util.round((double) obj1.getRebounds() / (double) obj1.getMatches(), 1);
        double average2 = Util.round((double) obj2.getRebounds() / (double) obj2.getMatches(), 1);

        // The larger rounded average returns -1 and sorts ahead. Equal rounded averages return 0.
        if (average1 > average2)
            compare = -1;
        else if (average1 < average2)
            compare = 1;
        else
            compare = 0;

        return compare;
    }
}
