/*
 * Shows a fixed picture as the background of the drawningTarget layout and makes Next start the
 * activity held in nextScreen. It then finishes itself, so going back from the next screen does
 * not return here.
 */
package com.dorvevia.t;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

/**
 * Picture screen on activity_main, the layout these screens share. Next opens CirclePicture;
 * StaticActivity5 and PlainActivity change only the picture and the next screen.
 */
public class StaticActivity4 extends Activity {
	protected RelativeLayout drawningTarget;
	protected Button Next;
	/**
	 * Subclasses overwrite picture and nextScreen in instance initializers. Those run after these
	 * field initializers and before onCreate, so onCreate always sees the subclass values.
	 */
	protected int picture = R.drawable.dynamicscreen2;
	protected Class<?> nextScreen = CirclePicture.class;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		drawningTarget = (RelativeLayout) findViewById(R.id.drawningTarget);
		drawningTarget.setBackgroundResource(picture);
		Next = (Button) findViewById(R.id.next);
		// activity_main is shared with other screens, so Next is made visible explicitly.
		Next.setVisibility(View.VISIBLE);
		Next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(StaticActivity4.this, nextScreen);
				startActivity(i);
				finish();
			}
		});
	}
}
