/*
 * Exports the GAME table with GameDao.exportToCSV after creating a new game. The test then reads
 * GAME.csv from external storage, expecting a header and one row, and checks the toast that
 * reports the finished export.
 */
package com.welrimex.basketbalo2014.persistence;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import com.welrimex.basketbalo2014.Fixture;
import com.welrimex.basketbalo2014.activities.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BaseDaoTest {

	@Test
	public void exportsATableToCsv() throws Exception {
		Fixture.newGame("Exported", null);
		// The activity is only built, not set up, and serves as the context for GameDao.
		HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).get();

		new GameDao(activity).exportToCSV();

		File file = new File(Environment.getExternalStorageDirectory(), "GAME.csv");
		// The ID_USER_TEAM column is empty because the game was created with a null second
		// argument.
		assertEquals(Arrays.asList("ID,NAME,CURRENTSEASON,CURRENT_MATCH_DAY,ID_USER_TEAM", "1,Exported,1,1,"),
				Files.readAllLines(file.toPath()));
		assertEquals("Export GAME finish!", ShadowToast.getTextOfLatestToast());
	}
}
