/*
 * Orders Team standings first by ascending division, then within a division by four keys in turn.
 * These are integer win percentage, matches won, and point difference, each descending, and
 * finally ascending name.
 */
package com.welrimex.basketbalo2014.business.comparators;

import com.welrimex.basketbalo2014.business.objects.Team;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;

import java.util.Comparator;

public class TeamOrderByDivision implements Comparator<BaseObject> {

    public int compare(BaseObject bo1, BaseObject bo2) {

        Team obj1 = (Team) bo1;
        Team obj2 = (Team) bo2;


        // j keeps this -1 when every tie-break passes through and obj1's point difference is the
        // larger, so that team sorts first.
        int j = -1;

        // Lower division numbers sort first. The remaining checks run only when the divisions are
        // equal.
        if (obj1.getDivision() < obj2.getDivision())
            j = -1;
        else if (obj1.getDivision() > obj2.getDivision())
            j = 1;
        else {

            int obj1Won = obj1.getMatchesWon();
            int obj2Won = obj2.getMatchesWon();

            int obj1Totals = obj1Won + obj1.getMatchesLost();
            int obj2Totals = obj2Won + obj2.getMatchesLost();

            // The percentage is won * 100 / total in integer division. It is used only when both
            // teams have played, which avoids dividing by zero. Example: 7–3 gives 70 and 2–1
            // gives 66, so the 7–3 team sorts first with -1.
            if (obj1Totals > 0 && obj2Totals > 0 && (obj1Won * 100 / obj1Totals) < (obj2Won * 100 / obj2Totals))
                j = 1;
            else if (obj1Totals > 0 && obj2Totals > 0 && (obj1Won * 100 / obj1Totals) > (obj2Won * 100 / obj2Totals))
                j = -1;
                // Compare matches won
            else if (obj1Won < obj2Won)
                j = 1;
            else if (obj1Won > obj2Won)
                j = -1;
            else {
                // The team with the larger scored-minus-allowed difference comes first. Equal
                // differences fall back to comparing names.
                int obj1DifPoints = obj1.getPointsScored() - obj1.getPointsAllowed();
                int obj2DifPoints = obj2.getPointsScored() - obj2.getPointsAllowed();

                if (obj1DifPoints < obj2DifPoints)
                    j = 1;
                else if (obj1DifPoints == obj2DifPoints)
                    j = obj1.getName().compareTo(obj2.getName());
            }
        }

        return j;
    }
}
