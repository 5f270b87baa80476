/*
 * Simulates a basketball match between two teams possession by possession and writes the outcome
 * back into the objects passed in: per-player MatchResult stats, team points and records, playoff
 * series wins, player state, form and skills, and News items. The public match method prepares
 * both sides by resolving teams by name, aligning them, creating a MatchResult for each aligned
 * player and setting attack and defense modifiers. It then calls playMatch, which loops over
 * possessions through playPossession and ends in finishMatch. Random events go through
 * skillAttempt (does it happen) and accomplishedAction (does the player succeed), and getRulete
 * picks who acts, weighted by minutes and skill. Players can only be picked and credited while
 * their currentMatchResult is set, so the preparation in match must run before any possession.
 */
package com.welrimex.basketbalo2014.business.model;

import android.app.Activity;

import com.welrimex.basketbalo2014.R;
import com.welrimex.basketbalo2014.activities.base.BaseActivity;
import com.welrimex.basketbalo2014.business.comparators.PlayerOrderByPositionMatch;
import com.welrimex.basketbalo2014.business.objects.Game;
import com.welrimex.basketbalo2014.business.objects.Match;
import com.welrimex.basketbalo2014.business.objects.MatchResult;
import com.welrimex.basketbalo2014.business.objects.News;
import com.welrimex.basketbalo2014.business.objects.Player;
import com.welrimex.basketbalo2014.business.objects.Playoffs;
import com.welrimex.basketbalo2014.business.objects.Team;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;
import com.welrimex.basketbalo2014.business.utils.Constant;
import com.welrimex.basketbalo2014.business.utils.Obj;
import com.welrimex.basketbalo2014.business.utils.Util;
import com.welrimex.basketbalo2014.persistence.PlayoffsDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Static simulation steps with no state of their own; everything they change lives in the Team,
 * Player, Match and list arguments.
 */
public class Simulate {
	
	/**
	 * Minutes a starter and its paired reserve share; the reserve gets this total minus the
	 * starter's random minutes.
	 */
	private final static int MINUTES_TOTALS = 48;
	/**
	 * Regulation possessions per team; playMatch runs twice this many, alternating attackers.
	 */
	private final static int POSSESIONS_BASE = 45;
	/**
	 * Possessions appended when the loop ends level: with i continuing from 90, the visitor
	 * attacks on 90, 92 and 94 and the local on 91 and 93.
	 */
	private final static int POSSESIONS_EXTRA = 5;
	/**
	 * Inclusive bounds passed to Util.getRandomValue for a starter's minutes.
	 */
	private final static int MINUTES_TITULAR_MIN = 24;
	private final static int MINUTES_TITULAR_MAX = 42;
	/**
	 * Lead in points at or above which the leading team no longer gets an extra possession after a
	 * missed shot is rebounded.
	 */
	private final static int WINNING_VERY_MUCH = 4;
	/**
	 * Star weighting: the result label shows +3, +2 or +1, and getTotalRulete adds 9, 6 or 3 to
	 * the minutes weight for shot picks.
	 */
	private final static int STARS_POINTS_MULTIPLIER = 3;
	/**
	 * Bounds of every percentage draw; skillAttempt and accomplishedAction compare against draws
	 * in this range.
	 */
	private final static int RANDOM_MIN_VALUE = 0;
	private final static int RANDOM_MAX_VALUE = 100;
	private final static float MODIFIER_DAMAGE = 1.0f;
	
	/**
	 * Starting match modifier: the local side starts one point above the visitor, and each aligned
	 * player averaging at least MATCH_MODIFIER_AVERAGE_VALUE at his match position adds 2.
	 */
	private final static int MATCH_MODIFIER_LOCAL_BASE = 1;
	private final static int MATCH_MODIFIER_VISITOR_BASE = 0;
	private final static int MATCH_MODIFIER_AVERAGE_VALUE = 90;
	
	/**
	 * Chances in percent, passed to skillAttempt, that an event is tried in a possession; inside
	 * shots have the higher block chance.
	 */
	private final static int ATTEMPT_DAMAGE = 2;
	private final static int ATTEMPT_STEAL = 14;
	private final static int ATTEMPT_ASSISTANCE = 34;
	private final static int ATTEMPT_BLOCK_EXT = 9;
	private final static int ATTEMPT_BLOCK_INT = 11;
	private final static int ATTEMPT_REBOUND = 76;
	/**
	 * Codes selecting which made or missed shot counter is updated and how many free throws a
	 * missed fouled shot gives.
	 */
	private final static int SHOT_TYPE_INT = 1;
	private final static int SHOT_TYPE_EXT_DOUBLE = 2;
	private final static int SHOT_TYPE_EXT_TRIPLE = 3;
	
	/**
	 * Turnover chance; MODIFIER_PASS scales the pass check that decides a lost pass, and
	 * BONUS_ASSISTANCE is the percent added to the shot value after a completed pass.
	 */
	private final static int ATTEMPT_LOSS = 17;
	private final static float MODIFIER_PASS = 0.6f;
	private final static int BONUS_ASSISTANCE = 5;
	private final static float MODIFIER_ASSISTANCE = 1.0f;
	private final static float MODIFIER_STEAL = 0.5f;
	
	/**
	 * Foul chances; MALUS_FOUL is added to the shot value of a fouled shooter, and a player with
	 * MAX_FOULS_MADE fouls gets zero roulette weight.
	 */
	private final static int ATTEMPT_FOUL_WITHOUT_SHOT = 10;
	private final static int ATTEMPT_FOUL_WITH_SHOT = 15;
	private final static int MALUS_FOUL = -10;
	private final static int MAX_FOULS_MADE = 6;
	
	/**
	 * Multipliers applied to the shot value in accomplishedAction; an inside value of 80 succeeds
	 * on draws up to 52.
	 */
	private final static float MODIFIER_SHOT_EXT_DOBLE = 0.55f;
	private final static float MODIFIER_SHOT_EXT_TRIPLE = 0.45f;
	private final static float MODIFIER_SHOT_INT = 0.65f;
	private final static float MODIFIER_SHOT_FRE = 1.0f;
	
