/*
 * Sorts MatchResult rows by average points per match, best scorer first. Each average is points
 * divided by matches in double arithmetic.
 */
package com.welrimex.basketbalo2014.business.comparators;

import com.welrimex.basketbalo2014.business.objects.MatchResult;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;
import com.welrimex.basketbalo2014.business.utils.Util;

import java.util.Comparator;

public class MatchResultOrderByPoints implements Comparator<BaseObject> {

    public int compare(BaseObject bo1, BaseObject bo2) {
        MatchResult obj1 = (MatchResult) bo1;
        MatchResult obj2 = (MatchResult) bo2;

        int i = 1;

        // The double casts keep fractions. Example: 45 points in 2 matches is 22.5. Util.round
        // with 1 is applied before the comparison.
        double points1 = Util.round((double) obj1.getPoints() / (double) obj1.getMatches(), 1);
        double points2 = Util.round((double) obj2.getPoints() / (double) obj2.getMatches(), 1);

        // A higher rounded average returns -1. Identical rounded averages return 0.
        if (points1 > points2)
            i = -1;
        else if (points1 < points2)
            i = 1;
        else
            i = 0;

        return i;
    }
}
