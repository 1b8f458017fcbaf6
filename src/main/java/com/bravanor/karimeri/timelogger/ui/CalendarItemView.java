/*
 * Draws one calendar day cell: a background coloured by whether any time was logged, a green bar
 * for each TimeBlock placed along the width as a share of 24 hours, the centred day number, and
 * optional white borders. Setters store values and call postInvalidate, except setTextColor, and
 * onDraw reads the stored values.
 */
package com.bravanor.karimeri.timelogger.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.bravanor.karimeri.timelogger.db.TimeBlock;

import java.util.ArrayList;
import java.util.List;

public class CalendarItemView extends View {
	
	String text = "";
	boolean drawBorders = false;
	/**
	 * Sum of the blocks' stop values; it only chooses between the two background colours.
	 */
	private long totalMillis = 0;
	List<TimeBlock> timeBlockList = new ArrayList<TimeBlock>();
	/**
	 * One day in milliseconds, 86,400,000, which spans the full cell width.
	 */
	long maxMillis = 24*60*60*1000;
	
	private Paint mPaint = new Paint();
	
	int textColor = Color.parseColor("#FFFFFF");
	
	public CalendarItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CalendarItemView(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public CalendarItemView(Context context) {
		super(context);
	}
	
	private void resetPaintWithAntiAlias(Paint paint, boolean shouldAntiAliasBeOn) {
        paint.reset();
        paint.setAntiAlias(shouldAntiAliasBeOn);
    }
	
	public void setTimeBlockList(List<TimeBlock> list) {
		this.timeBlockList = list;
		totalMillis = 0;
		for (int i = 0; i < timeBlockList.size(); i++) {
			totalMillis += timeBlockList.get(i).stop;
		}
		// postInvalidate schedules a redraw and can be called from any thread.
		postInvalidate();
	}
	
	public void setDateText(String text) {
		this.text = text;
		postInvalidate();
	}
	
	public void setDrawBorders(boolean drawBorders) {
		this.drawBorders = drawBorders;
		postInvalidate();
	}
	
	public void setTextColor(int color) {
		// No redraw is requested here; the colour shows at the next draw, which CalendarAdapter
		// triggers by calling setDateText right after.
		this.textColor = color;
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		canvas.drawColor(Color.parseColor(totalMillis > 0 ? "#185B76" : "#002E41"));
		
		resetPaintWithAntiAlias(mPaint, true);
		
		final int height = getHeight();
        final int width = getWidth();
        
        mPaint.setColor(Color.parseColor("#00850C"));
        Rect rect = new Rect();
        for (int i = 0; i < timeBlockList.size(); i++) {
        	TimeBlock b = timeBlockList.get(i);

        	// Blocks whose stop is 0 or less are not drawn.
        	if (b.stop > 0) {
	        	// Block times are read as millis into the day: a start of 21,600,000 (6 hours) on
	        	// a 200 px cell gives x 50, and a 3-hour block is 0.125 of the day, so it is 25 px
	        	// wide.
	        	float startPercentage = (float) b.start / maxMillis;
	        	int start = (int) (startPercentage * width);
	        	
	        	float widthPercentage = (float) (b.stop-b.start) / maxMillis;
	            int rectWidth = (int) (widthPercentage * width);
	            
	            rect.set(start, 0, start + rectWidth , height); 
	            canvas.drawRect(rect, mPaint);
        	}
		}
        
        Rect textRect = new Rect();
        // Text size 35 is in pixels, and the bounds are measured after setting it, so the centring
        // uses that size.
        mPaint.setTextSize(35);
        mPaint.getTextBounds(text, 0, text.length(), textRect);
        mPaint.setColor(textColor);
        
        // Offsets x and the baseline by half the measured bounds, so the text sits in the middle
        // of the cell.
        canvas.drawText(text, width/2f - textRect.width()/2f, height/2f + textRect.height()/2f, mPaint);
        
        if (drawBorders) {
        	mPaint.setColor(Color.parseColor("#FFFFFF"));
        	
        	canvas.drawLine(0, 0, 0, height, mPaint);
        	canvas.drawLine(0, 0, width, 0, mPaint);
        	// Bottom and right lines use height - 1 and width - 1 so they fall inside the canvas.
        	canvas.drawLine(0, height - 1, width, height - 1, mPaint);
        	canvas.drawLine(width - 1, 0, width - 1, height, mPaint);
        }
	}
}
