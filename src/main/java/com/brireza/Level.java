/*
 * Runs one level of an image puzzle: it picks a picture and grid size by level number, scales the
 * picture to fit the view, cuts it into equal tiles and shuffles their order. The shared array
 * units maps each grid position to the tile index drawn there, and the puzzle is solved when every
 * position holds its own index. Drawing, touch lookup and drag drawing all read the same grid
 * geometry (unitWidth, unitHeight, startX, startY) and the selected position. newLevel or
 * resumeLevel must run before any drawing or lookup, since they fill the bitmaps, geometry and
 * units.
 */
package com.brireza;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.Log;

/**
 * Holds one level's picture, tile bitmaps, grid geometry and tile arrangement as public mutable
 * fields.
 */
public class Level {
	public int level;
	/**
	 * Android string resource id for the level's name, set per case; stays 0 if no level case
	 * matched on a fresh object.
	 */
	public int levelNameId=0;
	/**
	 * The picture after scaling to fit the view, from which all tiles are cut.
	 */
	public Bitmap mainBitmap;
	// x and y units
	public int xUnit;
	public int yUnit;
	/**
	 * Permutation of 0..xUnit*yUnit-1 in row-major grid order: units[p] is the tile index drawn at
	 * position p.
	 */
	public int[] units;

	/**
	 * Tiles cut from mainBitmap in row-major order, so tile t comes from column t % xUnit and row
	 * t / xUnit of the picture.
	 */
	public Bitmap[] unitsBitmap;
	/**
	 * Integer division of the scaled picture size, so any leftover pixels at the right or bottom
	 * edge belong to no tile.
	 */
	public int unitWidth;
	public int unitHeight;
	/**
	 * Left and top offsets that centre the tile grid in the view; all drawing and touch mapping
	 * add or subtract these.
	 */
	public int startX;
	public int startY;
	/**
	 * Grid position currently being dragged; any value of xUnit * yUnit or more means no piece is
	 * selected.
	 */
	public int selected;
	public int endSelect;

	/**
	 * Builds the level by delegating to newLevel.
	 */
	public Level(int level, Resources res) {
		newLevel(level, res);
	}

