/*
 * Shared game constants: three-letter team codes in six groups of five, conference and division
 * ids, match-day markers, skill and slider bounds, position ids, base skill values per position,
 * skill indices, energy thresholds with their modifiers, and potential levels. Every field is a
 * static final primitive or String, so the class holds no mutable state. Util reads the
 * conference, division, position and MIN/MAX values when it maps ids to strings and draws random
 * numbers.
 */
package com.welrimex.basketbalo2014.business.utils;

public class Constant {

    /**
     * Each suffix E1..E3 and W1..W3 matches a DIVISION_ constant by name. Each group holds five
     * codes, the run length that Util.getTeamsOfConference expects when it resets its division
     * counter after the fifth team.
     */
    public static final String TEAM_E1_T1 = "BOS";
    public static final String TEAM_E1_T2 = "BRO";
    public static final String TEAM_E1_T3 = "NYK";
    public static final String TEAM_E1_T4 = "PHI";
    public static final String TEAM_E1_T5 = "TOR";

    public static final String TEAM_E2_T1 = "CHI";
    public static final String TEAM_E2_T2 = "CLE";
    public static final String TEAM_E2_T3 = "DET";
    public static final String TEAM_E2_T4 = "IND";
    public static final String TEAM_E2_T5 = "MIL";

    public static final String TEAM_E3_T1 = "ATL";
    public static final String TEAM_E3_T2 = "CHA";
    public static final String TEAM_E3_T3 = "MIA";
    public static final String TEAM_E3_T4 = "ORL";
    public static final String TEAM_E3_T5 = "WAS";

    public static final String TEAM_W1_T1 = "DAL";
    public static final String TEAM_W1_T2 = "HOU";
    public static final String TEAM_W1_T3 = "MEM";
    public static final String TEAM_W1_T4 = "NOR";
    public static final String TEAM_W1_T5 = "SAN";

    public static final String TEAM_W2_T1 = "DEN";
    public static final String TEAM_W2_T2 = "MIN";
    public static final String TEAM_W2_T3 = "POR";
    public static final String TEAM_W2_T4 = "OKC";
    public static final String TEAM_W2_T5 = "UTA";

    public static final String TEAM_W3_T1 = "GSW";
    public static final String TEAM_W3_T2 = "LAC";
    public static final String TEAM_W3_T3 = "LAL";
    public static final String TEAM_W3_T4 = "PHO";
    public static final String TEAM_W3_T5 = "SAC";

    /**
     * Util.getConference compares against exactly these two ids and returns null for any other
     * value.
     */
    public static final int CONFERENCE_EAST = 1;
    public static final int CONFERENCE_WEST = 2;

    /**
     * Ids 1 to 3 carry east names and 4 to 6 carry west names. Util.getDivision returns null for
     * any id outside 1..6.
     */
    public static final int DIVISION_E1 = 1;
    public static final int DIVISION_E2 = 2;
    public static final int DIVISION_E3 = 3;
    public static final int DIVISION_W1 = 4;
    public static final int DIVISION_W2 = 5;
    public static final int DIVISION_W3 = 6;

    /**
     * The playoffs start at day 167, so days 1 to 166 come before them, and the season finishes at
     * day 226.
     */
    public static final int MATCH_DAYS_INI = 1;
    public static final int MATCH_DAY_PLAYOFFS_INI = 167;
    public static final int MATCH_SEASON_FINISH = 226;

    /**
     * This is a five-step scale from MIN (1) to MAX (5). Only the ordering between the steps is
     * defined here.
     */
    public static final int TYPE_VALUE_NV_MAX = 5;
    public static final int TYPE_VALUE_NV_HIG = 4;
    public static final int TYPE_VALUE_NV_MED = 3;
    public static final int TYPE_VALUE_NV_LOW = 2;
    public static final int TYPE_VALUE_NV_MIN = 1;

