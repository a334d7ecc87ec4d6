/*
 * Sets the inherited picture and next-screen fields in an instance initializer, which runs before
 * onCreate reads them.
 */
package com.dorvevia.t;

/**
 * Picture screen on activity_main. Next opens DynamicActivity3.
 */
public class PlainActivity extends StaticActivity4 {
	{
		picture = R.drawable.dynamicscreen7;
		nextScreen = DynamicActivity3.class;
	}
}
