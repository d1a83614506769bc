/*
 * Checks Level on its own against a 480x800 view: how it scales the picture and places the grid,
 * how it maps points to cells, when it counts as solved, and what it takes from GlobalParameters
 * on resume.
 */
package com.brireza;

import static org.junit.Assert.*;

import android.content.res.Resources;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LevelTest {
	private Resources res;

	@Before
	public void narrowView() {
		res = RuntimeEnvironment.getApplication().getResources();
		// Level reads the view size from these statics, so they must be set before any Level is
		// built.
		GlobalParameters.viewWidth = 480;
		GlobalParameters.viewHeight = 800;
	}

	/**
	 * Sorting and comparing with 0, 1, 2... shows that every piece index from 0 to n - 1 appears
	 * just once.
	 */
	static void assertPermutation(int[] units, int n) {
		int[] sorted = units.clone();
		Arrays.sort(sorted);
		for (int ii = 0; ii < n; ii++) {
			assertEquals(ii, sorted[ii]);
		}
		assertEquals(n, units.length);
	}

	/** The picture scaled to width x height, cut into xUnit x yUnit pieces and the grid at startX, startY. */
	private void assertBuilt(Level level, int xUnit, int yUnit, int width, int height, int startX, int startY) {
		assertEquals(xUnit, level.xUnit);
		assertEquals(yUnit, level.yUnit);
		assertEquals(width, level.mainBitmap.getWidth());
		assertEquals(height, level.mainBitmap.getHeight());
		assertEquals(width / xUnit, level.unitWidth);
		assertEquals(height / yUnit, level.unitHeight);
		assertEquals(startX, level.startX);
		assertEquals(startY, level.startY);
		assertPermutation(level.units, xUnit * yUnit);
	}

	@Test
	public void builtLevelFitsTheViewOnItsTighterSideCentredAndShuffled() {
		// The 240x320 picture is wider than a 480x800 view, so it is fitted to the width.
		Level level = new Level(1, res);
		// The scale 480 / 240 = 2 gives 480x640, and pieces of 640 / 3 = 213 make a grid 639 high,
		// so startY is (800 - 639) / 2 = 80.
		assertBuilt(level, 3, 3, 480, 640, 0, (800 - 3 * 213) / 2);
		assertEquals("Level 1", res.getString(level.levelNameId));

		// In an 800x480 view it is fitted to the height.
		GlobalParameters.viewWidth = 800;
		GlobalParameters.viewHeight = 480;
		level.newLevel(24, res);
		// The scale 480 / 320 = 1.5 gives 360x480, and 7 columns of 360 / 7 = 51 make a grid 357
		// wide, so startX is (800 - 357) / 2 = 221.
		assertBuilt(level, 7, 8, 360, 480, (800 - 7 * 51) / 2, 0);
		assertEquals("Level 24", res.getString(level.levelNameId));
	}

	@Test
	public void levelOutsideOneTo24KeepsTheEarlierGrid() {
		Level level = new Level(3, res);
		android.graphics.Bitmap[] pieces = level.unitsBitmap;
		// The level number changes, but the grid, the pieces and the name stay those of level 3,
		// while the order is shuffled anew over its 16 cells.
		level.newLevel(25, res);
		assertEquals(25, level.level);
		assertEquals(4, level.xUnit);
		assertEquals(4, level.yUnit);
		assertSame(pieces, level.unitsBitmap);
		assertEquals(R.string.level03_name, level.levelNameId);
		assertPermutation(level.units, 16);

		// Level 0 builds no grid, so its order has no entries.
		assertEquals(0, new Level(0, res).units.length);
	}

	@Test
	public void whichUnitCountsInsideInRowMajorOrderAndEdgesAsOutside() {
		Level level = new Level(1, res); // startX 0, startY 80, pieces 160x213
		// Column 170 / 160 = 1 and row (294 - 80) / 213 = 1 give cell 1 * 3 + 1 = 4.
		assertEquals(4, level.whichUnit(170, 80 + 214));
		assertEquals(8, level.whichUnit(479, 80 + 638));
		// A point on startX or startY, or at the grid's far edge such as x 480 or y 80 + 639,
		// counts as outside and gives 109.
		assertEquals(109, level.whichUnit(0, 100));
		assertEquals(109, level.whichUnit(100, 80));
		assertEquals(109, level.whichUnit(480, 100));
		assertEquals(109, level.whichUnit(100, 80 + 639));
	}

	@Test
	public void isWinOnlyWhenEveryPieceIsInPlace() {
		Level level = new Level(1, res);
		level.units = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8 };
		assertTrue(level.isWin());
		level.units = new int[] { 0, 1, 2, 3, 4, 5, 6, 8, 7 };
		// Swapping just the last two pieces is enough to make it unsolved.
		assertFalse(level.isWin());
	}

	@Test
	public void resumeLevelTakesTheOrderFromGlobalParameters() {
		GlobalParameters.units = new int[] { 8, 7, 6, 5, 4, 3, 2, 1, 0 };
		Level level = new Level(2, res);
		// The level number comes from the argument, so the Level built as 2 becomes level 1 with
		// the 9-entry order held in GlobalParameters.
		level.resumeLevel(1, res);
		assertEquals(1, level.level);
		assertArrayEquals(GlobalParameters.units, level.units);
	}
}
