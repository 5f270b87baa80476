/*
 * Builds and removes the stored data of one saved game. createGame saves the Game, then 30 teams,
 * then the fixed player list from RealPlayers linked to those teams by name, then six advice news
 * items tied to match days. Teams must be saved before players, because the player step reads back
 * this game's teams to find their ids. The random generators roll an age, a star type and, per
 * skill, a potential and a current value, each floored at 1. deleteGame removes the game and the
 * rows filtered by its id, reaches match results through each match, and returns the games still
 * stored.
 */
package com.welrimex.basketbalo2014.business.model;

import com.welrimex.basketbalo2014.R;
import com.welrimex.basketbalo2014.activities.base.BaseActivity;
import com.welrimex.basketbalo2014.business.objects.Game;
import com.welrimex.basketbalo2014.business.objects.Match;
import com.welrimex.basketbalo2014.business.objects.News;
import com.welrimex.basketbalo2014.business.objects.Player;
import com.welrimex.basketbalo2014.business.objects.Team;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;
import com.welrimex.basketbalo2014.business.utils.Constant;
import com.welrimex.basketbalo2014.business.utils.Names;
import com.welrimex.basketbalo2014.business.utils.Obj;
import com.welrimex.basketbalo2014.business.utils.Util;
import com.welrimex.basketbalo2014.persistence.GameDao;
import com.welrimex.basketbalo2014.persistence.MatchDao;
import com.welrimex.basketbalo2014.persistence.MatchResultDao;
import com.welrimex.basketbalo2014.persistence.NewsDao;
import com.welrimex.basketbalo2014.persistence.PlayerDao;
import com.welrimex.basketbalo2014.persistence.PlayoffsDao;
import com.welrimex.basketbalo2014.persistence.TeamDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Create {

	/**
	 * Steps run in a fixed order: the game is saved before the helpers, which read game.getId() in
	 * their ID_GAME queries, and createAllTeams must finish before createAllRealPlayers so the
	 * team lookup finds rows to match against.
	 */
	public static Game createGame(BaseActivity activity, String gameName) {
		GameDao gameDao = new GameDao(activity);
		Game game = new Game();
		game.setName(gameName);
		gameDao.saveOrUpdate(game);

		createAllTeams(activity, game);
		createAllRealPlayers(activity, game);
		createNews(activity, game);
		return game;
	}

	/**
	 * Six advice items, two each for match days 0, 2 and 4, all using R.drawable.advice as their
	 * type; title and body are localized strings, and the list is written in one saveAll call.
	 */
	private static void createNews(BaseActivity activity, Game game) {
		NewsDao newsDao = new NewsDao(activity);
		ArrayList<BaseObject> newsList = new ArrayList<BaseObject>();

		News news1 = new News();
		news1.setBody(activity.getString(R.string.news_choose_your_lineup_body));
		news1.setGame(game);
		news1.setMatchDay(0);
		news1.setName(activity.getString(R.string.news_choose_your_lineup_title));
		news1.setType(R.drawable.advice);
		newsList.add(news1);

		News news2 = new News();
		news2.setBody(activity.getString(R.string.news_choose_your_tactics_body));
		news2.setGame(game);
		news2.setMatchDay(0);
		news2.setName(activity.getString(R.string.news_choose_your_tactics_title));
		news2.setType(R.drawable.advice);
		newsList.add(news2);

		News news3 = new News();
		news3.setBody(activity.getString(R.string.news_trade_your_players_body));
		news3.setGame(game);
		news3.setMatchDay(2);
		news3.setName(activity.getString(R.string.news_trade_your_players_title));
		news3.setType(R.drawable.advice);
		newsList.add(news3);

		News news4 = new News();
		news4.setBody(activity.getString(R.string.news_sign_free_agents_body));
		news4.setGame(game);
		news4.setMatchDay(2);
		news4.setName(activity.getString(R.string.news_sign_free_agents_title));
		news4.setType(R.drawable.advice);
		newsList.add(news4);
		
		News news5 = new News();
		news5.setBody(activity.getString(R.string.news_look_statistics_body));
		news5.setGame(game);
		news5.setMatchDay(4);
		news5.setName(activity.getString(R.string.news_look_statistics_title));
		news5.setType(R.drawable.advice);
		newsList.add(news5);

		News news6 = new News();
		news6.setBody(activity.getString(R.string.news_per_body));
		news6.setGame(game);
		news6.setMatchDay(4);
		news6.setName(activity.getString(R.string.news_per_title));
		news6.setType(R.drawable.advice);
		newsList.add(news6);

		newsDao.saveAll(newsList);
	}

	/**
	 * Thirty teams, fifteen per conference, each conference split into three divisions of five.
	 * Names come from Constant, and createAllRealPlayers links players to teams by comparing these
	 * names, so renaming a constant breaks that link.
	 */
	private static void createAllTeams(BaseActivity activity, Game game) {
		TeamDao teamDao = new TeamDao(activity);

		List<BaseObject> teams = new ArrayList<BaseObject>();
		
		Team team1 = new Team();
		team1.setGame(game);
		team1.setName(Constant.TEAM_E1_T1);
		team1.setConference(Constant.CONFERENCE_EAST);
		team1.setDivision(Constant.DIVISION_E1);
		teams.add(team1);

		Team team2 = new Team();
		team2.setGame(game);
		team2.setName(Constant.TEAM_E1_T2);
		team2.setConference(Constant.CONFERENCE_EAST);
		team2.setDivision(Constant.DIVISION_E1);
		teams.add(team2);

		Team team3 = new Team();
		team3.setGame(game);
		team3.setName(Constant.TEAM_E1_T3);
		team3.setConference(Constant.CONFERENCE_EAST);
		team3.setDivision(Constant.DIVISION_E1);
		teams.add(team3);

		Team team4 = new Team();
		team4.setGame(game);
		team4.setName(Constant.TEAM_E1_T4);
		team4.setConference(Constant.CONFERENCE_EAST);
		team4.setDivision(Constant.DIVISION_E1);
		teams.add(team4);

		Team team5 = new Team();
		team5.setGame(game);
		team5.setName(Constant.TEAM_E1_T5);
		team5.setConference(Constant.CONFERENCE_EAST);
		team5.setDivision(Constant.DIVISION_E1);
		teams.add(team5);

		Team team6 = new Team();
		team6.setGame(game);
		team6.setName(Constant.TEAM_E2_T1);
		team6.setConference(Constant.CONFERENCE_EAST);
		team6.setDivision(Constant.DIVISION_E2);
		teams.add(team6);

		Team team7 = new Team();
		team7.setGame(game);
		team7.setName(Constant.TEAM_E2_T2);
		team7.setConference(Constant.CONFERENCE_EAST);
		team7.setDivision(Constant.DIVISION_E2);
		teams.add(team7);

		Team team8 = new Team();
		team8.setGame(game);
		team8.setName(Constant.TEAM_E2_T3);
		team8.setConference(Constant.CONFERENCE_EAST);
		team8.setDivision(Constant.DIVISION_E2);
		teams.add(team8);

		Team team9 = new Team();
		team9.setGame(game);
		team9.setName(Constant.TEAM_E2_T4);
		team9.setConference(Constant.CONFERENCE_EAST);
		team9.setDivision(Constant.DIVISION_E2);
		teams.add(team9);

		Team team10 = new Team();
		team10.setGame(game);
		team10.setName(Constant.TEAM_E2_T5);
		team10.setConference(Constant.CONFERENCE_EAST);
		team10.setDivision(Constant.DIVISION_E2);
		teams.add(team10);

		Team team11 = new Team();
		team11.setGame(game);
		team11.setName(Constant.TEAM_E3_T1);
		team11.setConference(Constant.CONFERENCE_EAST);
		team11.setDivision(Constant.DIVISION_E3);
		teams.add(team11);

		Team team12 = new Team();
		team12.setGame(game);
		team12.setName(Constant.TEAM_E3_T2);
		team12.setConference(Constant.CONFERENCE_EAST);
		team12.setDivision(Constant.DIVISION_E3);
		teams.add(team12);

		Team team13 = new Team();
		team13.setGame(game);
		team13.setName(Constant.TEAM_E3_T3);
		team13.setConference(Constant.CONFERENCE_EAST);
		team13.setDivision(Constant.DIVISION_E3);
		teams.add(team13);

		Team team14 = new Team();
		team14.setGame(game);
		team14.setName(Constant.TEAM_E3_T4);
		team14.setConference(Constant.CONFERENCE_EAST);
		team14.setDivision(Constant.DIVISION_E3);
		teams.add(team14);

		Team team15 = new Team();
		team15.setGame(game);
		team15.setName(Constant.TEAM_E3_T5);
		team15.setConference(Constant.CONFERENCE_EAST);
		team15.setDivision(Constant.DIVISION_E3);
		teams.add(team15);

		Team team16 = new Team();
		team16.setGame(game);
		team16.setName(Constant.TEAM_W1_T1);
		team16.setConference(Constant.CONFERENCE_WEST);
		team16.setDivision(Constant.DIVISION_W1);
		teams.add(team16);

		Team team17 = new Team();
		team17.setGame(game);
		team17.setName(Constant.TEAM_W1_T2);
		team17.setConference(Constant.CONFERENCE_WEST);
		team17.setDivision(Constant.DIVISION_W1);
		teams.add(team17);

		Team team18 = new Team();
		team18.setGame(game);
		team18.setName(Constant.TEAM_W1_T3);
		team18.setConference(Constant.CONFERENCE_WEST);
		team18.setDivision(Constant.DIVISION_W1);
		teams.add(team18);

		Team team19 = new Team();
		team19.setGame(game);
		team19.setName(Constant.TEAM_W1_T4);
		team19.setConference(Constant.CONFERENCE_WEST);
		team19.setDivision(Constant.DIVISION_W1);
		teams.add(team19);

		Team team20 = new Team();
		team20.setGame(game);
		team20.setName(Constant.TEAM_W1_T5);
		team20.setConference(Constant.CONFERENCE_WEST);
		team20.setDivision(Constant.DIVISION_W1);
		teams.add(team20);

		Team team21 = new Team();
		team21.setGame(game);
		team21.setName(Constant.TEAM_W2_T1);
		team21.setConference(Constant.CONFERENCE_WEST);
		team21.setDivision(Constant.DIVISION_W2);
		teams.add(team21);

		Team team22 = new Team();
		team22.setGame(game);
		team22.setName(Constant.TEAM_W2_T2);
		team22.setConference(Constant.CONFERENCE_WEST);
		team22.setDivision(Constant.DIVISION_W2);
		teams.add(team22);

		Team team23 = new Team();
		team23.setGame(game);
		team23.setName(Constant.TEAM_W2_T3);
		team23.setConference(Constant.CONFERENCE_WEST);
		team23.setDivision(Constant.DIVISION_W2);
		teams.add(team23);

		Team team24 = new Team();
		team24.setGame(game);
		team24.setName(Constant.TEAM_W2_T4);
		team24.setConference(Constant.CONFERENCE_WEST);
		team24.setDivision(Constant.DIVISION_W2);
		teams.add(team24);

		Team team25 = new Team();
		team25.setGame(game);
		team25.setName(Constant.TEAM_W2_T5);
		team25.setConference(Constant.CONFERENCE_WEST);
		team25.setDivision(Constant.DIVISION_W2);
		teams.add(team25);

		Team team26 = new Team();
		team26.setGame(game);
		team26.setName(Constant.TEAM_W3_T1);
		team26.setConference(Constant.CONFERENCE_WEST);
		team26.setDivision(Constant.DIVISION_W3);
		teams.add(team26);

		Team team27 = new Team();
		team27.setGame(game);
		team27.setName(Constant.TEAM_W3_T2);
		team27.setConference(Constant.CONFERENCE_WEST);
		team27.setDivision(Constant.DIVISION_W3);
		teams.add(team27);

		Team team28 = new Team();
		team28.setGame(game);
		team28.setName(Constant.TEAM_W3_T3);
		team28.setConference(Constant.CONFERENCE_WEST);
		team28.setDivision(Constant.DIVISION_W3);
		teams.add(team28);

		Team team29 = new Team();
		team29.setGame(game);
		team29.setName(Constant.TEAM_W3_T4);
		team29.setConference(Constant.CONFERENCE_WEST);
		team29.setDivision(Constant.DIVISION_W3);
		teams.add(team29);

		Team team30 = new Team();
		team30.setGame(game);
		team30.setName(Constant.TEAM_W3_T5);
		team30.setConference(Constant.CONFERENCE_WEST);
		team30.setDivision(Constant.DIVISION_W3);
		teams.add(team30);

		teamDao.saveAll(teams);
	}
	
	private static void createAllRealPlayers(BaseActivity activity, Game game) {
		TeamDao teamDao = new TeamDao(activity);
		PlayerDao playerDao = new PlayerDao(activity);
		// Only this game's teams are loaded; teams belonging to other saved games could share the
		// same names and must not be matched.
		List<BaseObject> teamList = teamDao.getSome(" WHERE ID_GAME = ?", Obj.toString(game.getId()));
		List<BaseObject> listaJugadores = RealPlayers.getAll();
		for (BaseObject aux : listaJugadores) {
			Player player = (Player) aux;
			player.setGame(game);
			// A player whose team name is null keeps its team object unchanged and gets no stored
			// id.
			if (player.getTeam().getName() != null) {
				for (BaseObject obj : teamList) {
					Team team = (Team) obj;
					// The player's team object keeps its name but takes the stored id; break keeps
					// the first team with that name, and a player whose name matches none keeps
					// whatever id it already had.
					if (team.getName().equals(player.getTeam().getName())) {
						player.getTeam().setId(team.getId());
						break;
					}
				}
			}
		}
		playerDao.saveAll(listaJugadores);
	}

	/**
	 * Builds a random league instead of the fixed one: per position, 60 strong and 45 weak
	 * players, dealt to the shuffled teams so that each team gets two strong and one weak player
	 * in every position, 15 in all.
	 */
	private static void createAllPlayers(BaseActivity activity, Game game) {
		TeamDao teamDao = new TeamDao(activity);
		PlayerDao playerDao = new PlayerDao(activity);
		
		List<BaseObject> bestPointGuard = createPlayers(game, Constant.POSITION_POINT_GUARD, Boolean.TRUE);
		List<BaseObject> bestShootingGuard = createPlayers(game, Constant.POSITION_SHOOTING_GUARD, Boolean.TRUE);
		List<BaseObject> bestSmallForward = createPlayers(game, Constant.POSITION_SMALL_FORWARD, Boolean.TRUE);
		List<BaseObject> bestPowerForward = createPlayers(game, Constant.POSITION_POWER_FORWARD, Boolean.TRUE);
		List<BaseObject> bestCenter = createPlayers(game, Constant.POSITION_CENTER, Boolean.TRUE);

		List<BaseObject> worstPointGuard = createPlayers(game, Constant.POSITION_POINT_GUARD, Boolean.FALSE);
		List<BaseObject> worstShootingGuard = createPlayers(game, Constant.POSITION_SHOOTING_GUARD, Boolean.FALSE);
		List<BaseObject> worstSmallForward = createPlayers(game, Constant.POSITION_SMALL_FORWARD, Boolean.FALSE);
		List<BaseObject> worstPowerForward = createPlayers(game, Constant.POSITION_POWER_FORWARD, Boolean.FALSE);
		List<BaseObject> worstCenter = createPlayers(game, Constant.POSITION_CENTER, Boolean.FALSE);

		List<BaseObject> teamList = teamDao.getSome(" WHERE ID_GAME = ?", Obj.toString(game.getId()));
		// Shuffling changes which team receives which strong players, so the spread of talent
		// differs between games.
		Collections.shuffle(teamList);
		// Trace with 30 teams: the last team uses strong indexes 58 and 59 and weak index 29, so
		// all 60 strong players get a team while weak players 30 to 44 are saved without one. A
		// team count above 30 would index past the end of the 60-element lists.
		int bestIndex = 0, worstIndex = 0;
		for (BaseObject teamObj : teamList) {
			Team team = (Team) teamObj;

			Player bpg = (Player) bestPointGuard.get(bestIndex);
			bpg.setTeam(team);
			Player bpg2 = (Player) bestPointGuard.get(bestIndex + 1);
			bpg2.setTeam(team);
			Player wpg = (Player) worstPointGuard.get(worstIndex);
			wpg.setTeam(team);

			Player bsg = (Player) bestShootingGuard.get(bestIndex);
			bsg.setTeam(team);
			Player bsg2 = (Player) bestShootingGuard.get(bestIndex + 1);
			bsg2.setTeam(team);
			Player wsg = (Player) worstShootingGuard.get(worstIndex);
			wsg.setTeam(team);

			Player bsm = (Player) bestSmallForward.get(bestIndex);
			bsm.setTeam(team);
			Player bsm2 = (Player) bestSmallForward.get(bestIndex + 1);
			bsm2.setTeam(team);
			Player wsm = (Player) worstSmallForward.get(worstIndex);
			wsm.setTeam(team);

			Player bpm = (Player) bestPowerForward.get(bestIndex);
			bpm.setTeam(team);
			Player bpm2 = (Player) bestPowerForward.get(bestIndex + 1);
			bpm2.setTeam(team);
			Player wpm = (Player) worstPowerForward.get(worstIndex);
			wpm.setTeam(team);

			Player bc = (Player) bestCenter.get(bestIndex);
			bc.setTeam(team);
			Player bc2 = (Player) bestCenter.get(bestIndex + 1);
			bc2.setTeam(team);
			Player wc = (Player) worstCenter.get(worstIndex);
			wc.setTeam(team);

			// Strong lists advance by two per team because two strong players per position are
			// taken each pass.
			bestIndex = bestIndex + 2;
			worstIndex = worstIndex + 1;
		}
		
		playerDao.saveAll(bestPointGuard);
		playerDao.saveAll(bestShootingGuard);
		playerDao.saveAll(bestSmallForward);
		playerDao.saveAll(bestPowerForward);
		playerDao.saveAll(bestCenter);
		playerDao.saveAll(worstPointGuard);
		playerDao.saveAll(worstShootingGuard);
		playerDao.saveAll(worstSmallForward);
		playerDao.saveAll(worstPowerForward);
		playerDao.saveAll(worstCenter);
	}

	/**
	 * The count depends only on best: 60 players when true, 45 when false. This fixes the list
	 * sizes that createAllPlayers indexes into.
	 */
	private static List<BaseObject> createPlayers(Game game, int position, boolean best) {
		List<BaseObject> players = new ArrayList<BaseObject>();
		int rounds;
		if (best)
			rounds = 60;
		else
			rounds = 45;

		for (int i = 0; i < rounds; i++) {
			Player player = createPlayer(game, position, best);
			
			players.add(player);
		}
		return players;
	}

	/**
	 * Skills follow one three-step pattern: a potential from the skill's positional weight and the
	 * star type, a current value from age and that potential, then a possibly lowered potential
	 * for older players. Form is the higher of two rolls, and energy starts at 99.
	 */
	public static Player createPlayer(Game game, Integer pos, Boolean best) {
		Player player = new Player();

		player.setGame(game);
		player.setName(Names.getFullName());

		player.setPositionFirst(pos);
		player.setPositionSecond(calculatePositionSecond(player));
		player.setPlayerAge(calculateAge());
		player.setState(Constant.PLAYER_STATE_OK);
		// Keeping the larger of two rolls between 1 and 99 skews form toward high values compared
		// with a single roll.
		int derechoIzquierdo = Util.getRandomValue(1, 99);
		int izquierdoDerecho = Util.getRandomValue(1, 99);
		if (derechoIzquierdo > izquierdoDerecho) {
			player.setForm(derechoIzquierdo);
		} else {
			player.setForm(izquierdoDerecho);
		}
		player.setEnergy(99);

		// The star type is set before any skill, since every calculatePotential call below reads
		// it back through getTypePotential.
		player.setTypePotential(calculateType(best));
		///// Calculo potencial y valores Locura!!
		player.setPhysiquePotential(calculatePotential(player.getBaseOfPosition(pos, Constant.SKILL_PHYSIQUE) / 10, player.getTypePotential()));
		// The value is computed from the potential before recalculatePotential lowers it, so an
		// older player's value can exceed the potential stored on the next line; swapping these
		// lines changes the result.
		player.setPhysiqueValue(calculateValue(player.getPlayerAge(), player.getPhysiquePotential()));
		player.setPhysiquePotential(recalculatePotential(player.getPlayerAge(), player.getPhysiquePotential()));

		player.setBlockPotential(calculatePotential(player.getBaseOfPosition(pos, Constant.SKILL_BLOCK) / 10, player.getTypePotential()));
		player.setBlockValue(calculateValue(player.getPlayerAge(), player.getBlockPotential()));
		player.setBlockPotential(recalculatePotential(player.getPlayerAge(), player.getBlockPotential()));

		player.setStealPotential(calculatePotential(player.getBaseOfPosition(pos, Constant.SKILL_STEAL) / 10, player.getTypePotential()));
		player.setStealValue(calculateValue(player.getPlayerAge(), player.getStealPotential()));
		player.setStealPotential(recalculatePotential(player.getPlayerAge(), player.getStealPotential()));

		player.setReboundPotential(calculatePotential(player.getBaseOfPosition(pos, Constant.SKILL_REBOUND) / 10, player.getTypePotential()));
		player.setReboundValue(calculateValue(player.getPlayerAge(), player.getReboundPotential()));
		player.setReboundPotential(recalculatePotential(player.getPlayerAge(), player.getReboundPotential()));

		player.setPassPotential(calculatePotential(player.getBaseOfPosition(pos, Constant.SKILL_PASS) / 10, player.getTypePotential()));
		player.setPassValue(calculateValue(player.getPlayerAge(), player.getPassPotential()));
		player.setPassPotential(recalculatePotential(player.getPlayerAge(), player.getPassPotential()));

		player.setShotIntPotential(calculatePotential(player.getBaseOfPosition(pos, Constant.SKILL_SHOT_INT) / 10, player.getTypePotential()));
		player.setShotIntValue(calculateValue(player.getPlayerAge(), player.getShotIntPotential()));
		player.setShotIntPotential(recalculatePotential(player.getPlayerAge(), player.getShotIntPotential()));

		player.setShotExtPotential(calculatePotential(player.getBaseOfPosition(pos, Constant.SKILL_SHOT_EXT) / 10, player.getTypePotential()));
		player.setShotExtValue(calculateValue(player.getPlayerAge(), player.getShotExtPotential()));
		player.setShotExtPotential(recalculatePotential(player.getPlayerAge(), player.getShotExtPotential()));

		player.setShotFrePotential(calculatePotential(player.getBaseOfPosition(pos, Constant.SKILL_SHOT_FRE) / 10, player.getTypePotential()));
		player.setShotFreValue(calculateValue(player.getPlayerAge(), player.getShotFrePotential()));
		player.setShotFrePotential(recalculatePotential(player.getPlayerAge(), player.getShotFrePotential()));

		return player;
	}

	/**
	 * A result of 0 means no secondary position. Positions are treated as consecutive integers,
	 * point guard at the low end and center at the high end, so point guards can only gain the
	 * next position and centers the previous one.
	 */
	private static Integer calculatePositionSecond(Player player) {
		Integer aux = Util.getRandomValue(1, 10);
		Integer posicionSecundaria = 0;
		if (player.getPositionFirst().intValue() == Constant.POSITION_POINT_GUARD) {
			// Point guards and centers get a neighbour only on rolls of 8 or more.
			if (aux >= 8) {
				posicionSecundaria = player.getPositionFirst() + 1;
			}
		} else if (player.getPositionFirst().intValue() == Constant.POSITION_CENTER) {
			if (aux >= 8) {
				posicionSecundaria = player.getPositionFirst() - 1;
			}
		} else {
			// Other positions: 9 or more picks the next position, 7 or 8 the previous one, lower
			// rolls leave 0.
			if (aux >= 9) { // el siguiente
				posicionSecundaria = player.getPositionFirst() + 1;
			} else if (aux >= 7) { // el anterior
				posicionSecundaria = player.getPositionFirst() - 1;
			}
		}
		return posicionSecundaria;
	}

	private static Integer calculateAge() {
		// Rolls 1 to 3 fall into the final else and give 23 to 29, rolls 4 and 5 give the young
		// band, and only 6 gives the old band.
		Integer aux = Util.getRandomValue(1, 6);
		Integer age;

		if (aux == 6) {
			// Entre 30 y 34 años
			age = Util.getRandomValue(30, 34);
		} else if (aux == 5 || aux == 4) {
			// Entre 19 y 22 años
			age = Util.getRandomValue(19, 22);
		} else {
			// Entre 23 y 29 años
			age = Util.getRandomValue(23, 29);
		}
		return age;
	}

	/**
	 * A null best draws from the full 0 to 9 range; true draws 4 to 9, so at least three stars;
	 * false draws 0 to 3, so at most two stars.
	 */
	private static Integer calculateType(Boolean best) {
		Integer aux = 0;
		if (best == null) {
			aux = Util.getRandomValue(0, 9);
		} else if (best) { // Buen jugador
			aux = Util.getRandomValue(4, 9);
		} else { // Mal jugador
			aux = Util.getRandomValue(0, 3);
		}

		Integer type;
		// Roll 9 alone maps to five stars, 7 and 8 to four, 4 to 6 to three, 1 to 3 to two, and 0
		// falls to one star.
		if (aux == 9) {
			// 5 estrellas
			type = Constant.TYPE_VALUE_NV_MAX;
		} else if (aux == 7 || aux == 8) {
			// 4 estrellas
			type = Constant.TYPE_VALUE_NV_HIG;
		} else if (aux == 4 || aux == 5 || aux == 6) {
			// 3 estrellas
			type = Constant.TYPE_VALUE_NV_MED;
		} else if (aux == 1 || aux == 2 || aux == 3) {
			// 2 estrellas
			type = Constant.TYPE_VALUE_NV_LOW;
		} else {
			// 1 estrella
			type = Constant.TYPE_VALUE_NV_MIN;
		}
		return type;
	}

	/**
	 * Subtracts a base-dependent modifier from a band picked by star rating, then floors the
	 * result at 1. The base is the skill's weight at the player's position in tens, so skills
	 * that weigh little there lose the most. A typePotential outside 1 to 5 leaves aux at 0, so
	 * the result falls below 1 and returns 1.
	 */
	private static Integer calculatePotential(Integer base, Integer typePotential) {
		int result = 0;

		int mod;
		// Base 0 takes the else branch and gets the same starting modifier as base 3 or more.
		if (base == 2) {
			mod = 3;
		} else if (base == 1) {
			mod = 5;
		} else {
			mod = 1;
		}
		// Util.iterate receives the starting modifier with bounds 1 and 6, and its return replaces
		// mod.
		mod = Util.iterate(mod, 1, 6);
		// Example: if mod comes back as 3 and a four-star type rolls 92 below, result is -3 + 92 =
		// 89.
		result = result - mod;

		int aux = 0;
		if (typePotential == Constant.TYPE_VALUE_NV_MAX) {
			aux = Util.getRandomValue(95, 100);
		} else if (typePotential == Constant.TYPE_VALUE_NV_HIG) {
			aux = Util.getRandomValue(90, 94);
		} else if (typePotential == Constant.TYPE_VALUE_NV_MED) {
			aux = Util.getRandomValue(85, 89);
		} else if (typePotential == Constant.TYPE_VALUE_NV_LOW) {
			aux = Util.getRandomValue(80, 84);
		} else if (typePotential == Constant.TYPE_VALUE_NV_MIN) {
			aux = Util.getRandomValue(75, 79);
		}
		result += aux;

		if (result < 1) {
			return 1;
		} else {
			return result;
		}
	}

	/**
	 * Drops the potential by an age-based modifier around a peak age rolled as 27 or 28. Players
	 * below the peak and players above it both get 1 plus their distance from the peak, but the
	 * upper bound passed to Util.iterate is 4 at or below the peak, 2 within the next two or three
	 * years and 3 beyond that.
	 */
	private static Integer calculateValue(Integer age, Integer potential) {
		// Según su edad y valor máximo jugador obtendría un valor acorde
		int resultado = potential;
		int mod;
		int mod1 = 1;
		int mod2 = 0;
		int mod3 = 4;
		int bestYoungAge = Util.getRandomValue(27, 28);
		// worstOldAge ends two or three years after the peak, marking where the bound for older
		// players rises from 2 to 3.
		int worstOldAge = bestYoungAge + Util.getRandomValue(2, 3);

		// Puntos de modificadores en base a la edad
		if (age <= bestYoungAge) {
			// Example: age 22 with peak 27 gives mod 1 + 5 = 6, passed with bounds 0 and 4; at the
			// peak itself mod is 1.
			mod = mod1 + (bestYoungAge - age);
		} else {
			// Example: age 29, peak 27, worstOldAge 29 or 30 gives mod 3 with bound 2; age 33 with
			// the same peak gives mod 7 with bound 3.
			mod = mod1 + (age - bestYoungAge);
			if (age <= worstOldAge) {
				mod3 = 2;
			} else {
				mod3 = 3;
			}
		}

		mod = Util.iterate(mod, mod2, mod3);
		resultado = resultado - mod;

		// The floor at 1 keeps a low potential minus a large modifier from leaving a zero or
		// negative skill.
		if (resultado < 1) {
			return 1;
		} else {
			return resultado;
		}
	}

	/**
	 * Only players older than the peak lose potential; for others mod starts at 0. The peak is
	 * rolled again here, apart from the one in calculateValue, so a 28-year-old can count as past
	 * peak in one method and not the other.
	 */
	private static Integer recalculatePotential(Integer age, Integer potential) {
		int mod = 0;
		int resultado = potential;

		int bestYoungAge = Util.getRandomValue(27, 28);
		// Puntos de modificadores en base a la edad
		if (age > bestYoungAge) {
			// Example: age 32 with peak 28 gives mod 4, then passed to Util.iterate with bounds 0
			// and 3.
			mod += (age - bestYoungAge);
		}

		mod = Util.iterate(mod, 0, 3);
		resultado = resultado - mod;

		if ( resultado < 1) {
			return 1;
		} else {
			return resultado;
		}
	}

	/*----------- DELETE GAME ---------*/

	public static List<BaseObject> deleteGame(BaseActivity activity, Game game) {
		// The game row is deleted first, yet the later queries still work because they take the id
		// from the in-memory game object.
		GameDao gameDao = new GameDao(activity);
		TeamDao teamDao = new TeamDao(activity);
		PlayerDao playerDao = new PlayerDao(activity);
		MatchDao matchDao = new MatchDao(activity);
		MatchResultDao matchResultDao = new MatchResultDao(activity);
		PlayoffsDao playoffsDao = new PlayoffsDao(activity);
		NewsDao newsDao = new NewsDao(activity);

		gameDao.delete(game);
		teamDao.deleteAll(teamDao.getSome(" WHERE ID_GAME = ?", Obj.toString(game.getId())));
		playerDao.deleteAll(playerDao.getSome(" WHERE ID_GAME = ?", Obj.toString(game.getId())));

		List<BaseObject> matches = matchDao.getSome(" WHERE ID_GAME = ?", Obj.toString(game.getId()));
		// Matches are deleted before their results are queried, which still works because the loop
		// walks the already loaded list and uses each match's id.
		matchDao.deleteAll(matches);
		for (BaseObject obj : matches) {
			Match match = (Match) obj;
			List<BaseObject> matchResults = matchResultDao.getSome(" WHERE ID_MATCH = ?", Obj.toString(match.getId()));
			matchResultDao.deleteAll(matchResults);
		}
		
		playoffsDao.deleteAll(playoffsDao.getSome(" WHERE ID_GAME = ?", Obj.toString(game.getId())));
		
		newsDao.deleteAll(newsDao.getSome(" WHERE ID_GAME = ?", Obj.toString(game.getId())));

		// Returns the games still stored after the deletion.
		return gameDao.getAll();
	}

}
