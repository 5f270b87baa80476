/*
 * Orders MatchPlayoffs objects by ascending conference number. Each argument is cast to
 * MatchPlayoffs, so passing any other BaseObject type throws ClassCastException.
 */
package com.welrimex.basketbalo2014.business.comparators;

import com.welrimex.basketbalo2014.business.objects.MatchPlayoffs;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;

import java.util.Comparator;

public class MatchPlayoffsOrderByConference implements Comparator<BaseObject> {

    public int compare(BaseObject bo1, BaseObject bo2) {
        MatchPlayoffs obj1 = (MatchPlayoffs) bo1;
        MatchPlayoffs obj2 = (MatchPlayoffs) bo2;

        int result = 0;

        // If either conference is null, the pair compares as equal (0), and the sort decides their
        // relative order.
        if (obj1.getConference() != null && obj2.getConference() != null)
            if (obj1.getConference() < obj2.getConference())
                result = -1;
            else if (obj1.getConference() > obj2.getConference())
                result = 1;

        // Example: conferences 1 and 2 give -1, so conference 1 sorts first.
        return result;
    }
}