	/**
	 * Loads the level's picture and grid size, recomputes geometry and tiles, then shuffles units
	 * and clears the selection. Each call replaces every bitmap and the arrangement.
	 */
	public void newLevel(int level, Resources res) {
		this.level = level;

		int bitmapID;
		// Only levels 1 to 24 are handled. Any other number matches no case, so the fields keep
		// their earlier values; on a new object xUnit and yUnit stay 0, units becomes empty and
		// the shuffle loops do nothing.
		switch (level) {
		case 1:
			bitmapID = R.drawable.level_01;
			xUnit = 3;
			yUnit = 3;
			// getBitmap must run first, because the tile sizes below are taken from the scaled
			// picture, not the resource's own size.
			mainBitmap = getBitmap(res, bitmapID, xUnit, yUnit);

			// Example: a scaled width of 205 with xUnit 3 gives unitWidth 68, dropping one pixel
			// column.
			unitWidth = mainBitmap.getWidth() / xUnit;
			unitHeight = mainBitmap.getHeight() / yUnit;
			unitsBitmap = getUnitBitmap(mainBitmap, unitWidth, unitHeight);
			// Continuing the example with viewWidth 210: (210 - 68 * 3) / 2 = 3, so the grid
			// starts 3 pixels from the left.
			startX = (GlobalParameters.viewWidth - unitWidth * xUnit) / 2;
			startY = (GlobalParameters.viewHeight - unitHeight * yUnit) / 2;

			levelNameId=R.string.level01_name;
			break;
		case 2:
			// Each case repeats the same steps; only the drawable, the grid size and the name
			// string change, with grids growing from 3 by 3 up to 7 by 8.
			bitmapID = R.drawable.level_02;
			xUnit = 3;
			yUnit = 4;
			mainBitmap = getBitmap(res, bitmapID, xUnit, yUnit);

			unitWidth = mainBitmap.getWidth() / xUnit;
			unitHeight = mainBitmap.getHeight() / yUnit;
			unitsBitmap = getUnitBitmap(mainBitmap, unitWidth, unitHeight);
			startX = (GlobalParameters.viewWidth - unitWidth * xUnit) / 2;
			startY = (GlobalParameters.viewHeight - unitHeight * yUnit) / 2;
			levelNameId=R.string.level02_name;
			break;
		case 3:
			bitmapID = R.drawable.level_03;
			xUnit = 4;
			yUnit = 4;
			mainBitmap = getBitmap(res, bitmapID, xUnit, yUnit);

			unitWidth = mainBitmap.getWidth() / xUnit;
			unitHeight = mainBitmap.getHeight() / yUnit;
			unitsBitmap = getUnitBitmap(mainBitmap, unitWidth, unitHeight);
			startX = (GlobalParameters.viewWidth - unitWidth * xUnit) / 2;
			startY = (GlobalParameters.viewHeight - unitHeight * yUnit) / 2;
			levelNameId=R.string.level03_name;
			break;
		case 4:
			bitmapID = R.drawable.level_04;
			xUnit = 4;
			yUnit = 4;
			mainBitmap = getBitmap(res, bitmapID, xUnit, yUnit);

			unitWidth = mainBitmap.getWidth() / xUnit;
			unitHeight = mainBitmap.getHeight() / yUnit;
			unitsBitmap = getUnitBitmap(mainBitmap, unitWidth, unitHeight);
			startX = (GlobalParameters.viewWidth - unitWidth * xUnit) / 2;
			startY = (GlobalParameters.viewHeight - unitHeight * yUnit) / 2;
			levelNameId=R.string.level04_name;
			break;
		case 5:
			bitmapID = R.drawable.level_05;
			xUnit = 4;
			yUnit = 5;
			mainBitmap = getBitmap(res, bitmapID, xUnit, yUnit);

			unitWidth = mainBitmap.getWidth() / xUnit;
			unitHeight = mainBitmap.getHeight() / yUnit;
			unitsBitmap = getUnitBitmap(mainBitmap, unitWidth, unitHeight);
			startX = (GlobalParameters.viewWidth - unitWidth * xUnit) / 2;
			startY = (GlobalParameters.viewHeight - unitHeight * yUnit) / 2;
			levelNameId=R.string.level05_name;
			break;
		case 6:
			bitmapID = R.drawable.level_06;
			xUnit = 4;
			yUnit = 5;
			mainBitmap = getBitmap(res, bitmapID, xUnit, yUnit);

			unitWidth = mainBitmap.getWidth() / xUnit;
			unitHeight = mainBitmap.getHeight() / yUnit;
			unitsBitmap = getUnitBitmap(mainBitmap, unitWidth, unitHeight);
			startX = (GlobalParameters.viewWidth - unitWidth * xUnit) / 2;
			startY = (GlobalParameters.viewHeight - unitHeight * yUnit) / 2;
			levelNameId=R.string.level06_name;
			break;
		case 7:
			bitmapID = R.drawable.level_07;
			xUnit = 5;
			yUnit = 5;
			mainBitmap = getBitmap(res, bitmapID, xUnit, yUnit);

			unitWidth = mainBitmap.getWidth() / xUnit;
			unitHeight = mainBitmap.getHeight() / yUnit;
			unitsBitmap = getUnitBitmap(mainBitmap, unitWidth, unitHeight);
			startX = (GlobalParameters.viewWidth - unitWidth * xUnit) / 2;
			startY = (GlobalParameters.viewHeight - unitHeight * yUnit) / 2;
			levelNameId=R.string.level07_name;
			break;
		case 8:
			bitmapID = R.drawable.level_08;
			xUnit = 5;
			yUnit = 5;
			mainBitmap = getBitmap(res, bitmapID, xUnit, yUnit);

			unitWidth = mainBitmap.getWidth() / xUnit;
			unitHeight = mainBitmap.getHeight() / yUnit;
			unitsBitmap = getUnitBitmap(mainBitmap, unitWidth, unitHeight);
			startX = (GlobalParameters.viewWidth - unitWidth * xUnit) / 2;
			startY = (GlobalParameters.viewHeight - unitHeight * yUnit) / 2;
			levelNameId=R.string.level08_name;
			break;
		case 9:
			bitmapID = R.drawable.level_09;
			xUnit = 5;
			yUnit = 6;
			mainBitmap = getBitmap(res, bitmapID, xUnit, yUnit);

			unitWidth = mainBitmap.getWidth() / xUnit;
			unitHeight = mainBitmap.getHeight() / yUnit;
			unitsBitmap = getUnitBitmap(mainBitmap, unitWidth, unitHeight);
			startX = (GlobalParameters.viewWidth - unitWidth * xUnit) / 2;
			startY = (GlobalParameters.viewHeight - unitHeight * yUnit) / 2;
			levelNameId=R.string.level09_name;
			break;
		case 10:
			bitmapID = R.drawable.level_10;
			xUnit = 5;
			yUnit = 6;
			mainBitmap = getBitmap(res, bitmapID, xUnit, yUnit);

			unitWidth = mainBitmap.getWidth() / xUnit;
			unitHeight = mainBitmap.getHeight() / yUnit;
			unitsBitmap = getUnitBitmap(mainBitmap, unitWidth, unitHeight);
			startX = (GlobalParameters.viewWidth - unitWidth * xUnit) / 2;
			startY = (GlobalParameters.viewHeight - unitHeight * yUnit) / 2;
			levelNameId=R.string.level10_name;
			break;
		case 11:
			bitmapID = R.drawable.level_11;
			xUnit = 5;
			yUnit = 6;
			mainBitmap = getBitmap(res, bitmapID, xUnit, yUnit);

			unitWidth = mainBitmap.getWidth() / xUnit;
			unitHeight = mainBitmap.getHeight() / yUnit;
			unitsBitmap = getUnitBitmap(mainBitmap, unitWidth, unitHeight);
			startX = (GlobalParameters.viewWidth - unitWidth * xUnit) / 2;
			startY = (GlobalParameters.viewHeight - unitHeight * yUnit) / 2;
			levelNameId=R.string.level11_name;
			break;
		case 12:
			bitmapID = R.drawable.level_12;
			xUnit = 6;
			yUnit = 6;
			mainBitmap = getBitmap(res, bitmapID, xUnit, yUnit);

			unitWidth = mainBitmap.getWidth() / xUnit;
			unitHeight = mainBitmap.getHeight() / yUnit;
			unitsBitmap = getUnitBitmap(mainBitmap, unitWidth, unitHeight);
			startX = (GlobalParameters.viewWidth - unitWidth * xUnit) / 2;
			startY = (GlobalParameters.viewHeight - unitHeight * yUnit) / 2;
			levelNameId=R.string.level12_name;
			break;
		case 13:
			bitmapID = R.drawable.level_13;
			xUnit = 6;
			yUnit = 6;
			mainBitmap = getBitmap(res, bitmapID, xUnit, yUnit);

			unitWidth = mainBitmap.getWidth() / xUnit;
			unitHeight = mainBitmap.getHeight() / yUnit;
			unitsBitmap = getUnitBitmap(mainBitmap, unitWidth, unitHeight);
			startX = (GlobalParameters.viewWidth - unitWidth * xUnit) / 2;
			startY = (GlobalParameters.viewHeight - unitHeight * yUnit) / 2;
			levelNameId=R.string.level13_name;
			break;
		case 14:
			bitmapID = R.drawable.level_14;
			xUnit = 6;
			yUnit = 6;
			mainBitmap = getBitmap(res, bitmapID, xUnit, yUnit);

			unitWidth = mainBitmap.getWidth() / xUnit;
			unitHeight = mainBitmap.getHeight() / yUnit;
			unitsBitmap = getUnitBitmap(mainBitmap, unitWidth, unitHeight);
			startX = (GlobalParameters.viewWidth - unitWidth * xUnit) / 2;
			startY = (GlobalParameters.viewHeight - unitHeight * yUnit) / 2;
			levelNameId=R.string.level14_name;
			break;
		case 15:
			bitmapID = R.drawable.level_15;
			xUnit = 6;
			yUnit = 6;
			mainBitmap = getBitmap(res, bitmapID, xUnit, yUnit);

			unitWidth = mainBitmap.getWidth() / xUnit;
			unitHeight = mainBitmap.getHeight() / yUnit;
			unitsBitmap = getUnitBitmap(mainBitmap, unitWidth, unitHeight);
			startX = (GlobalParameters.viewWidth - unitWidth * xUnit) / 2;
			startY = (GlobalParameters.viewHeight - unitHeight * yUnit) / 2;
			levelNameId=R.string.level15_name;
			break;
		case 16:
			bitmapID = R.drawable.level_16;
			xUnit = 6;
			yUnit = 7;
			mainBitmap = getBitmap(res, bitmapID, xUnit, yUnit);

			unitWidth = mainBitmap.getWidth() / xUnit;
			unitHeight = mainBitmap.getHeight() / yUnit;
			unitsBitmap = getUnitBitmap(mainBitmap, unitWidth, unitHeight);
			startX = (GlobalParameters.viewWidth - unitWidth * xUnit) / 2;
			startY = (GlobalParameters.viewHeight - unitHeight * yUnit) / 2;
			levelNameId=R.string.level16_name;
			break;
		case 17:
			bitmapID = R.drawable.level_17;
			xUnit = 6;
			yUnit = 7;
			mainBitmap = getBitmap(res, bitmapID, xUnit, yUnit);

			unitWidth = mainBitmap.getWidth() / xUnit;
			unitHeight = mainBitmap.getHeight() / yUnit;
			unitsBitmap = getUnitBitmap(mainBitmap, unitWidth, unitHeight);
			startX = (GlobalParameters.viewWidth - unitWidth * xUnit) / 2;
			startY = (GlobalParameters.viewHeight - unitHeight * yUnit) / 2;
			levelNameId=R.string.level17_name;
			break;
		case 18:
			bitmapID = R.drawable.level_18;
			xUnit = 6;
			yUnit = 7;
			mainBitmap = getBitmap(res, bitmapID, xUnit, yUnit);

			unitWidth = mainBitmap.getWidth() / xUnit;
			unitHeight = mainBitmap.getHeight() / yUnit;
			unitsBitmap = getUnitBitmap(mainBitmap, unitWidth, unitHeight);
			startX = (GlobalParameters.viewWidth - unitWidth * xUnit) / 2;
			startY = (GlobalParameters.viewHeight - unitHeight * yUnit) / 2;
			levelNameId=R.string.level18_name;
			break;
		case 19:
			bitmapID = R.drawable.level_19;
			xUnit = 6;
			yUnit = 7;
			mainBitmap = getBitmap(res, bitmapID, xUnit, yUnit);

			unitWidth = mainBitmap.getWidth() / xUnit;
			unitHeight = mainBitmap.getHeight() / yUnit;
			unitsBitmap = getUnitBitmap(mainBitmap, unitWidth, unitHeight);
			startX = (GlobalParameters.viewWidth - unitWidth * xUnit) / 2;
			startY = (GlobalParameters.viewHeight - unitHeight * yUnit) / 2;
			levelNameId=R.string.level19_name;
			break;
		case 20:
			bitmapID = R.drawable.level_20;
			xUnit = 7;
			yUnit = 7;
			mainBitmap = getBitmap(res, bitmapID, xUnit, yUnit);

			unitWidth = mainBitmap.getWidth() / xUnit;
			unitHeight = mainBitmap.getHeight() / yUnit;
			unitsBitmap = getUnitBitmap(mainBitmap, unitWidth, unitHeight);
			startX = (GlobalParameters.viewWidth - unitWidth * xUnit) / 2;
			startY = (GlobalParameters.viewHeight - unitHeight * yUnit) / 2;
			levelNameId=R.string.level20_name;
			break;
		case 21:
			bitmapID = R.drawable.level_21;
			xUnit = 7;
			yUnit = 7;
			mainBitmap = getBitmap(res, bitmapID, xUnit, yUnit);

			unitWidth = mainBitmap.getWidth() / xUnit;
			unitHeight = mainBitmap.getHeight() / yUnit;
			unitsBitmap = getUnitBitmap(mainBitmap, unitWidth, unitHeight);
			startX = (GlobalParameters.viewWidth - unitWidth * xUnit) / 2;
			startY = (GlobalParameters.viewHeight - unitHeight * yUnit) / 2;
			levelNameId=R.string.level21_name;
			break;
		case 22:
			bitmapID = R.drawable.level_22;
			xUnit = 7;
			yUnit = 7;
			mainBitmap = getBitmap(res, bitmapID, xUnit, yUnit);

			unitWidth = mainBitmap.getWidth() / xUnit;
			unitHeight = mainBitmap.getHeight() / yUnit;
			unitsBitmap = getUnitBitmap(mainBitmap, unitWidth, unitHeight);
			startX = (GlobalParameters.viewWidth - unitWidth * xUnit) / 2;
			startY = (GlobalParameters.viewHeight - unitHeight * yUnit) / 2;
			levelNameId=R.string.level22_name;
			break;
		case 23:
			bitmapID = R.drawable.level_23;
			xUnit = 7;
			yUnit = 7;
			mainBitmap = getBitmap(res, bitmapID, xUnit, yUnit);

			unitWidth = mainBitmap.getWidth() / xUnit;
			unitHeight = mainBitmap.getHeight() / yUnit;
			unitsBitmap = getUnitBitmap(mainBitmap, unitWidth, unitHeight);
			startX = (GlobalParameters.viewWidth - unitWidth * xUnit) / 2;
			startY = (GlobalParameters.viewHeight - unitHeight * yUnit) / 2;
			levelNameId=R.string.level23_name;
			break;
		case 24:
			bitmapID = R.drawable.level_24;
			xUnit = 7;
			yUnit = 8;
			mainBitmap = getBitmap(res, bitmapID, xUnit, yUnit);

			unitWidth = mainBitmap.getWidth() / xUnit;
			unitHeight = mainBitmap.getHeight() / yUnit;
			unitsBitmap = getUnitBitmap(mainBitmap, unitWidth, unitHeight);
			startX = (GlobalParameters.viewWidth - unitWidth * xUnit) / 2;
			startY = (GlobalParameters.viewHeight - unitHeight * yUnit) / 2;
			levelNameId=R.string.level24_name;
			// Level 24 has the largest grid, 7 by 8, which is 56 tiles.
			break;
		}

		// Starts from the identity arrangement, which is the solved state tested by isWin.
		units = new int[xUnit * yUnit];
		for (int ii = 0; ii < xUnit * yUnit; ii++) {
			units[ii] = ii;
		}
		// Applies exactly xUnit * yUnit swaps of two distinct random positions. Each swap flips
		// the permutation's parity, so for an odd count such as 3 by 3 = 9 the result can never be
		// the solved order, while for an even count it can.
		for (int ii = 0; ii < xUnit * yUnit; ii++) {
			// Math.random is below 1, so a and b always fall in 0..xUnit*yUnit-1.
			int a = (int) Math.floor(Math.random() * xUnit * yUnit);
			int b = (int) Math.floor(Math.random() * xUnit * yUnit);
			// Picking a distinct b needs at least two tiles, which every listed level has.
			while (a == b) {
				b = (int) Math.floor(Math.random() * xUnit * yUnit);
			}
			int temp = units[a];
			units[a] = units[b];
			units[b] = temp;
		}
		// Sentinel for "nothing selected"; it is the same value whichUnit returns for a touch
		// outside the grid, so it fails the bound check in drawMoveUnit.
		selected = xUnit * yUnit + 100;

		// Logs the computed tile size and grid offset at warning level.
		Log.w("Level:newLevel:", "unitWidth=" + unitWidth + ",unitHeight=" + unitHeight + ",StartX="
				+ startX + ",StartY=" + startY);
	}

