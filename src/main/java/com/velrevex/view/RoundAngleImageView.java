/*
 * Draws an image view with its four corners cut to elliptical arcs. The view is first drawn into
 * an offscreen bitmap. A path for each corner is then filled with a paint that erases what it
 * covers, and the result is copied onto the real canvas. The radii come from two styled dimension
 * attributes, or from a density-scaled default when the view is built in code.
 */
package com.velrevex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.velrevex.free.R;

/** 
 * 带圆角的ImageView 
 */ 
public class RoundAngleImageView extends ImageView {  
  
    private int radiusX = 15;// 圆角半径  
    private int radiusY = 15;// 圆角半径  
    private Paint bitmapPaint;// 画笔  
    private Paint cornerPaint;// 画笔  
  
    public RoundAngleImageView(Context context) {  
        super(context);  
        initAttributes(context,null);
    }  
  
    public RoundAngleImageView(Context context, AttributeSet attrs) {  
        super(context, attrs);  
        initAttributes(context,attrs);
    }  
  
    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {  
        super(context, attrs, defStyle);  
        initAttributes(context,attrs);
    }  
  
  
    private void initAttributes(Context context,AttributeSet attrs) {  
    	if(attrs != null)
    	{
	        // When attributes are given but a radius is not set, the fallback is the raw 15 px,
	        // not scaled by density.
	        TypedArray a = context.obtainStyledAttributes(attrs,  
	                R.styleable.RoundAngleImageViewAttrs);  
	        // 0: 水平半径, 1: 垂直半径
	        radiusX = a.getDimensionPixelSize(0, radiusX);  
	        radiusY = a.getDimensionPixelSize(1, radiusY);  
	        a.recycle();
    	}
    	else
    	{
			// When the view is built in code, the default is scaled: at density 2.0 each radius
			// becomes 30 px.
			float density = context.getResources().getDisplayMetrics().density;
			radiusX = (int)(radiusX*density);
			radiusY = (int)(radiusY*density);
    	}
  
  
  
        cornerPaint = new Paint();  
        cornerPaint.setColor(0xFFffffff);  
        cornerPaint.setAntiAlias(true);  
        // DST_OUT clears destination pixels wherever the opaque paint covers them, so the paint's
        // color never shows.
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));  
  
        bitmapPaint = new Paint();  
        bitmapPaint.setXfermode(null);  
    }  
  
    @Override  
    public void draw(Canvas canvas) {  
        // The offscreen bitmap needs an alpha channel so that erased corners end up transparent. A
        // new bitmap is made on each draw, and createBitmap succeeds only when width and height
        // are non-zero.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);  
        Canvas c = new Canvas(bitmap);  
        super.draw(c);  
  
        // 左上  
        Path path = new Path();  
        // 半径  
        path.moveTo(0, radiusY);  
        // 路径走法  
        path.lineTo(0, 0);  
        // 走直线  
        path.lineTo(radiusX, 0);  
        // 左上角圆  
        path.arcTo(new RectF(0, 0, radiusX * 2, radiusY * 2), -90, -90);  
        // Each corner path runs from one edge point to the corner, along the other edge, then arcs
        // back, enclosing only the area outside the rounded corner. With radii of 30, the top-left
        // region lies between (0,0), (30,0) and (0,30).
        path.close();  
        c.drawPath(path, cornerPaint);  
  
        // 右上角  
        Path path2 = new Path();  
        path2.moveTo(getWidth(), radiusY);  
        path2.lineTo(getWidth(), 0);  
        path2.lineTo(getWidth() - radiusX, 0);  
        path2.arcTo(new RectF(getWidth() - radiusX * 2, 0, getWidth(), 0 + radiusY * 2), -90, 90);  
        path2.close();  
        c.drawPath(path2, cornerPaint);  
  
        // 左下角  
        Path path3 = new Path();  
        path3.moveTo(0, getHeight() - radiusY);  
        path3.lineTo(0, getHeight());  
        path3.lineTo(radiusX, getHeight());  
        path3.arcTo(new RectF(0, getHeight() - radiusY * 2, 0 + radiusX * 2, getHeight()), 90, 90);  
        path3.close();  
        c.drawPath(path3, cornerPaint);  
  
        // 右下角  
        Path path4 = new Path();  
        path4.moveTo(getWidth() - radiusX, getHeight());  
        path4.lineTo(getWidth(), getHeight());  
        path4.lineTo(getWidth(), getHeight() - radiusY);  
        path4.arcTo(new RectF(getWidth() - radiusX * 2, getHeight() - radiusY * 2, getWidth(), getHeight()), 0, 90);  
        path4.close();  
        c.drawPath(path4, cornerPaint);  
  
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);  
    }  
  
}
