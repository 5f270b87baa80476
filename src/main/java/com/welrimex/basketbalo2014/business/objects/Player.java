/*
 * Models a basketball player's ratings and lineup status on top of the skills, form, energy and
 * team held by BasePlayer. Every rating method follows one recipe. It takes a flat base from the
 * primary position, adds a modifier, then adds the ceiling of a skill average weighted by
 * getBaseOfPosition, and clamps the total to the MIN/MAX skill range. The comparison methods, the
 * market value and the PlayerHolder display all build on these ratings. Lineup queries go through
 * the team's titular and reserve lists, so getTeam() must be set before they are called; equality
 * is by id alone.
 */
package com.welrimex.basketbalo2014.business.objects;

import com.welrimex.basketbalo2014.business.objects.base.BaseObject;
import com.welrimex.basketbalo2014.business.objects.base.BasePlayer;
import com.welrimex.basketbalo2014.business.utils.Constant;

import java.util.StringTokenizer;

public class Player extends BasePlayer {

    /**
     * Ranks this player against another by twice the primary-position rating plus potential; for
     * example 70*2+80=220 beats 72*2+75=219. On an exact tie the larger potential-minus-age wins.
     * A second tie, or a null argument, counts as this player being better, so the result is not
     * symmetric.
     */
    public boolean isBetter(Player player) {

        Boolean result = Boolean.TRUE;
        if (player == null) {
            result = Boolean.TRUE;
        } else {
            if ((getAverageValue(getPositionFirst()) * 2 + getAveragePotential()) > (player.getAverageValue(player.getPositionFirst()) * 2 + player.getAveragePotential())) {
                result = Boolean.TRUE;
            } else if ((getAverageValue(getPositionFirst()) * 2 + getAveragePotential()) < (player.getAverageValue(player.getPositionFirst()) * 2 + player.getAveragePotential())) {
                result = Boolean.FALSE;
            } else {
                // The >= gives this player the win when both potential-minus-age values are equal.
                if ((getAveragePotential() - getPlayerAge()) >= (player.getAveragePotential() - player.getPlayerAge())) {
                    result = Boolean.TRUE;
                } else {
                    result = Boolean.FALSE;
                }
            }
        }
        return result;
    }

    /**
     * Same scheme as isBetter but scored on the attack rating, which weighs only pass and the
     * three shot skills; the tie-break and null handling are identical.
     */
    public boolean isBetterAttack(Player player) {

        Boolean result = Boolean.TRUE;
        if (player == null) {
            result = Boolean.TRUE;
        } else {
            if ((getAverageAttackValue(getPositionFirst()) * 2 + getAveragePotential()) > (player.getAverageAttackValue(player.getPositionFirst()) * 2 + player.getAveragePotential())) {
                result = Boolean.TRUE;
            } else if ((getAverageAttackValue(getPositionFirst()) * 2 + getAveragePotential()) < (player.getAverageAttackValue(player.getPositionFirst()) * 2 + player.getAveragePotential())) {
                result = Boolean.FALSE;
            } else {
                if ((getAveragePotential() - getPlayerAge()) >= (player.getAveragePotential() - player.getPlayerAge())) {
                    result = Boolean.TRUE;
                } else {
                    result = Boolean.FALSE;
                }
            }
        }
        return result;
    }

    /**
     * Same scheme scored on the show rating, which leaves out the form modifier, so two players
     * differing only in form score equal here and fall through to the potential-minus-age
     * tie-break.
     */
    public boolean isBetterShow(Player player) {

        Boolean result = Boolean.TRUE;
        if (player == null) {
            result = Boolean.TRUE;
        } else {
            if ((getAverageShow(getPositionFirst()) * 2 + getAveragePotential()) > (player.getAverageShow(player.getPositionFirst()) * 2 + player.getAveragePotential())) {
                result = Boolean.TRUE;
            } else if ((getAverageShow(getPositionFirst()) * 2 + getAveragePotential()) < (player.getAverageShow(player.getPositionFirst()) * 2 + player.getAveragePotential())) {
                result = Boolean.FALSE;
            } else {
                if ((getAveragePotential() - getPlayerAge()) >= (player.getAveragePotential() - player.getPlayerAge())) {
                    result = Boolean.TRUE;
                } else {
                    result = Boolean.FALSE;
                }
            }
        }
        return result;
    }

