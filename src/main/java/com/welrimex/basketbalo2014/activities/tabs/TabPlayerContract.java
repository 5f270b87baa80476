/*
 * Shows a player's contract details in a tab of PlayerActivity and offers one action that depends
 * on the player's team. A free agent gets a computed salary and a sign button that moves him to
 * the user's team. A player on the user's team gets a list of the game's other teams, and picking
 * one opens a dialog of that team's offers built by getTradeBlockListNormal. A player on another
 * team gets offers from the user's roster built by getTradeBlockListInverse. Accepting any offer
 * goes through finishTrade, which rewrites team ids, saves with one updateAll call and opens
 * TeamActivity for the user's team.
 */
package com.welrimex.basketbalo2014.activities.tabs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.welrimex.basketbalo2014.R;
import com.welrimex.basketbalo2014.activities.PlayerActivity;
import com.welrimex.basketbalo2014.activities.TeamActivity;
import com.welrimex.basketbalo2014.activities.adapters.AdapterPlayerTradeBlockList;
import com.welrimex.basketbalo2014.activities.adapters.AdapterPlayerTradeTeamList;
import com.welrimex.basketbalo2014.business.comparators.TeamOrderByName;
import com.welrimex.basketbalo2014.business.objects.Player;
import com.welrimex.basketbalo2014.business.objects.Team;
import com.welrimex.basketbalo2014.business.objects.TradeBlock;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;
import com.welrimex.basketbalo2014.business.utils.Alert;
import com.welrimex.basketbalo2014.business.utils.Obj;
import com.welrimex.basketbalo2014.persistence.PlayerDao;
import com.welrimex.basketbalo2014.persistence.TeamDao;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class TabPlayerContract extends Fragment{
	
	private View view;
	/**
	 * Holds the most recent dialog that lists one team's offers; each team click replaces it with
	 * a new one.
	 */
	private AlertDialog dialogTradeBlock;
	/**
	 * Holds the most recent confirmation dialog for a single offer; each offer click replaces it
	 * with a new one.
	 */
	private AlertDialog dialogConfirm;
	
    /**
     * The framework recreates fragments through a public no-argument constructor, so this one only
     * starts both dialog fields as null.
     */
    public TabPlayerContract() 
    {
    	this.dialogTradeBlock=null;
    	this.dialogConfirm=null;
    }

    @Override
    public View onCreateView(final LayoutInflater  inflater,
    						 final ViewGroup       container, 
    						 final Bundle          savedInstanceState) 
    {
    	// The layout is inflated with attachToRoot false because the container attaches it, and it
    	// is stored in the field before createPage runs, since createPage finds all its widgets
    	// through this.view.
    	this.view=inflater.inflate(R.layout.tab_player_contract, container, false);
        // createPage fills the inflated view and returns that same view, so it becomes the
        // fragment's view.
        return createPage();
    }

	private View createPage()
    {
    	 // The host must be a PlayerActivity; any other activity makes this cast throw
    	 // ClassCastException. This cast is repeated in getTradeBlockListInverse,
    	 // getTradeBlockListNormal and getTeams.
    	 final PlayerActivity activity   =(PlayerActivity)getActivity();
    	 final PlayerDao      playerDao  =new PlayerDao(activity);
    	 final Player         player     =activity.getPlayer();
     	 final TextView       textViewName=(TextView)view.findViewById(R.id.tabPlayerContractTextViewName);
     	       textViewName.setText(activity.getPlayer().getName());
     	 final TextView       textViewPlayerAge=(TextView)view.findViewById(R.id.tabPlayerContractTextViewPlayerAge);
     	       textViewPlayerAge.setText(activity.getResources().getString(R.string.tab_player_contract_player_age)+": "+activity.getPlayer().getPlayerAge());
     	 final TextView       textViewSalary=(TextView)view.findViewById(R.id.tabPlayerContractTextViewSalary);
     	       // This shows the stored salary, and the free-agent branch below overwrites the text
     	       // with a computed salary.
     	       textViewSalary.setText(activity.getResources().getString(R.string.tab_player_contract_salary)+": "+integerToStringNoDecimal(activity.getPlayer().getSalary())+" $");
     	 final TextView       textViewYearsContract=(TextView)view.findViewById(R.id.tabPlayerContractTextViewYearsContract);
           	   textViewYearsContract.setText(activity.getResources().getString(R.string.tab_player_contract_years_contract)+": "+activity.getPlayer().getYearsContract());
         
     	 final Button         button     =(Button)view.findViewById(R.id.tabPlayerContractButtonTransfer);
     	 final ListView       listView   =(ListView)view.findViewById(R.id.tabPlayerContractListViewTradeOtherTeam);
     		
     	 // A player counts as a free agent when he has no Team object or his Team has a null id;
     	 // every other player has a team id and takes the else branch.
     	 if(player.getTeam()==null||player.getTeam().getId()==null)
         {
     		 // Free agent: salary grows with the square of the rating above 20, reduced by age,
     		 // and a term below 0 counts as 0
     		 final Integer subSalary=Math.max(0, player.getAverageValue(player.getPositionFirst()).intValue()-20
     				 				 -(player.getPlayerAge().intValue()-20)*2);
     		 // For example, a rating of 40 at age 24 gives 20 - 8 = 12, and 12 * 12 * 2500 =
     		 // 360,000. A rating of 30 at age 25 gives 0, and so does a rating of 30 at age 30.
     		 final Integer salary  =subSalary.intValue()*subSalary.intValue()*2500;
     		       // The text switches from the stored salary to the computed one, and the
     		       // contract term shown becomes a fixed 1 year, which matches what the click
     		       // handler saves.
     		       textViewSalary.setText(activity.getResources().getString(R.string.tab_player_contract_salary)+": "+integerToStringNoDecimal(salary)+" $");
     		       textViewYearsContract.setText(activity.getResources().getString(R.string.tab_player_contract_years_contract)+": 1");
     		 final TextView       textViewText=(TextView)view.findViewById(R.id.tabPlayerContractTextViewText);
     		       textViewText.setVisibility(View.GONE);
     		       button.setVisibility(View.VISIBLE);
     		       listView.setVisibility(View.GONE);
     		       button.setText(activity.getResources().getString(R.string.tab_player_contract_sign));
     		       // Signing is allowed only while the player's state is 0. Every other state
     		       // leaves the button visible but disabled.
     		       button.setEnabled(activity.getPlayer().getState().intValue()==0);
     		       button.setOnClickListener(new View.OnClickListener()
     		       {
     		    	   @Override
	     		       public void onClick(View v) 
	     		       {
	     		        	 // The signed player keeps his Team object and only its id changes to
	     		        	 // the user's team id. The salary is the value computed above and
	     		        	 // captured by this listener, and the term is 1 year.
	     		        	 activity.getPlayer().getTeam().setId(activity.getGame().getTeam().getId());
	     		        	 activity.getPlayer().setSalary(salary);
		     		         activity.getPlayer().setYearsContract(1);
		     		         playerDao.saveOrUpdate(activity.getPlayer());
		     		         final Intent intent=new Intent(activity, TeamActivity.class);
		    	         	 // TeamActivity is opened with the user's team id under the "ID" key,
		    	         	 // the same extra finishTrade passes after a trade.
		    	         	 intent.putExtra("ID", activity.getGame().getTeam().getId());
		    	         	 startActivity(intent);
	     		       }});
         }
         else
         {
        	 // equals compares the ids by value and not by Integer identity.
        	 if(player.getTeam().getId().equals(activity.getGame().getTeam().getId()))
        	 {
        		 button.setVisibility(View.GONE);
	         		 listView.setVisibility(View.VISIBLE);
	         		 final TextView textViewText=(TextView)view.findViewById(R.id.tabPlayerContractTextViewText);
	         		       textViewText.setText(activity.getResources().getString(R.string.tab_player_contract_new_player_team));
         		 // getTeams supplies the game's other teams with their rosters loaded, sorted with
         		 // TeamOrderByName.
         		 listView.setAdapter(new AdapterPlayerTradeTeamList(getActivity(), 
        				 											 	R.layout.spinner_trade_team,  
        				 											 	getTeams(activity)));
        		 listView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
        		 { 
        			 public void onItemClick(final android.widget.AdapterView<?> parent, 
        					 				 	 final View         	   clickedView,
        					 				 	 final int          	   position,
        					 				 	 final long         	   id) 
        			 { 
        				 // Each player of the clicked team is pointed at this Team object.
        				 // getTradeBlockListNormal then counts positions and roster size on the
        				 // team of the first player, and finishTrade reads player one's team id,
        				 // so both see the clicked team.
        				 final Team team=(Team)listView.getItemAtPosition(position);
        				 for(BaseObject obj:team.getPlayers())
        				 {
        					 final Player aux=(Player)obj; 
        								         aux.setTeam(team);
        				 }
        				 // Builds the dialog that lists the team's offers from the dialog_team
        				 // layout. Its cancel button only closes it.
        				 final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                 		   final View spinner = activity.getLayoutInflater().inflate(R.layout.dialog_team, null);
                 		   builder.setView(spinner)
                 		   		  .setNegativeButton(getString(R.string.button_cancel), 
                 		   				  new DialogInterface.OnClickListener() 
		                  {
	                 			   @Override 
	                 			   public void onClick(DialogInterface dialog, int id) 
	                 			   {
	                 				   dialog.cancel();
	                 			   }
	                 		   });
        		         
        				 // getTradeBlockListNormal reads the first player of the list, so the
        				 // clicked team must have at least one player.
        				 final ArrayList<BaseObject> tradeBlockList=getTradeBlockListNormal(team.getPlayers(), 
        						 															 player);
        				 final TextView textViewTitle=(TextView)spinner.findViewById(R.id.dialogTeamTextViewTitle);
        				 if(tradeBlockList.isEmpty())
        					 textViewTitle.setText(activity.getResources().getString(R.string.tab_player_contract_player_for_trade_block_ko));
        				 else
        					 textViewTitle.setText(activity.getResources().getString(R.string.tab_player_contract_player_for_trade_block_ok));
        				 
        				 // This local listView belongs to the dialog layout and hides the
        				 // fragment's list of teams inside this listener.
        				 final ListView listView=(ListView)spinner.findViewById(R.id.dialogTeamListViewTeam);
        				 // The header is added before setAdapter, as older Android versions
        				 // require. It takes list position 0, which the click handler below skips.
        				 if(listView.getHeaderViewsCount()==0)
        				 {
        					 final View headerView = (View)getActivity().getLayoutInflater().inflate(R.layout.spinner_trade_block, null);
        					 listView.addHeaderView(headerView);
        				 }
        				 // Each row is one TradeBlock, offering one or two players of the clicked
        				 // team for the user's player.
        				 listView.setAdapter(new AdapterPlayerTradeBlockList(getActivity(), R.layout.spinner_trade_block, tradeBlockList));
        				 listView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
        				 { 
        					 public void onItemClick(final android.widget.AdapterView<?> parent, 
        							                  	 final View         			     clickedView,
        							                  	 final int          			     position,
        							                  	 final long         			     id) 
        					 { 
        						 // Position 0 is the header row
        						 if(position!=0)
        						 {
        						 // With a header present, getItemAtPosition goes through the
        						 // header-wrapping adapter, so position 1 returns the first
        						 // TradeBlock.
        						 final TradeBlock tradeBlock=(TradeBlock)listView.getItemAtPosition(position);
					      		 final String jugadorDeMiEquipo=player.getName();
					      		 String jugadoresDelOtroEquipo=tradeBlock.getPlayerOne().getName();
					      		 // When an offer has two players, their names are joined with " y
					      		 // ", for example "A y B".
					      		 if(tradeBlock.getPlayerTwo()!=null) jugadoresDelOtroEquipo=jugadoresDelOtroEquipo+" y "+tradeBlock.getPlayerTwo().getName();
    							// The warning text takes two arguments: the user's player first,
    							// then the other team's player or players.
    							final String           message      =String.format(activity.getResources().getString(R.string.warning_trade_block), jugadorDeMiEquipo, jugadoresDelOtroEquipo);
		 						final AlertDialog.Builder builder       =Alert.getBuilder(getActivity());
									 // setCancelable(false) keeps the back key from closing the
									 // confirmation, so the user must press accept or cancel.
									 builder.setTitle(getActivity().getResources().getString(R.string.warning_title))
			 			   			 		.setMessage(message)
			 			   			 		.setCancelable(false)
			 			   			 		.setIcon(R.drawable.ic_warning)
			 			   			 		.setPositiveButton(getActivity().getResources().getString(R.string.button_accept),
			 			   			 				new DialogInterface.OnClickListener() 
			 			   			        {
			 			   			 			       @Override
			 			   			 			       public void onClick(DialogInterface dialog, int id) 
			 			   			 			       {	
			 			   			 				    	 // Accepting finishes the trade at once. The
			 			   			 				    	 // trade-block dialog stays open behind it, and
			 			   			 				    	 // finishTrade then starts TeamActivity.
			 			   			 				    	 finishTrade(activity, player, tradeBlock);
			 			   			 			       }
			 					   			})
												      .setNegativeButton(getActivity().getResources().getString(R.string.button_cancel), 
								  			 					 new DialogInterface.OnClickListener() 
								  			 				     {
								  			 			 			     @Override
								  			 			 			     public void onClick(DialogInterface dialog, int id) 
								  			 			 			     {
								  			 			 			    	 dialog.cancel();
								  			 			 			     }
								  			 				     });
					    		 dialogConfirm=builder.create();
					   			 					  dialogConfirm.show();
        						 }
        					 }}); 
        					 			     // This builder is the team-offers builder from above,
        					 			     // because the confirmation builder exists only inside
        					 			     // the inner listener. The dialog is created only
        					 			     // after its list, header and listener are set.
        					 			     dialogTradeBlock=builder.create();
        					                 dialogTradeBlock.show(); 
			        		 
        			 }}); 
        	 }
        	 else
        	 {
            	 button.setVisibility(View.GONE);
            	 		listView.setVisibility(View.VISIBLE);
				         		 // The other team's roster is reloaded from the database, so the
				         		 // position counts and the roster-size check in
				         		 // getTradeBlockListInverse use its current players.
				         		 player.getTeam().setPlayers(playerDao.getSome(" WHERE ID_TEAM = ?", Obj.toString(player.getTeam().getId())));
				         		
				         		 final Team teamMain=activity.getGame().getTeam();
				         		       // The user's roster is reloaded here because its players
				         		       // are the candidates offered for the other team's player.
				         		       // getTradeBlockListInverse reloads the game team's players
				         		       // again before its size check.
				         		       teamMain.setPlayers(playerDao.getSome(" WHERE ID_TEAM = ?", Obj.toString(teamMain.getId())));
				         		
				         		 final ArrayList<BaseObject> tradeBlockList=getTradeBlockListInverse(teamMain.getPlayers(), 
		 						 																	 player);
			     		 // The text above the list says whether any offer exists. An empty list
			     		 // still shows the header row.
			     		 final TextView textViewText=(TextView)view.findViewById(R.id.tabPlayerContractTextViewText);
			     		 if(tradeBlockList.isEmpty())
			     			 textViewText.setText(activity.getResources().getString(R.string.tab_player_contract_player_for_trade_block_ko));
			     		 else
			     			 textViewText.setText(activity.getResources().getString(R.string.tab_player_contract_player_for_trade_block_ok));
 
			     		 // The header goes in before setAdapter. Because onCreateView inflates a
			     		 // fresh view each time, this list normally starts with no header.
			     		 if(listView.getHeaderViewsCount()==0)
	    				 {
	    					 final View headerView = (View)getActivity().getLayoutInflater().inflate(R.layout.spinner_trade_block, null);
	    					 listView.addHeaderView(headerView);
	    				 }
	    				 listView.setAdapter(new AdapterPlayerTradeBlockList(getActivity(), R.layout.spinner_trade_block, tradeBlockList));
		 				 listView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		 				 {
		 					 
			 				 public void onItemClick(final android.widget.AdapterView<?> parent, 
			 						 				 final View 			     		     clickedUserView,
									                 final int     					     position,
									                 final long     					 id) 
			 				 {
			 					 // Position 0 is the header row
			 					 if(position!=0)
			 					 {
			 						 // Here the TradeBlock holds players from the user's team,
			 						 // offered for the player shown on this tab.
			 						 final TradeBlock tradeBlock=(TradeBlock)listView.getItemAtPosition(position);
								      		 final String jugadorDelOtroEquipo=player.getName();
								      		 String jugadoresDeMiEquipo=tradeBlock.getPlayerOne().getName();
								      		 if(tradeBlock.getPlayerTwo()!=null) jugadoresDeMiEquipo=jugadoresDeMiEquipo+" y "+tradeBlock.getPlayerTwo().getName();
			    							// The arguments keep the same order as the other
			    							// branch: the player being traded comes first, then
			    							// the one or two players given for him.
			    							final String           message       =String.format(activity.getResources().getString(R.string.warning_trade_block), jugadorDelOtroEquipo, jugadoresDeMiEquipo);
					 						final AlertDialog.Builder builder       =Alert.getBuilder(getActivity());
												 builder.setTitle(getActivity().getResources().getString(R.string.warning_title))
						 			   			 		.setMessage(message)
						 			   			 		.setCancelable(false)
						 			   			 		.setIcon(R.drawable.ic_warning)
						 			   			 		.setPositiveButton(getActivity().getResources().getString(R.string.button_accept),
						 			   			 				new DialogInterface.OnClickListener() 
						 			   			        {
						 			   			 			       @Override
						 			   			 			       public void onClick(DialogInterface dialog, int id) 
						 			   			 			       {	
						 			   			 				    	 // finishTrade is shared with the other branch. Here
						 			   			 				    	 // player is the other team's player and the
						 			   			 				    	 // TradeBlock players come from the user's roster.
						 			   			 				    	 finishTrade(activity, player, tradeBlock);
						 			   			 			       }
						 					   			})
														      .setNegativeButton(getActivity().getResources().getString(R.string.button_cancel), 
										  			 					 new DialogInterface.OnClickListener() 
										  			 				     {
										  			 			 			     @Override
										  			 			 			     public void onClick(DialogInterface dialog, int id) 
										  			 			 			     {
										  			 			 			    	 dialog.cancel();
										  			 			 			     }
										  			 				     });
							    		 dialogConfirm=builder.create();
							   			 					  dialogConfirm.show();
			 					 }
			 				 }});
        	 }

         }
         return view;
    }
    
    /**
     * The formatter uses the US locale with the pattern "#,###", so 360000 becomes "360,000" and
     * fractions are rounded away. Each call builds its own formatter instance.
     */
    public static String integerToStringNoDecimal(final Integer d)
    {
    	final DecimalFormat formatter=(DecimalFormat)NumberFormat.getInstance(Locale.US);
    	                    formatter.applyPattern("#,###");
    	return formatter.format(d);
    }
    
    /**
     * Collects offers from teamPlayers, the user's roster, for otherPlayer on another team. A
     * single player qualifies when his market value lies strictly between the target's value v and
     * v + 3. For v = 10, 11.5 qualifies, but 10 and 13 do not. Each offered player must be in
     * state 0, and the list stays empty when the target's state is not 0. Position counts come
     * from otherPlayer.getTeam(), which the caller has just refreshed.
     */
    private ArrayList<BaseObject> getTradeBlockListInverse(final List<BaseObject> teamPlayers,
    													   final Player           otherPlayer)
    {
    	final ArrayList<BaseObject> tradeBlockList=new ArrayList<BaseObject>();
    	final PlayerActivity activity =(PlayerActivity)getActivity();
    	final PlayerDao      playerDao=new PlayerDao(activity);
    	final Team           myTeam   =activity.getGame().getTeam();
    	                     // The user's roster is reloaded so the size check on myTeam before
    	                     // the pair loop counts current players.
    	                     myTeam.setPlayers(playerDao.getSome(" WHERE ID_TEAM = ?", Obj.toString(myTeam.getId())));
    	final double         otherPlayerValue            =otherPlayer.getMarketValue();
    	final int            otherPlayerPosition         =otherPlayer.getPositionFirst();
    	final int            playersInOtherPlayerPosition=otherPlayer.getTeam().getNumberOfPlayersInPosition(otherPlayer.getPositionFirst());
    	// This width of 3 sets every value window in this method, for single players and for
    	// pairs.
    	final int            differenceOfMarketValue     =3;
    	if(otherPlayer.getState().intValue()==0)
    	{
    		int playersInMyPlayerPosition;
    		for(final BaseObject aux : teamPlayers)
    		{
    			final Player obj=(Player)aux;
    			// The candidate's position is counted on the other team, the side that would
    			// receive him.
    			playersInMyPlayerPosition=otherPlayer.getTeam().getNumberOfPlayersInPosition(obj.getPositionFirst());
    			if(obj.getState().intValue()==0)
    			{
    				// A same-position candidate inside the value window is added, and continue
    				// stops the second test from adding him a second time.
    				if(obj.getPositionFirst().intValue()==otherPlayerPosition
    						&&obj.getMarketValue()>otherPlayerValue
    						&&obj.getMarketValue()<differenceOfMarketValue+otherPlayerValue)
    				{
    					final TradeBlock tradeBlock=new TradeBlock();
    					                 tradeBlock.setPlayerOne(obj);
    					tradeBlockList.add(tradeBlock);
    					continue;
    				}
    				// Any other position is allowed only when the other team has more than 2
    				// players at the target's position and fewer than 4 at the candidate's
    				// position.
    				if(playersInOtherPlayerPosition>2&&playersInMyPlayerPosition<4
    						&&obj.getMarketValue()>otherPlayerValue
    						&&obj.getMarketValue()<differenceOfMarketValue+otherPlayerValue)
    				{
    					final TradeBlock tradeBlock=new TradeBlock();
    					                 tradeBlock.setPlayerOne(obj);
    					tradeBlockList.add(tradeBlock);
    				}
    			}
    		}
    		// Two-for-one offers, only when the rosters have room for it
    		if(otherPlayer.getTeam().getPlayers().size()<18&&myTeam.getPlayers().size()>13)
    		{
    			// j starts at i, and the id check below skips a player paired with himself, so
    			// each unordered pair is tried once.
    			for(int i=0;i<teamPlayers.size();i++)
    			{
    				for(int j=i;j<teamPlayers.size();j++)
    				{
    					final Player obj1=(Player)teamPlayers.get(i);
    					final Player obj2=(Player)teamPlayers.get(j);
    					if(obj1.getState().intValue()==0&&obj2.getState().intValue()==0)
    					{
    						playersInMyPlayerPosition=otherPlayer.getTeam().getNumberOfPlayersInPosition(obj1.getPositionFirst());
    						final int playersInMyPlayerPositionSecundary=otherPlayer.getTeam().getNumberOfPlayersInPosition(obj2.getPositionFirst());
    						if(obj1.getId().intValue()!=obj2.getId().intValue())
    						{
    							// A pair is added when the other team holds fewer than 4 at each
    							// pair member's position, one member plays the target's position,
    							// and the value sum lies in the window. For v = 10, the pair 6 + 5
    							// = 11 qualifies, and 7 + 6 = 13 does not.
    							if(playersInMyPlayerPosition<4&&playersInMyPlayerPositionSecundary<4
    									&&(obj1.getPositionFirst().intValue()==otherPlayerPosition
    									 ||obj2.getPositionFirst().intValue()==otherPlayerPosition)
    									&&obj1.getMarketValue()+obj2.getMarketValue()>otherPlayerValue
    									&&obj1.getMarketValue()+obj2.getMarketValue()<differenceOfMarketValue+otherPlayerValue)
    							{
    								final TradeBlock tradeBlock=new TradeBlock();
    								                 tradeBlock.setPlayerOne(obj1);
    								                 tradeBlock.setPlayerTwo(obj2);
    								tradeBlockList.add(tradeBlock);
    							}
    							else if(playersInOtherPlayerPosition>2&&playersInMyPlayerPosition<4
    									&&playersInMyPlayerPositionSecundary<4
    									&&obj1.getMarketValue()+obj2.getMarketValue()>otherPlayerValue
    									&&obj1.getMarketValue()+obj2.getMarketValue()<differenceOfMarketValue+otherPlayerValue)
    							{
    								final TradeBlock tradeBlock=new TradeBlock();
    								                 tradeBlock.setPlayerOne(obj1);
    								                 tradeBlock.setPlayerTwo(obj2);
    								tradeBlockList.add(tradeBlock);
    							}
    						}
    					}
    				}
    			}
    		}
    	}
    	return tradeBlockList;
    }
    
    /**
     * Collects offers from otherTeamPlayers, the clicked team's roster, for myPlayer on the user's
     * team. The value window is mirrored, strictly between v - 3 and v. For v = 10, 8 qualifies,
     * but 7 and 10 do not. All position counts and the roster size are read from the first
     * player's Team object, which the caller set on every player. Nothing is offered unless
     * myPlayer's state is 0.
     */
    private ArrayList<BaseObject> getTradeBlockListNormal(final List<BaseObject> otherTeamPlayers,
    													  final Player           myPlayer)
    {
    	final ArrayList<BaseObject> tradeBlockList=new ArrayList<BaseObject>();
    	final PlayerActivity activity =(PlayerActivity)getActivity();
    	final PlayerDao      playerDao=new PlayerDao(activity);
    	final Team           myTeam   =activity.getGame().getTeam();
    	                     // The user's roster is reloaded so the size check before the pair
    	                     // loop counts current players.
    	                     myTeam.setPlayers(playerDao.getSome(" WHERE ID_TEAM = ?", Obj.toString(myTeam.getId())));
    	final double         myPlayerValue            =myPlayer.getMarketValue();
    	final int            myPlayerPosition         =myPlayer.getPositionFirst();
    	// This counts players at myPlayer's position on the other team, the team that would
    	// receive him.
    	final int            playersInMyPlayerPosition=((Player)otherTeamPlayers.get(0)).getTeam().getNumberOfPlayersInPosition(myPlayer.getPositionFirst());
    	final int            differenceOfMarketValue  =3;
    	if(myPlayer.getState().intValue()==0)
    	{
    		int playersInOtherPlayerPosition;
    		for(final BaseObject aux : otherTeamPlayers)
    		{
    			final Player obj=(Player)aux;
    			playersInOtherPlayerPosition=((Player)otherTeamPlayers.get(0)).getTeam().getNumberOfPlayersInPosition(obj.getPositionFirst());
    			if(obj.getState().intValue()==0)
    			{
    				// A same-position candidate in the window is added, and continue keeps him
    				// from matching the next test too.
    				if(obj.getPositionFirst().intValue()==myPlayerPosition
    						&&obj.getMarketValue()<myPlayerValue
    						&&obj.getMarketValue()+differenceOfMarketValue>myPlayerValue)
    				{
    					final TradeBlock tradeBlock=new TradeBlock();
    					                 tradeBlock.setPlayerOne(obj);
    					tradeBlockList.add(tradeBlock);
    					continue;
    				}
    				// Any other position needs the other team to hold fewer than 4 at myPlayer's
    				// position and more than 2 at the candidate's position.
    				if(playersInMyPlayerPosition<4&&playersInOtherPlayerPosition>2
    						&&obj.getMarketValue()<myPlayerValue
    						&&obj.getMarketValue()+differenceOfMarketValue>myPlayerValue)
    				{
    					final TradeBlock tradeBlock=new TradeBlock();
    					                 tradeBlock.setPlayerOne(obj);
    					tradeBlockList.add(tradeBlock);
    				}
    			}
    		}
    		// Two-for-one offers, only when the rosters have room for it
    		if(myTeam.getPlayers().size()<18&&((Player)otherTeamPlayers.get(0)).getTeam().getPlayers().size()>13)
    		{
    			for(int i=0;i<otherTeamPlayers.size();i++)
    			{
    				for(int j=i;j<otherTeamPlayers.size();j++)
    				{
    					final Player obj1=(Player)otherTeamPlayers.get(i);
    					final Player obj2=(Player)otherTeamPlayers.get(j);
    					if(obj1.getState().intValue()==0&&obj2.getState().intValue()==0)
    					{
    						playersInOtherPlayerPosition=((Player)otherTeamPlayers.get(0)).getTeam().getNumberOfPlayersInPosition(obj1.getPositionFirst());
    						final int playersInOtherPlayerPositionSecundary=((Player)otherTeamPlayers.get(0)).getTeam().getNumberOfPlayersInPosition(obj2.getPositionFirst());
    						if(obj1.getId().intValue()!=obj2.getId().intValue())
    						{
    							// Both pair members must play positions where the other team holds
    							// more than 3. One member must match myPlayer's position, and the
    							// sum must lie in the window. For v = 10, 4 + 4 = 8 qualifies, and
    							// 3 + 4 = 7 does not.
    							if(playersInOtherPlayerPosition>3&&playersInOtherPlayerPositionSecundary>3
    									&&(obj1.getPositionFirst().intValue()==myPlayerPosition
    									 ||obj2.getPositionFirst().intValue()==myPlayerPosition)
    									&&obj1.getMarketValue()+obj2.getMarketValue()<myPlayerValue
    									&&obj1.getMarketValue()+obj2.getMarketValue()+differenceOfMarketValue>myPlayerValue)
    							{
    								final TradeBlock tradeBlock=new TradeBlock();
    								                 tradeBlock.setPlayerOne(obj1);
    								                 tradeBlock.setPlayerTwo(obj2);
    								tradeBlockList.add(tradeBlock);
    							}
    							else if(playersInMyPlayerPosition<4&&playersInOtherPlayerPosition>3
    									&&playersInOtherPlayerPositionSecundary>3
    									&&obj1.getMarketValue()+obj2.getMarketValue()<myPlayerValue
    									&&obj1.getMarketValue()+obj2.getMarketValue()+differenceOfMarketValue>myPlayerValue)
    							{
    								final TradeBlock tradeBlock=new TradeBlock();
    								                 tradeBlock.setPlayerOne(obj1);
    								                 tradeBlock.setPlayerTwo(obj2);
    								tradeBlockList.add(tradeBlock);
    							}
    						}
    					}
    				}
    			}
    		}
    	}
    	return tradeBlockList;
    }
    
    private void finishTrade(final PlayerActivity activity,
						     final Player 		  player,
						     final TradeBlock     tradeBlock)
    {
    	final Integer	       aux    =player.getTeam().getId();
    	// Collects the two or three players whose team changed, with the traded player first.
    	final ArrayList<BaseObject> listado=new ArrayList<BaseObject>();
    	
    	// aux holds the player's old team id and is read before this overwrite, so both received
    	// players get the player's old team instead of his new one. The player then takes the team
    	// of player one, and player two is assumed to share it. The received players get a Team
    	// of their own, because the Team they had may be shared by the other team's whole list.
    	player.getTeam().setId(tradeBlock.getPlayerOne().getTeam().getId());
    	listado.add(player);
    	
    	final Team received=new Team();
    	received.setId(aux);
    	tradeBlock.getPlayerOne().setTeam(received);
    	listado.add(tradeBlock.getPlayerOne());
    	
    	if(tradeBlock.getPlayerTwo()!=null)
    	{
    		tradeBlock.getPlayerTwo().setTeam(received);
    		listado.add(tradeBlock.getPlayerTwo());   
    	}
    	final PlayerDao playerDao=new PlayerDao(activity);
    			     	// All two or three moved players are written in one updateAll call.
    			     	playerDao.updateAll(listado);
    	// After saving, the flow always moves to TeamActivity for the user's team, whichever side
    	// the traded player came from.
    	final Intent intent=new Intent(activity, TeamActivity.class);
    		 			 intent.putExtra("ID", activity.getGame().getTeam().getId());
    		 			 startActivity(intent);
    }
    
    /**
     * Loads the game's teams, loads the roster of each team except the user's, drops the user's
     * team, and sorts the rest with TeamOrderByName.
     */
    private List<BaseObject> getTeams(final PlayerActivity activity)
    {
    	final TeamDao       dao      =new TeamDao(activity);
    	final PlayerDao     playerDao=new PlayerDao(activity);
    	final List<BaseObject>
    						list     =dao.getSome(" WHERE ID_GAME = ?", Obj.toString(activity.getGame().getId()));
    	BaseObject team2=null;
	 	for(final BaseObject obj : list)
	 	{
	 		final Team team=(Team)obj;
			// The ids are compared with intValue so equal values match even when the Integer
			// objects differ.
			if(team.getId().intValue()==activity.getGame().getTeam().getId().intValue())
	 			team2=obj;
 			else
 			{
 				// Rosters are loaded only for the teams that stay in the list, because the user's
 				// team is removed below.
 				team.setPlayers(playerDao.getSome(" WHERE ID_TEAM = ?", Obj.toString(team.getId())));
 			}	
	 	}
	 	System.out.println(list.size());
	 	// When no team matches, team2 stays null and this removes nothing unless the list holds a
	 	// null element. The two printed sizes differ by one only when the user's team was found.
	 	list.remove(team2);
	 	System.out.println(list.size());
    	Collections.sort(list, new TeamOrderByName());
        return list;
    } 
    
}