	/**
	 * Per-possession chances of changing a player's form or energy, and after-match chances of a
	 * development roll by role.
	 */
	private final static int ATTEMPT_FORM = 50;
	private final static int ATTEMPT_ENERGY = 60;
	private final static int ATTEMPT_DEVELOP_RESERVE = 30;
	private final static int ATTEMPT_DEVELOP_TITULAR = 40;
	private final static int ATTEMPT_DEVELOP_REMAIN = 20;

	
	/**
	 * Entry point for one match: binds the match to the instances in teams, prepares lineups and
	 * modifiers, plays it, names it, adds it to matches and appends its News to allNews. Each
	 * aligned player's new MatchResult is appended to matchesResult.
	 */
	public static void match(BaseActivity activity, Game game, List<BaseObject> teams, List<BaseObject> matches, List<BaseObject> matchesResult, List<BaseObject> allNews, Match match, boolean isFastSim) {
		
		//Check if teams are correct and associate
    	for (BaseObject baseObjectTeam : teams) {
			Team team = (Team)baseObjectTeam;
			// Replacing the match's team references with the list instances makes stats and
			// records land on the objects held in teams.
			if(team.getName().equals(match.getTeamLocal().getName())){
				match.setTeamLocal(team);
			}else if(team.getName().equals(match.getTeamVisitor().getName())){
				match.setTeamVisitor(team);
			}
		}
    	
    	match.setSeason(game.getCurrentSeason());
    	match.getGame().setId(game.getId());
    	
		// The user's side goes through Align.validate unless isFastSim, in which case it is set
		// like the opponent with Align.setBetter.
		if(match.getTeamLocal().getId().intValue() == game.getTeam().getId().intValue()) {
			if(!isFastSim){
				Align.validate(activity, match.getTeamLocal());
			}
			else{
				Align.setBetter(activity, (Team)match.getTeamLocal());
			}
			Align.setBetter(activity, (Team)match.getTeamVisitor());
		}else if(match.getTeamVisitor().getId().intValue() == game.getTeam().getId().intValue()) {
			if(!isFastSim){
				Align.validate(activity, match.getTeamVisitor());
			}
			else{
				Align.setBetter(activity, (Team)match.getTeamVisitor());
			}
			Align.setBetter(activity, (Team)match.getTeamLocal());
		}else {
			Align.setBetter(activity, (Team)match.getTeamLocal());
			Align.setBetter(activity, (Team)match.getTeamVisitor());
		}
    	
    	// Accumulated over the local aligned players; example: three players averaging 90 or more
    	// give 1 + 3*2 = 7.
    	int baseMatchModifier = MATCH_MODIFIER_LOCAL_BASE;
    	int averageAgeTeam = 0;
		int countPlayers = 0;
		//Calculation of match modifier and average team age
    	for (BaseObject baseObjectPlayer : match.getTeamLocal().getPlayers()) {
			Player player = (Player)baseObjectPlayer;
			player.setTeam(match.getTeamLocal());
			// Only aligned players get a MatchResult, which later makes them eligible in the
			// roulette and for minutes.
			if(player.getIsInAlignment()){
				MatchResult matchResult = new MatchResult();
				// Only the first star flag set is shown in the label, in the order one, two,
				// three.
				String matchStars = "";
				if(player.getIsStarOne()){
					matchStars += "(+"+(STARS_POINTS_MULTIPLIER)+") ";
				}
				else if(player.getIsStarTwo()){
					matchStars += "(+"+(STARS_POINTS_MULTIPLIER-1)+") ";
				}
				else if(player.getIsStarThree()){
					matchStars += "(+"+(STARS_POINTS_MULTIPLIER-2)+") ";
				}
		    	matchResult.setName(matchStars+player.getShortName());
				matchResult.setSeason(activity.getGame().getCurrentSeason());
		    	matchResult.setMatch(match);
		    	matchResult.setPlayer(player);
		    	player.setCurrentMatchResult(matchResult);
		    	matchesResult.add(matchResult);
		    	if(player.getAverageValue(player.getPositionMatch()) >= MATCH_MODIFIER_AVERAGE_VALUE) baseMatchModifier += 2;
		    	averageAgeTeam += player.getPlayerAge();
		    	countPlayers++;
	    	}
		}
    	// Integer average over aligned players; at least one aligned player is required since
    	// countPlayers is the divisor.
    	averageAgeTeam = averageAgeTeam/countPlayers;
    	
    	int baseMatchModifierVisitor = MATCH_MODIFIER_VISITOR_BASE;
    	countPlayers = 0;
    	int averageAgeTeamVisitor = 0;
    	for (BaseObject baseObjectPlayer : match.getTeamVisitor().getPlayers()) {
    		Player player = (Player)baseObjectPlayer;
    		player.setTeam(match.getTeamVisitor());
			if(player.getIsInAlignment()){
				MatchResult matchResult = new MatchResult();
				String matchStars = "";
				if(player.getIsStarOne()){
					matchStars += "(+"+(STARS_POINTS_MULTIPLIER)+") ";
				}
				else if(player.getIsStarTwo()){
					matchStars += "(+"+(STARS_POINTS_MULTIPLIER-1)+") ";
				}
				else if(player.getIsStarThree()){
					matchStars += "(+"+(STARS_POINTS_MULTIPLIER-2)+") ";
				}
				matchResult.setName(matchStars+player.getShortName());
				matchResult.setSeason(activity.getGame().getCurrentSeason());
		    	matchResult.setMatch(match);
		    	matchResult.setPlayer(player);
		    	player.setCurrentMatchResult(matchResult);
		    	matchesResult.add(matchResult);
		    	if(player.getAverageValue(player.getPositionMatch()) >= MATCH_MODIFIER_AVERAGE_VALUE) baseMatchModifierVisitor += 2;
		    	averageAgeTeamVisitor += player.getPlayerAge();
		    	countPlayers++;
	    	}
		}
    	averageAgeTeamVisitor = averageAgeTeamVisitor/countPlayers;

    	//Calculate the modifiers of age, tactics and match to each player
    	for (BaseObject baseObjectPlayer : match.getTeamLocal().getPlayers()) {
			Player player = (Player)baseObjectPlayer;
			// Local attack is tactic + base + half the age difference, defense negates the tactic;
			// tactic 2, base 7, ages 28 against 26 give attack 10 and defense 6.
			player.setBaseMatchAttackModifier(match.getTeamLocal().getTacticGameType()+baseMatchModifier+((averageAgeTeam-averageAgeTeamVisitor)/2));
			player.setBaseMatchDefenseModifier((match.getTeamLocal().getTacticGameType()*-1)+baseMatchModifier+((averageAgeTeam-averageAgeTeamVisitor)/2));
		}
    	for (BaseObject baseObjectPlayer : match.getTeamVisitor().getPlayers()) {
			Player player = (Player)baseObjectPlayer;
			// The visitor gets the same formula without the age term.
			player.setBaseMatchAttackModifier(match.getTeamVisitor().getTacticGameType()+baseMatchModifierVisitor);
			player.setBaseMatchDefenseModifier((match.getTeamVisitor().getTacticGameType()*-1)+baseMatchModifierVisitor);
		}
    	
    	//Here we simulate the game
    	playMatch(activity, game, allNews, match);
    	
    	//Set unique values of match depends on results
    	match.setName(match.getTeamVisitor().getName()+" "+match.getFinalResultVisitor()+" "+activity.getResources().getString(R.string.match_in_home_of)+" "+match.getFinalResultLocal()+" "+match.getTeamLocal().getName());
		// The name reads visitor score before local score and is built only after playMatch has
		// set the final results.
		matches.add(match);
		
    	//Match News
    	createAllNews(activity, game, allNews, match, match.getTeamLocal());
    	// Milestone news for every player of both sides, checked before the user-only summary
    	// below.
    	createAllNews(activity, game, allNews, match, match.getTeamVisitor());
    	
		// Won or lost changes only the image; both variants use the same title, body and
		// arguments, with PER rounded to two decimals.
		if(match.getIsMatchOfUserTeam(game)){
			News news;
			Player mvp = match.getMvp();
			Player maxPoints = match.getMaxPts();
			Player maxRebounds = match.getMaxReb();
			Player maxAssistances = match.getMaxAst();
			Player maxSteals = match.getMaxStl();
			Player maxBlocks = match.getMaxBlk();
			if(match.getTeamWinner().getId().intValue() == game.getTeam().getId().intValue()){
				news = createNews(activity, game, match, allNews, R.drawable.won, R.string.news_match_result_title, R.string.news_match_result_body, match.getName(), mvp.getShortName()
						, match.getTeamWinner().getName(), Util.round(mvp.getCurrentMatchResult().getPer(), 2), maxPoints.getShortName(), maxPoints.getTeam().getName(), maxPoints.getCurrentMatchResult().getPoints(), 
						maxRebounds.getShortName(), maxRebounds.getTeam().getName(), maxRebounds.getCurrentMatchResult().getRebounds(), maxAssistances.getShortName(), maxAssistances.getTeam().getName(),
						maxAssistances.getCurrentMatchResult().getPassesOK(), maxSteals.getShortName(), maxSteals.getTeam().getName(), maxSteals.getCurrentMatchResult().getSteals(), maxBlocks.getShortName(),
						maxBlocks.getTeam().getName(), maxBlocks.getCurrentMatchResult().getBlocks());
			}else{
				news = createNews(activity, game, match, allNews, R.drawable.lost, R.string.news_match_result_title, R.string.news_match_result_body, match.getName(), mvp.getShortName()
						, match.getTeamWinner().getName(), Util.round(mvp.getCurrentMatchResult().getPer(), 2), maxPoints.getShortName(), maxPoints.getTeam().getName(), maxPoints.getCurrentMatchResult().getPoints(), 
							maxRebounds.getShortName(), maxRebounds.getTeam().getName(), maxRebounds.getCurrentMatchResult().getRebounds(), maxAssistances.getShortName(), maxAssistances.getTeam().getName(),
							maxAssistances.getCurrentMatchResult().getPassesOK(), maxSteals.getShortName(), maxSteals.getTeam().getName(), maxSteals.getCurrentMatchResult().getSteals(), maxBlocks.getShortName(),
							maxBlocks.getTeam().getName(), maxBlocks.getCurrentMatchResult().getBlocks());
			}
			// The summary news links both teams and is added once per user match.
			news.setTeam1(match.getTeamLocal());
			news.setTeam2(match.getTeamVisitor());
			allNews.add(news);
		}
	}
	