    /**
     * Abbreviates the name to an initial plus the second word, so "John Smith" gives "J. Smith". A
     * first word already ending in a period is kept whole, so "J. Smith" stays unchanged. Only the
     * first two space-separated words are used, a one-word name is returned as is, and a null name
     * gives "-".
     */
    public String getShortName() {

        String name = "-";

        if (getName() != null) {
            StringTokenizer stringTokenizer = new StringTokenizer(getName(), " ");
            // A name made only of spaces has no token, and nextToken then throws
            // NoSuchElementException.
            name = stringTokenizer.nextToken();
            if (stringTokenizer.hasMoreTokens()) {
                String surname = stringTokenizer.nextToken();
                if (name.endsWith(".")) {
                    name = name + " " + surname;
                } else {
                    name = name.substring(0, 1) + ". " + surname;
                }
            }
        }
        return name;
    }

    /**
     * Compares the team's first tactic star id with this player's id by int value; the Two and
     * Three variants below do the same for the other star slots.
     */
    public Boolean getIsStarOne() {
        return getTeam().getTacticStarOne().intValue() == getId().intValue();
    }

    public Boolean getIsStarTwo() {
        return getTeam().getTacticStarTwo().intValue() == getId().intValue();
    }

    public Boolean getIsStarThree() {
        return getTeam().getTacticStarThree().intValue() == getId().intValue();
    }

    /**
     * Linear scan of the team's titular list matching by int id, so a different object with the
     * same id still counts; it stops at the first hit.
     */
    public Boolean getIsTitular() {

        Boolean result = Boolean.FALSE;
        for (BaseObject baseObject : getTeam().getTitulars()) {
            if (baseObject.getId().intValue() == getId().intValue()) {
                result = Boolean.TRUE;
                break;
            }
        }
        return result;
    }

    /**
     * Same id scan, over the reserve list.
     */
    public Boolean getIsReserve() {

        Boolean result = Boolean.FALSE;
        for (BaseObject baseObject : getTeam().getReserves()) {
            if (baseObject.getId().intValue() == getId().intValue()) {
                result = Boolean.TRUE;
                break;
            }
        }
        return result;
    }

    public Boolean getIsInAlignment() {
        return getIsTitular() || getIsReserve();
    }

    /**
     * Takes the slot from the titular list if the player is there, otherwise from the reserves;
     * titulars are checked first, and a player in neither list gets 0.
     */
    public Integer getPositionMatch() {

        Integer result = 0;
        if (getIsTitular()) {
            result = getTeam().getTitularPosition(this);
        } else if (getIsReserve()) {
            result = getTeam().getReservePosition(this);
        }

        return result;
    }

    /**
     * The team owns the lineup, so this only forwards the id, the position and the relief flag to
     * it.
     */
    public void setPositionInMatch(int position, boolean relief) {
        getTeam().setPlayerInPosition(getId(), position, relief);
    }

