/*
 * Reuses StaticActivity4's screen and sets its own picture and next screen before onCreate runs.
 */
package com.dorvevia.t;

/**
 * Picture screen on activity_main. Next opens PlainActivity.
 */
public class StaticActivity5 extends StaticActivity4 {
	{
		picture = R.drawable.dynamicscreen4;
		nextScreen = PlainActivity.class;
	}
}
