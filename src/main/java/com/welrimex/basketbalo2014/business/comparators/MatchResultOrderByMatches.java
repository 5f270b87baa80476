/*
 * Orders MatchResult rows by matches played, most first. Equal counts compare as 0.
 */
package com.welrimex.basketbalo2014.business.comparators;

import com.welrimex.basketbalo2014.business.objects.MatchResult;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;

import java.util.Comparator;

public class MatchResultOrderByMatches implements Comparator<BaseObject> {

    public int compare(BaseObject bo1, BaseObject bo2) {
        MatchResult obj1 = (MatchResult) bo1;
        MatchResult obj2 = (MatchResult) bo2;

        int i = 0;

        // The sign is inverted from natural order. Example: 12 matches against 9 returns -1, so
        // the row with 12 comes first.
        if (obj1.getMatches() > obj2.getMatches())
            i = -1;
        else if (obj1.getMatches() < obj2.getMatches())
            i = 1;

        return i;
    }
}