    /**
     * Potential rating: the base from getAverageBase plus the ceiling of the eight potential
     * skills, weighted for the primary position and divided by the weight total. For example, with
     * a weight total of 20 and a weighted sum of 1410, ceil(70.5)=71, and base 5 makes 76 before
     * clamping to MIN_SKILL_VALUE..MAX_SKILL_VALUE. No form or position modifier applies.
     */
    public Integer getAveragePotential() {

        int average = getAverageBase();

        // Dividing by a double keeps the fraction so that Math.ceil can round it up; integer
        // division would truncate it first.
        average += (int) Math.ceil((getPhysiquePotential() * getBaseOfPosition(getPositionFirst(), Constant.SKILL_PHYSIQUE) + getBlockPotential() * getBaseOfPosition(getPositionFirst(), Constant.SKILL_BLOCK) + getStealPotential() * getBaseOfPosition(getPositionFirst(), Constant.SKILL_STEAL) + getReboundPotential() * getBaseOfPosition(getPositionFirst(), Constant.SKILL_REBOUND) + getPassPotential() * getBaseOfPosition(getPositionFirst(), Constant.SKILL_PASS) + getShotIntPotential() * getBaseOfPosition(getPositionFirst(), Constant.SKILL_SHOT_INT) + getShotExtPotential() * getBaseOfPosition(getPositionFirst(), Constant.SKILL_SHOT_EXT) + getShotFrePotential() * getBaseOfPosition(getPositionFirst(), Constant.SKILL_SHOT_FRE)) / (double) getAverageDivisor(getPositionFirst()));

        if (average > Constant.MAX_SKILL_VALUE) {
            average = Constant.MAX_SKILL_VALUE;
        } else if (average < Constant.MIN_SKILL_VALUE) {
            average = Constant.MIN_SKILL_VALUE;
        }

        return average;
    }

    /**
     * Current rating when playing at position match: the weights and divisor come from that
     * position, and getPlayerModifier adds the off-position penalty and the form bonus. match must
     * be one of the five positions, because getBaseOfPosition returns null otherwise and unboxing
     * that null throws.
     */
    public Integer getAverageValue(int match) {

        int average = getAverageBase() + getPlayerModifier(match);

        average += (int) Math.ceil((getPassValue() * getBaseOfPosition(match, Constant.SKILL_PASS) + getShotIntValue() * getBaseOfPosition(match, Constant.SKILL_SHOT_INT) + getShotExtValue() * getBaseOfPosition(match, Constant.SKILL_SHOT_EXT) + getShotFreValue() * getBaseOfPosition(match, Constant.SKILL_SHOT_FRE) + getPhysiqueValue() * getBaseOfPosition(match, Constant.SKILL_PHYSIQUE) + getBlockValue() * getBaseOfPosition(match, Constant.SKILL_BLOCK) + getStealValue() * getBaseOfPosition(match, Constant.SKILL_STEAL) + getReboundValue() * getBaseOfPosition(match, Constant.SKILL_REBOUND)) / (double) getAverageDivisor(match));

        if (average > Constant.MAX_SKILL_VALUE) {
            average = Constant.MAX_SKILL_VALUE;
        } else if (average < Constant.MIN_SKILL_VALUE) {
            average = Constant.MIN_SKILL_VALUE;
        }

        return average;
    }

    /**
     * Same weighted mean as getAverageValue but with getPlayerModifierShow, so only the
     * off-position penalty applies and form has no effect. This is the figure PlayerHolder
     * displays and getMarketValue prices.
     */
    public Integer getAverageShow(int match) {

        int average = getAverageBase() + getPlayerModifierShow(match);

        average += (int) Math.ceil((getPassValue() * getBaseOfPosition(match, Constant.SKILL_PASS) + getShotIntValue() * getBaseOfPosition(match, Constant.SKILL_SHOT_INT) + getShotExtValue() * getBaseOfPosition(match, Constant.SKILL_SHOT_EXT) + getShotFreValue() * getBaseOfPosition(match, Constant.SKILL_SHOT_FRE) + getPhysiqueValue() * getBaseOfPosition(match, Constant.SKILL_PHYSIQUE) + getBlockValue() * getBaseOfPosition(match, Constant.SKILL_BLOCK) + getStealValue() * getBaseOfPosition(match, Constant.SKILL_STEAL) + getReboundValue() * getBaseOfPosition(match, Constant.SKILL_REBOUND)) / (double) getAverageDivisor(match));

        if (average > Constant.MAX_SKILL_VALUE) {
            average = Constant.MAX_SKILL_VALUE;
        } else if (average < Constant.MIN_SKILL_VALUE) {
            average = Constant.MIN_SKILL_VALUE;
        }

        return average;
    }