    /**
     * These are the inclusive bounds for getRandomSimulate's draws. Each getRandomValue(MIN, MAX)
     * call returns 1, 2 or 3.
     */
    public static final int MAX = 3;
    public static final int MED = 2;
    public static final int MIN = 1;

    /**
     * MAX_SEEKBAR_VALUE is MAX_SKILL_VALUE minus MIN_SKILL_VALUE. A 0..98 offset added to 1
     * therefore covers the whole skill range 1..99.
     */
    public static final int MIN_SKILL_VALUE = 1;
    public static final int MAX_SKILL_VALUE = 99;
    public static final int MAX_SEEKBAR_VALUE = 98;

    /**
     * POSITION_NULL means no position. Util's position lookups return null for it and for any id
     * outside 1..5.
     */
    public static final int POSITION_NULL = 0;
    public static final int POSITION_POINT_GUARD = 1;
    public static final int POSITION_SHOOTING_GUARD = 2;
    public static final int POSITION_SMALL_FORWARD = 3;
    public static final int POSITION_POWER_FORWARD = 4;
    public static final int POSITION_CENTER = 5;

    public static final int MODIFIER_POSITION = -5;

    /**
     * Two player states: SORE is -1 and OK is 0.
     */
    public static final int PLAYER_STATE_SORE = -1;
    public static final int PLAYER_STATE_OK = 0;

    public static final int MIN_PLAYERS_STATE_OK = 11;

    /**
     * Base skill values for each position, in the order physique, steal, block, rebound, pass,
     * then interior, exterior and free-throw shot. The totals differ by position: point guard 195,
     * shooting guard 205, small forward 200, power forward 210 and center 200.
     */
    public static final int BASE_POINT_GUARD_PHYSIQUE = 25;
    public static final int BASE_POINT_GUARD_STEAL = 30;
    public static final int BASE_POINT_GUARD_BLOCK = 10;
    public static final int BASE_POINT_GUARD_REBOUND = 20;
    public static final int BASE_POINT_GUARD_PASS = 35;
    public static final int BASE_POINT_GUARD_SHOT_INT = 15;
    public static final int BASE_POINT_GUARD_SHOT_EXT = 30;
    public static final int BASE_POINT_GUARD_SHOT_FRE = 30;

    public static final int BASE_SHOOTING_GUARD_PHYSIQUE = 25;
    public static final int BASE_SHOOTING_GUARD_STEAL = 25;
    public static final int BASE_SHOOTING_GUARD_BLOCK = 15;
    public static final int BASE_SHOOTING_GUARD_REBOUND = 20;
    public static final int BASE_SHOOTING_GUARD_PASS = 30;
    public static final int BASE_SHOOTING_GUARD_SHOT_INT = 25;
    public static final int BASE_SHOOTING_GUARD_SHOT_EXT = 35;
    public static final int BASE_SHOOTING_GUARD_SHOT_FRE = 30;

    public static final int BASE_SMALL_FORWARD_PHYSIQUE = 25;
    public static final int BASE_SMALL_FORWARD_STEAL = 25;
    public static final int BASE_SMALL_FORWARD_BLOCK = 25;
    public static final int BASE_SMALL_FORWARD_REBOUND = 25;
    public static final int BASE_SMALL_FORWARD_PASS = 25;
    public static final int BASE_SMALL_FORWARD_SHOT_INT = 25;
    public static final int BASE_SMALL_FORWARD_SHOT_EXT = 25;
    public static final int BASE_SMALL_FORWARD_SHOT_FRE = 25;

    public static final int BASE_POWER_FORWARD_PHYSIQUE = 35;
    public static final int BASE_POWER_FORWARD_STEAL = 15;
    public static final int BASE_POWER_FORWARD_BLOCK = 35;
    public static final int BASE_POWER_FORWARD_REBOUND = 25;
    public static final int BASE_POWER_FORWARD_PASS = 20;
    public static final int BASE_POWER_FORWARD_SHOT_INT = 35;
    public static final int BASE_POWER_FORWARD_SHOT_EXT = 25;
    public static final int BASE_POWER_FORWARD_SHOT_FRE = 20;

