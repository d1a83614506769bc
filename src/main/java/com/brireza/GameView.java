package com.brireza;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

public class GameView extends View {
	public Level level;
	// where the finger went down and where it is now
	private int downX;
	private int downY;
	private int moveX;
	private int moveY;

	public GameView(Context context) {
		super(context);
	}

	/**
	 * Builds level 1, or, where GlobalParameters holds a level already, that level fitted to the
	 * new size in its kept order.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		GlobalParameters.viewWidth = w;
		GlobalParameters.viewHeight = h;
		if (GlobalParameters.level == 0) {
			level = new Level(1, getResources());
		} else {
			level = new Level(GlobalParameters.level, getResources());
			level.resumeLevel(GlobalParameters.level, getResources());
		}
		show();
	}

	/** Keeps the level and its order in GlobalParameters and shows its name as the title. */
	private void show() {
		GlobalParameters.level = level.level;
		GlobalParameters.units = level.units;
		((Activity) getContext()).setTitle(level.levelNameId);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		level.unitDraw(canvas);
		level.drawMoveUnit(canvas, downX, downY, moveX, moveY);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		moveX = (int) event.getX();
		moveY = (int) event.getY();
		int n = level.xUnit * level.yUnit;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = moveX;
			downY = moveY;
			level.selected = level.whichUnit(moveX, moveY);
			break;
		case MotionEvent.ACTION_UP:
			level.endSelect = level.whichUnit(moveX, moveY);
			if (level.selected < n && level.endSelect < n) {
				int temp = level.units[level.selected];
				level.units[level.selected] = level.units[level.endSelect];
				level.units[level.endSelect] = temp;
			}
			level.selected = n + 100;
			if (level.isWin()) {
				level.newLevel(level.level % 24 + 1, getResources());
				show();
			}
			break;
		}
		invalidate();
		return true;
	}
}