    /**
     * Offensive rating over pass and the three shot skills, divided by getAttackDivisor, the total
     * of just those four weights; like the show rating it carries only the position penalty.
     */
    public Integer getAverageAttackValue(int match) {

        int average = getAverageBase() + getPlayerModifierShow(match);

        average += (int) Math.ceil((getPassValue() * getBaseOfPosition(match, Constant.SKILL_PASS) + getShotIntValue() * getBaseOfPosition(match, Constant.SKILL_SHOT_INT) + getShotExtValue() * getBaseOfPosition(match, Constant.SKILL_SHOT_EXT) + getShotFreValue() * getBaseOfPosition(match, Constant.SKILL_SHOT_FRE)) / (double) getAttackDivisor(match));

        if (average > Constant.MAX_SKILL_VALUE) {
            average = Constant.MAX_SKILL_VALUE;
        } else if (average < Constant.MIN_SKILL_VALUE) {
            average = Constant.MIN_SKILL_VALUE;
        }

        return average;
    }

    /**
     * Defensive counterpart over physique, block, steal and rebound, divided by getDefenseDivisor.
     */
    public Integer getAverageDefenseValue(int match) {

        int average = getAverageBase() + getPlayerModifierShow(match);

        average += (int) Math.ceil((getPhysiqueValue() * getBaseOfPosition(match, Constant.SKILL_PHYSIQUE) + getBlockValue() * getBaseOfPosition(match, Constant.SKILL_BLOCK) + getStealValue() * getBaseOfPosition(match, Constant.SKILL_STEAL) + getReboundValue() * getBaseOfPosition(match, Constant.SKILL_REBOUND)) / (double) getDefenseDivisor(match));

        if (average > Constant.MAX_SKILL_VALUE) {
            average = Constant.MAX_SKILL_VALUE;
        } else if (average < Constant.MIN_SKILL_VALUE) {
            average = Constant.MIN_SKILL_VALUE;
        }

        return average;
    }

    /**
     * In-match attack modifier made of three parts: the base match modifier, the position and form
     * modifier for the current lineup slot, and a bucket bonus from energy scaled by physique. For
     * a player outside the lineup, getPositionMatch gives 0, and that 0 reaches getPlayerModifier
     * as the slot.
     */
    public Integer getMatchAttackModifier() {

        int gameModifies = getBaseMatchAttackModifier() + getPlayerModifier(getPositionMatch());

        // Energy counts in proportion to physique: energy 80 with physique 60 gives
        // ceil(4800/100.0)=48, which is then bucketed with the same FORM_ENERGY thresholds that
        // form uses.
        int energy = (int) Math.ceil((getEnergy() * getPhysiqueValue()) / 100.0);

        // Thresholds are tested from the highest down, so only the first one reached adds its
        // modifier.
        if (energy >= Constant.FORM_ENERGY_MAX) {
            gameModifies += Constant.FORM_ENERGY_MAX_MOD;
        } else if (energy >= Constant.FORM_ENERGY_HIG) {
            gameModifies += Constant.FORM_ENERGY_HIG_MOD;
        } else if (energy >= Constant.FORM_ENERGY_MED) {
            gameModifies += Constant.FORM_ENERGY_MED_MOD;
        } else if (energy >= Constant.FORM_ENERGY_LOW) {
            gameModifies += Constant.FORM_ENERGY_LOW_MOD;
        } else {
            gameModifies += Constant.FORM_ENERGY_MIN_MOD;
        }

        return gameModifies;
    }

    /**
     * Defensive twin of getMatchAttackModifier; only the base modifier differs.
     */
    public Integer getMatchDefenseModifier() {

        int gameModifies = getBaseMatchDefenseModifier() + getPlayerModifier(getPositionMatch());

        int energy = (int) Math.ceil((getEnergy() * getPhysiqueValue()) / 100.0);

        if (energy >= Constant.FORM_ENERGY_MAX) {
            gameModifies += Constant.FORM_ENERGY_MAX_MOD;
        } else if (energy >= Constant.FORM_ENERGY_HIG) {
            gameModifies += Constant.FORM_ENERGY_HIG_MOD;
        } else if (energy >= Constant.FORM_ENERGY_MED) {
            gameModifies += Constant.FORM_ENERGY_MED_MOD;
        } else if (energy >= Constant.FORM_ENERGY_LOW) {
            gameModifies += Constant.FORM_ENERGY_LOW_MOD;
        } else {
            gameModifies += Constant.FORM_ENERGY_MIN_MOD;
        }

        return gameModifies;
    }

