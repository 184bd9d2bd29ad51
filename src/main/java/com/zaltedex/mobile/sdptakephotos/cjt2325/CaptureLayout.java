/*
 * Builds in code the control bar of the camera screen: a central capture button, left and right
 * type buttons, a return button and a tip text. All sizes and margins come from screenWidth, which
 * is half the display width in landscape, and onMeasure always reports screenWidth by
 * layoutHeight. Capture and click events go to helper listener objects constructed with this
 * layout. The three listener fields hold the callbacks registered through the setters.
 * showTypeButtons swaps the capture and return buttons for the two type buttons with a slide
 * animation, and hideTip fades the tip out at most once.
 */
package com.zaltedex.mobile.sdptakephotos.cjt2325;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zaltedex.mobile.sdptakephotos.cjt2325.listener.CaptureListener;
import com.zaltedex.mobile.sdptakephotos.cjt2325.listener.ReturnListener;
import com.zaltedex.mobile.sdptakephotos.cjt2325.listener.TypeListener;

public class CaptureLayout extends FrameLayout {

    TypeListener typeListener;         //事件回调

    CaptureListener captureListener;

    ReturnListener returnListener;

    /**
     * Setters only store the reference; nothing is invoked here and null is accepted.
     */
    public void setTypeLisenter(TypeListener typeLisenter) {
        this.typeListener = typeLisenter;
    }

    public void setCaptureLisenter(CaptureListener captureLisenter) {
        this.captureListener = captureLisenter;
    }

    public void setReturnLisenter(ReturnListener returnLisenter) {
        this.returnListener = returnLisenter;
    }

    ////////////////控件///////////////////////////

    /**
     * 拍摄按钮
     */
    CaptureButton captureButton;

    /**
     * 左边按钮
     */
    TypeButton typeButtonLeft;

    /**
     * 右边按钮
     */
    TypeButton typeButtonRight;

    /**
     * 返回按钮
     */
    ReturnButton returnButton;

    /**
     * 屏幕宽度
     */
    private int screenWidth;

    /**
     * 文本显示
     */
    private TextView tipView;

    /**
     * 按钮大小
     */
    private int buttonSize;

    /**
     * 整体高度
     */

    private int layoutHeight;


    /**
     * True until hideTip fades the tip; later hideTip calls do nothing, and setTextWithAnimation
     * does not reset it.
     */
    private boolean tipPending = true;        //文本是否在等待中

    public CaptureLayout(Context context) {
        this(context, null);
    }

    public CaptureLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaptureLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        WindowManager wm = (WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        // Landscape halves the width so the buttons keep about their portrait size: a 1920 px wide
        // display gives screenWidth 960.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            screenWidth = outMetrics.widthPixels;
        } else {
            screenWidth = outMetrics.widthPixels / 2;
        }

        // Worked example for 1080 px: buttonSize = 1080 / 4.5 = 240, layoutHeight = 240 + 48 * 2 +
        // 100 = 436.
        buttonSize = (int) (screenWidth / 4.5f);
        layoutHeight = buttonSize + (buttonSize / 5) * 2 + 100;

        //setWillNotDraw(false)是为了让ViewGroup执行onDraw
        setWillNotDraw(false);


