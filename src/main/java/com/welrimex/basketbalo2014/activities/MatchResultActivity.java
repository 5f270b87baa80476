/*
 * Shows the box score of one match chosen by the "ID" intent extra. createPage loads the match,
 * both teams, their rosters and the per-player results stored for that match. It attaches each
 * result to the player it belongs to, then fills the quarter-by-quarter scoreboard. createTable is
 * then called once per team with that team's roster. It builds a row for each player holding an
 * attached result, keeps running column sums, and hands them to addTotals, which appends a bold
 * summary row. Results must be attached to players before createTable runs, because createTable
 * reads them back through each player's current result.
 */
package com.welrimex.basketbalo2014.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.welrimex.basketbalo2014.R;
import com.welrimex.basketbalo2014.activities.base.BaseActivity;
import com.welrimex.basketbalo2014.business.comparators.MatchResultOrderByMinutes;
import com.welrimex.basketbalo2014.business.objects.Match;
import com.welrimex.basketbalo2014.business.objects.MatchResult;
import com.welrimex.basketbalo2014.business.objects.Player;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;
import com.welrimex.basketbalo2014.business.utils.Obj;
import com.welrimex.basketbalo2014.business.utils.Util;
import com.welrimex.basketbalo2014.persistence.MatchDao;
import com.welrimex.basketbalo2014.persistence.MatchResultDao;
import com.welrimex.basketbalo2014.persistence.PlayerDao;
import com.welrimex.basketbalo2014.persistence.TeamDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MatchResultActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_match_result);
		// The page is built once per activity instance, and the empty onResume does not rebuild
		// it; createTable only appends rows, so a second build would add a second set of rows to
		// the same tables.
		createPage();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void createPage() {
		// With no "ID" extra nothing is loaded and the layout keeps the contents it was inflated
		// with.
		Integer idMatch = Util.getIntegerOfIntent(this, "ID");
		if (idMatch != null) {
			// A Match carrying only its id is filled in place by the DAO, and the team objects it
			// then exposes are loaded in place as well.
			Match match = new Match();
			match.setId(idMatch);
			MatchDao matchDao = new MatchDao(this);
			matchDao.load(match);
			
			// The team objects are loaded in place, so later reads through match.getTeamLocal()
			// and match.getTeamVisitor() see the loaded names and ids.
			TeamDao teamDao = new TeamDao(this);
			teamDao.load(match.getTeamLocal());
			teamDao.load(match.getTeamVisitor());
			
			PlayerDao playerDao = new PlayerDao(this);
			// Each roster is fetched by team id and stored on its team. The result loop below and
			// createTable both work on these same Player instances.
			match.getTeamLocal().setPlayers(playerDao.getSome(" WHERE ID_TEAM = ?", Obj.toString(match.getTeamLocal().getId())));
			match.getTeamVisitor().setPlayers(playerDao.getSome(" WHERE ID_TEAM = ?", Obj.toString(match.getTeamVisitor().getId())));
			
			MatchResultDao matchResultDao = new MatchResultDao(this);
			// Only results whose ID_MATCH equals this match are fetched.
			match.setMatchResults(matchResultDao.getSome(" WHERE ID_MATCH = ?", Obj.toString(match.getId())));
			// Each result goes to the first local player with the same id. The visitor roster is
			// searched only when no local player matched. A result whose player is on neither
			// roster is never attached, so it never appears in either table.
			for (BaseObject obj : match.getMatchResults()) {
				MatchResult matchResult = (MatchResult) obj;
				boolean find = false;
				for (BaseObject aux : match.getTeamLocal().getPlayers()) {
					Player player = (Player) aux;
					// Ids are compared through intValue because == on two Integer objects compares
					// references, and equal values outside the small cached range can be different
					// objects.
					if (player.getId().intValue() == matchResult.getPlayer().getId().intValue()) {
						player.setCurrentMatchResult(matchResult);
						find = true;
						break;
					}
				}
				if (!find) {
					for (BaseObject aux : match.getTeamVisitor().getPlayers()) {
						Player player = (Player) aux;
						if (player.getId().intValue() == matchResult.getPlayer().getId().intValue()) {
							player.setCurrentMatchResult(matchResult);
							break;
						}
					}
				}
			}
			
			TextView textViewNumber = (TextView) findViewById(R.id.matchResultTextViewNumber);
			// The heading is the localized match-number label, a space, then the match day; day 7
			// shows the label followed by " 7".
			textViewNumber.setText(getResources().getString(R.string.match_result_number) + " " + match.getMatchDay());
			
			TextView textViewLocalName = (TextView) findViewById(R.id.matchResultTextViewLocalName);
			textViewLocalName.setText(match.getTeamLocal().getName());
			
			TextView textViewVisitorName = (TextView) findViewById(R.id.matchResultTextViewVisitorName);
			textViewVisitorName.setText(match.getTeamVisitor().getName());
			
			// The cells are filled in a fixed order: the four local quarters and the local total,
			// then the same five for the visitor. Obj.toString renders each score.
			TextView textView = (TextView) findViewById(R.id.matchResultTextViewLocal1);
			textView.setText(Obj.toString(match.getFirstQuarterLocal()));
			
			textView = (TextView) findViewById(R.id.matchResultTextViewLocal2);
			textView.setText(Obj.toString(match.getSecondQuarterLocal()));
			
			textView = (TextView) findViewById(R.id.matchResultTextViewLocal3);
			textView.setText(Obj.toString(match.getThirdQuarterLocal()));
			
			textView = (TextView) findViewById(R.id.matchResultTextViewLocal4);
			textView.setText(Obj.toString(match.getFourthQuarterLocal()));
			
			textView = (TextView) findViewById(R.id.matchResultTextViewLocalTotal);
			textView.setText(Obj.toString(match.getFinalResultLocal()));
			
			textView = (TextView) findViewById(R.id.matchResultTextViewVisitor1);
			textView.setText(Obj.toString(match.getFirstQuarterVisitor()));
			
			textView = (TextView) findViewById(R.id.matchResultTextViewVisitor2);
			textView.setText(Obj.toString(match.getSecondQuarterVisitor()));
			
			textView = (TextView) findViewById(R.id.matchResultTextViewVisitor3);
			textView.setText(Obj.toString(match.getThirdQuarterVisitor()));
			
			textView = (TextView) findViewById(R.id.matchResultTextViewVisitor4);
			textView.setText(Obj.toString(match.getFourthQuarterVisitor()));
			
			textView = (TextView) findViewById(R.id.matchResultTextViewVisitorTotal);
			textView.setText(Obj.toString(match.getFinalResultVisitor()));
			
			// The extra-time title and both extra-time cells are made visible when either side
			// scored in extension. Scores of 0 and 4 still show both cells, as "0" and "4".
			// Otherwise these views stay as the layout declares them.
			if (match.getExtensionLocal() > 0 || match.getExtensionVisitor() > 0) {
				textView = (TextView) findViewById(R.id.matchResultTextViewTitle5);
				textView.setVisibility(View.VISIBLE);
				textView = (TextView) findViewById(R.id.matchResultTextViewLocal5);
				textView.setVisibility(View.VISIBLE);
				textView.setText(Obj.toString(match.getExtensionLocal()));
				textView = (TextView) findViewById(R.id.matchResultTextViewVisitor5);
				textView.setVisibility(View.VISIBLE);
				textView.setText(Obj.toString(match.getExtensionVisitor()));
			}
			
			TableLayout tableLayoutLocal = (TableLayout) findViewById(R.id.matchResultTableLocal);
			TableLayout tableLayoutVisitor = (TableLayout) findViewById(R.id.matchResultTableVisitor);
			
			// Each team's roster goes into its own table, with rows appended after whatever the
			// table already holds.
			createTable(tableLayoutLocal, match.getTeamLocal().getPlayers());
			createTable(tableLayoutVisitor, match.getTeamVisitor().getPlayers());
		}
	}

	
	/**
	 * Builds one row for each player in playerList that has a current result, in comparator order.
	 * The cells are name, points, fouls, blocks, steals, rebounds, passes KO, passes OK, and
	 * made/attempted shots of one, two and three points; the totals row follows. An empty list, or
	 * one where no player has a result, yields only the totals row, with every sum 0 and the shots
	 * shown as "0/0".
	 */
	private void createTable(TableLayout body, List<BaseObject> playerList) {
		LayoutParams tableParams = new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		LayoutParams rowParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		// Sizes are in scaled pixels (sp), so the text follows the user's font-size setting.
		int textSize = 12;
		TableRow row;
		
		TextView textView;
		
		// Contenido
		
		String text;
		List<MatchResult> matchResults = new ArrayList<MatchResult>();
		// Collects the results to show and rewrites each result's own name in place. The new name
		// is the old one, a newline, the minutes played, a space and the localized minutes word;
		// 23 minutes adds a second line of "23" plus that word. Players whose current result is
		// null are skipped. The change is made on the MatchResult object itself, so any later call
		// to getName returns the combined text.
		for (BaseObject obj : playerList) {
			Player player = (Player) obj;
			if (player.getCurrentMatchResult() != null) {
				text = player.getCurrentMatchResult().getName();
				System.out.println(text);
				text += "\n"+player.getCurrentMatchResult().getMinutesPlayed()+
						" "+getResources().getString(R.string.match_result_minutes);
				player.getCurrentMatchResult().setName(text);
				matchResults.add(player.getCurrentMatchResult());
			}
		}
		// Sorting comes after the names are rewritten and before rows are built, so the row order
		// follows MatchResultOrderByMinutes. The sums do not depend on this order.
		Collections.sort(matchResults, new MatchResultOrderByMinutes());
		
		// row_id drives the striping; the other variables are running sums, increased as each row
		// is built and passed to addTotals once every row exists.
		int row_id = 0;
		int pointsTotal = 0;
		int foulsMadeTotal = 0;
		int blocksTotal = 0;
		int stealsTotal = 0;
		int reboundsTotal = 0;
		int passesOKTotal = 0;
		int passesKOTotal = 0;
		int shotOnePointOKTotal = 0;
		int shotOnePointTotalsTotal = 0;
		int shotTwoPointsOKTotal = 0;
		int shotTwoPointsTotalsTotal = 0;
		int shotThreePointsOKTotal = 0;
		int shotThreePointsTotalsTotal = 0;
		for (MatchResult matchResult : matchResults) {
			row = new TableRow(this);
			row.setLayoutParams(tableParams);
			row.setGravity(Gravity.CENTER_VERTICAL);
			
			// Rows alternate backgrounds, starting with white_even at index 0, then white_odd,
			// then white_even again. row_id counts only rows actually added.
			if(row_id % 2 == 0)
				row.setBackgroundResource(R.color.white_even);
			else
				row.setBackgroundResource(R.color.white_odd);
			row_id++;

			//Nombre
			textView = new TextView(this);
			textView.setLayoutParams(rowParams);
			textView.setText(matchResult.getName());
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			row.addView(textView);
			
			textView = new TextView(this);
			textView.setLayoutParams(rowParams);
			textView.setText(Obj.toString(matchResult.getPoints()));
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			textView.setGravity(Gravity.CENTER);
			row.addView(textView);
			pointsTotal += matchResult.getPoints();
			
			textView = new TextView(this);
			textView.setLayoutParams(rowParams);
			textView.setText(Obj.toString(matchResult.getFoulsMade()));
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			textView.setGravity(Gravity.CENTER);
			row.addView(textView);
			foulsMadeTotal += matchResult.getFoulsMade();
			
			textView = new TextView(this);
			textView.setLayoutParams(rowParams);
			textView.setText(Obj.toString(matchResult.getBlocks()));
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			textView.setGravity(Gravity.CENTER);
			row.addView(textView);
			blocksTotal += matchResult.getBlocks();
			
			textView = new TextView(this);
			textView.setLayoutParams(rowParams);
			textView.setText(Obj.toString(matchResult.getSteals()));
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			textView.setGravity(Gravity.CENTER);
			row.addView(textView);
			stealsTotal += matchResult.getSteals();
						
			textView = new TextView(this);
			textView.setLayoutParams(rowParams);
			textView.setText(Obj.toString(matchResult.getRebounds()));
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			textView.setGravity(Gravity.CENTER);
			row.addView(textView);
			reboundsTotal += matchResult.getRebounds();
			
			textView = new TextView(this);
			textView.setLayoutParams(rowParams);
			// The passes columns show KO before OK. The totals row keeps the same order, even
			// though addTotals receives the OK sum first.
			textView.setText(Obj.toString(matchResult.getPassesKO()));
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			textView.setGravity(Gravity.CENTER);
			row.addView(textView);
			passesKOTotal += matchResult.getPassesKO();
			
			textView = new TextView(this);
			textView.setLayoutParams(rowParams);
			textView.setText(Obj.toString(matchResult.getPassesOK()));
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			textView.setGravity(Gravity.CENTER);
			row.addView(textView);
			passesOKTotal += matchResult.getPassesOK();
			
			textView = new TextView(this);
			textView.setLayoutParams(rowParams);
			// Shot cells read made/attempted; 3 made of 5 gives "3/5".
			textView.setText(""+matchResult.getShotOnePointOK()+"/"+matchResult.getShotOnePointTotals());
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			textView.setGravity(Gravity.CENTER);
			row.addView(textView);
			// Made and attempted counts are summed separately. Players at 3/5 and 2/4 give a
			// totals cell of "5/9", not an average of their ratios.
			shotOnePointOKTotal += matchResult.getShotOnePointOK();
			shotOnePointTotalsTotal += matchResult.getShotOnePointTotals();
			
			textView = new TextView(this);
			textView.setLayoutParams(rowParams);
			textView.setText(""+matchResult.getShotTwoPointsOK()+"/"+matchResult.getShotTwoPointsTotals());
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			textView.setGravity(Gravity.CENTER);
			row.addView(textView);
			shotTwoPointsOKTotal += matchResult.getShotTwoPointsOK();
			shotTwoPointsTotalsTotal += matchResult.getShotTwoPointsTotals();
			
			textView = new TextView(this);
			textView.setLayoutParams(rowParams);
			textView.setText(""+matchResult.getShotThreePointsOK()+"/"+matchResult.getShotThreePointsTotals());
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			textView.setGravity(Gravity.CENTER);
			row.addView(textView);
			shotThreePointsOKTotal += matchResult.getShotThreePointsOK();
			shotThreePointsTotalsTotal += matchResult.getShotThreePointsTotals();
			
			// The finished row is appended after any rows already in the table.
			body.addView(row);
		}
		// The passes arguments go OK then KO, matching the order of addTotals' parameters.
		addTotals(body, pointsTotal, foulsMadeTotal, blocksTotal, stealsTotal, reboundsTotal, passesOKTotal, passesKOTotal,
				shotOnePointOKTotal, shotOnePointTotalsTotal, shotTwoPointsOKTotal, shotTwoPointsTotalsTotal, shotThreePointsOKTotal, shotThreePointsTotalsTotal);
	}
	
	/**
	 * Appends one bold summary row to body: a localized total label, then the given sums in the
	 * column order createTable uses. The row always has the white_even background, however many
	 * player rows come before it.
	 */
	private void addTotals(TableLayout body, int pointsTotal, int foulsMadeTotal, int blocksTotal, int stealsTotal, int reboundsTotal,
			int passesOKTotal, int passesKOTotal, int shotOnePointOKTotal, int shotOnePointTotalsTotal, int shotTwoPointsOKTotal, int shotTwoPointsTotalsTotal, int shotThreePointsOKTotal, int shotThreePointsTotalsTotal){
		LayoutParams tableParams = new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		LayoutParams rowParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		int textSize = 12;
		TableRow row;
		
		TextView textView;
		
		//Contenido
		row = new TableRow(this);
		row.setLayoutParams(tableParams);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setBackgroundResource(R.color.white_even);
		
		textView = new TextView(this);
		textView.setLayoutParams(rowParams);
		textView.setText(getResources().getString(R.string.match_result_title_total));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		textView.setTypeface(Typeface.DEFAULT_BOLD);
		row.addView(textView);
		
		textView = new TextView(this);
		textView.setLayoutParams(rowParams);
		textView.setText(Obj.toString(pointsTotal));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		textView.setGravity(Gravity.CENTER);
		textView.setTypeface(Typeface.DEFAULT_BOLD);
		row.addView(textView);
		
		textView = new TextView(this);
		textView.setLayoutParams(rowParams);
		textView.setText(Obj.toString(foulsMadeTotal));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		textView.setGravity(Gravity.CENTER);
		textView.setTypeface(Typeface.DEFAULT_BOLD);
		row.addView(textView);
		
		textView = new TextView(this);
		textView.setLayoutParams(rowParams);
		textView.setText(Obj.toString(blocksTotal));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		textView.setGravity(Gravity.CENTER);
		textView.setTypeface(Typeface.DEFAULT_BOLD);
		row.addView(textView);
		
		textView = new TextView(this);
		textView.setLayoutParams(rowParams);
		textView.setText(Obj.toString(stealsTotal));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		textView.setGravity(Gravity.CENTER);
		textView.setTypeface(Typeface.DEFAULT_BOLD);
		row.addView(textView);
		
		textView = new TextView(this);
		textView.setLayoutParams(rowParams);
		textView.setText(Obj.toString(reboundsTotal));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		textView.setGravity(Gravity.CENTER);
		textView.setTypeface(Typeface.DEFAULT_BOLD);
		row.addView(textView);
		
		textView = new TextView(this);
		textView.setLayoutParams(rowParams);
		// KO comes before OK here so the column lines up with the player rows above it.
		textView.setText(Obj.toString(passesKOTotal));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		textView.setGravity(Gravity.CENTER);
		textView.setTypeface(Typeface.DEFAULT_BOLD);
		row.addView(textView);
		
		textView = new TextView(this);
		textView.setLayoutParams(rowParams);
		textView.setText(Obj.toString(passesOKTotal));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		textView.setGravity(Gravity.CENTER);
		textView.setTypeface(Typeface.DEFAULT_BOLD);
		row.addView(textView);
		
		textView = new TextView(this);
		textView.setLayoutParams(rowParams);
		// Shot totals keep the made/attempted form. The one-, two- and three-point cells get
		// right, both-side and left padding of 3 pixels respectively, which separates the three
		// adjacent fraction cells.
		textView.setText(""+shotOnePointOKTotal+"/"+shotOnePointTotalsTotal);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		textView.setGravity(Gravity.CENTER);
		textView.setTypeface(Typeface.DEFAULT_BOLD);
		textView.setPadding(0, 0, 3, 0);
		row.addView(textView);
		
		textView = new TextView(this);
		textView.setLayoutParams(rowParams);
		textView.setText(""+shotTwoPointsOKTotal+"/"+shotTwoPointsTotalsTotal);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		textView.setGravity(Gravity.CENTER);
		textView.setTypeface(Typeface.DEFAULT_BOLD);
		textView.setPadding(3, 0, 3, 0);
		row.addView(textView);
		
		textView = new TextView(this);
		textView.setLayoutParams(rowParams);
		textView.setText(""+shotThreePointsOKTotal+"/"+shotThreePointsTotalsTotal);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		textView.setGravity(Gravity.CENTER);
		textView.setTypeface(Typeface.DEFAULT_BOLD);
		textView.setPadding(3, 0, 0, 0);
		row.addView(textView);
		
		body.addView(row);
	}
}