	/**
	 * Re-derives the column and row counts by dividing the bitmap size by the tile size, then
	 * crops each tile in row-major order. Example: 205 / 68 = 3 columns.
	 */
	public Bitmap[] getUnitBitmap(Bitmap bm, int w, int h) {
		int xu = bm.getWidth() / w;
		int yu = bm.getHeight() / h;
		Bitmap[] tiles = new Bitmap[xu * yu];
		for (int jj = 0; jj < yu; jj++) {
			for (int ii = 0; ii < xu; ii++) {
				tiles[jj * xu + ii] = Bitmap.createBitmap(bm, ii * w, jj * h, w, h);
			}
		}
		return tiles;
	}

	/**
	 * Rebuilds the level's bitmaps and geometry through newLevel, then replaces the fresh shuffle
	 * with the saved arrangement. GlobalParameters.units must hold at least xUnit * yUnit entries
	 * for this level.
	 */
	public void resumeLevel(int level, Resources res) {
		this.newLevel(level, res);
		for (int ii = 0; ii < xUnit * yUnit; ii++) {
			units[ii] = GlobalParameters.units[ii];
		}
	}

	/**
	 * Reports a solved puzzle when each position holds its own tile index, stopping at the first
	 * mismatch. With an empty grid it returns true.
	 */
	public boolean isWin() {
		boolean win = true;
		for (int ii = 0; ii < xUnit * yUnit; ii++) {
			if (units[ii] != ii) {
				win = false;
				break;
			}
		}
		return win;
	}

