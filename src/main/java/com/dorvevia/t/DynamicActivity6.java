/*
 * A drawing screen like DynamicActivity5, but with the dynamicscreen10 background and
 * watermelon.png as its file. Colour buttons each add a new Signature layer in their colour to
 * paintTarget, the eraser adds a white layer that sign then points at, and clear empties every
 * layer. Save flattens background and layers into a PNG under strpath/dirName, which restore later
 * shows as the background. Next leads to FinalActivity and Back to DynamicActivity5, and both
 * finish this screen.
 */
package com.dorvevia.t;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dorvevia.sign.Signature;

import java.io.File;
import java.io.FileOutputStream;

public class DynamicActivity6 extends Activity{
	protected RelativeLayout paintTarget;
	protected Signature sign;
	protected Signature redSign;
	protected Signature greenSign;
	protected Signature brownSign;
	protected Signature orangeSign;
	protected Button clear;
	protected Button save;
	protected Button green;
	protected Button orange;
	protected Button brown;
	protected Button red;
	protected Button erase;
	protected Button Next;
	protected Button Back;
	protected FileOutputStream outStream;
	protected Button restore;
	/**
	 * Computed once per class load. saveImage and getImage join it with dirName and
	 * watermelon.png, so restore reads back what save wrote.
	 */
	public static String strpath = Environment.getExternalStorageDirectory().toString();
	/**
	 * DynamicActivity5 uses the same folder, so the two screens share it and differ only by file
	 * name.
	 */
	public static String dirName = "letterT";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This layout is shared with DynamicActivity5, and the background set on the next line is
		// what gives this screen its picture.
		setContentView(R.layout.dynamicscreen3);
		paintTarget = (RelativeLayout) findViewById(R.id.rl);
		paintTarget.setBackgroundResource(R.drawable.dynamicscreen10);

		// Default layer, set before the listeners, so the changeBrush handler never sees sign as
		// null.
		sign = new Signature(this, null, Color.RED);
		paintTarget.addView(sign);
		// The listeners in initClickListeners are set on the buttons found here, so this call has
		// to come first.
		initButtons();
		initClickListeners();
		
		Next = (Button) findViewById(R.id.next);
		
		Next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(DynamicActivity6.this, FinalActivity.class);
				startActivity(i);
				// Finishing here keeps FinalActivity from sitting on top of a live drawing screen,
				// so back from there does not return here.
				finish();
			}
		});
		Back = (Button) findViewById(R.id.back);
		
		Back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(DynamicActivity6.this, DynamicActivity5.class);
				startActivity(i);
				finish();
			}
		});
	}

	private void initClickListeners() {
		red.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				toast();
				// Only the newest layer per colour is kept in a field. Older ones stay in
				// paintTarget.
				redSign = new Signature(DynamicActivity6.this, null, Color.parseColor("#FF0000"));
				paintTarget.addView(redSign);
			}
		});
		
		brown.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				toast();
				brownSign = new Signature(DynamicActivity6.this, null, Color.parseColor("#A8581E"));
				paintTarget.addView(brownSign);
			}
		});
		
		green.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				toast();
				greenSign = new Signature(DynamicActivity6.this, null, Color.parseColor("#00FF00"));
				paintTarget.addView(greenSign);
			}			
		});
		
		orange.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				toast();
				orangeSign = new Signature(DynamicActivity6.this, null, Color.parseColor("#FFA500"));
				paintTarget.addView(orangeSign);
			}			
		});
		
		clear.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Every layer the buttons stacked, the first one included.
				for (int i = 0; i < paintTarget.getChildCount(); i++) {
					((Signature) paintTarget.getChildAt(i)).clear();
				}
			}
		});
		
		erase.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Toast.makeText(DynamicActivity6.this, "Eraser selected", Toast.LENGTH_SHORT).show();
				// The layer goes on top of every older one and marks made before stay unchanged
				// underneath.
				changeExistedBrush(Color.parseColor("#ffffff"));
			}
		});
		
		save.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				paintTarget.setDrawingCacheEnabled(true);
				
				// createBitmap needs a positive width and height, which paintTarget has once it
				// has been laid out. With 4 bytes per pixel, a 720 by 1280 layout takes about 3.7
				// MB.
				Bitmap returnedBitmap = Bitmap.createBitmap(paintTarget.getWidth(),
						paintTarget.getHeight(), Bitmap.Config.ARGB_8888);
				
				Canvas canvas = new Canvas(returnedBitmap);
				
				// Get the background
				Drawable bgDrawable =paintTarget.getBackground();
				if (bgDrawable!=null) 
				    //has background drawable, then draw it on the canvas
				    bgDrawable.draw(canvas);
				else
				    //does not have background drawable, then draw white background on the canvas
				    canvas.drawColor(Color.WHITE);
				
				// The children are drawn in add order, so the newest layer ends up on top in the
				// image.
				paintTarget.draw(canvas);				
				
		        // saveImage catches every exception and then returns false.
		        Toast.makeText(DynamicActivity6.this, saveImage(returnedBitmap) ? "Image saved" : "Image not saved", Toast.LENGTH_SHORT).show();
				paintTarget.setDrawingCacheEnabled(false);
			}
		});
		// Found here rather than in initButtons, which is why restore only exists after
		// initClickListeners has run.
		restore = (Button) findViewById(R.id.restore);
		
		restore.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {	
				getImage();				
			}
		});
		
	}
	
	protected void changeExistedBrush(int white) {
		// sign is repointed here. From then on changeBrush affects only this new layer.
		sign = new Signature(this, null, white);
		paintTarget.addView(sign);	
	}
	
	// See the image on background
	protected void getImage() {
    	// The same path saveImage writes. Once restore is pressed, this drawable is the background
    	// that later saves draw first.
    	Drawable myDrawable = new BitmapDrawable(getResources(), strpath + "/" + dirName + "/" + "watermelon." + "png");
		paintTarget.setBackgroundDrawable(myDrawable);
	}
	
	// To save images
	protected boolean saveImage(Bitmap bm) {
		File makeDirectory = new File(strpath + "/" + dirName);
		// The boolean result of mkdir is ignored. An existing folder makes it return false
		// harmlessly, and a missing one makes FileOutputStream throw below.
		makeDirectory.mkdir();
		String filename = "watermelon." + "png";
		String dirpath = strpath + "/" + dirName + "/";
		File storagePath = new File(dirpath);
		// A fixed name, so each save replaces the previous watermelon.png.
		File myImage = new File(storagePath,filename);
		try {
			outStream = new FileOutputStream(myImage);
			// Quality is ignored for lossless PNG. compress reports failure as false, which is
			// returned unchanged.
			boolean saved = bm.compress(Bitmap.CompressFormat.PNG, 100, outStream);			
			outStream.close();              
			return saved;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	protected void changeBrush(int color) {
		// Reaches only the initial red layer or, after the eraser, the newest white one; layers
		// added by colour buttons are not affected.
		sign.changeBrush(color);
	}
	
	protected void toast() {
	    Toast.makeText(this, "Colour brush selected", Toast.LENGTH_SHORT).show();
	}
	
    private void initButtons() {
    	red = (Button) findViewById(R.id.red);
    	brown = (Button) findViewById(R.id.brown);
    	green = (Button) findViewById(R.id.green);
    	orange = (Button) findViewById(R.id.orange);
    	clear = (Button) findViewById(R.id.clear);
    	erase = (Button) findViewById(R.id.erase);
    	save = (Button) findViewById(R.id.save);
	}
}
