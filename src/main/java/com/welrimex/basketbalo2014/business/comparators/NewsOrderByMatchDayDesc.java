/*
 * Orders News items by match day, latest first. Each argument is cast to News before the
 * comparison.
 */
package com.welrimex.basketbalo2014.business.comparators;

import com.welrimex.basketbalo2014.business.objects.News;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;

import java.util.Comparator;

public class NewsOrderByMatchDayDesc implements Comparator<BaseObject> {

    public int compare(BaseObject bo1, BaseObject bo2) {
        // If obj2 has a null match day, calling compareTo on it throws NullPointerException.
        News obj1 = (News) bo1;
        News obj2 = (News) bo2;
        // Later match days come first; equal match days compare equal.
        return obj2.getMatchDay().compareTo(obj1.getMatchDay());
    }
}