	/**
	 * Adds one News per milestone reached by any player of the team with a current MatchResult: at
	 * least 50 points, 24 rebounds, 20 assists, 7 blocks or 7 steals, PER above 45 with at least
	 * 20 minutes, or 10 or more points, rebounds and assists. One player can produce several
	 * items.
	 */
	private static void createAllNews(Activity activity, Game game, List<BaseObject> allNews, Match match, Team team) {
		News news;
    	for (BaseObject baseObjectPlayer : team.getPlayers()) {
    		Player player = (Player)baseObjectPlayer;
			if(player.getCurrentMatchResult() != null){
	    		if(player.getCurrentMatchResult().getPoints() > 49){
	    			news= createNews(activity, game, match, allNews, R.drawable.mvp, R.string.news_match_50points_title, R.string.news_match_50points_body, player.getShortName(), player.getCurrentMatchResult().getPoints(), match.getName());
	    			news.setPlayer1(player);
	    			allNews.add(news);
	    		}
	    		if(player.getCurrentMatchResult().getRebounds() > 23){
	    			news = createNews(activity, game, match, allNews, R.drawable.mvp, R.string.news_match_20rebounds_title, R.string.news_match_20rebounds_body, player.getShortName(), player.getCurrentMatchResult().getRebounds(), match.getName());
	    			news.setPlayer1(player);
	    			allNews.add(news);
	    		}
	    		if(player.getCurrentMatchResult().getPassesOK() > 19){
	    			news = createNews(activity, game, match, allNews, R.drawable.mvp, R.string.news_match_20assists_title, R.string.news_match_20assists_body, player.getShortName(), player.getCurrentMatchResult().getPassesOK(), match.getName());
	    			news.setPlayer1(player);
	    			allNews.add(news);
	    		}
	    		if(player.getCurrentMatchResult().getBlocks() > 6){
	    			news = createNews(activity, game, match, allNews, R.drawable.mvp, R.string.news_match_7blocks_title, R.string.news_match_7blocks_body, player.getShortName(), player.getCurrentMatchResult().getBlocks(), match.getName());
	    			news.setPlayer1(player);
	    			allNews.add(news);
	    		}
	    		if(player.getCurrentMatchResult().getSteals() > 6){
	    			news = createNews(activity, game, match, allNews, R.drawable.mvp, R.string.news_match_7steals_title, R.string.news_match_7steals_body, player.getShortName(), player.getCurrentMatchResult().getSteals(), match.getName());
	    			news.setPlayer1(player);
	    			allNews.add(news);
	    		}
	    		if(player.getCurrentMatchResult().getPer() > 45 && player.getCurrentMatchResult().getMinutesPlayed() > 19){
	    			news = createNews(activity, game, match, allNews, R.drawable.mvp, R.string.news_match_awesome_title, R.string.news_match_awesome_body, player.getShortName(),
	    					Util.round(player.getCurrentMatchResult().getPer(), 2), player.getCurrentMatchResult().getPoints(), player.getCurrentMatchResult().getRebounds(), player.getCurrentMatchResult().getPassesOK(),
	    					player.getCurrentMatchResult().getBlocks(), player.getCurrentMatchResult().getSteals(), match.getName(), player.getCurrentMatchResult().getMinutesPlayed());
	    			news.setPlayer1(player);
	    			allNews.add(news);
	    		}
	    		
	    		if(player.getCurrentMatchResult().getPoints() > 9 && player.getCurrentMatchResult().getRebounds() > 9 && player.getCurrentMatchResult().getPassesOK() > 9){
	    			news = createNews(activity, game, match, allNews, R.drawable.mvp, R.string.news_match_tripledouble_title, R.string.news_match_tripledouble_body, player.getShortName(), player.getCurrentMatchResult().getPoints(), 
	    					player.getCurrentMatchResult().getRebounds(), player.getCurrentMatchResult().getPassesOK(), match.getName());
	    			news.setPlayer1(player);
	    			allNews.add(news);
	    		}
			}
		}
	}
	
	/**
	 * Sets minutes for both sides, then runs the possession loop and lets finishMatch turn player
	 * points into quarters, records and development.
	 */
	private static void playMatch(BaseActivity activity, Game game, List<BaseObject> allNews, Match match) {
    	//Calculation of minutes per player
    	calculateMinutes(match, true);
    	calculateMinutes(match, false);
    	
    	int max=POSSESIONS_BASE*2;
    	// max can grow inside the loop, so the bound is re-read each pass to include extra
    	// possessions.
    	for (int i = 0; i < max; i++) {
    		Team teamToAttack, teamToDefense;
    		// Even passes are visitor attacks and odd passes local attacks, so the local side
    		// always has the last regulation possession.
    		if(i%2==0){
    			teamToAttack = match.getTeamVisitor();
    			teamToDefense = match.getTeamLocal();
    		}else{
    			teamToAttack = match.getTeamLocal();
    			teamToDefense = match.getTeamVisitor();
    		}
    		playPossession(activity, game, allNews, i, match, teamToAttack, teamToDefense);
    		// At the last planned pass a tie adds five more possessions and records the score at
    		// that point; the record is overwritten if the next extension also ends level.
    		if(i==max-1){
    			if(match.getTotalPointsLocalPlayers().intValue() == match.getTotalPointsVisitorPlayers().intValue()){
    				max+=POSSESIONS_EXTRA;
    				match.setExtensionLocal(match.getTotalPointsLocalPlayers());
    				match.setExtensionVisitor(match.getTotalPointsVisitorPlayers());
    			}
    		}
		}
    	finishMatch(activity, game, allNews, match);
	}
	
