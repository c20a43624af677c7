/*
 * Renders a pull-to-refresh header made of a white logo disc, a blue arc that spins around it, and
 * a brief completion label. Drag offsets arrive through onMoving, and onReleased plays a 300 ms
 * spring whose update listener switches the disc on and then the arc. dispatchDraw draws only the
 * parts whose flags are set. onFinish hides the disc and arc, and after a success it marks a
 * finish as pending, which setFinishText or a direct doFinish call turns into a label that
 * disappears after 400 ms.
 */
package com.vallatix.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.vallatix.common.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public class TopicWelviNexHeader extends SimpleComponent implements RefreshHeader {
    /**
     * Arc angles reset to 90 degrees, a third of this value, which is straight down on an Android
     * canvas.
     */
    protected static final int TARGET_DEGREE = 270;

    protected RefreshKernel mKernel;
    private Drawable logoDrawable; // App Logo

    protected float mHeadHeight;  //头部高度
    protected float mWaveHeight;  //波浪高度
    protected float mBollRadius;  //半径
    protected float mBollY;   //Y轴坐标
    /**
     * Peak of -value / controlHeight during the current spring; the first frame below it launches
     * the disc, and the field returns to 0 then.
     */
    protected float mSpringRatio;  //Y轴起始弹性比例

    protected Paint mFrontPaint;
    protected Paint mOuterPaint;

    protected boolean mShowBoll;  //是否开始画圆
    /**
     * Raised together with mShowBoll and cleared once the arc starts, so the arc angles reset a
     * single time per release.
     */
    protected boolean mShowBollTail; //圆弧是否完全弹出
    protected boolean mShowOuter;  //画弧形

    //刷新完成提示文字
    protected String mFinishText = "";
    protected boolean mShowFinishText = false;
    protected Paint mTextPaint;
    protected Paint mTextBgPaint;
    protected RectF mTextBgRect;
    protected float mTextPaddingHorizontal;
    protected float mTextPaddingVertical;
    protected float mTextBgRadius;
    /**
     * Latest offset from onMoving; only the layout-editor preview in dispatchDraw reads it.
     */
    protected int mHeight;

    public void setOnFinishCallback(OnFinishCallback callback) {
        this.mFinishCallback = callback;
    }

    /**
     * Setting the flag before onReady lets a callback that sets the text trigger doFinish straight
     * away.
     */
    public void prepareFinish() {
        mFinishPending = true;
        if (mFinishCallback != null) {
            mFinishCallback.onReady();
        }
    }

    /**
     * Returns early unless prepareFinish ran since the last call; hides the disc and arc, shows
     * the label, and posts its removal 400 ms later.
     */
    public void doFinish() {
        if (!mFinishPending) {
            return;
        }
        mFinishPending = false;
        mShowBoll = false;
        mShowOuter = false;
        mShowFinishText = true;
        invalidate();
        postDelayed(() -> {
            mShowFinishText = false;
            invalidate();
        }, 400L);
    }

    protected int mRefreshStop = TARGET_DEGREE / 3;
    protected int  mRefreshStart = TARGET_DEGREE / 3;
    protected boolean mOuterIsStart = true;
    protected Path mPath;

    public TopicWelviNexHeader(Context context) {
        this(context, null);
    }

    public TopicWelviNexHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        // A FixedBehind header stays put behind the content, which slides away to reveal it.
        mSpinnerStyle = SpinnerStyle.FixedBehind;
        // 1. 初始化圆圈画笔
        mFrontPaint = new Paint();
        mFrontPaint.setColor(Color.WHITE);  // 圆圈填充色设为白色
        mFrontPaint.setAntiAlias(true);
        // 2. 初始化外圈弧形画笔
        mOuterPaint = new Paint();
        mOuterPaint.setAntiAlias(true);
        mOuterPaint.setColor(0xff4D91FD);
        mOuterPaint.setStyle(Paint.Style.STROKE);
        mOuterPaint.setStrokeWidth(SmartUtil.dp2px(3));

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.text_third));
        mTextPaint.setTextSize(SmartUtil.dp2px(14));
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        mTextBgPaint = new Paint();
        mTextBgPaint.setAntiAlias(true);
        mTextBgPaint.setColor(ContextCompat.getColor(getContext(), R.color.bg_float));
        mTextBgPaint.setStyle(Paint.Style.FILL);
        mTextBgRect = new RectF();
        mTextPaddingHorizontal = SmartUtil.dp2px(16);
        mTextPaddingVertical = SmartUtil.dp2px(2);
        mTextBgRadius = SmartUtil.dp2px(20);
        mPath = new Path();

        // 3. 加载Logo图片
        logoDrawable = context.getResources().getDrawable(R.drawable.icon_applogo);
    }

    protected boolean mFinishPending = false;
    protected OnFinishCallback mFinishCallback;

    public interface OnFinishCallback {
        void onReady();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        final int width = getWidth();
        final int height = this.mHeight;

        // Preview only: switches on the disc and arc and sizes them from mHeight, because no
        // gesture has run.
        if (isInEditMode()) {
            mShowBoll = true;
            mShowOuter = true;
            mHeadHeight = height;
            mRefreshStop = 270;
            mBollY = height / 2f;
            mBollRadius = height / 5f;
        }
        drawBoll(canvas, width);
        drawOuter(canvas, width);
        if (mShowFinishText) {
            float centerY = mHeadHeight / 2;
            float textWidth = mTextPaint.measureText(mFinishText);
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            float textHeigt = fm.bottom - fm.top;

            float bgLeft = (width - textWidth) / 2 - mTextPaddingHorizontal;
            float bgTop = centerY - textHeigt / 2 - mTextPaddingVertical;
            float bgRight = (width + textWidth) / 2 + mTextPaddingHorizontal;
            float bgBottom = centerY + textHeigt / 2 + mTextPaddingVertical;
            mTextBgRect.set(bgLeft, bgTop, bgRight, bgBottom);
            canvas.drawRoundRect(mTextBgRect, mTextBgRadius, mTextBgRadius, mTextBgPaint);

            // The pill height minus the text height, halved, is just mTextPaddingVertical;
            // subtracting the negative fm.top then places the baseline so the glyph box is centred
            // in the pill.
            float y = bgTop + (bgBottom - bgTop - fm.bottom + fm.top) / 2 - fm.top;
            float x = width / 2f;
            canvas.drawText(mFinishText, x, y, mTextPaint);
        }

        // 自己绘制完成后，让父类完成其他默认绘制
        super.dispatchDraw(canvas);
    }

    // 画小球
    protected void drawBoll(Canvas canvas, int width) {
        if (mShowBoll) {
            float centerX = width / 2f;
            float centerY = mHeadHeight / 2f;
            // 画白色圆圈
            canvas.drawCircle(centerX, centerY, mBollRadius, mFrontPaint);
            // 绘制logo
            int logoSize = SmartUtil.dp2px(20);
            int left = (width - logoSize) / 2;
            int top = (int) (centerY - logoSize / 2);
            logoDrawable.setBounds(left,top,left+logoSize,top+logoSize);
            logoDrawable.draw(canvas);
        }
    }

    // 画外圈弧形
    protected  void drawOuter(Canvas canvas, int width) {
        if (mShowOuter) {
            // Example: a 200 px header gives a disc radius of 33.3 px; a 3 dp stroke at density 2
            // (6 px) puts the arc at 42.3 px.
            float outerR = mBollRadius + mOuterPaint.getStrokeWidth() + 3f;
            final float centerY = mHeadHeight / 2f;
            // Growing phase: end +10, start +3, sweep +7 per frame; shrinking phase swaps them,
            // sweep -7, and the arc keeps rotating either way.
            mRefreshStart += (mOuterIsStart ? 3 : 10);
            mRefreshStop += (mOuterIsStart ? 10 : 3);
            mRefreshStart %= 360;
            mRefreshStop %= 360;
            int swipeAngle = mRefreshStop - mRefreshStart;
            // After a wrap, start 355 and end 5 give -350, which this turns into 10.
            swipeAngle = swipeAngle < 0 ? swipeAngle + 360 : swipeAngle;
            float centerX = width/2f;
            RectF rectF = new RectF(centerX - outerR, centerY - outerR, centerX + outerR, centerY + outerR);
            canvas.drawArc(rectF, mRefreshStart, swipeAngle, false, mOuterPaint);
            // The sweep turns around at 270 degrees and again at 10.
            if (swipeAngle >= 270) {
                mOuterIsStart = false;
            }else if (swipeAngle <= 10){
                mOuterIsStart = true;
            }

            // Redraws continuously while mShowOuter is set; the rotation rate is per frame.
            invalidate();
        }
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        mKernel = kernel;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        mHeight = offset;
        if (isDragging) {
            mHeadHeight = height;
            // Only the overshoot past the header counts, scaled by 0.8: offset 300, header 200
            // gives 80.
            mWaveHeight = Math.max(offset - height, 0) * 0.8f;
        }
        mBollY = mHeadHeight / 2f;
        invalidate();
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int headHeight, int extendHeight) {
        // The disc radius is a sixth of the header: 200 px gives about 33.3 px.
        mBollRadius = mHeadHeight = headHeight;
        mBollRadius /= 6f;
        DecelerateInterpolator interpolator = new DecelerateInterpolator();
        // Example: wave 80, header 200 gives min(64, 100) = 64, so keyframes are 80, 0, -64, 0,
        // -25.6, 0 under a decelerating curve.
        final float controlHeight = Math.min(mWaveHeight * 0.8f, mHeadHeight / 2f);
        float waveHeight = controlHeight * 1f, swingHeight = controlHeight * 0.4f;
        ValueAnimator animator = ValueAnimator.ofFloat(mWaveHeight, 0, -waveHeight, 0, -swingHeight, 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            float springBollY;
            int status = 0;
            float speed = 0;
            float springRatio = 0;
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Phase 0 lasts until the spring first reaches 0.
                if (status == 0 && value <= 0) {
                    speed = Math.abs(value - mWaveHeight);
                    status = 1;
                }
                if (status == 1) {
                    // Phase 1: the ratio climbs while the value sinks toward -waveHeight; the
                    // first smaller ratio marks the turn, so the disc appears and phase 2 begins.
                    springRatio = -value / controlHeight;
                    if (springRatio >= mSpringRatio) {
                        mSpringRatio = springRatio;
                        mBollY = value + mHeadHeight;
                        speed = Math.abs(value - mWaveHeight);
                    }else{
                        status = 2;
                        mSpringRatio = 0;
                        mShowBoll = true;
                        mShowBollTail = true;
                        springBollY = mBollY;
                    }
                }
                if (status == 2 && mBollY > mHeadHeight / 2f) {
                    // Steps toward the middle by speed, clamped at mHeadHeight / 2 and never lower
                    // than a line driven by the animated fraction; mBollY 136 with speed 144 and
                    // header 200 lands on 100.
                    mBollY = Math.max(mHeadHeight / 2f, mBollY - speed);
                    float rate = animation.getAnimatedFraction();
                    float rateY = springBollY + rate * (mHeadHeight / 2f - springBollY);
                    if (mBollY > rateY) {
                        mBollY = rateY;
                    }
                }
                // If mWaveHeight is 0, all keyframes are 0, this test never passes and the arc
                // stays off.
                if (mShowBollTail && value < mWaveHeight) {
                    mShowOuter = true;
                    mShowBollTail = false;
                    mOuterIsStart = true;
                    mRefreshStart = TARGET_DEGREE / 3;
                    mRefreshStop = TARGET_DEGREE / 3;
                }
            }
        });
        animator.setInterpolator(interpolator);
        animator.setDuration(300);
        animator.start();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // The result is the delay in milliseconds before the layout closes the header; only
        // success sets a finish pending.
        if (success) {
            // 成功时准备完成提示
            prepareFinish();
            // 停止绘制圆圈和弧形
            mShowBoll = false;
            mShowOuter = false;
            return 200; // 200ms后完成
        } else {
            // 失败时直接停止
            mShowBoll = false;
            mShowOuter = false;
            return 0;
        }
    }

    /**
     * 设置完成提示文字
     */
    public void setFinishText(String text) {
        // Stored first, so a pending finish displays this text.
        mFinishText = text;
        if (mFinishPending) {
            doFinish();  // 如果已经准备好完成，立即显示完成提示
        }
    }

    /**
     * 设置文字颜色
     */
    public void setFinishTextColor(int color) {
        mTextPaint.setColor(color);
    }

    /**
     * 设置文字大小
     */
    public void setFinishTextSize(float sizeInDp) {
        // Takes dp and converts it to pixels.
        mTextPaint.setTextSize(SmartUtil.dp2px(sizeInDp));
    }

    /**
     * Colours from the layout theme are ignored.
     */
    @Deprecated
    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
    }
}