    /**
     * Sums a position penalty and a form bonus. The MODIFIER_POSITION penalty applies only when
     * match is neither the first nor the second position and is not POSITION_NULL, so an unset
     * slot is never penalized.
     */
    private Integer getPlayerModifier(int match) {

        int gameModifies = 0;
        if ((match != getPositionFirst()) && (match != getPositionSecond()) && (match != Constant.POSITION_NULL)) {
            gameModifies += Constant.MODIFIER_POSITION;
        }

        // Form is bucketed from the highest threshold down, and exactly one of the five modifiers
        // is added.
        if (getForm() >= Constant.FORM_ENERGY_MAX) {
            gameModifies += Constant.FORM_ENERGY_MAX_MOD;
        } else if (getForm() >= Constant.FORM_ENERGY_HIG) {
            gameModifies += Constant.FORM_ENERGY_HIG_MOD;
        } else if (getForm() >= Constant.FORM_ENERGY_MED) {
            gameModifies += Constant.FORM_ENERGY_MED_MOD;
        } else if (getForm() >= Constant.FORM_ENERGY_LOW) {
            gameModifies += Constant.FORM_ENERGY_LOW_MOD;
        } else {
            gameModifies += Constant.FORM_ENERGY_MIN_MOD;
        }

        return gameModifies;
    }

    /**
     * Position penalty only, under the same rule as getPlayerModifier; the show, attack and
     * defense ratings use it so that form does not sway them.
     */
    private Integer getPlayerModifierShow(int match) {

        int gameModifies = 0;
        if ((match != getPositionFirst()) && (match != getPositionSecond()) && (match != Constant.POSITION_NULL)) {
            gameModifies += Constant.MODIFIER_POSITION;
        }
        return gameModifies;
    }

    /**
     * Flat addition to every rating, keyed on the primary position even when the rating is
     * computed for another position. It is 5 for point guard or center, 6 for shooting guard or
     * power forward, and 7 otherwise.
     */
    private Integer getAverageBase() {
        Integer averageBase = 7;
        if ((Constant.POSITION_POINT_GUARD == getPositionFirst()) || (Constant.POSITION_CENTER == getPositionFirst())) {
            averageBase = 5;
        } else if ((Constant.POSITION_SHOOTING_GUARD == getPositionFirst()) || (Constant.POSITION_POWER_FORWARD == getPositionFirst())) {
            averageBase = 6;
        }
        return averageBase;
    }

    /**
     * Total of all eight weights, which makes getAverageValue and getAveragePotential weighted
     * means; splitting it into attack and defense halves lets the attack and defense ratings reuse
     * each part.
     */
    private Integer getAverageDivisor(int position) {
        return getAttackDivisor(position) + getDefenseDivisor(position);
    }

    private Integer getAttackDivisor(int position) {
        return getBaseOfPosition(position, Constant.SKILL_PASS) + getBaseOfPosition(position, Constant.SKILL_SHOT_INT) + getBaseOfPosition(position, Constant.SKILL_SHOT_EXT) + getBaseOfPosition(position, Constant.SKILL_SHOT_FRE);
    }

    private Integer getDefenseDivisor(int position) {
        return getBaseOfPosition(position, Constant.SKILL_PHYSIQUE) + getBaseOfPosition(position, Constant.SKILL_BLOCK) + getBaseOfPosition(position, Constant.SKILL_STEAL) + getBaseOfPosition(position, Constant.SKILL_REBOUND);
    }

