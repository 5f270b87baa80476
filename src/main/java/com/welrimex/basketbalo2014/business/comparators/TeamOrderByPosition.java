/*
 * Ranks Team objects for a standings table. The keys are integer win percentage, then matches won,
 * then point difference, each descending, then name ascending. Unlike TeamOrderByDivision,
 * division is not considered.
 */
package com.welrimex.basketbalo2014.business.comparators;

import com.welrimex.basketbalo2014.business.objects.Team;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;

import java.util.Comparator;

public class TeamOrderByPosition implements Comparator<BaseObject> {

    public int compare(BaseObject bo1, BaseObject bo2) {

        Team obj1 = (Team) bo1;
        Team obj2 = (Team) bo2;

        int i = 1;

        int obj1Won = obj1.getMatchesWon();
        int obj2Won = obj2.getMatchesWon();
        int obj1Totals = obj1Won + obj1.getMatchesLost();
        int obj2Totals = obj2Won + obj2.getMatchesLost();

        // The win percentage is won * 100 / (won + lost), truncated by integer division. It is
        // checked only when both teams have played at least once. Example: 5–5 gives 50 and 3–2
        // gives 60, so the second team leads with 1.
        if (obj1Totals > 0 && obj2Totals > 0 && (obj1Won * 100 / obj1Totals) < (obj2Won * 100 / obj2Totals))
            i = 1;
        else if (obj1Totals > 0 && obj2Totals > 0 && (obj1Won * 100 / obj1Totals) > (obj2Won * 100 / obj2Totals))
            i = -1;
        else if (obj1Won < obj2Won)
            i = 1;
        else if (obj1Won > obj2Won)
            i = -1;
        else {

            // The last numeric key is points scored minus points allowed, larger first. Example:
            // +40 against +15 returns -1. Equal differences use name order.
            int obj1DifPoints = obj1.getPointsScored() - obj1.getPointsAllowed();
            int obj2DifPoints = obj2.getPointsScored() - obj2.getPointsAllowed();

            if (obj1DifPoints < obj2DifPoints)
                i = 1;
            else if (obj1DifPoints == obj2DifPoints)
                i = obj1.getName().compareTo(obj2.getName());
            else
                i = -1;
        }
        return i;
    }
}
