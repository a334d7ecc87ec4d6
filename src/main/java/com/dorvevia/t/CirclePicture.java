/*
 * Shows four drawable images in a swipeable pager and turns the last page into a drawing page.
 * When that page is selected, a Signature surface with a black brush is added to drawningTarget
 * and the back, next and clear buttons appear. Any other page hides the buttons and removes the
 * surface. The page-change listener, the clear button and hide() all share the sign field, so they
 * act on the surface made most recently. Back returns to the second page, and Next opens
 * StaticActivity5 and finishes this screen.
 */
package com.dorvevia.t;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dorvevia.sign.Signature;

public class CirclePicture extends Activity {
	protected ViewPager vpager;
	protected Button back, next, clear;
	protected RelativeLayout drawningTarget;
	protected Context cxt;
	protected Signature sign;
	protected int pos;

	/**
	 * The array length fixes both the page count and which page is the drawing page: with four
	 * entries, index 3 is the last one.
	 */
	protected int[] inputImages = { R.drawable.c15, R.drawable.c16,
			R.drawable.dynamicscreen3, R.drawable.dynamicscreen3 };

	/** Called when the activity is first created. */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.firstscreen);
		cxt = this;
		initiateItems();

		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				hide();
				// Index 1 is the second image. hide() runs first, so the buttons and surface go at
				// once; the page change then fires onPageSelected, which hides again.
				vpager.setCurrentItem(1);
				vpager.getAdapter().notifyDataSetChanged();
			}
		});

		next.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(CirclePicture.this, "NEXT", Toast.LENGTH_SHORT)
						.show();
				Intent i = new Intent(CirclePicture.this, StaticActivity5.class);
				startActivity(i);
				finish();
			}
		});

		clear.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// sign stays null until the last page has been shown. The clear button is only
				// made visible in the same branch that creates it.
				sign.clear();
			}
		});

		vpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// The pager builds a page before it is on screen, so the surface and buttons follow
				// the page shown. Leaving the last page removes its surface.
				if ((position + 1) == inputImages.length) {
					sign = new Signature(CirclePicture.this, null, Color.RED);
					sign.changeBrushSize();
					sign.changeBrush(Color.BLACK);
					drawningTarget.addView(sign);

					next.setVisibility(View.VISIBLE);
					clear.setVisibility(View.VISIBLE);
					back.setVisibility(View.VISIBLE);
				} else {
					hide();
				}
			}
		});

		vpager.setAdapter(new PagerAdapter() {

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public int getCount() {
				return inputImages.length;
			}

			@Override
			public void destroyItem(ViewGroup container, int position,
					Object object) {
				// The object is the view that instantiateItem returned, so removing it undoes the
				// addView made there.
				container.removeView((View) object);
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View theView = ((LayoutInflater) cxt
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.item, null);
				ImageView iv = (ImageView) theView.findViewById(R.id.iv);
				iv.setImageResource(inputImages[position]);
				Log.v("Pos", "" + position);

				// Index 0 puts the new page below the container's existing children. The view
				// itself is the page key, which isViewFromObject compares by identity.
				container.addView(theView, 0);
				return theView;
			}
		});
	}

	private void initiateItems() {
		drawningTarget = (RelativeLayout) findViewById(R.id.drawningTarget);
		vpager = (ViewPager) findViewById(R.id.vpager);
		back = (Button) findViewById(R.id.back);
		next = (Button) findViewById(R.id.next);
		clear = (Button) findViewById(R.id.clear);

	}

	protected void hide() {
		next.setVisibility(View.INVISIBLE);
		clear.setVisibility(View.INVISIBLE);
		back.setVisibility(View.INVISIBLE);
		drawningTarget.removeView(sign);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy. The walk starts at RootView and reaches every view below it.
		unbindDrawables(findViewById(R.id.RootView));
		// This only requests a collection from the runtime; it may not run.
		System.gc();
	}

	/**
	 * Children are visited before removeAllViews, so the loop's indices stay valid while it runs.
	 * Each background loses its callback, so it no longer refers back to its view.
	 */
	private void unbindDrawables(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
	}

}