    // Weight of a skill (1-8) for a position (1-5); null when either is out of range
    public Integer getBaseOfPosition(int position, int skill) {

        if (skill == Constant.SKILL_PHYSIQUE) {
            if (Constant.POSITION_POINT_GUARD == position) {
                return Constant.BASE_POINT_GUARD_PHYSIQUE;
            } else if (Constant.POSITION_SHOOTING_GUARD == position) {
                return Constant.BASE_SHOOTING_GUARD_PHYSIQUE;
            } else if (Constant.POSITION_SMALL_FORWARD == position) {
                return Constant.BASE_SMALL_FORWARD_PHYSIQUE;
            } else if (Constant.POSITION_POWER_FORWARD == position) {
                return Constant.BASE_POWER_FORWARD_PHYSIQUE;
            } else if (Constant.POSITION_CENTER == position) {
                return Constant.BASE_CENTER_PHYSIQUE;
            }
        } else if (skill == Constant.SKILL_BLOCK) {
            if (Constant.POSITION_POINT_GUARD == position) {
                return Constant.BASE_POINT_GUARD_BLOCK;
            } else if (Constant.POSITION_SHOOTING_GUARD == position) {
                return Constant.BASE_SHOOTING_GUARD_BLOCK;
            } else if (Constant.POSITION_SMALL_FORWARD == position) {
                return Constant.BASE_SMALL_FORWARD_BLOCK;
            } else if (Constant.POSITION_POWER_FORWARD == position) {
                return Constant.BASE_POWER_FORWARD_BLOCK;
            } else if (Constant.POSITION_CENTER == position) {
                return Constant.BASE_CENTER_BLOCK;
            }
        } else if (skill == Constant.SKILL_STEAL) {
            if (Constant.POSITION_POINT_GUARD == position) {
                return Constant.BASE_POINT_GUARD_STEAL;
            } else if (Constant.POSITION_SHOOTING_GUARD == position) {
                return Constant.BASE_SHOOTING_GUARD_STEAL;
            } else if (Constant.POSITION_SMALL_FORWARD == position) {
                return Constant.BASE_SMALL_FORWARD_STEAL;
            } else if (Constant.POSITION_POWER_FORWARD == position) {
                return Constant.BASE_POWER_FORWARD_STEAL;
            } else if (Constant.POSITION_CENTER == position) {
                return Constant.BASE_CENTER_STEAL;
            }
        } else if (skill == Constant.SKILL_REBOUND) {
            if (Constant.POSITION_POINT_GUARD == position) {
                return Constant.BASE_POINT_GUARD_REBOUND;
            } else if (Constant.POSITION_SHOOTING_GUARD == position) {
                return Constant.BASE_SHOOTING_GUARD_REBOUND;
            } else if (Constant.POSITION_SMALL_FORWARD == position) {
                return Constant.BASE_SMALL_FORWARD_REBOUND;
            } else if (Constant.POSITION_POWER_FORWARD == position) {
                return Constant.BASE_POWER_FORWARD_REBOUND;
            } else if (Constant.POSITION_CENTER == position) {
                return Constant.BASE_CENTER_REBOUND;
            }
        } else if (skill == Constant.SKILL_PASS) {
            if (Constant.POSITION_POINT_GUARD == position) {
                return Constant.BASE_POINT_GUARD_PASS;
            } else if (Constant.POSITION_SHOOTING_GUARD == position) {
                return Constant.BASE_SHOOTING_GUARD_PASS;
            } else if (Constant.POSITION_SMALL_FORWARD == position) {
                return Constant.BASE_SMALL_FORWARD_PASS;
            } else if (Constant.POSITION_POWER_FORWARD == position) {
                return Constant.BASE_POWER_FORWARD_PASS;
            } else if (Constant.POSITION_CENTER == position) {
                return Constant.BASE_CENTER_PASS;
            }
        } else if (skill == Constant.SKILL_SHOT_INT) {
            if (Constant.POSITION_POINT_GUARD == position) {
                return Constant.BASE_POINT_GUARD_SHOT_INT;
            } else if (Constant.POSITION_SHOOTING_GUARD == position) {
                return Constant.BASE_SHOOTING_GUARD_SHOT_INT;
            } else if (Constant.POSITION_SMALL_FORWARD == position) {
                return Constant.BASE_SMALL_FORWARD_SHOT_INT;
            } else if (Constant.POSITION_POWER_FORWARD == position) {
                return Constant.BASE_POWER_FORWARD_SHOT_INT;
            } else if (Constant.POSITION_CENTER == position) {
                return Constant.BASE_CENTER_SHOT_INT;
            }
        } else if (skill == Constant.SKILL_SHOT_EXT) {
            if (Constant.POSITION_POINT_GUARD == position) {
                return Constant.BASE_POINT_GUARD_SHOT_EXT;
            } else if (Constant.POSITION_SHOOTING_GUARD == position) {
                return Constant.BASE_SHOOTING_GUARD_SHOT_EXT;
            } else if (Constant.POSITION_SMALL_FORWARD == position) {
                return Constant.BASE_SMALL_FORWARD_SHOT_EXT;
            } else if (Constant.POSITION_POWER_FORWARD == position) {
                return Constant.BASE_POWER_FORWARD_SHOT_EXT;
            } else if (Constant.POSITION_CENTER == position) {
                return Constant.BASE_CENTER_SHOT_EXT;
            }
        } else if (skill == Constant.SKILL_SHOT_FRE) {
            if (Constant.POSITION_POINT_GUARD == position) {
                return Constant.BASE_POINT_GUARD_SHOT_FRE;
            } else if (Constant.POSITION_SHOOTING_GUARD == position) {
                return Constant.BASE_SHOOTING_GUARD_SHOT_FRE;
            } else if (Constant.POSITION_SMALL_FORWARD == position) {
                return Constant.BASE_SMALL_FORWARD_SHOT_FRE;
            } else if (Constant.POSITION_POWER_FORWARD == position) {
                return Constant.BASE_POWER_FORWARD_SHOT_FRE;
            } else if (Constant.POSITION_CENTER == position) {
                return Constant.BASE_CENTER_SHOT_FRE;
            }
        }
        return null;
    }