	/**
	 * Plays one attack: form and energy changes, possible injury, then a chain where a steal or
	 * lost pass ends the possession early, otherwise a shot with possible block, foul, free throws
	 * and rebound. A rebound starts a nested possession for the rebounding side, so one call can
	 * produce several possessions.
	 */
	private static void playPossession(BaseActivity activity, Game game, List<BaseObject> allNews, int cont, Match match, Team teamToAttack, Team teamToDefense) {
		int value=0;
		int shotsFreAttempts=0;
		Player playerToUse, playerToGetLost;
		boolean isFoul=false;
		
		
		//SIMULATION OF FORM
		if(skillAttempt(ATTEMPT_FORM)){
			playerToUse = getRulete(Constant.SKILL_MINUTES, teamToAttack);
			if(playerToUse != null) playerToUse.setForm(playerToUse.getForm()+Util.getRandomSimulate());
		}
		//SIMULATION OF ENERGY
		if(skillAttempt(ATTEMPT_ENERGY)){
			playerToUse = getRulete(Constant.SKILL_MINUTES, teamToAttack);
			if(playerToUse != null) playerToUse.setEnergy(playerToUse.getEnergy()-Util.getRandomSimulate());
		}
		
		
		//SIMULATION OF INJURIES
		if(skillAttempt(ATTEMPT_DAMAGE) && teamToAttack.moreDamages()){
			playerToUse = getRulete(Constant.SKILL_MINUTES, teamToAttack);
			// Example: energy 80, physique 70, defense modifier 5 give 60, so the player escapes
			// on draws up to 60 and is hurt above that.
			if(playerToUse != null && !accomplishedAction(playerToUse.getEnergy()*(playerToUse.getPhysiqueValue()+playerToUse.getMatchDefenseModifier())/100, MODIFIER_DAMAGE)){
				// A healthy player first becomes sore; only a hit on an already sore player gives
				// a longer state.
				if(playerToUse.getState() == Constant.PLAYER_STATE_OK) playerToUse.setState(Constant.PLAYER_STATE_SORE);
				else if(playerToUse.getState() == Constant.PLAYER_STATE_SORE){
					int random = Util.getRandomValue(RANDOM_MIN_VALUE, RANDOM_MAX_VALUE);
					// Draws up to DAMAGE_TYPE_MIN give a state from 1 to 7, up to DAMAGE_TYPE_MED
					// from 8 to 49, and a draw of at least 100 from 50 to 180; other draws leave
					// the player sore.
					if(random <= Constant.DAMAGE_TYPE_MIN) playerToUse.setState(Util.getRandomValue(1, 7));
					else if(random > Constant.DAMAGE_TYPE_MIN && random <= Constant.DAMAGE_TYPE_MED) playerToUse.setState(Util.getRandomValue(8, 49));
					else if(random >= 100) playerToUse.setState(Util.getRandomValue(50, 180));
					// Only injuries on the user's side produce news, which shows the new state
					// value.
					if(teamToAttack.getId().intValue() == game.getTeam().getId().intValue()){
						News news = createNews(activity, game, match, allNews, R.drawable.injured, R.string.news_player_injured_title, R.string.news_player_injured_body, playerToUse.getShortName(), playerToUse.getState());
						news.setPlayer1(playerToUse);
						allNews.add(news);
					}
				}
			}
		}
		//SIMULATION OF STEAL
		if(skillAttempt(ATTEMPT_STEAL)){
			playerToGetLost = getRulete(Constant.SKILL_STEAL, teamToDefense);
			// The steal check uses half of steal plus defense modifier; a steal ends the
			// possession with no shot taken.
			if(playerToGetLost != null && accomplishedAction(playerToGetLost.getStealValue()+playerToGetLost.getMatchDefenseModifier(), MODIFIER_STEAL)){
				playerToGetLost.getCurrentMatchResult().addSteal();
				return;
			}
		}
		//SIMULATION OF LOSS PASS
		if(skillAttempt(ATTEMPT_LOSS)){
			playerToUse = getRulete(Constant.SKILL_PASS, teamToAttack);
			// A failed pass check at 0.6 of the pass value records a lost pass and ends the
			// possession.
			if(playerToUse != null && !accomplishedAction(playerToUse.getPassValue()+playerToUse.getMatchAttackModifier(), MODIFIER_PASS)){
				playerToUse.getCurrentMatchResult().addPassKO();
				return;
			}
		}
		//SIMULATION OF FOUL WITHOUT SHOT
		if(skillAttempt(ATTEMPT_FOUL_WITHOUT_SHOT)){
			playerToGetLost = getRulete(Constant.SKILL_MINUTES, teamToDefense);
			// A defensive foul here is recorded but does not stop the possession.
			if(playerToGetLost != null) playerToGetLost.getCurrentMatchResult().addFoulMade();
		}
		
		//SIMULATION OF REGULAR ASSISTANCE (NO LOSS PASS)
		int assistance = 0;
		if(skillAttempt(ATTEMPT_ASSISTANCE)){
			playerToUse = getRulete(Constant.SKILL_PASS, teamToAttack);
			// A completed pass credits an assist and raises the shot value by BONUS_ASSISTANCE
			// percent.
			if(playerToUse != null && accomplishedAction(playerToUse.getPassValue()+playerToUse.getMatchAttackModifier(), MODIFIER_ASSISTANCE)){
				assistance = BONUS_ASSISTANCE;
				playerToUse.getCurrentMatchResult().addPassOK();
			}
		}

		//Calculation type of shoot with percent of team tactic
		int attemptBlocks;
		float modifierHit;
		int shotType;
		// The team's inside percent decides inside or outside; outside shots then use the triple
		// percent to choose three or two.
		if(skillAttempt(teamToAttack.getTacticShotIntPercent())){
			modifierHit = MODIFIER_SHOT_INT;
			shotType = SHOT_TYPE_INT;
			attemptBlocks = ATTEMPT_BLOCK_INT;
			playerToUse = getRulete(Constant.SKILL_SHOT_INT, teamToAttack);
			if(playerToUse != null) value = playerToUse.getShotIntValue()+playerToUse.getMatchAttackModifier();
		}else{
			attemptBlocks = ATTEMPT_BLOCK_EXT;
			if(skillAttempt(teamToAttack.getTacticShotTriplePercent())){
				modifierHit = MODIFIER_SHOT_EXT_TRIPLE;
				shotType = SHOT_TYPE_EXT_TRIPLE;
			}else{
				modifierHit = MODIFIER_SHOT_EXT_DOBLE;
				shotType = SHOT_TYPE_EXT_DOUBLE;
			}
			playerToUse = getRulete(Constant.SKILL_SHOT_EXT, teamToAttack);
			if(playerToUse != null) value = playerToUse.getShotExtValue()+playerToUse.getMatchAttackModifier();
		}
		// With no eligible shooter the possession ends with nothing recorded.
		if(playerToUse != null){
			//Modifier of assistance
			value = value+(value*assistance/100);
			
			// The blocker is picked before the block roll and is also the fouling defender below.
			playerToGetLost = getRulete(Constant.SKILL_BLOCK, teamToDefense);
			// Block succeeds when block plus defense modifier plus a draw beats a draw plus the
			// shot value; a block records no shot attempt.
			if(skillAttempt(attemptBlocks) && playerToGetLost != null
					&& playerToGetLost.getBlockValue()+playerToGetLost.getMatchDefenseModifier()+Util.getRandomValue(RANDOM_MIN_VALUE, RANDOM_MAX_VALUE) 
					> Util.getRandomValue(RANDOM_MIN_VALUE, RANDOM_MAX_VALUE)+value){
				playerToGetLost.getCurrentMatchResult().addBlock();
			}else{
				// A foul on the shot needs the reverse contest to favour the shooter and lowers
				// his value by 10.
				if(skillAttempt(ATTEMPT_FOUL_WITH_SHOT) && playerToGetLost != null && Util.getRandomValue(RANDOM_MIN_VALUE, RANDOM_MAX_VALUE)
						+value > playerToGetLost.getBlockValue()+playerToGetLost.getMatchDefenseModifier()+Util.getRandomValue(RANDOM_MIN_VALUE, RANDOM_MAX_VALUE)){
					playerToGetLost.getCurrentMatchResult().addFoulMade();
					isFoul=true;
					value+=MALUS_FOUL;
					playerToGetLost.getCurrentMatchResult().getFoulsMade().intValue();
				}
				// A made fouled shot gives one free throw.
				if(accomplishedAction(value, modifierHit)){
					if(shotType == SHOT_TYPE_INT) playerToUse.getCurrentMatchResult().addShotIntOK();
					else if(shotType == SHOT_TYPE_EXT_DOUBLE) playerToUse.getCurrentMatchResult().addShotExtDoubleOK();
					else playerToUse.getCurrentMatchResult().addShotExtTripleOK();
					if(isFoul){
						shotsFreAttempts=1;
					}
				}else{
					if(shotType == SHOT_TYPE_INT) playerToUse.getCurrentMatchResult().addShotIntKO();
					else if(shotType == SHOT_TYPE_EXT_DOUBLE) playerToUse.getCurrentMatchResult().addShotExtDoubleKO();
					else playerToUse.getCurrentMatchResult().addShotExtTripleKO();
					// A missed fouled shot gives three free throws on a triple, otherwise two.
					if(isFoul && shotType == SHOT_TYPE_EXT_TRIPLE){
						shotsFreAttempts = 3;
					}else if(isFoul){
						shotsFreAttempts = 2;
					}
					// Rebounds are contested only after a miss with no free throws pending.
					if(shotsFreAttempts == 0 && skillAttempt(ATTEMPT_REBOUND)){
						Player attackRebounder = getRulete(Constant.SKILL_REBOUND, teamToAttack);
						Player defenseRebounder = getRulete(Constant.SKILL_REBOUND, teamToDefense);
						// Both rebounders are compared using their defense modifier, and with no
						// attacking rebounder a present defender takes the ball.
						if(attackRebounder != null && defenseRebounder != null && attackRebounder.getReboundValue()+attackRebounder.getMatchDefenseModifier()		
								+Util.getRandomValue(RANDOM_MIN_VALUE, RANDOM_MAX_VALUE) > defenseRebounder.getReboundValue()+defenseRebounder.getMatchDefenseModifier()
								+Util.getRandomValue(RANDOM_MIN_VALUE, RANDOM_MAX_VALUE)){
							attackRebounder.getCurrentMatchResult().addRebound();
							// An offensive rebound replays the possession for the same attacker
							// and a defensive one gives the defenders a nested possession, each
							// skipped when that side leads by WINNING_VERY_MUCH or more.
							if(!winningVeryMuch(match, teamToAttack)) playPossession(activity, game, allNews, cont, match, teamToAttack, teamToDefense);
						}else if(defenseRebounder != null){
							defenseRebounder.getCurrentMatchResult().addRebound();
							if(!winningVeryMuch(match, teamToDefense)) playPossession(activity, game, allNews, cont, match, teamToDefense, teamToAttack);
						}
					}
				}
				// Every free throw uses the shooter's free-throw value plus attack modifier at a
				// full multiplier.
				for (int k = 0; k < shotsFreAttempts; k++) {
					if(accomplishedAction(playerToUse.getShotFreValue()+playerToUse.getMatchAttackModifier() ,MODIFIER_SHOT_FRE)){
						playerToUse.getCurrentMatchResult().addShotFreOK();
					}else{
						playerToUse.getCurrentMatchResult().addShotFreKO();
					}
				}
			}
		}
	}
	
