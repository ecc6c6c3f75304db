/*
 * Draws a circular gauge for a pollution reading. The gauge has a 270° arc open at the bottom,
 * tick marks and band labels along it, a progress arc and dot that sweep toward the reading's
 * angle, and the value, band description and unit in the center. setGrade stores the reading and
 * turns it into a target sweep angle. Each onDraw rebuilds the paints through initPaint, works out
 * radii from the current view size, draws, then moves the animated sweep one degree toward the
 * target and posts another invalidate until it arrives. onSizeChanged supplies the size that
 * drawing and touch hit-testing use to find the center, and a press inside the center circle is
 * reported through OnArcViewCliLister.
 */
package com.ra.elinker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class ArcView extends ImageView {

	/** 起始点的位置 */
	private final float STARTPOINT = 135F; 
	/**
	 * Used as the sweep angle of the full gauge arc, not as an end angle: starting at 135° and
	 * sweeping 270° ends at 45°, which leaves the gap at the bottom.
	 */
	private final float ENDPOINT = 270F;
	
	/** 当前点的位置 */
	private float CURRENTPOINT = 0F;
	/** 结束点的位置 */
	private float CURRENTFIANLPOINT = 0F;
	/** 外圈线宽 */
	private final int OUTCIRCLEWIDTH = 50;
	/** 圆圈的半径 */
	private float outCircleRadius = 0F;
	/** 圆点的半径 */
	private float CIRCLERADIO = 0F;
	/** 内圆点半径 */
	private float INNERCIRCLERADIO = 0F;
	/** 圆周率 */
	private final double PI = 3.14;

	/** 最外层圆圈的画笔 */
	private Paint outLinePaint;
	/** 虚线画笔 */
	private Paint pathPaint;
	/** 文字画笔 */
	private Paint textPaint, textPaint2,textPaint3;
	/** 移动实线画笔 */
	private Paint outLineMovePaint;
	/** 内层线条画笔 */
	private Paint innerLinePaint;
	/** 内圈文字画笔 */
	private Paint innerTextPaint;
    /** 内圈下面文字画笔 */
    private Paint innerLowerTextPaint;
	/** 单位文字画笔 */
	private Paint underTextPaint;
	
	/** 将数值换算为圆弧的角度 */
	public void setGrade(float grade) {
		this.grade = grade;
		// Up to 0.12 each 0.04 of reading maps to 67.5° (0.04 / 0.0005925926 ≈ 67.5), so each of
		// the three lower bands takes a quarter of the 270° sweep and 0.12 lands at 202.5°.
		float f = 0.0005925926F;
		if(grade>0.12){
			// Above 0.12 the last quarter advances one degree per 0.013037, e.g. 0.133037 gives
			// 203.5°; onDraw caps the result at 270.
			CURRENTFIANLPOINT = (float) ((grade-0.12)/0.013037 + 202.5);
		}else{
			
			CURRENTFIANLPOINT = grade/f;
		}
	}
	/**
	 * Latest reading, drawn as the center text and used by getDesc and getColor.
	 */
	private float grade = 0F;

	public void setLister(OnArcViewCliLister lister){
	    this.lister=lister;
	}
	public ArcView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ArcView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Nine entries alternate a threshold and a band name; the trailing empty entry makes eight
	 * equal gaps along the label path.
	 */
	private String[] styles={"0","无污染","0.04","轻微污染","0.08","轻度污染",
	        "0.12","重度污染",""};
    /**
     * Set by onSizeChanged; onDraw and onTouchEvent take the view center from these, so both stay
     * zero until the first layout.
     */
    private int viewWIdth;

    private int viewHeight;
    Paint outLinerPanit;
    Paint cantanierLinePaint;
    Paint whiteLinePaint;
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
	    super.onSizeChanged(w, h, oldw, oldh);
	    viewWIdth = w;
	    viewHeight = h;
	}
	public void initPaint() {
	    
	    // The gradient runs between two points on the inner arc circle, the second at the target
	    // angle turned into radians with 3.14; because both colors are equal the shader paints one
	    // translucent color.
	    double x=5.495;
	    double y=CURRENTFIANLPOINT+135+180;
	    y=y/180.0;
	    y=y*3.14;
	    int startColor=Color.parseColor("#55ffffff");
	    int endColor=Color.parseColor("#55ffffff");
	    float startShadowPointX=-INNERCIRCLERADIO * (float) Math.cos(x);
	    float startShadowPointY=(float) (-INNERCIRCLERADIO * Math.sin(x));
	    float endShadowPointX=-INNERCIRCLERADIO * (float) Math.cos(y);
	    float endShadowPointY=(float) (-INNERCIRCLERADIO * Math.sin(y));
	    LinearGradient innerLg=
	            new LinearGradient(startShadowPointX, startShadowPointY, endShadowPointX, 
	                    endShadowPointY, startColor, endColor, Shader.TileMode.MIRROR);
	    // 外层线条画笔
		outLinePaint = new Paint();
		outLinePaint.setColor(Color.parseColor("#55eeeeee"));
		outLinePaint.setStyle(Style.STROKE);
		outLinePaint.setStrokeWidth(OUTCIRCLEWIDTH);
		outLinePaint.setStrokeCap(Paint.Cap.ROUND);
		outLinePaint.setAntiAlias(true);
		// 进度线条画笔
        outLinerPanit = new Paint();
        outLinerPanit.setColor(Color.parseColor("#ffffff"));
        outLinerPanit.setStyle(Style.STROKE);
        outLinerPanit.setStrokeWidth(10);
        outLinerPanit.setStrokeCap(Paint.Cap.ROUND);
        outLinerPanit.setAntiAlias(true);
        cantanierLinePaint = new Paint();
        cantanierLinePaint.setColor(Color.parseColor("#95f0f0f0"));
        cantanierLinePaint.setStyle(Style.STROKE);
        cantanierLinePaint.setStrokeWidth(30);
        cantanierLinePaint.setStrokeCap(Paint.Cap.ROUND);
        cantanierLinePaint.setAntiAlias(true);
        
		outLineMovePaint = new Paint();
		outLineMovePaint.setShader(innerLg);
		outLineMovePaint.setColor(Color.RED);
		outLineMovePaint.setStyle(Style.STROKE);
		outLineMovePaint.setStrokeWidth(OUTCIRCLEWIDTH);
		outLineMovePaint.setStrokeCap(Paint.Cap.ROUND);
		outLineMovePaint.setAntiAlias(true);

		pathPaint = new Paint();
		pathPaint.setColor(Color.BLACK);
		pathPaint.setStyle(Style.STROKE);
		PathEffect effects = new DashPathEffect(new float[] { 4, 8 }, 1);  
		pathPaint.setPathEffect(effects);
		pathPaint.setStrokeWidth(2);
		pathPaint.setAntiAlias(true);
		
		textPaint = new Paint();
		textPaint.setColor(Color.WHITE);
		textPaint.setStyle(Style.FILL);
		textPaint.setStrokeWidth(1);
		textPaint.setTextSize(40);
		textPaint.setAntiAlias(true);
        textPaint2 = new Paint();
        textPaint2.setColor(Color.WHITE);
        textPaint2.setStyle(Style.FILL);
        textPaint2.setStrokeWidth(2);
        textPaint2.setTextSize(50);
        textPaint2.setAntiAlias(true);
        textPaint3 = new Paint();
        textPaint3.setColor(Color.parseColor("#97f0f0f0"));
        textPaint3.setStyle(Style.FILL);
        textPaint3.setStrokeWidth(2);
        textPaint3.setTextSize(50);
        textPaint3.setAntiAlias(true);
     // 内层线条画笔
        innerLinePaint = new Paint();
        innerLinePaint.setShader(innerLg);
        innerLinePaint.setAntiAlias(true);
        innerLinePaint.setColor(Color.BLUE);
        innerLinePaint.setStyle(Style.STROKE);
        innerLinePaint.setStrokeWidth(10);
        innerLinePaint.setStrokeCap(Paint.Cap.ROUND);
        innerTextPaint = new Paint();
        // Text colors come from getColor, so they track the current band only because onDraw calls
        // initPaint on every frame.
        innerTextPaint.setColor(getColor());
        innerTextPaint.setStyle(Style.FILL);
        innerTextPaint.setStrokeWidth(1);
        innerTextPaint.setTextSize(100);
        innerTextPaint.setAntiAlias(true);
        innerLowerTextPaint = new Paint();
        innerLowerTextPaint.setColor(getColor());
        innerLowerTextPaint.setStyle(Style.FILL);
        innerLowerTextPaint.setStrokeWidth(1);
        innerLowerTextPaint.setTextSize(40);
        innerLowerTextPaint.setAntiAlias(true);
        
        underTextPaint = new Paint();
        underTextPaint.setColor(getColor());
        underTextPaint.setStyle(Style.FILL);
        underTextPaint.setStrokeWidth(1);
        underTextPaint.setTextSize(50);
        underTextPaint.setAntiAlias(true);
	}
	//根据数值得到污染描述
	public String getDesc(float val){
	    // Bands are checked from the highest down; zero, negatives and values outside the listed
	    // ranges fall through to 暂无数据.
	    if(val>0.12){
	        return "重度污染>";
	    }else if(val>0.08){
	        return "轻度污染>";
	    }else if(val>0.04){
	        return "轻微污染>";
	    }else if(val>0&&val<0.04){
	        return "无污染>";
	    }
	    return "暂无数据";
	}
	/** 得到text总长度 */
	public float getTextSumLength(String[] values, Paint textPaint) {
		// Adds up the measured width of each string with the given paint; an empty array gives 0.
		int len = values.length;
		float result = 0;
		for (int i = 0; i < len; i++) {
			float tmp = textPaint.measureText(values[i]);
			result += tmp;
		}
		return result;

	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
	    if(event.getAction()==MotionEvent.ACTION_DOWN){
	        // Compares squared distance from the view center with CIRCLERADIO squared, avoiding a
	        // square root; CIRCLERADIO is only set in onDraw, so nothing hits before the first
	        // draw.
	        if((event.getX()-viewWIdth/2)*(event.getX()-viewWIdth/2)+
	                (event.getY()-viewHeight/2)*(event.getY()-viewHeight/2)<CIRCLERADIO*CIRCLERADIO){
	            lister.onClick();
	            return true;
	        }
	    }
	    return super.onTouchEvent(event);
	}
	private float inner;
	/**
	 * Callback fired from onTouchEvent when a press lands inside the center circle.
	 */
	public interface OnArcViewCliLister{
	    public void onClick();
	}
	OnArcViewCliLister lister;
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		initPaint();
		// 平移坐标系
		canvas.translate(viewWIdth / 2, viewHeight / 2);

		// Radii scale from the shorter side: for a 600 px side INNERCIRCLERADIO is 250,
		// CIRCLERADIO 110, outCircleRadius 200 and inner 95, so the arc named outer lies inside
		// the progress arc.
		int width =viewWIdth>=viewHeight?viewHeight:viewWIdth;
		INNERCIRCLERADIO = width / 12F*5;
		//内部文字圆圈半径
        CIRCLERADIO = INNERCIRCLERADIO / 5F*2.2F;
		// 外面圆圈的半径
		outCircleRadius = INNERCIRCLERADIO / 5F*4F;
		// The white disc reaches the inner edge of the 30 px ring drawn at CIRCLERADIO, since that
		// ring spans 15 px on each side of its radius.
		inner = CIRCLERADIO-15;

		RectF oval1 = new RectF(-outCircleRadius, -outCircleRadius,
		        outCircleRadius, outCircleRadius);
		RectF oval3 = new RectF(-INNERCIRCLERADIO, -INNERCIRCLERADIO,
		        INNERCIRCLERADIO, INNERCIRCLERADIO);
       
		
		// 绘制最外层背景圈
		// startAngle:起始角度 sweepAngle:扫过角度
		canvas.drawArc(oval1, STARTPOINT, ENDPOINT, false,
				outLinePaint);
		
		
		// 绘制内修饰线
        canvas.drawArc(oval3, STARTPOINT, ENDPOINT, false,
                innerLinePaint);
		// 绘制动态圆弧
		canvas.drawArc(oval3, STARTPOINT, CURRENTPOINT, false, outLinerPanit);
        whiteLinePaint = new Paint();
        whiteLinePaint.setColor(Color.parseColor("#FFFFFF"));
        whiteLinePaint.setStrokeWidth(inner);
        whiteLinePaint.setAntiAlias(true);
		// 绘制小白圆
        canvas.drawCircle(0, 0, CIRCLERADIO, cantanierLinePaint);
        canvas.drawCircle(0, 0, inner, whiteLinePaint);
		// 绘制白点
		float x = -INNERCIRCLERADIO * (float) Math
		        .cos((CURRENTPOINT-45) / 180F * PI);
		float y = (float) (-INNERCIRCLERADIO * Math
		        .sin((CURRENTPOINT-45) / 180F * PI));
		// Negating both cosine and sine adds 180°, so the dot sits at 135° plus CURRENTPOINT, the
		// tip of the progress arc; at CURRENTPOINT 0 it is at (-0.707R, 0.707R), the bottom-left
		// start.
		canvas.drawCircle(x, y, 15, whiteLinePaint);

        Path textPtah=new Path();
        // Both paths are 31-point polylines starting at -0.785 rad, the same start as the arcs,
        // and stepping 0.157 rad to cover 4.71 rad, roughly the 270° sweep; the label path lies 80
        // px inside the tick path.
        textPtah.moveTo(-(outCircleRadius-80) * (float) Math.cos(-0.785), (float) (-(outCircleRadius-80) * Math.sin(-0.785)));
        Path outPath = new Path();
        outPath.moveTo(-outCircleRadius * (float) Math.cos(-0.785), (float) (-outCircleRadius * Math.sin(-0.785)));
        for (int i = 0; i <31; i++) {
            textPtah.lineTo(-(outCircleRadius-80) * (float) Math.cos(i*0.15700000000000003+-0.785), (float) (-(outCircleRadius-80) * Math.sin(i*0.15700000000000003+-0.785)));
        }
        for (int i = 0; i <31; i++) {
            outPath.lineTo(-outCircleRadius * (float) Math.cos(i*0.15700000000000003+-0.785), (float) (-outCircleRadius * Math.sin(i*0.15700000000000003+-0.785)));
        }
        // 调整绘制文字的位置
        float startX = (float) (((outCircleRadius-80) * 3.14*1.5) / (styles.length-1));
        // Spacing is the approximate path length (radius × 3.14 × 1.5) split over the eight gaps
        // between the nine styles entries, so entry i sits i spacings along its path.
        float startX2 = (float) ((outCircleRadius * 3.14*1.5) / (styles.length-1));
        float textPath=textPaint2.measureText("丨");
        for (int i = 0; i < styles.length; i++) {
            // 绘制白色文字
            float itemLenth=textPaint.measureText(styles[i]);
            // Each label is moved back by half its width to center it on its position, and the -15
            // vertical offset lifts it off the path.
            canvas.drawTextOnPath(styles[i], textPtah, i * startX-itemLenth/ 2F,
                    -15,
                    textPaint);
        }
        for (int i = 0; i < styles.length-1; i++) {
            // Ticks alternate bright and dim, and even indices line up with the numeric entries of
            // styles; the loop stops one short, so no tick is drawn at the arc's end.
            if(i%2==0){
                canvas.drawTextOnPath("丨", outPath, i * startX2-textPath/ 2F, 15f,
                        textPaint2);
            }else{
                canvas.drawTextOnPath("丨", outPath, i * startX2-textPath/ 2F, 15f
                        ,
                        textPaint3);
            }
           
        }
       
        // Capping here keeps the animation from sweeping past the end of the gauge.
        if(CURRENTFIANLPOINT>270)
        CURRENTFIANLPOINT=270;
        String text=String.valueOf(grade);
        String assess=getDesc(grade);
        String assess1="mg/m³";
        float w1 = innerTextPaint.measureText(text);
        float w2 = innerTextPaint.measureText(assess);
        float w3 = underTextPaint.measureText(assess1);
        float wh = innerTextPaint.descent() - innerTextPaint.ascent();
       
        innerTextPaint.setColor(getColor());
        canvas.drawText(text, (float) (-w1 / 2), 30, innerTextPaint);
        // -w2/5 centers the description: w2 is measured at text size 100 but drawn at size 40, and
        // half of 40% of w2 is w2/5.
        canvas.drawText(assess, (float) -(w2 / 5), 90, innerLowerTextPaint);
        // Places the unit above center, half the value text's line height up.
        canvas.drawText(assess1, (float) -(w3 / 2), -wh / 2, underTextPaint);

		// Moves one degree per frame and halts once CURRENTPOINT is within one degree below the
		// target; e.g. for a 67.5° target it climbs from 0 and stops at 67.
		if (CURRENTPOINT < CURRENTFIANLPOINT - 1) {
			CURRENTPOINT +=1;
			this.postInvalidate();
		} else if (CURRENTPOINT > CURRENTFIANLPOINT) {
			CURRENTPOINT -=1;
			this.postInvalidate();
		}

	}
    public int getColor(){
        // Uses the same 0.04 steps as the labels; anything outside the three lower ranges,
        // including readings above 0.12, gets the last color.
        if(0 <= grade && grade < 0.04){
        return Color.parseColor("#94CE72");
        }
        else if(0.04 < grade && grade < 0.08){
            return Color.parseColor("#CBC469");
        }
        else if(0.08 < grade && grade < 0.12){
            return Color.parseColor("#FCBD6D");
            
        }
        else{
            return Color.parseColor("#F5544A");
        }
    }

}
