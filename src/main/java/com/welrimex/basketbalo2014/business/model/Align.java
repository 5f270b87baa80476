/*
 * Builds and checks a team's lineup of five starter slots and five reserve slots, each holding a
 * player id, then saves the team through TeamDao. validate and setBetter first load the team's
 * players from PlayerDao when the team has none. validate rebuilds only when validateTeam rejects
 * the current slots, while setBetter always rebuilds. The rebuild clears every slot and fills
 * starters, then reserves, by position. It then fills any gaps from the remaining players and
 * picks three star players from those placed. Slot ids are compared against 0 as the empty marker
 * throughout.
 */
package com.welrimex.basketbalo2014.business.model;

import android.app.Activity;

import com.welrimex.basketbalo2014.activities.base.BaseActivity;
import com.welrimex.basketbalo2014.business.comparators.PlayerOrderByAverageAttack;
import com.welrimex.basketbalo2014.business.objects.Player;
import com.welrimex.basketbalo2014.business.objects.Team;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;
import com.welrimex.basketbalo2014.business.utils.Constant;
import com.welrimex.basketbalo2014.business.utils.Obj;
import com.welrimex.basketbalo2014.persistence.PlayerDao;
import com.welrimex.basketbalo2014.persistence.TeamDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Align {

	/**
	 * Keeps an existing lineup when every slot names a team member, and otherwise runs the full
	 * rebuild, which also resets the stars and saves.
	 */
	public static void validate(BaseActivity activity, Team team) {
		PlayerDao playerDao = new PlayerDao(activity);

		// Players are queried only when the in-memory list is empty, so an already loaded list is
		// used as is.
		if (team.getPlayers().isEmpty()) {
			team.setPlayers(playerDao.getSome(" WHERE ID_TEAM = ?",
					Obj.toString(team.getId())));

			// Each loaded player gets the team set on it, linking the two both ways.
			for (BaseObject obj : team.getPlayers()) {
				Player player = (Player) obj;
				player.setTeam(team);
			}
		}

		// validateTeam checks only that the slots are filled with member ids, not the players'
		// state or energy.
		if (!Align.validateTeam(team)) {
			Align.setBetterAlignment(activity, team);
		}
	}

	/**
	 * Same loading as validate, but the lineup is always rebuilt, even when the current one is
	 * valid.
	 */
	public static void setBetter(Activity activity, Team team) {
		PlayerDao playerDao = new PlayerDao(activity);

		if (team.getPlayers().isEmpty()) {
			team.setPlayers(playerDao.getSome(" WHERE ID_TEAM = ?",
					Obj.toString(team.getId())));

			for (BaseObject obj : team.getPlayers()) {
				Player player = (Player) obj;
				player.setTeam(team);
			}
		}

		Align.setBetterAlignment(activity, team);
	}

	/**
	 * Saves right away, so the cleared lineup is persisted even when no rebuild follows.
	 */
	public static void setNone(Activity activity, Team team) {
		team.setAlignmentTitularPointGuard(null);
		team.setAlignmentTitularShootingGuard(null);
		team.setAlignmentTitularSmallForward(null);
		team.setAlignmentTitularPowerForward(null);
		team.setAlignmentTitularCenter(null);

		team.setAlignmentReservePointGuard(null);
		team.setAlignmentReserveShootingGuard(null);
		team.setAlignmentReserveSmallForward(null);
		team.setAlignmentReservePowerForward(null);
		team.setAlignmentReserveCenter(null);

		TeamDao dao = new TeamDao(activity);
		dao.saveOrUpdate(team);
	}

	/**
	 * Clears a single starter or reserve slot, chosen by position and isTitular, and saves the
	 * team.
	 */
	public static void setNoneOnePosition(Activity activity, Team team,
			int position, boolean isTitular) {
		team.setPlayerInPosition(null, position, isTitular);

		TeamDao dao = new TeamDao(activity);
		dao.saveOrUpdate(team);
	}

	private static void setBetterAlignment(Activity activity, Team team) {
		// The rebuild starts from ten empty slots, and this clear is also saved once before the
		// final save.
		setNone(activity, team);

		// TITULARES::NENE
		Player playerPositionFirst1 = getBestPlayerForPositionFirst(team, Constant.POSITION_POINT_GUARD,
				Constant.FORM_ENERGY_MED);
		// A null pick leaves the slot empty, to be handled by the dual-position pass or the
		// last-resort fill.
		team.setAlignmentTitularPointGuard(playerPositionFirst1 == null ? null
				: playerPositionFirst1.getId());

		// TITULARES::ESCOLTAS
		playerPositionFirst1 = getBestPlayerForPositionFirst(team, Constant.POSITION_SHOOTING_GUARD,
				Constant.FORM_ENERGY_MED);
		team.setAlignmentTitularShootingGuard(playerPositionFirst1 == null ? null
				: playerPositionFirst1.getId());

		// TITULARES::ALERO
		playerPositionFirst1 = getBestPlayerForPositionFirst(team, Constant.POSITION_SMALL_FORWARD,
				Constant.FORM_ENERGY_MED);
		team.setAlignmentTitularSmallForward(playerPositionFirst1 == null ? null
				: playerPositionFirst1.getId());

		// TITULARES::ALA PIVOT
		playerPositionFirst1 = getBestPlayerForPositionFirst(team, Constant.POSITION_POWER_FORWARD,
				Constant.FORM_ENERGY_MED);
		team.setAlignmentTitularPowerForward(playerPositionFirst1 == null ? null
				: playerPositionFirst1.getId());

		// TITULARES::PIVOT
		playerPositionFirst1 = getBestPlayerForPositionFirst(team, Constant.POSITION_CENTER,
				Constant.FORM_ENERGY_MED);
		team.setAlignmentTitularCenter(playerPositionFirst1 == null ? null
				: playerPositionFirst1.getId());

		// TITULARES::DOBLE POSICION
		Player playerPositionFirst2;
		// The candidate list is built once before the loop, so placements made inside it do not
		// change which players are iterated.
		for (BaseObject obj : getPlayersWithTwoPositions(team,
				Constant.FORM_ENERGY_MED)) {
			playerPositionFirst2 = (Player) obj;

			// These are the current starters at the candidate's two positions, either of which may
			// be null.
			Player auxFirst = team.getPlayerOfPosition(
					playerPositionFirst2.getPositionFirst(), Boolean.TRUE);
			Player auxSecond = team.getPlayerOfPosition(
					playerPositionFirst2.getPositionSecond(), Boolean.TRUE);

			// An empty slot is taken at once, preferring the first position over the second.
			if (auxFirst == null) {
				team.setPlayerInPosition(playerPositionFirst2.getId(),
						playerPositionFirst2.getPositionFirst(), Boolean.TRUE);
				continue;
			}

			if (auxSecond == null) {
				team.setPlayerInPosition(playerPositionFirst2.getId(),
						playerPositionFirst2.getPositionSecond(), Boolean.TRUE);
				continue;
			}

			// Gain over each incumbent, truncated to int. For example, a candidate averaging 70 at
			// his first position against an incumbent's 65 gives 5, and 60 against 62 at the
			// second gives -2.
			int difFirst = playerPositionFirst2.getAverageValue(
					playerPositionFirst2.getPositionFirst()).intValue()
					- auxFirst.getAverageValue(auxFirst.getPositionMatch())
							.intValue();

			int difSecond = playerPositionFirst2.getAverageValue(
					playerPositionFirst2.getPositionSecond()).intValue()
					- auxSecond.getAverageValue(auxSecond.getPositionMatch())
							.intValue();

			// When the candidate is no better than either incumbent, the starters stay unchanged.
			if (difFirst <= 0 && difSecond <= 0) {
				continue;
			}

			Player exchangePlayer = null;
			// Ties go to the first-position slot, so gains of 3 and 3 replace auxFirst.
			if (difFirst >= difSecond) {
				exchangePlayer = auxFirst;
			} else {
				exchangePlayer = auxSecond;
			}

			// Overwrites the incumbent's slot with the candidate, dropping the incumbent from the
			// starters.
			team.setPlayerInPosition(
					playerPositionFirst2.getId(),
					team.getTitularPosition(exchangePlayer),
					Boolean.TRUE);
		}

		// RESERVAS::NENE
		playerPositionFirst1 = getBestPlayerForPositionFirst(team, Constant.POSITION_POINT_GUARD,
				Constant.FORM_ENERGY_MED);
		// Reserves use the same filters and energy threshold, picked after all starter slots are
		// settled.
		team.setAlignmentReservePointGuard(playerPositionFirst1 == null ? null
				: playerPositionFirst1.getId());

		// RESERVAS::ESCOLTA
		playerPositionFirst1 = getBestPlayerForPositionFirst(team, Constant.POSITION_SHOOTING_GUARD,
				Constant.FORM_ENERGY_MED);
		team.setAlignmentReserveShootingGuard(playerPositionFirst1 == null ? null
				: playerPositionFirst1.getId());

		// RESERVAS::ALERO
		playerPositionFirst1 = getBestPlayerForPositionFirst(team, Constant.POSITION_SMALL_FORWARD,
				Constant.FORM_ENERGY_MED);
		team.setAlignmentReserveSmallForward(playerPositionFirst1 == null ? null
				: playerPositionFirst1.getId());

		// RESERVAS::ALA PIVOT
		playerPositionFirst1 = getBestPlayerForPositionFirst(team, Constant.POSITION_POWER_FORWARD,
				Constant.FORM_ENERGY_MED);
		team.setAlignmentReservePowerForward(playerPositionFirst1 == null ? null
				: playerPositionFirst1.getId());

		// RESERVAS::PIVOT
		playerPositionFirst1 = getBestPlayerForPositionFirst(team, Constant.POSITION_CENTER,
				Constant.FORM_ENERGY_MED);
		team.setAlignmentReserveCenter(playerPositionFirst1 == null ? null
				: playerPositionFirst1.getId());

		// RESERVAS::DOBLE POSICION
		for (BaseObject obj : getPlayersWithTwoPositions(team,
				Constant.FORM_ENERGY_MED)) {
			playerPositionFirst2 = (Player) obj;

			// Same replacement logic as for starters, applied to the reserve slots.
			Player auxFirst = team.getPlayerOfPosition(
					playerPositionFirst2.getPositionFirst(), Boolean.FALSE);
			Player auxSecond = team.getPlayerOfPosition(
					playerPositionFirst2.getPositionSecond(), Boolean.FALSE);

			if (auxFirst == null) {
				team.setPlayerInPosition(playerPositionFirst2.getId(),
						playerPositionFirst2.getPositionFirst(),
						Boolean.FALSE);
				continue;
			}

			if (auxSecond == null) {
				team.setPlayerInPosition(playerPositionFirst2.getId(),
						playerPositionFirst2.getPositionSecond(),
						Boolean.FALSE);
				continue;
			}

			int difFirst = playerPositionFirst2.getAverageValue(
					playerPositionFirst2.getPositionFirst()).intValue()
					- auxFirst.getAverageValue(auxFirst.getPositionMatch())
							.intValue();

			int difSecond = playerPositionFirst2.getAverageValue(
					playerPositionFirst2.getPositionSecond()).intValue()
					- auxSecond.getAverageValue(auxSecond.getPositionMatch())
							.intValue();

			if (difFirst <= 0 && difSecond <= 0) {
				continue;
			}

			Player exchangePlayer = null;
			if (difFirst >= difSecond) {
				exchangePlayer = auxFirst;
			} else {
				exchangePlayer = auxSecond;
			}

			team.setPlayerInPosition(
					playerPositionFirst2.getId(),
					team.getReservePosition(exchangePlayer),
					Boolean.FALSE);
		}

		// Last resort for slots still at 0: the best remaining player in state 0 is used, whatever
		// his position or energy. A slot stays at 0 when no such player is left.
		if (!Align.validateTeam(team)) {
			// Slots are filled in a fixed order, starters first, so starter gaps get the best
			// leftovers before reserve gaps do.
			if (team.getAlignmentTitularPointGuard() == 0)
				team.setAlignmentTitularPointGuard(getBestPlayerId(team));

			if (team.getAlignmentTitularShootingGuard() == 0)
				team.setAlignmentTitularShootingGuard(getBestPlayerId(team));

			if (team.getAlignmentTitularSmallForward() == 0)
				team.setAlignmentTitularSmallForward(getBestPlayerId(team));

			if (team.getAlignmentTitularPowerForward() == 0)
				team.setAlignmentTitularPowerForward(getBestPlayerId(team));

			if (team.getAlignmentTitularCenter() == 0)
				team.setAlignmentTitularCenter(getBestPlayerId(team));

			if (team.getAlignmentReservePointGuard() == 0)
				team.setAlignmentReservePointGuard(getBestPlayerId(team));

			if (team.getAlignmentReserveShootingGuard() == 0)
				team.setAlignmentReserveShootingGuard(getBestPlayerId(team));

			if (team.getAlignmentReserveSmallForward() == 0)
				team.setAlignmentReserveSmallForward(getBestPlayerId(team));

			if (team.getAlignmentReservePowerForward() == 0)
				team.setAlignmentReservePowerForward(getBestPlayerId(team));

			if (team.getAlignmentReserveCenter() == 0)
				team.setAlignmentReserveCenter(getBestPlayerId(team));
		}

		// The stars are cleared before the loop, which tests them against 0 to find the next free
		// one.
		team.setTacticStarOne(null);
		team.setTacticStarTwo(null);
		team.setTacticStarThree(null);

		// Sorts the team's own player list in place, so its order stays changed after this call.
		Collections.sort(team.getPlayers(), new PlayerOrderByAverageAttack());
		for (BaseObject obj : team.getPlayers()) {
			Player player = (Player) obj;

			// Only players in the lineup can become stars. The first three in sorted order fill
			// star one, two and three.
			if (!player.getIsInAlignment()) {
				continue;
			}

			if (team.getTacticStarOne() == 0) {
				team.setTacticStarOne(player.getId());
				continue;
			}

			if (team.getTacticStarTwo() == 0) {
				team.setTacticStarTwo(player.getId());
				continue;
			}

			if (team.getTacticStarThree() == 0) {
				team.setTacticStarThree(player.getId());
			} else {
				// All three stars are set, so the remaining players are not examined. With fewer
				// than three placed players, later stars stay unset.
				break;
			}
		}

		// Persists the slots and stars together.
		TeamDao dao = new TeamDao(activity);
		dao.saveOrUpdate(team);
	}

	/**
	 * Scans for a player who is not placed, whose first position matches, whose state is
	 * PLAYER_STATE_OK and whose energy is at least energyRequired. The result is null when none
	 * qualifies.
	 */
	private static Player getBestPlayerForPositionFirst(Team team,
			int matchPosition, int energyRequired) {
		Player playerBestPlayerForPositionFirst = null;
		for (BaseObject obj : team.getPlayers()) {
			Player player = (Player) obj;

			if (player.getIsInAlignment()) {
				continue;
			}

			if (player.getPositionFirst() != matchPosition) {
				continue;
			}

			if (player.getState() != Constant.PLAYER_STATE_OK) {
				continue;
			}

			if (player.getEnergy() < energyRequired) {
				continue;
			}

			// Player.isBetter decides each comparison against the best so far, starting from null.
			if (player.isBetter(playerBestPlayerForPositionFirst)) {
				playerBestPlayerForPositionFirst = player;
			}
		}

		return playerBestPlayerForPositionFirst;
	}

	/**
	 * Like getBestPlayerForPositionFirst, but with no position or energy filter. Only placement
	 * and state are checked.
	 */
	private static Player getBestPlayer(Team team) {
		Player playerBestPlayer = null;
		for (BaseObject obj : team.getPlayers()) {
			Player player = (Player) obj;

			if (player.getIsInAlignment()) {
				continue;
			}

			if (player.getState() != Constant.PLAYER_STATE_OK) {
				continue;
			}

			if (player.isBetter(playerBestPlayer)) {
				playerBestPlayer = player;
			}
		}

		return playerBestPlayer;
	}

	/**
	 * Id of getBestPlayer, or null when no player qualifies.
	 */
	private static Integer getBestPlayerId(Team team) {
		Player player = getBestPlayer(team);
		return player == null ? null : player.getId();
	}

	/**
	 * Returns placed-excluded players in state OK with enough energy who have a second position,
	 * in team list order.
	 */
	private static List<BaseObject> getPlayersWithTwoPositions(Team team,
			int energyRequired) {
		List<BaseObject> playerPlayersWithTwoPositions = new ArrayList<BaseObject>();

		for (BaseObject obj : team.getPlayers()) {
			Player player = (Player) obj;

			if (player.getIsInAlignment()) {
				continue;
			}

			if (player.getPositionSecond() == Constant.POSITION_NULL) {
				continue;
			}

			if (player.getState() != Constant.PLAYER_STATE_OK) {
				continue;
			}

			if (player.getEnergy() < energyRequired) {
				continue;
			}

			playerPlayersWithTwoPositions.add(player);
		}

		return playerPlayersWithTwoPositions;
	}

	/**
	 * Checks the ten slots in order and returns false at the first one that is 0 or names no
	 * member. Duplicate ids across slots are not detected.
	 */
	public static boolean validateTeam(Team team) {
		if (!existPlayerInTeam(team, team.getAlignmentTitularPointGuard())) {
			return false;
		}

		if (!existPlayerInTeam(team, team.getAlignmentTitularShootingGuard())) {
			return false;
		}

		if (!existPlayerInTeam(team, team.getAlignmentTitularSmallForward())) {
			return false;
		}

		if (!existPlayerInTeam(team, team.getAlignmentTitularPowerForward())) {
			return false;
		}

		if (!existPlayerInTeam(team, team.getAlignmentTitularCenter())) {
			return false;
		}

		if (!existPlayerInTeam(team, team.getAlignmentReservePointGuard())) {
			return false;
		}

		if (!existPlayerInTeam(team, team.getAlignmentReserveShootingGuard())) {
			return false;
		}

		if (!existPlayerInTeam(team, team.getAlignmentReserveSmallForward())) {
			return false;
		}

		if (!existPlayerInTeam(team, team.getAlignmentReservePowerForward())) {
			return false;
		}

		if (!existPlayerInTeam(team, team.getAlignmentReserveCenter())) {
			return false;
		}

		return true;
	}

	/**
	 * Zero means an empty slot and fails at once. Otherwise the method does a linear search of the
	 * team's players by id.
	 */
	private static Boolean existPlayerInTeam(Team team, int matchPositionPlayerId) {
		if (matchPositionPlayerId != 0) {
			for (BaseObject obj : team.getPlayers()) {
				if (obj.getId() == matchPositionPlayerId) {
					return true;
				}
			}
		} else {
			return false;
		}

		return false;
	}
}