    public static final int BASE_CENTER_PHYSIQUE = 40;
    public static final int BASE_CENTER_STEAL = 10;
    public static final int BASE_CENTER_BLOCK = 35;
    public static final int BASE_CENTER_REBOUND = 25;
    public static final int BASE_CENTER_PASS = 20;
    public static final int BASE_CENTER_SHOT_INT = 40;
    public static final int BASE_CENTER_SHOT_EXT = 10;
    public static final int BASE_CENTER_SHOT_FRE = 20;

    public static final int DAMAGE_TYPE_MED = 99;
    public static final int DAMAGE_TYPE_MIN = 80;

    /**
     * Skill indices run 0..8, with minutes at 0. Block is 2 and steal is 3, the reverse of the
     * order the BASE_ groups list them, so code that maps one to the other must go by name, not by
     * position.
     */
    public static final int SKILL_MINUTES = 0;
    public static final int SKILL_PHYSIQUE = 1;
    public static final int SKILL_BLOCK = 2;
    public static final int SKILL_STEAL = 3;
    public static final int SKILL_REBOUND = 4;
    public static final int SKILL_PASS = 5;
    public static final int SKILL_SHOT_INT = 6;
    public static final int SKILL_SHOT_EXT = 7;
    public static final int SKILL_SHOT_FRE = 8;

    /**
     * The game type spans -2 up to -2 + 4 = 2 when offset by a 0..4 slider, and the default 0 is
     * the midpoint.
     */
    public static final int TACTIC_GAME_TYPE_MIN = -2;
    public static final int TACTIC_GAME_TYPE_SEEKBAR_VALUE = 4;
    public static final int TACTIC_GAME_TYPE_DEFAULT = 0;

    /**
     * Interior and triple percentages both span 35..45 from a 0..10 slider, with a default of 40.
     */
    public static final int TACTIC_SHOT_INT_PERCENT_MIN = 35;
    public static final int TACTIC_SHOT_INT_PERCENT_SEEKBAR_VALUE = 10;
    public static final int TACTIC_SHOT_INT_PERCENT_DEFAULT = 40;

    public static final int TACTIC_SHOT_TRIPLE_PERCENT_MIN = 35;
    public static final int TACTIC_SHOT_TRIPLE_PERCENT_SEEKBAR_VALUE = 10;
    public static final int TACTIC_SHOT_TRIPLE_PERCENT_DEFAULT = 40;

    /**
     * These are declared out of order. Ascending, the thresholds 0, 20, 40, 60 and 80 pair with
     * modifiers -8, -4, -2, -1 and 0, so the lower the energy, the larger the penalty.
     */
    public static final int FORM_ENERGY_HIG = 60;
    public static final int FORM_ENERGY_HIG_MOD = -1;

    public static final int FORM_ENERGY_MAX = 80;
    public static final int FORM_ENERGY_MAX_MOD = 0;

    public static final int FORM_ENERGY_LOW = 20;
    public static final int FORM_ENERGY_LOW_MOD = -4;

    public static final int FORM_ENERGY_MED = 40;
    public static final int FORM_ENERGY_MED_MOD = -2;

    public static final int FORM_ENERGY_MIN = 0;
    public static final int FORM_ENERGY_MIN_MOD = -8;

    /**
     * Also declared out of order. Ascending, the levels are 69, 75, 81, 87 and 93, spaced six
     * apart.
     */
    public static final int POTENTIAL_LOW = 75;
    public static final int POTENTIAL_HIG = 87;
    public static final int POTENTIAL_MAX = 93;
    public static final int POTENTIAL_MED = 81;
    public static final int POTENTIAL_MIN = 69;

}