	/**
	 * Decodes the resource and scales it uniformly so it fits inside the view, keeping its aspect
	 * ratio. When the picture is relatively wider than the view, width limits the scale; otherwise
	 * height does.
	 */
	private Bitmap getBitmap(Resources res, int id, int xU, int yU) {
		Bitmap bm = BitmapFactory.decodeResource(res, id);
		int ws = bm.getWidth();
		int hs = bm.getHeight();
		float wh = (float) ws / hs;
		float whview = (float) GlobalParameters.viewWidth / GlobalParameters.viewHeight;
		// Example: a 600 x 800 picture (ratio 0.75) in a 480 x 800 view (ratio 0.6) is wider, so
		// scale becomes 600 / 480 = 1.25 and the result is 480 x 640.
		float scale = (float) hs / GlobalParameters.viewHeight;
		if (wh > whview) {
			scale = (float) ws / GlobalParameters.viewWidth;
		}
		Matrix matrix = new Matrix();
		// Dividing by scale shrinks a larger picture and enlarges a smaller one; filtering is on
		// for a smoother result.
		matrix.postScale(1.0f / scale, 1.0f / scale);

		return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
	}

	/**
	 * Draws every grid position's tile at its cell, skipping the selected position so drawMoveUnit
	 * can draw that piece at the finger instead.
	 */
	public void unitDraw(Canvas c) {
		for (int ii = 0; ii < xUnit * yUnit; ii++) {
			int row = ii / xUnit;
			int column = ii % xUnit;
			if (selected != ii) {
				c.drawBitmap(unitsBitmap[units[ii]], unitWidth * column + startX, unitHeight * row + startY, null);
			}
		}
	}

