/*
 * Collects touch positions into one Path and strokes it with a single rounded, anti-aliased Paint
 * whenever the view redraws. onTouchEvent adds points and calls invalidate, and onDraw replays the
 * whole path. clear, changeBrush and changeBrushSize change that shared path or paint and then
 * request a redraw. There is one Paint for the whole path, so a new colour or width also repaints
 * every stroke already drawn.
 */
package com.dorvevia.sign;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Finger-drawing layer. It has no background of its own, so whatever lies under it shows through.
 */
public class Signature extends View {
	protected Paint paint = new Paint();
	protected Path path = new Path();

	public Signature(Context context, AttributeSet attrs, int color) {
		super(context, attrs);
		paint.setAntiAlias(true);
		paint.setColor(color);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(5f);
	}

	public void clear() {
		path.reset();
		invalidate();
	}

	public void changeBrush(int color) {
		paint.setColor(color);
		invalidate();
	}

	public void changeBrushSize() {
		paint.setStrokeWidth(15f);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawPath(path, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Each ACTION_DOWN starts a new subpath, so separate strokes are not joined by a line
			// from the last point.
			path.moveTo(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			// A MOVE event can batch several samples taken since the previous event. Adding them
			// first keeps fast strokes from cutting corners between events.
			for (int i = 0; i < event.getHistorySize(); i++) {
				path.lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
			}
			path.lineTo(x, y);
			break;
		default:
			// Other actions, such as cancel, are reported as not handled and draw nothing.
			return false;
		}
		invalidate();
		return true;
	}
}
