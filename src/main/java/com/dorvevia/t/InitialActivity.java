/*
 * Shows six pictures in a ViewPager. Only while the last page is selected, a red Signature layer
 * is laid over drawningTarget and the Next, Clear and Back buttons are shown. Selecting any other
 * page hides them and removes that layer, and Back does the same, then jumps to the fourth page.
 * Next opens StaticActivity4 without finishing this screen. On destroy, background callbacks are
 * cleared and views are removed throughout the tree.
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dorvevia.sign.Signature;

public class InitialActivity extends Activity{
	protected Button next;
	protected Button back;
	protected Button clear;
	protected RelativeLayout drawningTarget;
	protected Signature sign;
	protected Context cxt;
	protected static int pos = 0;
	protected ViewPager vpager;
	/**
	 * Six entries, so the drawing page is index 5; the last two show the same picture. Adding or
	 * removing an entry moves the drawing page.
	 */
	protected int[] inputImages = {R.drawable.c11, R.drawable.c12, R.drawable.c13, R.drawable.c14, R.drawable.dynamicscreen1, R.drawable.dynamicscreen1};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.firstscreen);
		cxt = this;	
		initiateItems();
		
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This runs before the jump to index 3, which calls hide again through
				// onPageSelected.
				hide();
				vpager.setCurrentItem(3);
				// The count is unchanged and getItemPosition is not overridden, so existing pages
				// are kept rather than rebuilt.
				vpager.getAdapter().notifyDataSetChanged();
			}
		});
		
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(InitialActivity.this, "NEXT", Toast.LENGTH_SHORT).show();
				
				Intent i = new Intent(InitialActivity.this, StaticActivity4.class);
				// Without finish(), the system back button returns to this pager.
				startActivity(i);
			}
		});
		
		clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// sign is set when the last page is shown, which is also when clear becomes
				// visible.
				sign.clear();
			}
		});
		
		vpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// ViewPager builds neighbouring pages ahead of time, so the layer and buttons follow
				// the page shown, not the page built. Leaving the last page removes its layer.
				if (position + 1 == inputImages.length)	{
					// A fresh layer each time the last page is selected. The previous one was
					// removed by hide when the user left that page.
					sign = new Signature(InitialActivity.this, null, Color.RED);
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
				// instantiateItem returns the page view itself as the key, so an identity check
				// matches each page to its view.
				return view == object;
			}
			
			@Override
			public int getCount() {
				return inputImages.length;
			}
			
			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
			
			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// Inflated without a parent and then added at index 0 of the container.
				// destroyItem removes this same view.
				View layout = ((LayoutInflater) cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item, null);
				ImageView iv = (ImageView) layout.findViewById(R.id.iv);
				iv.setImageResource(inputImages[position]);
				Log.v("Pos", "" + position);	
				container.addView(layout, 0);
				return layout;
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
		unbindDrawables(findViewById(R.id.RootView));
		System.gc();
	}

	/**
	 * Walks the tree depth first, clearing each background's callback. Children are visited before
	 * their group's removeAllViews, since removing them first would leave nothing to walk.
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