	/**
	 * Maps a touch point to a grid position in row-major order. With startX = 2 and unitWidth =
	 * 68, cx = 140 gives x = 138, which is column 2. The checks are strict, so a point exactly on
	 * the top or left grid edge counts as outside.
	 */
	public int whichUnit(int cx, int cy) {
		int x = cx - startX;
		int y = cy - startY;
		int ii;
		// The upper bounds are exclusive, so the column x / unitWidth is at most xUnit - 1 and the
		// row at most yUnit - 1.
		if (x > 0 && x < xUnit * unitWidth && y > 0 && y < yUnit * unitHeight) {
			ii = (y / unitHeight) * xUnit + x / unitWidth;
		} else
			ii = xUnit * yUnit + 100;
		return ii;
	}

	/**
	 * Draws the selected piece shifted by the drag distance, where (sx, sy) is where the drag
	 * started and (cx, cy) the current point. Nothing is drawn when selected holds the sentinel.
	 */
	public void drawMoveUnit(Canvas c, int sx, int sy, int cx, int cy) {
		int column = selected % xUnit;
		int row = selected / xUnit;
		if (selected < xUnit * yUnit) {
			if (unitHeight * row + (cy - sy) + startY + unitHeight > GlobalParameters.viewHeight) {
				// clip the dragged piece at the bottom edge of the view
				// The condition above guarantees this is less than unitHeight, so the crop stays
				// inside the piece.
				int height = GlobalParameters.viewHeight - (unitHeight * row + (cy - sy) + startY);
				// The height drops to zero or below once the piece's top reaches the view's bottom
				// edge; it is raised to 1 because a crop needs a positive height.
				if (height <= 0)
					height = 1;
				Bitmap bm = Bitmap.createBitmap(unitsBitmap[units[selected]], 0, 0, unitWidth, height);
				// The cropped piece is drawn at the same dragged position as the full piece in the
				// other branch.
				c.drawBitmap(bm, unitWidth * column - sx + cx + startX, unitHeight * row + (cy - sy) + startY, null);
			} else {
				c.drawBitmap(unitsBitmap[units[selected]], unitWidth * column - sx + cx + startX, unitHeight * row + (cy - sy) + startY, null);
			}
		}
	}
}
