/*
 * An end screen that shows the drawable end as the background of drawningTarget and hides the next
 * button, on which this class sets no listener.
 */
package com.dorvevia.t;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

public class FinalActivity extends Activity {
	protected RelativeLayout drawningTarget;
	protected Button Next;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		drawningTarget = (RelativeLayout) findViewById(R.id.drawningTarget);
		drawningTarget.setBackgroundResource(R.drawable.end);
		Next = (Button) findViewById(R.id.next);
		Next.setVisibility(View.INVISIBLE);
		
	}
}
