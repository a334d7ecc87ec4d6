/*
 * Runs the same painting screen as DynamicActivity3 on the same layout, but with dynamicscreen8 as
 * paintTarget's starting background. Colour taps stack new Signature layers, the eraser stacks a
 * white layer and makes it sign, and clear empties every layer. Save writes tomato.png into the
 * shared letterT folder, and restore shows that file as the background. Next opens
 * DynamicActivity5 and Back returns to DynamicActivity3, each finishing this screen. Setup order
 * matters: initButtons must run before initClickListeners, because the listeners dereference the
 * buttons it finds.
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
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dorvevia.sign.Signature;

import java.io.File;
import java.io.FileOutputStream;

public class DynamicActivity4 extends Activity {

	protected Signature sign;
	protected FileOutputStream outStream;
	protected Button Next;
	protected Button Back;
	protected Button save;
	protected Button erase;
	protected Button restore;
	protected Button red, brown, green, orange, clear;
	protected Signature redSign;
	protected Signature brownSign;
	protected Signature greenSign;
	protected Signature orangeSign;
	protected RelativeLayout paintTarget;
	/**
	 * Evaluated once at class load. The folder name matches DynamicActivity3's, but the file name
	 * differs, so saves from the two screens sit side by side without overwriting each other.
	 */
	public static String strpath = Environment.getExternalStorageDirectory().toString();
	public static String dirName = "letterT";

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dynamicscreen3);

		paintTarget = (RelativeLayout) findViewById(R.id.rl);
		// Set before any layer is added, so the first red layer and every later one draw above
		// this image. Restore later replaces it with the saved PNG.
		paintTarget.setBackgroundResource(R.drawable.dynamicscreen8);
		// Until a colour or eraser tap, this is the only layer and the one changeBrush recolours.
		sign = new Signature(this, null, Color.RED);
		paintTarget.addView(sign);


		initButtons();
		initClickListeners();

		Next = (Button) findViewById(R.id.next);
		Next.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				Intent i = new Intent(DynamicActivity4.this,
						DynamicActivity5.class);
				startActivity(i);
				finish();
			}
		});

		Back = (Button) findViewById(R.id.back);
		Back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				Intent i = new Intent(DynamicActivity4.this,DynamicActivity3.class);
				startActivity(i);
				finish();
			}
		});

	}

	private void initClickListeners() {
		red.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				toast();
				// Every tap stacks another layer. redSign keeps only the most recent one.
				redSign = new Signature(DynamicActivity4.this, null, Color.parseColor("#FF0000"));
				paintTarget.addView(redSign);
			}
		});

		brown.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				toast();
				brownSign = new Signature(DynamicActivity4.this, null,Color.parseColor("#A8581E"));
				paintTarget.addView(brownSign);
			}
		});

		green.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				toast();
				greenSign = new Signature(DynamicActivity4.this, null,Color.parseColor("#00FF00"));
				paintTarget.addView(greenSign);
			}
		});

		orange.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				toast();
				orangeSign = new Signature(DynamicActivity4.this, null,Color.parseColor("#FFA500"));
				paintTarget.addView(orangeSign);
			}
		});

		clear.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Every layer the buttons stacked, the first one included.
				for (int i = 0; i < paintTarget.getChildCount(); i++) {
					((Signature) paintTarget.getChildAt(i)).clear();
				}
			}
		});

		erase.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(DynamicActivity4.this, "Eraser selected",Toast.LENGTH_SHORT).show();
				// The white eraser becomes the new sign, on top of the first red layer.
				changeExistedBrush(Color.parseColor("#ffffff"));
			}
		});

		save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				paintTarget.setDrawingCacheEnabled(true);
			    // Sized from paintTarget's current layout: a 720 by 1280 view gives a 720 by 1280
			    // ARGB_8888 bitmap at 4 bytes per pixel.
			    Bitmap returnedBitmap = Bitmap.createBitmap(paintTarget.getWidth(), paintTarget.getHeight(),
			    Bitmap.Config.ARGB_8888);
			    Canvas canvas = new Canvas(returnedBitmap);        
			    Drawable bgDrawable = paintTarget.getBackground();
			        // The background, here dynamicscreen8 unless restore replaced it, is painted
			        // first. With no background the base is plain white.
			        if (bgDrawable != null) 
			            bgDrawable.draw(canvas);
			        else
			            canvas.drawColor(Color.WHITE);                
			    // Adds paintTarget and every child layer over the base, earliest layer at the
			    // bottom.
			    paintTarget.draw(canvas);
				// A false result from saveImage becomes the "Image not saved" toast. No exception
				// reaches this handler.
				Toast.makeText(DynamicActivity4.this, saveImage(returnedBitmap) ? "Image saved" : "Image not saved",Toast.LENGTH_SHORT).show();
				paintTarget.setDrawingCacheEnabled(false);
			}});
		
		// Found here, not in initButtons, and it must be found before its listener is attached.
		restore = (Button) findViewById(R.id.restore);
		restore.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				getImage();	
			}
		});
	}


	/**
	 * Any colour passed makes a fresh top layer and repoints sign. Earlier layers keep their
	 * strokes and stay in paintTarget, where clear and save still reach them.
	 */
	protected void changeExistedBrush(int white) {
		sign = new Signature(DynamicActivity4.this, null, white);
		paintTarget.addView(sign);
	}
	
	protected void getImage() {
		// Matches saveImage's folder and name, so restore brings back the last PNG saved from this
		// screen, replacing dynamicscreen8.
		Drawable myDrawable = new BitmapDrawable(getResources(), strpath+"/"+dirName+"/"+"tomato."+"png");
		paintTarget.setBackgroundDrawable(myDrawable);
	}
	
	   protected boolean saveImage(Bitmap bm) {
		   
		   File makeDirectory = new File(strpath+"/"+dirName);
		   // Creates only the last level of the path. An existing folder makes mkdir return false,
		   // which is ignored, and the write still goes ahead.
		   makeDirectory.mkdir();
		   
		    String filename = "tomato.png";
		    String dirpath = strpath+"/"+dirName+"/";    
		    File storagePath = new File(dirpath);
		    File myImage = new File(storagePath, filename);
		    try {
		        outStream =  new FileOutputStream(myImage);
		        // The quality of 100 does not change PNG output, which is lossless. compress
		        // reports encoding failure as false.
		        boolean saved = bm.compress(Bitmap.CompressFormat.PNG, 100, outStream);
		        // The file is overwritten on every save. Failures are printed and reach the caller
		        // as false.
		        outStream.close();
		        return saved;
		    }   catch (Exception e) {
		        e.printStackTrace();
		        return false;
		    }
		}

	/**
	 * Acts on the layer sign currently refers to, which is the first red layer or the most recent
	 * eraser layer.
	 */
	protected void changeBrush(int color) {
		this.sign.changeBrush(color);
	}

	protected void toast() {
		Toast.makeText(DynamicActivity4.this, "Colour brush selected",
				Toast.LENGTH_SHORT).show();

	}

	/**
	 * Looks up the colour, clear, erase and save buttons. restore is found later, inside
	 * initClickListeners.
	 */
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
