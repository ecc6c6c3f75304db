/*
 * Draws a gauge on an ImageView. A grey 270-degree track starts at 135 degrees, and a thinner
 * progress arc of the same span grows from CURRENTPOINT toward a target angle set by setGrade. A
 * white dot marks the progress tip, labels and tick marks are laid along paths just inside the
 * track, and the grade, its band text and "ppm" sit on a white centre disc. onSizeChanged stores
 * the view size; each onDraw rebuilds every paint through initPaint, derives all radii from the
 * smaller side, draws, then steps CURRENTPOINT one degree toward the target and calls
 * postInvalidate, so the animation is a chain of redraws. A press inside the centre circle calls
 * the listener from setLister, and getColor picks the text colour from the grade band.
 */
package com.ra.elinker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CoArcView extends ImageView {

    /**
     * 开始制画的起点
     */
    private final float STARTPOINT = 135;
    /**
     * 结束时画的总角度
     */
    private final float ENDPOINT = 270;
    /**
     * 当前进度条角度
     */
    private float CURRENTPOINT = 0;

    /**
     * 当前最终点,当前点会一直往这个点靠近并重绘
     */
    private float CURRENTFIANLPOINT = 0;

    /**
     * view总宽度
     */
    private int viewWIdth;

    /**
     * view总高度
     */
    private int viewHeight;

    /**
     * 虚线画笔
     */
    private Paint pathPaint;

    /**
     * 刻度文字画笔
     */
    private Paint textPaint;
    /**
     * 主刻度线画笔
     */
    private Paint textPaint2;
    /**
     * 次刻度线画笔
     */
    private Paint textPaint3;

    /**
     * 外环线的宽度
     */
    private final int OUTCIRCLEWIDTH = 50;

    /**
     * 外圆弧画笔
     */
    private Paint outLinePaint;

    /**
     * 外环线的半径
     */
    private float outCircleRadius = 0;


    /**
     * canitain 的半径
     */
    private float CIRCLERADIO = 0;


    /**
     * 内环线的半径
     */
    private float INNERCIRCLERADIO = 0;

    /**
     * Every degree-to-radian conversion in this class and the label spacing in onDraw use this
     * value.
     */
    private final double PI = 3.14;


    /**
     * 文字数组
     */
    private String[] styles = {"0", "", "安全", "30", "注意", "50", "", "", "警告", "", "100", "危险", ""};

    /**
     * 内部文字画笔
     */
    private Paint innerTextPaint;
    /**
     * 内部文字画笔
     */
    private Paint innerLowerTextPaint;
    /**
     * 底部文字画笔
     */
    private Paint underTextPaint;

    /**
     * 内部圆弧画笔
     */
    private Paint innerLinePaint;
    /**
     * 内部分数
     */

    private float grade = 0.0f;

    /**
     * 外环画笔,移动的
     */
    private Paint outLineMovePaint;

    /**
     * 进度圆弧画笔
     */
    private Paint outLinerPanit;

    /**
     * 中心圆环画笔
     */

    Paint cantanierLinePaint;


    /**
     * 中心白色圆半径
     */

    private float inner;


    /**
     * Set through setLister; onTouchEvent calls it with no null check, so it must be set before
     * the user can press inside the centre circle.
     */
    OnArcViewCliLister lister;


    /**
     * For grades above 100 the target angle is (grade - 100) / 2 + 225, so grade 140 gives 245.
     * onDraw caps the target at 270. Up to 100 the angle grows linearly and meets 225 at 100.
     */
    public void setGrade(float grade) {
        this.grade = grade;
        // Dividing by 100/225 is the same as multiplying by 2.25, so grade 40 gives a target of 90
        // degrees and grade 0 gives 0.
        float divisor = 100 / 225f;
        if (grade > 100) {
            CURRENTFIANLPOINT = (grade - 100) / 2 + 225;
        } else {
            CURRENTFIANLPOINT = grade / divisor;
        }
    }

    /**
     * Both constructors only call super; no paint or radius exists until the first onDraw.
     */
    public CoArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoArcView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The stored size fixes the drawing centre in onDraw and the hit-test centre in
        // onTouchEvent; integer halves are used in both.
        this.viewWIdth = w;
        this.viewHeight = h;
    }

    /**
     * 画笔
     */
    public void initPaint() {
        //内环渐变
        //算出起点坐标 公式角度/180*π
        double angle1 = 315 / 180.0 * PI;
        //算出结束点坐标 公式角度/180*π
        double angle2 = (CURRENTFIANLPOINT + STARTPOINT + 180) / 180.0 * PI;
        // Both gradient ends use the same colour, so the shader gives one tint along its line; its
        // coordinates are in the translated canvas space that onDraw sets up before drawing.
        int startRadio = Color.parseColor("#55ffffff");
        int endRadio = Color.parseColor("#55ffffff");
        // Negating both cosine and sine turns each point half a turn, so angle1 of 315 lands at
        // about 135 degrees, the arc start, and angle2 lands at target + 135, the target end; with
        // radius 250 the start point is about (-177, 177).
        float x1 = 0 - INNERCIRCLERADIO * ((float) Math.cos(angle1));
        float y1 = (float) (0 - INNERCIRCLERADIO * Math.sin(angle1));
        float x2 = 0 - INNERCIRCLERADIO * ((float) Math.cos(angle2));
        float y2 = (float) (0 - INNERCIRCLERADIO * Math.sin(angle2));
        LinearGradient lg = new LinearGradient(x1, y1, x2, y2,
                startRadio, endRadio, Shader.TileMode.MIRROR);

        // Grey track under everything else, drawn on outCircleRadius with a 50-pixel round-capped
        // stroke.
        outLinePaint = new Paint();
        outLinePaint.setColor(Color.parseColor("#55eeeeee"));
        outLinePaint.setStyle(Paint.Style.STROKE);
        outLinePaint.setStrokeWidth(OUTCIRCLEWIDTH);
        outLinePaint.setStrokeCap(Paint.Cap.ROUND);
        outLinePaint.setAntiAlias(true);

        // Draws the progress sweep of CURRENTPOINT degrees on the INNERCIRCLERADIO arc.
        outLinerPanit = new Paint();
        outLinerPanit.setColor(Color.parseColor("#ffffff"));
        outLinerPanit.setStyle(Paint.Style.STROKE);
        outLinerPanit.setStrokeWidth(10);
        outLinerPanit.setStrokeCap(Paint.Cap.ROUND);
        outLinerPanit.setAntiAlias(true);


        // The ring is drawn at CIRCLERADIO; with width 30 its inner edge meets the white disc of
        // radius CIRCLERADIO - 15.
        cantanierLinePaint = new Paint();
        cantanierLinePaint.setColor(Color.parseColor("#95f0f0f0"));
        cantanierLinePaint.setStyle(Paint.Style.STROKE);
        cantanierLinePaint.setStrokeWidth(30);
        cantanierLinePaint.setStrokeCap(Paint.Cap.ROUND);
        cantanierLinePaint.setAntiAlias(true);

        outLineMovePaint = new Paint();
        outLineMovePaint.setShader(lg);
        outLineMovePaint.setColor(Color.RED);
        outLineMovePaint.setStyle(Paint.Style.STROKE);

        outLineMovePaint.setStrokeWidth(OUTCIRCLEWIDTH);
        outLineMovePaint.setStrokeCap(Paint.Cap.ROUND);
        outLineMovePaint.setAntiAlias(true);

        pathPaint = new Paint();
        pathPaint.setColor(Color.BLACK);
        pathPaint.setStyle(Paint.Style.STROKE);
        PathEffect effects = new DashPathEffect(new float[]{4, 8}, 1);
        //设置画笔的效果 为虚线
        pathPaint.setPathEffect(effects);
        pathPaint.setStrokeWidth(2);
        pathPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(1);
        textPaint.setTextSize(35);
        textPaint.setAntiAlias(true);

        // Bright glyph paint for the major ticks at the numbered labels; textPaint3 below is the
        // dim one for the minor ticks.
        textPaint2 = new Paint();
        textPaint2.setColor(Color.WHITE);
        textPaint2.setStyle(Paint.Style.FILL);
        textPaint2.setStrokeWidth(2);
        textPaint2.setTextSize(50);
        textPaint2.setAntiAlias(true);


        textPaint3 = new Paint();
        textPaint3.setColor(Color.parseColor("#50f0f0f0"));
        textPaint3.setStyle(Paint.Style.FILL);
        textPaint3.setStrokeWidth(2);
        textPaint3.setTextSize(50);
        textPaint3.setAntiAlias(true);


        //动坐标线

        innerLinePaint = new Paint();
        // With a shader set, the paint takes its colour from the gradient, so the full-length
        // inner arc drawn with it shows the gradient tint rather than plain blue.
        innerLinePaint.setShader(lg);
        innerLinePaint.setAntiAlias(true);
        innerLinePaint.setColor(Color.BLUE);
        innerLinePaint.setStyle(Paint.Style.STROKE);
        innerLinePaint.setStrokeWidth(10);
        innerLinePaint.setStrokeCap(Paint.Cap.ROUND);

        //内默认分数
        innerTextPaint = new Paint();
        // Text colours come from getColor at each draw, so a new grade recolours the text on the
        // next frame.
        innerTextPaint.setColor(getColor());
        innerTextPaint.setStyle(Paint.Style.FILL);
        innerTextPaint.setStrokeWidth(1);
        innerTextPaint.setTextSize(100);
        innerTextPaint.setAntiAlias(true);

        //内等级
        innerLowerTextPaint = new Paint();
        innerLowerTextPaint.setColor(getColor());
        innerLowerTextPaint.setStyle(Paint.Style.FILL);
        innerLowerTextPaint.setStrokeWidth(1);
        innerLowerTextPaint.setTextSize(40);
        innerLowerTextPaint.setAntiAlias(true);

        //底部字体内容"ppm"
        underTextPaint = new Paint();
        underTextPaint.setColor(getColor());
        underTextPaint.setStyle(Paint.Style.FILL);
        underTextPaint.setStrokeWidth(1);
        underTextPaint.setTextSize(50);
        underTextPaint.setAntiAlias(true);
    }


    /**
     * Thresholds follow getColor's bands; a grade of exactly 30 and negative grades reach the last
     * branch and return the no-data text.
     */
    public String getDesc(float grade) {
        if (grade > 100) {
            return "危险>";
        } else if (grade > 50) {
            return "警告>";
        } else if (grade > 30) {
            return "注意>";
        } else if (grade >= 0 && grade < 30) {
            return "安全>";
        } else {
            return "暂无数据";
        }

    }


    /**
     * Adds each string's measured width under the given paint; an empty array gives 0.
     */
    public float getTextSumLength(String[] styles, Paint paint) {
        int length = styles.length;
        float sum = 0;
        for (int i = 0; i < length; i++) {
            float itemlength = paint.measureText(styles[i]);
            sum = sum + itemlength;
        }
        return sum;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the press is handled: the squared distance from the view centre is compared with
        // CIRCLERADIO squared, avoiding a square root. With a 600 by 600 view, CIRCLERADIO is 110,
        // so a press at (380, 300) gives 6400 < 12100 and fires. CIRCLERADIO is 0 until the first
        // draw, so earlier presses never match.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if ((event.getX() - viewWIdth / 2) * (event.getX() - viewWIdth / 2) + (event.getY() - viewHeight / 2) * (event.getY() - viewHeight / 2) < CIRCLERADIO * CIRCLERADIO) {
                lister.onClick();
                // Returning true consumes the press; presses outside the circle, and every other
                // action, go to ImageView's handling.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }


    public void setLister(OnArcViewCliLister lister) {
        this.lister = lister;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Paints are rebuilt every frame, so the gradient always follows the current target angle.
        initPaint();
        // 把坐标原点移至中央(默认0,0在屏幕左上角)
        canvas.translate(viewWIdth / 2, viewHeight / 2);

        int minviewLength = viewWIdth < viewHeight ? viewWIdth : viewHeight;
        // Example: a 600 by 800 view uses 600, giving INNERCIRCLERADIO 250, CIRCLERADIO 110,
        // outCircleRadius 200 and inner 95.
        INNERCIRCLERADIO = minviewLength / 12.0f * 5;
        CIRCLERADIO = INNERCIRCLERADIO / 5 * 2.2f;


        outCircleRadius = INNERCIRCLERADIO / 5 * 4;
        // 内线
        inner = CIRCLERADIO - 15;

        RectF rectF = new RectF(-outCircleRadius, -outCircleRadius, outCircleRadius, outCircleRadius);
        final RectF rectFglow = new RectF(-INNERCIRCLERADIO, -INNERCIRCLERADIO, INNERCIRCLERADIO, INNERCIRCLERADIO);
        // All three arcs start at 135 and sweep clockwise; the track and full inner arc cover 270
        // degrees, the progress arc only CURRENTPOINT.
        canvas.drawArc(rectF, STARTPOINT, ENDPOINT, false, outLinePaint);
        //画外圆
        canvas.drawArc(rectFglow, STARTPOINT, ENDPOINT, false, innerLinePaint);

//划内渐变
        canvas.drawArc(rectFglow, STARTPOINT, CURRENTPOINT, false, outLinerPanit);
        // One white fill paint serves both the centre disc of radius inner and the moving dot; the
        // stroke width does not change filled circles.
        whiteLinePaint = new Paint();
        whiteLinePaint.setColor(Color.parseColor("#FFFFFF"));
        whiteLinePaint.setStrokeWidth(inner);
        whiteLinePaint.setAntiAlias(true);

        /**
         * ...............................................................
         * 圆心
         * ...............................................................
         * */
        canvas.drawCircle(0, 0, CIRCLERADIO, cantanierLinePaint);

        canvas.drawCircle(0, 0, inner, whiteLinePaint);

        /**
         * ...............................................................
         * 动的白点
         * ...............................................................
         * */
        float moveCoordinateX = 0 - INNERCIRCLERADIO * ((float) Math.cos(((CURRENTPOINT - 45) / 180.0f * PI)));
        // Same half-turn trick as the gradient: angle CURRENTPOINT - 45 lands at CURRENTPOINT +
        // 135 on the progress arc's radius, so at 0 the dot sits at the arc start and at 90 it
        // sits at 225 degrees.
        float moveCoordinateY = (float) (0 - INNERCIRCLERADIO * Math.sin(((CURRENTPOINT - 45) / 180.0f * PI)));

        canvas.drawCircle(moveCoordinateX, moveCoordinateY, 15, whiteLinePaint);


        // draw text Path
        //画外路径

        Path pathoutline = new Path();

        // The label path starts at the arc start, 80 pixels inside the track radius, so labels sit
        // inside the track.
        pathoutline.moveTo(0 - (outCircleRadius - 80) * ((float) Math.cos((-45 / 180.0 * PI))), (float) (0 - (outCircleRadius - 80) * Math.sin((-45 / 180.0 * PI))));


        // draw text Path
        //画外路径

        Path pathoutlinesubscript = new Path();

        // The tick path starts at the same angle on the track radius itself.
        pathoutlinesubscript.moveTo(0 - outCircleRadius * ((float) Math.cos((-45 / 180.0 * PI))), (float) (0 - outCircleRadius * Math.sin((-45 / 180.0 * PI))));


        // 31 points 9 degrees apart turn the polyline through 270 degrees, ending at 45 degrees,
        // the arc's end; drawTextOnPath measures distance along these chords.
        for (int i = 0; i < 31; i++) {
            pathoutline.lineTo(0 - (outCircleRadius - 80) * ((float) Math.cos((i * (9 / 180.0 * PI) + (-45 / 180.0 * PI)))), (float) (0 - (outCircleRadius - 80) * Math.sin(i * (9 / 180.0 * PI) + (-45 / 180.0 * PI))));
        }


        for (int i = 0; i < 31; i++) {
            pathoutlinesubscript.lineTo(0 - (outCircleRadius) * ((float) Math.cos((i * (9 / 180.0 * PI) + (-45 / 180.0 * PI)))), (float) (0 - (outCircleRadius) * Math.sin(i * (9 / 180.0 * PI) + (-45 / 180.0 * PI))));
        }

        //计算每隔x的偏离值并画出画笔
        float offsetvalue = (float) ((outCircleRadius - 80) * PI * 1.5 / (styles.length - 1));
        float offsetvaluesubscript = (float) (outCircleRadius * PI * 1.5 / (styles.length - 1));
        final float subScriptTextWidht = textPaint2.measureText("丨");


        for (int i = 0; i < styles.length; i++) {
            // Entries 2 and 8 move back half a gap so these words sit between ticks while numbers
            // sit on them; each label is centred by subtracting half its width, and empty strings
            // keep their slot but draw nothing.
            if (i == 2 || i == 8) {
                float sum = textPaint.measureText(styles[i]);
                canvas.drawTextOnPath(styles[i], pathoutline, (float) (offsetvalue * (i - 0.5) - sum / 2), -15, textPaint);
            } else {
                float sum = textPaint.measureText(styles[i]);
                canvas.drawTextOnPath(styles[i], pathoutline, (offsetvalue * i - sum / 2), -15, textPaint);
            }
        }

        // Ticks run for i 0 to 10 on the track radius; 0, 3, 5 and 10 are the slots of the labels
        // "0", "30", "50" and "100" and get the bright paint, the rest the dim one.
        for (int i = 0; i < styles.length - 2; i++) {
            if (i == 0) {
                canvas.drawTextOnPath("丨", pathoutlinesubscript, (offsetvaluesubscript * i - subScriptTextWidht / 2), 15, textPaint2);

            } else if (i == 3) {
                canvas.drawTextOnPath("丨", pathoutlinesubscript, (offsetvaluesubscript * i - subScriptTextWidht / 2), 15, textPaint2);

            } else if (i == 5) {

                canvas.drawTextOnPath("丨", pathoutlinesubscript, (offsetvaluesubscript * i - subScriptTextWidht / 2), 15, textPaint2);

            } else if (i == 10) {

                canvas.drawTextOnPath("丨", pathoutlinesubscript, (offsetvaluesubscript * i - subScriptTextWidht / 2), 15, textPaint2);

            } else {
                canvas.drawTextOnPath("丨", pathoutlinesubscript, (offsetvaluesubscript * i - subScriptTextWidht / 2), 15, textPaint3);
            }
        }


        // Caps the target to the full sweep, so grade 200, target 275, stops at 270.
        if (CURRENTFIANLPOINT > 270) {

            CURRENTFIANLPOINT = 270;

        }

        // String.valueOf on a float keeps a decimal part, so 40 is shown as 40.0.
        String text = String.valueOf(grade);

        String gradeDesc = getDesc(grade);

        String text1 = "ppm";


        float textWidht = innerTextPaint.measureText(text);

        float textgradeDescWidht = innerTextPaint.measureText(gradeDesc);

        float underTextWidht = underTextPaint.measureText(text1);

        // Height of the large grade text; the "ppm" baseline sits half of it above the centre,
        // while the grade's baseline is 30 below.
        float height = innerTextPaint.descent() - innerTextPaint.ascent();


        innerTextPaint.setColor(getColor());

        canvas.drawText(text, (float) (-textWidht / 2.0), 30, innerTextPaint);

        canvas.drawText(gradeDesc, (float) (-textgradeDescWidht / 5.0), 90, innerLowerTextPaint);


        canvas.drawText(text1, (float) (-underTextWidht / 2.0), -height / 2, underTextPaint);


        // One degree per frame: going up stops once below target - 1 fails, going down once at or
        // under the target. Target 90.5 from 0 stops at 90, and 45.5 from 90 stops at 45; each
        // step posts another redraw.
        if (CURRENTPOINT < CURRENTFIANLPOINT - 1) {
            CURRENTPOINT = CURRENTPOINT + 1;
            //不断重绘
            postInvalidate();

        } else if (CURRENTPOINT > CURRENTFIANLPOINT) {
            CURRENTPOINT = CURRENTPOINT - 1;
            postInvalidate();

        }

    }


    /**
     * Fired from onTouchEvent on a press inside the centre circle.
     */
    public interface OnArcViewCliLister {
        public void onClick();
    }

    /**
     * 动白点
     */
    Paint whiteLinePaint;

    /**
     * 普通比例
     */
    private final float COMMONRADIO = 2.4074073f;


    /**
     * Bands are [0, 30), (30, 50] and (50, 100], matching getDesc. The exact value 30,
     * negatives and anything above 100 all return the last colour.
     */
    public int getColor() {
        if (0.0f <= grade && grade < 30) {
            return Color.parseColor("#94CE72");
        } else if (30 < grade && grade <= 50) {
            return Color.parseColor("#CBC469");
        } else if (50 < grade && grade <= 100) {
            return Color.parseColor("#FCBD6D");
        } else {
            return Color.parseColor("#F5544A");
        }
    }

}
