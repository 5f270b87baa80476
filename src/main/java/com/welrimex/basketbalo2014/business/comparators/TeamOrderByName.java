/*
 * Orders Team objects by the natural compareTo order of getName.
 */
package com.welrimex.basketbalo2014.business.comparators;

import com.welrimex.basketbalo2014.business.objects.Team;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;

import java.util.Comparator;

public class TeamOrderByName implements Comparator<BaseObject> {

    public int compare(BaseObject bo1, BaseObject bo2) {
        Team obj1 = (Team) bo1;
        Team obj2 = (Team) bo2;

        return obj1.getName().compareTo(obj2.getName());
    }
}
