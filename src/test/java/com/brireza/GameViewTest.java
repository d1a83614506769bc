/*
 * Runs the real activity under Robolectric and plays the puzzle through touch events on its
 * GameView. Each test starts from level 1, then changes the piece order by hand so that a chosen
 * drag swaps or solves. The tests check the order, the level and the title that follow, what
 * GlobalParameters keeps when the screen is rebuilt, and which pixels get drawn.
 */
package com.brireza;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.ViewGroup;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class GameViewTest {
	private ActivityController<MainActivity> controller;

	@Before
	public void start() {
		// The statics outlive each test, so they are reset here; otherwise onSizeChanged would
		// resume an earlier test's level instead of building level 1.
		GlobalParameters.level = 0;
		GlobalParameters.units = null;
		// setup() runs the activity up to visible, which lays the view out and so calls
		// onSizeChanged before any test body runs.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
	}

	private GameView view() {
		// MainActivity sets a GameView as the only child of the content frame.
		ViewGroup content = controller.get().findViewById(android.R.id.content);
		return (GameView) content.getChildAt(0);
	}

	private static void touch(GameView view, int action, int x, int y) {
		// A real dispatch, so the event reaches onTouchEvent in the same way a finger would.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/**
	 * Cell pos lies in column pos % xUnit and row pos / xUnit; on a 3x3 grid, cell 7 is column 1,
	 * row 2.
	 */
	private static int centreX(Level level, int pos) {
		return level.startX + pos % level.xUnit * level.unitWidth + level.unitWidth / 2;
	}

	private static int centreY(Level level, int pos) {
		return level.startY + pos / level.xUnit * level.unitHeight + level.unitHeight / 2;
	}

	/**
	 * The MOVE only updates the finger position; the swap happens on UP, with the cells under the
	 * DOWN and UP points.
	 */
	private static void drag(GameView view, int from, int to) {
		Level level = view.level;
		touch(view, MotionEvent.ACTION_DOWN, centreX(level, from), centreY(level, from));
		touch(view, MotionEvent.ACTION_MOVE, centreX(level, to), centreY(level, to));
		touch(view, MotionEvent.ACTION_UP, centreX(level, to), centreY(level, to));
	}

	/**
	 * Overwrites only the first units.length entries and leaves the rest as they were.
	 */
	private static void order(Level level, int... units) {
		System.arraycopy(units, 0, level.units, 0, units.length);
	}

	@Test
	public void startShowsLevelOneShuffledInTheView() {
		GameView view = view();
		assertEquals("Level 1", controller.get().getTitle().toString());
		assertEquals(view.getWidth(), GlobalParameters.viewWidth);
		assertEquals(view.getHeight(), GlobalParameters.viewHeight);
		assertEquals(1, view.level.level);
		assertEquals(3, view.level.xUnit);
		assertEquals(3, view.level.yUnit);
		LevelTest.assertPermutation(view.level.units, 9);
		assertFalse(view.level.isWin());
		assertEquals(1, GlobalParameters.level);
		// The same array, not a copy, so every swap made in the view is already held for a rebuilt
		// screen.
		assertSame(view.level.units, GlobalParameters.units);
	}

	@Test
	public void dragOntoAnotherCellSwapsTheTwo() {
		GameView view = view();
		order(view.level, 1, 0, 2, 3, 4, 5, 6, 7, 8);
		drag(view, 2, 7);
		assertArrayEquals(new int[] { 1, 0, 7, 3, 4, 5, 6, 2, 8 }, view.level.units);
		assertEquals(7, view.level.endSelect);
		// After every UP, selected is set to n + 100, which is 9 + 100 on a 3x3 grid.
		assertEquals(109, view.level.selected);
	}

	@Test
	public void touchOrDropOutsideTheGridChangesNothing() {
		GameView view = view();
		Level level = view.level;
		order(level, 1, 0, 2, 3, 4, 5, 6, 7, 8);
		touch(view, MotionEvent.ACTION_DOWN, centreX(level, 2), centreY(level, 2));
		// A drop at the corner gives an index of at least n, so the guard skips the swap.
		touch(view, MotionEvent.ACTION_UP, 0, 0);
		touch(view, MotionEvent.ACTION_DOWN, 0, 0);
		// A DOWN outside the grid leaves selected out of range, so the next UP cannot swap, even
		// onto a real cell.
		assertEquals(109, level.selected);
		touch(view, MotionEvent.ACTION_UP, centreX(level, 2), centreY(level, 2));
		assertArrayEquals(new int[] { 1, 0, 2, 3, 4, 5, 6, 7, 8 }, level.units);
		assertEquals(109, level.selected);
	}

	@Test
	public void solvingDropStartsTheNextLevelAndLevel24GoesOnToLevelOne() {
		GameView view = view();
		order(view.level, 1, 0, 2, 3, 4, 5, 6, 7, 8);
		// Swapping cells 0 and 1 puts the order in sequence, 0 to 8, so isWin holds and the view
		// moves to level 1 % 24 + 1 = 2.
		drag(view, 0, 1);
		assertEquals(2, view.level.level);
		assertEquals(12, view.level.units.length);
		assertEquals("Level 2", controller.get().getTitle().toString());
		assertEquals(2, GlobalParameters.level);
		assertSame(view.level.units, GlobalParameters.units);

		view.level.newLevel(24, view.getResources());
		// Level 24 is 7x8, so all 56 cells are put in place before the first two are swapped back.
		for (int ii = 0; ii < 56; ii++) {
			view.level.units[ii] = ii;
		}
		order(view.level, 1, 0);
		// The solving drag gives 24 % 24 + 1 = 1, so play wraps round to the first level.
		drag(view, 1, 0);
		assertEquals(1, view.level.level);
		assertEquals("Level 1", controller.get().getTitle().toString());
	}

	@Test
	public void screenMadeAnewKeepsLevelAndOrderFittedToItsSize() {
		order(view().level, 1, 0, 2, 3, 4, 5, 6, 7, 8);
		drag(view(), 0, 1);
		int[] kept = view().level.units.clone();
		int startX = view().level.startX;

		// The landscape qualifier makes the rebuilt view wider than it is high, so the picture is
		// fitted to the height and centred across.
		RuntimeEnvironment.setQualifiers("+land");
		controller.recreate();
		GameView view = view();
		// The new view sees GlobalParameters.level = 2, so onSizeChanged resumes that level and
		// its kept order instead of starting at level 1.
		assertEquals(2, view.level.level);
		assertArrayEquals(kept, view.level.units);
		assertEquals("Level 2", controller.get().getTitle().toString());
		assertEquals(view.getWidth(), GlobalParameters.viewWidth);
		assertTrue(view.getWidth() > view.getHeight());
		assertNotEquals(startX, view.level.startX);
	}

	/**
	 * NATIVE graphics mode draws real pixels, so the colours read back from the screen bitmap are
	 * the ones the view painted.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void boardDrawsEachPieceWhereUnitsNamesItAndThePickedOneAtTheFinger() {
		GameView view = view();
		Level level = view.level;
		for (int ii = 0; ii < 9; ii++) {
			level.unitsBitmap[ii] = Bitmap.createBitmap(level.unitWidth, level.unitHeight, Bitmap.Config.ARGB_8888);
			// Each piece gets its own solid colour: red grows by 20 and green falls by 20 with
			// each index, so one pixel tells the pieces apart.
			level.unitsBitmap[ii].eraseColor(Color.rgb(20 * ii + 40, 200 - 20 * ii, 100));
		}
		order(level, 4, 2, 0, 8, 6, 1, 3, 7, 5);
		Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(screen));
		for (int ii = 0; ii < 9; ii++) {
			// The centre of cell ii must show the colour of the piece that units[ii] names, not
			// piece ii.
			assertEquals(level.unitsBitmap[level.units[ii]].getPixel(0, 0), screen.getPixel(centreX(level, ii), centreY(level, ii)));
		}

		// Piece 0 picked and moved half a piece right and down: its cell's top left corner is bare.
		int dx = level.unitWidth / 2;
		int dy = level.unitHeight / 2;
		// Cell 0 holds piece 4 after the order set above, so the piece carried by the finger is
		// piece 4.
		touch(view, MotionEvent.ACTION_DOWN, centreX(level, 0), centreY(level, 0));
		touch(view, MotionEvent.ACTION_MOVE, centreX(level, 0) + dx, centreY(level, 0) + dy);
		screen.eraseColor(0);
		view.draw(new Canvas(screen));
		// The picked piece is no longer drawn in its own cell, so with the screen cleared first
		// that corner stays transparent.
		assertEquals(0, screen.getPixel(level.startX + 1, level.startY + 1));
		assertEquals(level.unitsBitmap[4].getPixel(0, 0), screen.getPixel(centreX(level, 0) + dx, centreY(level, 0) + dy));

		// Dragged past the bottom edge, the piece is cut off there, and drawn fully below it still draws.
		touch(view, MotionEvent.ACTION_MOVE, centreX(level, 0), centreY(level, 0) + view.getHeight() - level.unitHeight);
		screen.eraseColor(0);
		view.draw(new Canvas(screen));
		assertEquals(level.unitsBitmap[4].getPixel(0, 0), screen.getPixel(centreX(level, 0), view.getHeight() - 1));
		touch(view, MotionEvent.ACTION_MOVE, centreX(level, 0), centreY(level, 0) + 2 * view.getHeight());
		// No assertion follows: this draw passes as long as drawing a piece placed wholly below
		// the view completes without an exception.
		view.draw(new Canvas(screen));
	}
}