	/**
	 * True when the given team leads by at least WINNING_VERY_MUCH; local 80 against 76 gives 80 -
	 * 4 >= 76, so true.
	 */
	private static boolean winningVeryMuch(Match match, Team teamToAttack) {
		if(teamToAttack.getId().intValue() == match.getTeamLocal().getId().intValue()){
			if(match.getTotalPointsLocalPlayers()-WINNING_VERY_MUCH >= match.getTotalPointsVisitorPlayers()) return true;
		}else{
			if(match.getTotalPointsVisitorPlayers()-WINNING_VERY_MUCH >= match.getTotalPointsLocalPlayers()) return true;
		}
		return false;
	}
	
	/**
	 * Splits each side's points into quarters, adds season points, then either updates the playoff
	 * series or the win-loss record, and finally ages and develops every player of both teams.
	 */
	private static void finishMatch(BaseActivity activity, Game game, List<BaseObject> allNews, Match match) {
		int temp;
		
		//Potentil local players score points
		temp=match.getTotalPointsLocalPlayers();
		// Each side draws its own quarter pattern.
		List<Integer> quarters = getQuarters();

		//If local had extension we need to get always the value of the unmodified points
		if(match.getExtensionLocal()>0){
			// After an extension the quarters use the score when regulation ended and the
			// extension field becomes the overtime points; regulation 100 and final 108 give
			// quarters over 100 and an extension of 8.
			temp=match.getExtensionLocal();
			match.setExtensionLocal(match.getTotalPointsLocalPlayers()-temp);
		}
			
		// Example with pattern 21, 24, 29 and 100 points: quarters 21, 24, 29, and the fourth
		// takes the remaining 26, which also absorbs integer rounding.
		match.setFirstQuarterLocal(quarters.get(0)*temp/100);
		match.setSecondQuarterLocal(quarters.get(1)*temp/100);
		match.setThirdQuarterLocal(quarters.get(2)*temp/100);
		match.setFourthQuarterLocal(temp-match.getFirstQuarterLocal()-match.getSecondQuarterLocal()-match.getThirdQuarterLocal());
		
		// Each side's final result is added to its points scored and to the opponent's points
		// allowed.
		match.getTeamLocal().setPointsScored(match.getTeamLocal().getPointsScored()+match.getFinalResultLocal());
		match.getTeamVisitor().setPointsAllowed(match.getTeamVisitor().getPointsAllowed()+match.getFinalResultLocal());
		
		//Potentil visitor players score points
		quarters = getQuarters();
		
		//If visitor had extension we need to get always the value of the unmodified points
		if(match.getExtensionVisitor()>0){
			// Same split for the visitor, whose temp must be set here since it still holds the
			// local value.
			temp=match.getExtensionVisitor();
			match.setExtensionVisitor(match.getTotalPointsVisitorPlayers()-temp);
		}else{
			temp=match.getTotalPointsVisitorPlayers();
		}
		
		match.setFirstQuarterVisitor(quarters.get(0)*temp/100);
		match.setSecondQuarterVisitor(quarters.get(1)*temp/100);
		match.setThirdQuarterVisitor(quarters.get(2)*temp/100);
		match.setFourthQuarterVisitor(temp-match.getFirstQuarterVisitor()-match.getSecondQuarterVisitor()-match.getThirdQuarterVisitor());
		
		match.getTeamVisitor().setPointsScored(match.getTeamVisitor().getPointsScored()+match.getFinalResultVisitor());
		match.getTeamLocal().setPointsAllowed(match.getTeamLocal().getPointsAllowed()+match.getFinalResultVisitor());
		
		//Updates team and playoffs
		if(Constant.MATCH_DAY_PLAYOFFS_INI <= match.getMatchDay()){
			// In playoffs the series rows for the current game are loaded and the winner's row
			// gets one more game won, saved at once.
			PlayoffsDao playoffsDao = new PlayoffsDao(activity);
			List<BaseObject> playoffs = playoffsDao.getSome(" WHERE ID_GAME = ?", Obj.toString(activity.getGame().getId()));
			for (BaseObject baseObjectPlayoff : playoffs) {
				Playoffs item = (Playoffs)baseObjectPlayoff;
				Team looser = new Team();
				Team winner = new Team();
				// A row matches only when its team is the winner of this match; other rows and a
				// tie are skipped.
				if(item.getTeam().getId().intValue() == match.getTeamLocal().getId().intValue() && match.getFinalResultLocal() > match.getFinalResultVisitor()){
					item.addSeriesGamesWon();
					playoffsDao.saveOrUpdate(item);
					winner = match.getTeamLocal();
					looser = match.getTeamVisitor();
				}else if(item.getTeam().getId().intValue() == match.getTeamVisitor().getId().intValue() && match.getFinalResultLocal() < match.getFinalResultVisitor()){
					item.addSeriesGamesWon();
					playoffsDao.saveOrUpdate(item);
					looser = match.getTeamLocal();
					winner = match.getTeamVisitor();
				}else{
					continue;
				}
				// Wins of 4, 8 or 12 close a round and 16 wins the title, each with its own news.
				if(item.getSeriesGamesWon() == 4 || item.getSeriesGamesWon() == 8 || item.getSeriesGamesWon() == 12){
					News news=createNews(activity, game, match, allNews, R.drawable.playoffs, R.string.news_playoffs_result_title, R.string.news_playoffs_result_body, winner.getName(), looser.getName());		
					news.setTeam1(winner);
					news.setTeam2(looser);
					allNews.add(news);
				}else if(item.getSeriesGamesWon() == 16){
					News news=createNews(activity, game, match, allNews, R.drawable.trophy, R.string.news_playoffs_winner_title, R.string.news_playoffs_winner_body, winner.getName());		
					news.setTeam1(winner);
					allNews.add(news);
				}
				// Stops at the first row matching the winner, so each match credits one row.
				break;
			}
			//Set players state
			calculateNewStateOfPlayers(activity,match.getTeamLocal().getPlayers());
			// Players are aged and developed in playoffs as in the regular season.
			calculateNewStateOfPlayers(activity,match.getTeamVisitor().getPlayers());
		}else{
			// Outside playoffs any result where the local side is not ahead counts as a visitor
			// win.
			if(match.getFinalResultLocal() > match.getFinalResultVisitor()){
				match.getTeamLocal().setMatchesWon(match.getTeamLocal().getMatchesWon()+1);
				match.getTeamVisitor().setMatchesLost(match.getTeamVisitor().getMatchesLost()+1);
			}else{
				match.getTeamLocal().setMatchesLost(match.getTeamLocal().getMatchesLost()+1);
				match.getTeamVisitor().setMatchesWon(match.getTeamVisitor().getMatchesWon()+1);
			}
			
			//Set players state
			calculateNewStateOfPlayers(activity,match.getTeamLocal().getPlayers());
			calculateNewStateOfPlayers(activity,match.getTeamVisitor().getPlayers());
		}
	}
	
