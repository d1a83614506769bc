package com.brireza;

/**
 * What outlives one screen: the view's size that Level fits the picture to, and the current level
 * with its order, so that a screen made anew resumes them.
 */
public class GlobalParameters {
	public static int viewWidth;
	public static int viewHeight;
	/** 0 while no level has been built. */
	public static int level;
	public static int[] units;
}
