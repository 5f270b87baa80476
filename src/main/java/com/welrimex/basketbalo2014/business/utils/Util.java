/*
 * Static helpers for activities: reading intent extras, rounding, random draws, mapping
 * conference, division and position ids to localized strings, and filtering team lists.
 * getTeamsOfConference is the involved one. It selects one conference's teams, sets each team's
 * conference and division position, and marks division leaders and the best remaining teams as
 * classified. It does this by changing the Team objects it receives, which are shared with the
 * caller's list.
 */
package com.welrimex.basketbalo2014.business.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welrimex.basketbalo2014.R;
import com.welrimex.basketbalo2014.business.comparators.TeamOrderByDivision;
import com.welrimex.basketbalo2014.business.comparators.TeamOrderByPosition;
import com.welrimex.basketbalo2014.business.objects.Team;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Util {

    public static Boolean isNullOrEmpty(String value){
        return value == null || "".equals(value);
    }

    public static Integer getIntegerOfIntent(Activity activity, String key){
        Intent intent = activity.getIntent();
        Integer result = null;

        if(intent != null){
            Bundle extras = intent.getExtras();
            if(extras != null){
                // Bundle.getInt returns 0 for an absent key, so the result is 0 rather than null
                // in that case. It is null only when there is no intent or no extras.
                result = extras.getInt(key);
            }
        }

        return result;
    }

    public static String getStringOfIntent(Activity activity, String key){
        Intent intent = activity.getIntent();
        String result = null;

        if(intent != null){
            Bundle extras = intent.getExtras();
            if(extras != null){
                // Bundle.getString returns null for an absent key, so null here can mean a missing
                // intent, missing extras or a missing key.
                result = extras.getString(key);
            }
        }

        return result;
    }

    public static double round(double value, int decimalPlace) {
        // The power of ten is cast to int. rint rounds halves to even, so round(0.125, 2) gives
        // rint(12.5) = 12, which is 0.12, while round(0.375, 2) gives 0.38.
        int aux = (int)Math.pow(10, decimalPlace);

        double rounded = Math.rint(aux * value) / aux;
        return rounded;
    }

    public static Integer getRandomValue(Integer min, Integer max) {
        // Both bounds are inclusive. For min 1 and max 3, random() * 3 lies in [0, 3), adding 1
        // gives [1, 4), and floor yields 1, 2 or 3 with equal odds. Null bounds throw on unboxing.
        return (int) Math.floor((Math.random() * (max - min + 1)) + min);
    }

    /**
     * Seven draws of 1..3 are sorted, and index 3 is the fourth of seven, which is the median.
     * That makes 2 more likely than 1 or 3.
     */
    public static Integer getRandomSimulate() {
        List<Integer> listAux = new ArrayList<Integer>();
        listAux.add(getRandomValue(Constant.MIN, Constant.MAX));
        listAux.add(getRandomValue(Constant.MIN, Constant.MAX));
        listAux.add(getRandomValue(Constant.MIN, Constant.MAX));
        listAux.add(getRandomValue(Constant.MIN, Constant.MAX));
        listAux.add(getRandomValue(Constant.MIN, Constant.MAX));
        listAux.add(getRandomValue(Constant.MIN, Constant.MAX));
        listAux.add(getRandomValue(Constant.MIN, Constant.MAX));
        Collections.sort(listAux);
        return listAux.get(3);
    }

    /**
     * Sums reps draws. Any draw equal to max adds one further draw, and that draw can itself
     * chain, so the result has no upper bound: iterate(1, 1, 6) with draws 6, 6, 2 returns 14.
     * This requires max greater than min, because with equal bounds every draw matches max and the
     * recursion never ends.
     */
    public static Integer iterate (int reps, int min, int max) {
        Integer result = 0;
        for(int i=0; i < reps; i++){
            int rand = getRandomValue(min, max);
            if(rand == max){
                rand += iterate(1, min, max);
            }
            result += rand;
        }
        return result;
    }

    public static String getConference(Activity activity, Integer conference){
        // The Integer argument is unboxed for the comparison, so null throws NullPointerException.
        // Any id other than 1 or 2 returns null.
        if(Constant.CONFERENCE_EAST == conference) {
            return activity.getString(R.string.conference_east);
        }
        if(Constant.CONFERENCE_WEST == conference) {
            return activity.getString(R.string.conference_west);
        }
        return null;
    }

    public static String getDivision(Activity activity, Integer division){
        if(Constant.DIVISION_E1 == division) {
            return activity.getString(R.string.division_e1);
        }
        if(Constant.DIVISION_E2 == division) {
            return activity.getString(R.string.division_e2);
        }
        if(Constant.DIVISION_E3 == division) {
            return activity.getString(R.string.division_e3);
        }
        if(Constant.DIVISION_W1 == division) {
            return activity.getString(R.string.division_w1);
        }
        if(Constant.DIVISION_W2 == division) {
            return activity.getString(R.string.division_w2);
        }
        if(Constant.DIVISION_W3 == division) {
            return activity.getString(R.string.division_w3);
        }
        return null;
    }

    public static String getShortPositionString(Activity activity, Integer position){
        // Unboxing applies here as in getConference. POSITION_NULL and any id outside 1..5 return
        // null.
        if(position == Constant.POSITION_POINT_GUARD) {
            return activity.getString(R.string.short_position_point_guard);
        }
        if(position == Constant.POSITION_SHOOTING_GUARD) {
            return activity.getString(R.string.short_position_shooting_guard);
        }
        if(position == Constant.POSITION_SMALL_FORWARD) {
            return activity.getString(R.string.short_position_small_forward);
        }
        if(position == Constant.POSITION_POWER_FORWARD) {
            return activity.getString(R.string.short_position_power_forward);
        }
        if(position == Constant.POSITION_CENTER) {
            return activity.getString(R.string.short_position_center);
        }
        return null;
    }

    public static String getLongPositionString(Activity activity, Integer position){
        if(position == Constant.POSITION_POINT_GUARD) {
            return activity.getString(R.string.position_point_guard);
        }
        if(position == Constant.POSITION_SHOOTING_GUARD) {
            return activity.getString(R.string.position_shooting_guard);
        }
        if(position == Constant.POSITION_SMALL_FORWARD) {
            return activity.getString(R.string.position_small_forward);
        }
        if(position == Constant.POSITION_POWER_FORWARD) {
            return activity.getString(R.string.position_power_forward);
        }
        if(position == Constant.POSITION_CENTER) {
            return activity.getString(R.string.position_center);
        }
        return null;
    }

    /**
     * Every element must be a Team, or a ClassCastException is thrown. The returned list is new,
     * but it holds the caller's Team objects, whose positions and classified flags are changed in
     * place. The flags are only ever set to true, so a team already classified before the call
     * stays classified and is skipped in the last pass.
     */
    public static List<BaseObject> getTeamsOfConference(List<BaseObject> teams, int conference){
        List<BaseObject> result = new ArrayList<BaseObject>();

        for(BaseObject item : teams){
            Team team = (Team) item;
            if(team.getConference() == conference){
                result.add(team);
            }
        }

        //set position in conference
        Collections.sort(result, new TeamOrderByPosition());
        // Conference positions run 1..n in TeamOrderByPosition order.
        int pos = 1;
        for(BaseObject item : result){
            Team team = (Team) item;
            team.setPositionConference(pos++);
        }

        //set position in division and qualify division leaders
        Collections.sort(result, new TeamOrderByDivision());
        // This assumes TeamOrderByDivision groups each division's teams into consecutive runs of
        // five. The counter goes 1..5, is set to 0 at the fifth team, and is then incremented, so
        // the sixth team gets 1 again.
        pos = 1;
        for(BaseObject item : result){
            Team team = (Team) item;
            team.setPositionDivision(pos);
            // The first team of each run, the division leader, is marked classified. With three
            // runs, that marks three teams.
            if(pos == 1){
                team.setIsClassified(true);
            }
            else if(pos == 5){
                pos = 0;
            }
            pos++;
        }

        //qualify best remaining teams
        Collections.sort(result, new TeamOrderByPosition());
        // The counter starts at 3 to count the division leaders already marked. Each newly marked
        // team raises it by one, and marking stops once it reaches 8, which means at most five
        // more teams.
        pos = 3;
        for(BaseObject item : result){
            Team team = (Team) item;
            if(team.getIsClassified() == false){
                team.setIsClassified(true);
                pos++;
            }
            // The check runs after marking, so the fifth newly marked team ends the loop. If fewer
            // unclassified teams remain, the loop simply runs out.
            if(pos == 8){
                break;
            }
        }


        // The list is returned in division order, not standings order.
        Collections.sort(result, new TeamOrderByDivision());
        return result;
    }

    /**
     * Keeps the input order and does no ranking or marking. Every element is cast to Team.
     */
    public static List<BaseObject> getTeamsOfDivision(List<BaseObject> teams, int division){
        List<BaseObject> result = new ArrayList<BaseObject>();

        for(BaseObject item : teams){
            Team team = (Team) item;
            if(team.getDivision() == division){
                result.add(team);
            }
        }

        return result;
    }

}