	//We set a fatigue modifier to each player
	private static void calculateNewStateOfPlayers(BaseActivity activity, List<BaseObject> items) {
		for (BaseObject baseObjectPlayer : items) {
			Player player = (Player)baseObjectPlayer;
			// States below PLAYER_STATE_OK are reset to it after every match.
			if(player.getState() < Constant.PLAYER_STATE_OK) player.setState(Constant.PLAYER_STATE_OK);
			// Form drops by a random amount from 1 to form/10 + 1; form 80 loses 1 to 9.
			player.setForm(player.getForm()-Util.getRandomValue(1, ((player.getForm()/10)+1)));
			// Development runs for every player of the team, aligned or not.
			developPlayer(player);
		}
	}

	/**
	 * Sorts a side by match position and gives each starter random minutes, with the paired
	 * reserve taking the rest of 48.
	 */
	private static void calculateMinutes(Match match, boolean isLocal) {
		List<BaseObject> players;
		if(isLocal) players=match.getTeamLocal().getPlayers(); else players=match.getTeamVisitor().getPlayers();
		// The sort reorders the team's own player list, which later loops iterate in this order.
		Collections.sort(players, new PlayerOrderByPositionMatch());
		//Each starter shares the total minutes with the matching reserve
		for (int i = 0; i < 5; i++) {
			// Pairs index i with i + 5, so at least ten players are required.
			Player titularPlayer=(Player)players.get(i), reservePlayer=(Player)players.get(i+5);
			if(titularPlayer.getCurrentMatchResult() != null){
				// Starter 30 minutes gives the reserve 18; a starter without a MatchResult leaves
				// both unset.
				titularPlayer.getCurrentMatchResult().setMinutesPlayed(Util.getRandomValue(MINUTES_TITULAR_MIN , MINUTES_TITULAR_MAX));
				if(reservePlayer.getCurrentMatchResult() != null) reservePlayer.getCurrentMatchResult().setMinutesPlayed(MINUTES_TOTALS-titularPlayer.getCurrentMatchResult().getMinutesPlayed());
			}
		}
	}
	
	/**
	 * Return a boolean value, it will simulate a true/false result comparing with attempt.
	 * Attempt probability is used for skill exec. for example skillAttempt(2)
	 * @param attempt
	 * @return
	 */
	private static boolean skillAttempt(int attempt) {
		int random = Util.getRandomValue(RANDOM_MIN_VALUE, RANDOM_MAX_VALUE);
		// Example: attempt 14 is true on draws 0 to 14, with the draw between RANDOM_MIN_VALUE and
		// RANDOM_MAX_VALUE.
		if (random <= attempt) return true;
		return false;
	}
	
	/**
	 * Return a boolean value, it will simulate with the question of success in the skill.
	 * It checks if a player has success in one action or not. For example compare a shot vs a defense.
	 * Modifier is a value that could increase or decrease the skill, values are between 0 and 1.
	 * @param skill
	 * @param modifier
	 * @return true if action is successed
	 */
	private static boolean accomplishedAction(int skill, float modifier) {
		// Example: skill 80 with modifier 0.65 succeeds on draws up to 52, plus the forced results
		// at the ends.
		int random = Util.getRandomValue(RANDOM_MIN_VALUE, RANDOM_MAX_VALUE);
		
		//A player will always succeed if random is zero
		//A player will always fail if random is 100
		if(random == 0) return true;
		else if(random == 100) return false;
		else if(random <= skill*modifier) return true;
		return false;
	}
	