    /**
     * Market value: three rating terms, minus a salary term and a constant 35. part1 is a third of
     * the show rating plus bonuses that stack at 75, 80, 85, 90 and 95, so a rating of 95 or more
     * gains 1+2+3+4+5=15. Example with show 90, age 25 and potential 90: part1 is 30+10, part2 is
     * (90-25)/5=13 and part3 is (45-25)/10=2. That gives 55-35=20 before the salary term.
     */
    public double getMarketValue() {

        double part1 = getAverageShow(getPositionFirst()) / 3;
        double part2 = (getAverageShow(getPositionFirst()) - getPlayerAge()) / 5;
        double part3 = ((getAveragePotential() / 2) - getPlayerAge()) / 10;
        double part4 = getSalary() / 5000000;
        double part5 = 35;

        if (getAverageShow(getPositionFirst()) >= 75) {
            part1 += 1;
        }
        if (getAverageShow(getPositionFirst()) >= 80) {
            part1 += 2;
        }
        if (getAverageShow(getPositionFirst()) >= 85) {
            part1 += 3;
        }
        if (getAverageShow(getPositionFirst()) >= 90) {
            part1 += 4;
        }
        if (getAverageShow(getPositionFirst()) >= 95) {
            part1 += 5;
        }

        return (part1 + part2 + part3) - part4 - part5;
    }

    /**
     * Two objects are equal when the other is any BaseObject and both ids are non-null with the
     * same int value, so a Player can equal another BaseObject subtype with the same id. A player
     * whose id is null is not equal even to itself.
     */
    @Override
    public boolean equals(Object object) {

        Boolean result = Boolean.FALSE;

        if (object instanceof BaseObject) {
            BaseObject baseObject = (BaseObject) object;

            if ((getId() != null) && (baseObject.getId() != null) && (getId().intValue() == baseObject.getId().intValue())) {
                result = Boolean.TRUE;
            }
        }

        return result;
    }
}
