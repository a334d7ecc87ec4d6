/*
 * A drawing screen that stacks Signature layers over a background picture inside paintTarget. Each
 * colour button adds a new layer in that colour on top. The eraser adds a white layer and makes it
 * the one sign points at. Clear calls clear on every child. Save renders the background and all
 * layers into one bitmap and writes it as TREE.png under strpath/dirName, and restore loads that
 * file back as the background.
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

public class DynamicActivity5 extends Activity{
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
	 * Read once when the class loads. saveImage and getImage both build their paths from it plus
	 * dirName, so they name the same file.
	 */
	public static String strpath = Environment.getExternalStorageDirectory().toString();
	/**
	 * This is the same folder name as in DynamicActivity6, so both screens save into one folder
	 * and only the file names keep them apart.
	 */
	public static String dirName = "letterT";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dynamicscreen3);
		paintTarget = (RelativeLayout) findViewById(R.id.rl);
		paintTarget.setBackgroundResource(R.drawable.dynamicscreen9);

		// Default layer, created before the listeners are set, so sign is never null when
		// changeBrush runs.
		sign = new Signature(this, null, Color.RED);
		paintTarget.addView(sign);
		// initButtons must run first, because initClickListeners sets listeners on the fields it
		// fills; swapping the calls would fail on a null red.
		initButtons();
		initClickListeners();
		
		Next = (Button) findViewById(R.id.next);
		
		Next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(DynamicActivity5.this, DynamicActivity6.class);
				startActivity(i);
				// finish() removes this screen, so stepping forward and back swaps screens instead
				// of piling them on the back stack.
				finish();
			}
		});
		Back = (Button) findViewById(R.id.back);
		
		Back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(DynamicActivity5.this, DynamicActivity4.class);
				startActivity(i);
				finish();
			}
		});
	}

	private void initClickListeners() {
		red.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				toast();
				// Every press adds one more layer. redSign keeps only the newest.
				redSign = new Signature(DynamicActivity5.this, null, Color.parseColor("#FF0000"));
				paintTarget.addView(redSign);
			}
		});
		
		brown.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				toast();
				brownSign = new Signature(DynamicActivity5.this, null, Color.parseColor("#A8581E"));
				paintTarget.addView(brownSign);
			}
		});
		
		green.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				toast();
				greenSign = new Signature(DynamicActivity5.this, null, Color.parseColor("#00FF00"));
				paintTarget.addView(greenSign);
			}			
		});
		
		orange.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				toast();
				orangeSign = new Signature(DynamicActivity5.this, null, Color.parseColor("#FFA500"));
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
				Toast.makeText(DynamicActivity5.this, "Eraser selected", Toast.LENGTH_SHORT).show();
				// A new white layer is added above the others, and earlier marks stay unchanged
				// beneath it.
				changeExistedBrush(Color.parseColor("#ffffff"));
			}
		});
		
		save.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				paintTarget.setDrawingCacheEnabled(true);
				
				// The bitmap takes the layout's current size, and createBitmap needs both sides
				// above zero, which holds once the layout is measured. At ARGB_8888 each pixel
				// takes 4 bytes, so a 1080 by 1920 layout needs about 8.3 MB.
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
				
				// View.draw paints the children in their add order, so layers added later land on
				// top of earlier ones in the saved image.
				paintTarget.draw(canvas);				
				
		        // saveImage returns false when the file was not written.
		        Toast.makeText(DynamicActivity5.this, saveImage(returnedBitmap) ? "Image saved" : "Image not saved", Toast.LENGTH_SHORT).show();
				paintTarget.setDrawingCacheEnabled(false);
			}
		});
		// restore is looked up here and not in initButtons, so its field stays null until
		// initClickListeners has run.
		restore = (Button) findViewById(R.id.restore);
		
		restore.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {	
				getImage();				
			}
		});
		
	}
	
	/**
	 * Despite its name the parameter can be any colour. sign is repointed to the new layer, so
	 * changeBrush then reaches only this layer.
	 */
	protected void changeExistedBrush(int white) {
		sign = new Signature(this, null, white);
		paintTarget.addView(sign);	
	}
	
	// See the image on background
	protected void getImage() {
    	// The path matches the one saveImage writes. The loaded picture replaces the
    	// dynamicscreen9 background, and later saves include it.
    	Drawable myDrawable = new BitmapDrawable(getResources(), strpath + "/" + dirName + "/" + "TREE." + "png");
		paintTarget.setBackgroundDrawable(myDrawable);
	}
	
	// To save images
	protected boolean saveImage(Bitmap bm) {
		// mkdir creates only the last folder and returns false when it already exists, and that
		// result is ignored. A real lack of the folder surfaces as the exception from
		// FileOutputStream.
		File makeDirectory = new File(strpath + "/" + dirName);
		makeDirectory.mkdir();
		String filename = "TREE." + "png";
		String dirpath = strpath + "/" + dirName + "/";
		File storagePath = new File(dirpath);
		File myImage = new File(storagePath,filename);
		try {
			outStream = new FileOutputStream(myImage);
			// PNG is lossless, so the quality value of 100 has no effect. Each save overwrites the
			// previous TREE.png.
			boolean saved = bm.compress(Bitmap.CompressFormat.PNG, 100, outStream);			
			outStream.close();              
			return saved;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Only the layer sign points at is recoloured: the initial red layer, or the newest eraser
	 * layer. Colour-button layers are never reached.
	 */
	protected void changeBrush(int color) {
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