        ///////////////////////////////////////////////////////////////////////////////////////
        captureButton = new CaptureButton(getContext(), buttonSize);
        LayoutParams btn_capture_param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        btn_capture_param.gravity = Gravity.CENTER;
        captureButton.setLayoutParams(btn_capture_param);
        // Initial duration of 10 * 1000; setDuration replaces it later.
        captureButton.setDuration(10 * 1000);
        captureButton.setCaptureLisenter(new CaptureButtonListener(this));
        ///////////////////////////////////////////////////////////////////////////////////////
        typeButtonLeft = new TypeButton(getContext(), 1, buttonSize);
        LayoutParams btn_left_param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        btn_left_param.gravity = Gravity.CENTER_VERTICAL;
        // Centres the left button at a quarter of the width: 1080 / 4 - 240 / 2 = 150, so it spans
        // 150 to 390 around 270.
        btn_left_param.setMargins((screenWidth / 4) - buttonSize / 2, 0, 0, 0);
        typeButtonLeft.setLayoutParams(btn_left_param);
        typeButtonLeft.setOnClickListener(new LeftButtonClickListener(this));
        ///////////////////////////////////////////////////////////////////////////////////////
        typeButtonRight = new TypeButton(getContext(), 2, buttonSize);
        LayoutParams btn_right_param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        btn_right_param.gravity = Gravity.RIGHT | Gravity.CENTER;
        // Mirror of the left margin, so the right button centres at three quarters of the width
        // (810 for 1080 px).
        btn_right_param.setMargins(0, 0, (screenWidth / 4) - buttonSize / 2, 0);
        typeButtonRight.setLayoutParams(btn_right_param);
        typeButtonRight.setOnClickListener(new RightButtonClickListener(this));
        ///////////////////////////////////////////////////////////////////////////////////////
        returnButton = new ReturnButton(getContext(), buttonSize / 2);
        LayoutParams btn_cancel_param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        btn_cancel_param.gravity = Gravity.CENTER_VERTICAL;
        btn_cancel_param.setMargins(screenWidth / 6, 0, 0, 0);
        returnButton.setLayoutParams(btn_cancel_param);
        returnButton.setOnClickListener(new ReturnButtonClickListener(this));
        ///////////////////////////////////////////////////////////////////////////////////////
        tipView = new TextView(getContext());
        LayoutParams txt_tip_param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        txt_tip_param.gravity = Gravity.CENTER_HORIZONTAL;
        txt_tip_param.setMargins(0, 0, 0, 0);
        // Initial hint; setTip replaces this text.
        tipView.setText("轻触拍照，长按摄像");
        tipView.setTextColor(0xFFFFFFFF);
        tipView.setGravity(Gravity.CENTER);
        tipView.setLayoutParams(txt_tip_param);
        ///////////////////////////////////////////////////////////////////////////////////////
        addView(captureButton);
        addView(typeButtonLeft);
        addView(typeButtonRight);
        addView(returnButton);
        addView(tipView);

        // Type buttons start hidden; only showTypeButtons makes them visible.
        typeButtonLeft.setVisibility(INVISIBLE);
        typeButtonRight.setVisibility(INVISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // super.onMeasure measures the children first; the own size is then fixed, whatever the
        // parent's specs ask.
        setMeasuredDimension(screenWidth, layoutHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * 隐藏拍摄按钮，显示左右两个类型按钮
     */
    public final void showTypeButtons() {
        // INVISIBLE, not GONE, so the hidden buttons keep their place in the layout.
        captureButton.setVisibility(INVISIBLE);
        returnButton.setVisibility(INVISIBLE);

        typeButtonLeft.setVisibility(VISIBLE);
        typeButtonRight.setVisibility(VISIBLE);

        // Clicks are turned off for the slide; nothing in this method turns them back on, which is
        // left to the listener attached to the right button's animation.
        typeButtonLeft.setClickable(false);
        typeButtonRight.setClickable(false);

        // Both buttons start at the screen centre and slide outward: left centre 270 + 270 = 540,
        // right centre 810 - 270 = 540, for 1080 px.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(typeButtonLeft, "translationX", screenWidth / 4, 0);
        animator1.setDuration(200);
        animator1.start();
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(typeButtonRight, "translationX", -screenWidth / 4, 0);
        animator2.setDuration(200);
        animator2.start();

        // Both animations last 200, so the right one's listener also marks the end of the left
        // slide.
        animator2.addListener(new TypeButtonsAnimatorListener(this));
    }

    /**
     * 隐藏文本
     */
    public final void hideTip() {
        if (tipPending) {
            // Fades to alpha 0; the view stays in place and keeps its space.
            ObjectAnimator animator = ObjectAnimator.ofFloat(tipView, "alpha", 1f, 0f);
            animator.setDuration(500);
            animator.start();
            tipPending = false;
        }
    }

    /**
     * 文本动画显示
     *
     * @param str 文本内容
     */
    public void setTextWithAnimation(String str) {
        tipView.setText(str);
        // Keyframes 0, 1, 1, 0 over 2500 split into three equal parts: fade in, hold, fade out,
        // leaving the tip invisible.
        ObjectAnimator animator = ObjectAnimator.ofFloat(tipView, "alpha", 0f, 1f, 1f, 0f);
        animator.setDuration(2500);
        animator.start();
    }

    /**
     * The capture, feature and duration setters all pass straight through to captureButton.
     */
    public void setDuration(int duration) {
        captureButton.setDuration(duration);
    }

    public final void setCaptureEnabled(boolean state) {
        captureButton.setCaptureEnabled(state);
    }



    public void setButtonFeatures(int state) {
        captureButton.setButtonFeatures(state);
    }

    /**
     * Changes only the text, not alpha, so after hideTip or setTextWithAnimation the new tip stays
     * invisible.
     */
    public void setTip(String tip) {
        tipView.setText(tip);
    }

}