	/**
	 * Weighted pick of one player of a team for a skill, or null when no cumulative weight reaches
	 * the draw.
	 */
	private static Player getRulete(Integer skill, Team team) {
		Player player=null;
		int total=0;
		List<BaseObject> players = team.getPlayers();
		boolean isTitularTeam=false;
		
		// A draw of 4 uses the reserves and any other value the starters, so every player in a
		// pick comes from the same unit.
		int random = Util.getRandomValue(1, 4);
		if(random == 4) isTitularTeam=false; else isTitularTeam=true;

		for (BaseObject baseObjectPlayer : players) {
			player = (Player)baseObjectPlayer;
			total = total + getTotalRulete(player, skill, isTitularTeam);
		}
		//Get a random value based in the total of every team points
		random = Util.getRandomValue(1, total);
		// Walks the cumulative weights; weights 30, 10, 0 and draw 35 pass 30, reach 40 and return
		// the second player.
		total = 0;
		for (BaseObject baseObjectPlayer : players) {
			player = (Player)baseObjectPlayer;
			total = total+getTotalRulete(player, skill, isTitularTeam);
			if(total >= random) break;
			// Cleared each pass so a loop that finds no player returns null.
			player = null;
		}
		return player;
	}
	
	/**
	 * Weight of a player for getRulete; zero unless eligible, otherwise the skill value with its
	 * match modifier times the position base times minutes.
	 */
	private static int getTotalRulete(Player player, int ruleteSkill, boolean isTitularTeam) {
		Boolean isPlaying=false;
		int modifier = 1;
		int total = 0;
		
		// The unit picked in getRulete decides whether starters or reserves count as playing.
		if(isTitularTeam)isPlaying=player.getIsTitular();else isPlaying=player.getIsReserve();
		
		// Eligible players are playing, at most PLAYER_STATE_OK, have a MatchResult and fewer than
		// MAX_FOULS_MADE fouls.
		if(isPlaying && player.getState() <= Constant.PLAYER_STATE_OK && player.getCurrentMatchResult() != null  && player.getCurrentMatchResult().getFoulsMade() < MAX_FOULS_MADE){
			modifier = player.getCurrentMatchResult().getMinutesPlayed();
			int modifierPlayer = modifier;
			// Star flags add up independently here, so a player with several flags gets each
			// bonus; only shot weights use it.
			if(player.getIsStarOne()){modifierPlayer += STARS_POINTS_MULTIPLIER*3;}
			if(player.getIsStarTwo()){modifierPlayer += STARS_POINTS_MULTIPLIER*2;}
			if(player.getIsStarThree()){modifierPlayer += STARS_POINTS_MULTIPLIER;}
			
			if(ruleteSkill == Constant.SKILL_MINUTES){
				total = modifier;
			}else if(ruleteSkill == Constant.SKILL_BLOCK){
				// Example: block 60, defense modifier 5, position base 2, 30 minutes gives 65 * 2
				// * 30 = 3900.
				total = (player.getBlockValue()+player.getMatchDefenseModifier())*player.getBaseOfPosition(player.getPositionMatch(), Constant.SKILL_BLOCK)*modifier;
			}else if(ruleteSkill == Constant.SKILL_STEAL){
				total = (player.getStealValue()+player.getMatchDefenseModifier())*player.getBaseOfPosition(player.getPositionMatch(), Constant.SKILL_STEAL)*modifier;
			}else if(ruleteSkill == Constant.SKILL_REBOUND){
				// Rebound weight uses the defense modifier like the rebound contest itself.
				total = (player.getReboundValue()+player.getMatchDefenseModifier())*player.getBaseOfPosition(player.getPositionMatch(), Constant.SKILL_REBOUND)*modifier;
			}else if(ruleteSkill == Constant.SKILL_PASS){
				total = (player.getPassValue()+player.getMatchAttackModifier())*player.getBaseOfPosition(player.getPositionMatch(), Constant.SKILL_PASS)*modifier;
			}else if(ruleteSkill == Constant.SKILL_SHOT_INT){
				// Shot weights use minutes plus star bonus: inside 70, attack modifier 5, base 2,
				// 30 minutes and star one give 75 * 2 * 39 = 5850.
				total = (player.getShotIntValue()+player.getMatchAttackModifier())*player.getBaseOfPosition(player.getPositionMatch(), Constant.SKILL_SHOT_INT)*modifierPlayer;
			}else if(ruleteSkill == Constant.SKILL_SHOT_EXT){
				total = (player.getShotExtValue()+player.getMatchAttackModifier())*player.getBaseOfPosition(player.getPositionMatch(), Constant.SKILL_SHOT_EXT)*modifierPlayer;
			}
		}
		return total;
	}
	
	/**
	 * Returns the percent of points for the first three quarters, from one of three fixed patterns
	 * in shuffled order; the fourth quarter gets the rest.
	 */
	private static List<Integer> getQuarters() {
		int random=Util.getRandomValue(1,3);
		List<Integer> quarters= new ArrayList<Integer>();
		if(random == 1){
			quarters.add(21);
			quarters.add(24);
			quarters.add(29);
		} else if(random == 2){
			quarters.add(17);
			quarters.add(24);
			quarters.add(28);
		} else if(random == 3){
			quarters.add(22);
			quarters.add(26);
			quarters.add(33);
		}
		// Shuffling moves the high and low quarters between positions.
		Collections.shuffle(quarters);
		return quarters;
	}
	
	
	
	/**
	 * One development roll per skill after a match, with a chance set by role: starters 40,
	 * reserves 30, others 20.
	 */
	private static void developPlayer(Player player) {
		int attemptValueToLevelUp = 0;
		if (player.getIsTitular()){
			attemptValueToLevelUp = ATTEMPT_DEVELOP_TITULAR;
		} else if (player.getIsReserve()){
			attemptValueToLevelUp = ATTEMPT_DEVELOP_RESERVE;
		} else{
			attemptValueToLevelUp = ATTEMPT_DEVELOP_REMAIN;
		}
		// Only players at exactly PLAYER_STATE_OK develop; any other state only risks losing
		// physique.
		if (player.getState() == Constant.PLAYER_STATE_OK){
			levelUpPhysique(player, attemptValueToLevelUp);
			levelUpBlock(player, attemptValueToLevelUp);
			levelUpSteal(player, attemptValueToLevelUp);
			levelUpRebound(player, attemptValueToLevelUp);
			levelUpPass(player, attemptValueToLevelUp);
			levelUpShotInt(player, attemptValueToLevelUp);
			levelUpShotExt(player, attemptValueToLevelUp);
			levelUpShotFre(player, attemptValueToLevelUp);
		} else{
			//Disease
			if (skillAttempt(1)){
				// On a draw of 0 or 1 both physique value and potential drop by one.
				player.setPhysiqueValue(player.getPhysiqueValue() - 1);
				player.setPhysiquePotential(player.getPhysiquePotential() - 1);
			}
		}
	}

