/*
 * Runs a painting screen in which paintTarget holds a stack of Signature layers. The first layer
 * is red and is made in onCreate. Each colour button adds another layer in its colour, while the
 * eraser adds a white one and points sign at it. Clear empties every layer, save renders
 * paintTarget into a bitmap and writes it as a PNG under external storage, and restore loads that
 * same file back as paintTarget's background. Next opens DynamicActivity4 and Back opens
 * PlainActivity, each finishing this screen.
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

public class DynamicActivity3 extends Activity {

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
	 * Read once when the class loads. saveImage and getImage both build their path from strpath
	 * and dirName, so restore reads the file that save writes.
	 */
	public static String strpath = Environment.getExternalStorageDirectory().toString();
	public static String dirName = "letterT";

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dynamicscreen3);

		paintTarget = (RelativeLayout) findViewById(R.id.rl);
		
		// Until a colour or eraser tap, this red layer is the only child of paintTarget and the
		// one changeBrush acts on.
		sign = new Signature(this, null, Color.RED);
		paintTarget.addView(sign);


		// initButtons must come first: every listener that initClickListeners sets dereferences a
		// button it found.
		initButtons();
		initClickListeners();

		Next = (Button) findViewById(R.id.next);
		Next.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				Intent i = new Intent(DynamicActivity3.this,
						DynamicActivity4.class);
				startActivity(i);
				finish();
			}
		});

		Back = (Button) findViewById(R.id.back);
		Back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				Intent i = new Intent(DynamicActivity3.this,PlainActivity.class);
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
				// Every tap adds a new layer. redSign holds only the latest one.
				redSign = new Signature(DynamicActivity3.this, null, Color.parseColor("#FF0000"));
				paintTarget.addView(redSign);
			}
		});

		brown.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				toast();
				brownSign = new Signature(DynamicActivity3.this, null,Color.parseColor("#A8581E"));
				paintTarget.addView(brownSign);
			}
		});

		green.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				toast();
				greenSign = new Signature(DynamicActivity3.this, null,Color.parseColor("#00FF00"));
				paintTarget.addView(greenSign);
			}
		});

		orange.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				toast();
				orangeSign = new Signature(DynamicActivity3.this, null,Color.parseColor("#FFA500"));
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
				Toast.makeText(DynamicActivity3.this, "Eraser selected",Toast.LENGTH_SHORT).show();
				// Erasing paints white on a new top layer. That layer becomes sign.
				changeExistedBrush(Color.parseColor("#ffffff"));
			}
		});

		save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				paintTarget.setDrawingCacheEnabled(true);
			    // The bitmap takes paintTarget's current size, so a 480 by 800 view gives a 480 by
			    // 800 ARGB_8888 image at 4 bytes per pixel.
			    Bitmap returnedBitmap = Bitmap.createBitmap(paintTarget.getWidth(), paintTarget.getHeight(),
			    Bitmap.Config.ARGB_8888);
			    Canvas canvas = new Canvas(returnedBitmap);        
			    Drawable bgDrawable = paintTarget.getBackground();
			        // The base goes down first: the background if one is set, else solid white, so
			        // the PNG has a filled base under the layers.
			        if (bgDrawable != null) 
			            bgDrawable.draw(canvas);
			        else
			            canvas.drawColor(Color.WHITE);                
			    // Draws paintTarget and all its child layers, in child order, over that base.
			    paintTarget.draw(canvas);
				// saveImage's result picks the message, so a failed write shows "Image not saved"
				// rather than throwing here.
				Toast.makeText(DynamicActivity3.this, saveImage(returnedBitmap) ? "Image saved" : "Image not saved",Toast.LENGTH_SHORT).show();
				paintTarget.setDrawingCacheEnabled(false);
			}});
		
		// restore is looked up here rather than in initButtons, and it must be found before its
		// listener is set.
		restore = (Button) findViewById(R.id.restore);
		restore.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				getImage();	
			}
		});
	}


	/**
	 * Whatever colour is passed, a new layer goes on top and sign moves to it. The old layer stays
	 * in paintTarget with its strokes, and changeBrush now acts on the new one.
	 */
	protected void changeExistedBrush(int white) {
		sign = new Signature(DynamicActivity3.this, null, white);
		paintTarget.addView(sign);
	}
	
	protected void getImage() {
		// Uses the same directory and file name as saveImage, so restore shows the last PNG saved
		// from this screen and replaces any earlier background.
		Drawable myDrawable = new BitmapDrawable(getResources(), strpath+"/"+dirName+"/"+"tortoise."+"png");
		paintTarget.setBackgroundDrawable(myDrawable);
	}
	
	   protected boolean saveImage(Bitmap bm) {
		   
		   File makeDirectory = new File(strpath+"/"+dirName);
		   // mkdir makes only the last directory level and returns false if it already exists. The
		   // result is not checked, so the write is still attempted.
		   makeDirectory.mkdir();
		   
		    String filename = "tortoise.png";
		    String dirpath = strpath+"/"+dirName+"/";    
		    File storagePath = new File(dirpath);
		    File myImage = new File(storagePath, filename);
		    try {
		        outStream =  new FileOutputStream(myImage);
		        // PNG is lossless, so the quality value 100 has no effect; compress returns false
		        // if encoding fails.
		        boolean saved = bm.compress(Bitmap.CompressFormat.PNG, 100, outStream);
		        // Every save overwrites the same file. Errors are printed and returned as false,
		        // so the caller's toast tells the two apart.
		        outStream.close();
		        return saved;
		    }   catch (Exception e) {
		        e.printStackTrace();
		        return false;
		    }
		}

	/**
	 * Recolours whichever layer sign points at: the first red one, or the latest eraser layer.
	 */
	protected void changeBrush(int color) {
		this.sign.changeBrush(color);
	}

	protected void toast() {
		Toast.makeText(DynamicActivity3.this, "Colour brush selected",
				Toast.LENGTH_SHORT).show();

	}

	/**
	 * restore is not among these fields, since it is found inside initClickListeners.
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