	/**
	 * Moves physique value one step toward potential, with a draw of 0 lowering the value and a
	 * draw of 100 raising the potential within the skill bounds.
	 */
	private static void levelUpPhysique(Player player, int attemptValueToLevelUp) {
		// The draw is taken before the chance check and decides the direction of the change.
		int random=Util.getRandomValue(0,100);
		int physiqueValue=player.getPhysiqueValue();
		int physiquePotential=player.getPhysiquePotential();
		if(skillAttempt(attemptValueToLevelUp)){
			 // Example: value 60, potential 75: a draw of 70 gives 61, a draw of 50 changes
			 // nothing; with value above potential a draw between them lowers the value.
			 if(random == 0 && physiqueValue > Constant.MIN_SKILL_VALUE) player.setPhysiqueValue(physiqueValue-1);
			 else if(random == 100 && physiquePotential < Constant.MAX_SKILL_VALUE) player.setPhysiquePotential(physiquePotential+1);
			 else if(random >= physiqueValue && random <= physiquePotential) player.setPhysiqueValue(physiqueValue+1); //Upgrade
			 else if(random >= physiquePotential && random <= physiqueValue) player.setPhysiqueValue(physiqueValue-1); //Downgrade
		}
	}
	
	/**
	 * Same rule as levelUpPhysique for block value and potential.
	 */
	private static void levelUpBlock(Player player, int attemptValueToLevelUp) {
		int random=Util.getRandomValue(0,100);
		int blockValue=player.getBlockValue(), blockPotential=player.getBlockPotential();
		if(skillAttempt(attemptValueToLevelUp)){
			 if(random == 0 && blockValue > Constant.MIN_SKILL_VALUE) player.setBlockValue(blockValue-1);
			 else if(random == 100 && blockPotential < Constant.MAX_SKILL_VALUE) player.setBlockPotential(blockPotential+1);
			 else if(random >= blockValue && random <= blockPotential) player.setBlockValue(blockValue+1); //Upgrade
			 else if(random >= blockPotential && random <= blockValue) player.setBlockValue(blockValue-1); //Downgrade
		}
	}
	
	/**
	 * Same rule as levelUpPhysique for steal value and potential.
	 */
	private static void levelUpSteal(Player player, int attemptValueToLevelUp) {
		int random=Util.getRandomValue(0,100);
		int stealValue=player.getStealValue(), stealPotential=player.getStealPotential();
		if(skillAttempt(attemptValueToLevelUp)){
			 if(random == 0 && stealValue > Constant.MIN_SKILL_VALUE) player.setStealValue(stealValue-1);
			 else if(random == 100 && stealPotential < Constant.MAX_SKILL_VALUE) player.setStealPotential(stealPotential+1);
			 else if(random >= stealValue && random <= stealPotential) player.setStealValue(stealValue+1); //Upgrade
			 else if(random >= stealPotential && random <= stealValue) player.setStealValue(stealValue-1); //Downgrade
		}
	}
	
	/**
	 * Same rule as levelUpPhysique for rebound value and potential.
	 */
	private static void levelUpRebound(Player player, int attemptValueToLevelUp) {
		int random=Util.getRandomValue(0,100);
		int reboundValue=player.getReboundValue();
		int reboundPotential=player.getReboundPotential();
		if(skillAttempt(attemptValueToLevelUp)){
			 if(random == 0 && reboundValue > Constant.MIN_SKILL_VALUE) player.setReboundValue(reboundValue-1);
			 else if(random == 100 && reboundPotential < Constant.MAX_SKILL_VALUE) player.setReboundPotential(reboundPotential+1);
			 else if(random >= reboundValue && random <= reboundPotential) player.setReboundValue(reboundValue+1); //Upgrade
			 else if(random >= reboundPotential && random <= reboundValue) player.setReboundValue(reboundValue-1); //Downgrade
		}
	}
	
	/**
	 * Same rule as levelUpPhysique for pass value and potential.
	 */
	private static void levelUpPass(Player player, int attemptValueToLevelUp) {
		int random=Util.getRandomValue(0,100);
		int passValue=player.getPassValue();
		int passPotential=player.getPassPotential();
		if(skillAttempt(attemptValueToLevelUp)){
			 if(random == 0 && passValue > Constant.MIN_SKILL_VALUE) player.setPassValue(passValue-1);
			 else if(random == 100 && passPotential < Constant.MAX_SKILL_VALUE) player.setPassPotential(passPotential+1);
			 else if(random >= passValue && random <= passPotential) player.setPassValue(passValue+1); //Upgrade
			 else if(random >= passPotential && random <= passValue) player.setPassValue(passValue-1); //Downgrade
		}
	}

	/**
	 * Same rule as levelUpPhysique for inside shot value and potential.
	 */
	private static void levelUpShotInt(Player player, int attemptValueToLevelUp) {
		int random=Util.getRandomValue(0,100);
		int shotValue=player.getShotIntValue();
		int shotPotential=player.getShotIntPotential();
		if(skillAttempt(attemptValueToLevelUp)){
			 if(random == 0 && shotValue > Constant.MIN_SKILL_VALUE) player.setShotIntValue(shotValue-1);
			 else if(random == 100 && shotPotential < Constant.MAX_SKILL_VALUE) player.setShotIntPotential(shotPotential+1);
			 else if(random >= shotValue && random <= shotPotential) player.setShotIntValue(shotValue+1); //Upgrade
			 else if(random >= shotPotential && random <= shotValue) player.setShotIntValue(shotValue-1); //Downgrade
		}
	}
	
	/**
	 * Same rule as levelUpPhysique for outside shot value and potential.
	 */
	private static void levelUpShotExt(Player player, int attemptValueToLevelUp) {
		int random=Util.getRandomValue(0,100);
		int shotValue=player.getShotExtValue(), shotPotential=player.getShotExtPotential();
		if(skillAttempt(attemptValueToLevelUp)){
			 if(random == 0 && shotValue > Constant.MIN_SKILL_VALUE) player.setShotExtValue(shotValue-1);
			 else if(random == 100 && shotPotential < Constant.MAX_SKILL_VALUE) player.setShotExtPotential(shotPotential+1);
			 else if(random >= shotValue && random <= shotPotential) player.setShotExtValue(shotValue+1); //Upgrade
			 else if(random >= shotPotential && random <= shotValue) player.setShotExtValue(shotValue-1); //Downgrade
		}
	}
	
	/**
	 * Same rule as levelUpPhysique for free throw value and potential.
	 */
	private static void levelUpShotFre(Player player, int attemptValueToLevelUp) {
		int random=Util.getRandomValue(0,100);
		int shotValue=player.getShotFreValue(), shotPotential=player.getShotFrePotential();
		if(skillAttempt(attemptValueToLevelUp)){
			 if(random == 0 && shotValue > Constant.MIN_SKILL_VALUE) player.setShotFreValue(shotValue-1);
			 else if(random == 100 && shotPotential < Constant.MAX_SKILL_VALUE) player.setShotFrePotential(shotPotential+1);
			 else if(random >= shotValue && random <= shotPotential) player.setShotFreValue(shotValue+1); //Upgrade
			 else if(random >= shotPotential && random <= shotValue) player.setShotFreValue(shotValue-1); //Downgrade
		}
	}
	
	/**
	 * Builds a News item from string resources without adding it; every caller sets links and
	 * appends it to allNews.
	 */
	private static News createNews(Activity activity, Game game, Match match, List<BaseObject> allNews, int image, int title, int body, Object... objects) {
		// The body resource is a format string, so objects must match its placeholders in number
		// and order.
		String bodyNews=String.format(activity.getResources().getString(body), objects);
		
		News news = new News();
		news.setBody(bodyNews);
		news.setGame(game);
		news.setMatchDay(match.getMatchDay());
		news.setName(activity.getString(title));
		// The drawable id passed as image is stored as the news type.
		news.setType(image);
		return news;
	}
}
