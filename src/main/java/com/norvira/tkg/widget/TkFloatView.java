/*
 * Shows a draggable icon as a sub-window attached to an Activity's window, using one shared
 * instance that getInstance rebuilds once its Activity is destroyed. The setters configure the
 * icon, then show() polls until the Activity has a window token and adds the view through
 * WindowManager. A press shorter than 150 ms counts as a click; on release, a Timer task slides
 * the icon to the nearer side edge. After 2500 ms a Handler message pushes it half off that edge.
 * close() removes the view and clears the static shown flag.
 */
package com.norvira.tkg.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.u8.sdk.utils.ResourceHelper;

import java.util.Timer;
import java.util.TimerTask;

public class TkFloatView {

	private static final String TAG = "TkFloatView";


	private Context mContext;
	private WindowManager mWindowManager;
	private WindowManager.LayoutParams mLayoutParams;
	private View mPopView;
	private float xInScreen;
	private float yInScreen;
	private float xDownInScreen;
	private float yDownInScreen;

	/**
	 * Set on ACTION_DOWN and compared on release, so a click is judged by press duration only, not
	 * by distance moved.
	 */
	private long mLastTouchDownTime;
	private float mPrevX;
	private float mPrevY;
	private final int TOUCH_TIME_THRESHOLD = 150;// 毫秒
	private boolean autoHidePop = true;// 是否自动隐藏
	private String mIconImg; // 图片
	private String mIconImgLocation = "right";// 显示位置 left = 左边 ,right = 右边
	private int mIconImgWidth = 50;   // 图片宽度
	private int mIconImgHeight = 50;// 图片高度
	private ImageView scanning_view;
	private ImageView lm_gift_name;
	private GetTokenRunnable mGetTokenRunnable;
	private static TkFloatView sFloatingLayer;

	/**
	 * Screen size in pixels, read once in initLayoutParams and used by every clamp and slide
	 * afterwards.
	 */
	private int mWidth;
	private int mHeight;
	private Timer mAnimationTimer;
	private AnimationTimerTask mAnimationTask;
	/**
	 * Written by AnimationTimerTask's constructor on each release; hidePop reads it to choose the
	 * edge to tuck under.
	 */
	private static boolean isNearLeft = true;
	private WindowManager.LayoutParams halfPop_mLayoutParams;
	private int mAnimationPeriodTime = 16;// 动画周期

	private FloatingLayerListener mListener;

	/**
	 * Static guard: show only starts polling while false, and close only removes the view while
	 * true.
	 */
	public static boolean IS_SHOW_BALL;

	/**
	 * initView must inflate mPopView before initDrag attaches the touch listener to it.
	 */
	private TkFloatView(Context context) {
		mContext = context;
		initView();
		initWindowManager();
		initLayoutParams();
		initDrag();
	}


	/**
	 * Rebuilds when there is no instance or when the held Context, cast to Activity, is destroyed;
	 * the old instance is closed first. While the current Activity lives, the context passed in is
	 * ignored.
	 */
	public static TkFloatView getInstance(Context context) {
		if (sFloatingLayer == null || ((Activity) sFloatingLayer.mContext).isDestroyed()) {
			synchronized (TkFloatView.class) {
				if (sFloatingLayer == null || ((Activity) sFloatingLayer.mContext).isDestroyed()) {
					if (sFloatingLayer != null) sFloatingLayer.close();
					sFloatingLayer = new TkFloatView(context);
				}
			}
		}
		return sFloatingLayer;
	}

	/***
	 * 拖动时自动回移动，执行一个缓慢的动画
	 */
	class AnimationTimerTask extends TimerTask {

		int mDestX;	// 目的地的X坐标
		int mStepX;	// X轴的步伐， 决定了移动的速度快慢

		public AnimationTimerTask() {

			// The side is chosen by comparing x with half the screen width. With mWidth 1080 and x
			// 700 the icon goes right, moving (1080-700)/10 = 38 pixels per tick.
			if (mLayoutParams.x > mWidth / 2) {
				//靠右侧边
				isNearLeft = false;
				mDestX = mWidth - mPopView.getWidth();
				mStepX = (mWidth - mLayoutParams.x) / 10;
			} else {
				//靠左侧边
				isNearLeft = true;
				mDestX = 0;
				// The step points toward 0 and is at least 1 pixel: x 300 gives -30, x 5 gives -1,
				// and x -60 (half hidden at the left) gives +6.
				mStepX = mLayoutParams.x < 0 ? Math.max(1, -mLayoutParams.x / 10) : -Math.max(1, mLayoutParams.x / 10);
			}
		}

		@Override
		public void run() {

			// 当前位置已经按照步伐到达了目的地
			if (Math.abs(mDestX - mLayoutParams.x) <= Math.abs(mStepX)) {
				mLayoutParams.x = mDestX;
			} else {
				// 一直按照X轴每次偏移一个步伐进行移动
				mLayoutParams.x += mStepX;
			}

			try {
				// This runs on the Timer thread, so the window update is posted to mHandler.
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						mWindowManager.updateViewLayout(mPopView, mLayoutParams);
					}
				});
			} catch (Exception e) {
				Log.d(TAG, e.toString());
			}

			// 回到了目的地就结束任务
			if (mLayoutParams.x == mDestX) {
				mAnimationTask.cancel();
				mAnimationTimer.cancel();
			}
		}

	}

	private void initDrag() {
		mPopView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getActionMasked()) {
					case MotionEvent.ACTION_DOWN:
						// Cancels a pending auto-hide and any running slide so the drag starts
						// from the current position.
						mLastTouchDownTime = System.currentTimeMillis();
						handler.removeMessages(1);
						if (mAnimationTimer != null) mAnimationTimer.cancel();
						xInScreen = mPrevX = event.getRawX();
						yInScreen = mPrevY = event.getRawY();
						break;
					case MotionEvent.ACTION_MOVE:
						// Deltas are raw screen coordinates minus the previous event's, so the
						// offset follows the finger while the window itself moves.
						float moveX = event.getRawX() - mPrevX;
						float moveY = event.getRawY() - mPrevY;

						// 单位是像素！
						mLayoutParams.x += moveX;
						mLayoutParams.y += moveY;

						xDownInScreen = mPrevX = event.getRawX();
						yDownInScreen = mPrevY = event.getRawY();
						// Keeps x in [0, mWidth - viewWidth] and y in [0, mHeight - 2 *
						// viewHeight].
						if (mLayoutParams.x < 0) {
							mLayoutParams.x = 0;
						}
						if (mLayoutParams.x > mWidth - mPopView.getWidth()) {
							mLayoutParams.x = mWidth - mPopView.getWidth();
						}
						if (mLayoutParams.y < 0) {
							mLayoutParams.y = 0;
						}
						if (mLayoutParams.y > mHeight - mPopView.getHeight() * 2) {
							mLayoutParams.y = mHeight - mPopView.getHeight() * 2;
						}
						try {
							mWindowManager.updateViewLayout(mPopView, mLayoutParams);
						} catch (Exception e) {
							Log.d(TAG, e.toString());
						}
						return false;

					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						// The listener is told of every click; a repeat within 500 ms only skips
						// redDotViewGone.
						if (isOnClickEvent()) {
							// 是Click
							if (!isFastDoubleClick()) {
								redDotViewGone();
							}
							if (mListener != null) {
								mListener.onClick();
							}
						}

						// 接近隐藏状态 时，弹窗在屏幕边缘
						if (mLayoutParams.x == stickRightWidth && autoHidePop) {
							mLayoutParams.x = mLayoutParams.x - mPopView.getWidth() / 2;
							mWindowManager.updateViewLayout(mPopView, mLayoutParams);
							sendMsgToHidePop();
							return false;
						}
						// Ticks every mAnimationPeriodTime ms until the icon reaches the nearer
						// edge, with the auto-hide queued alongside.
						mAnimationTimer = new Timer();
						mAnimationTask = new AnimationTimerTask();
						mAnimationTimer.schedule(mAnimationTask, 0, mAnimationPeriodTime);
						sendMsgToHidePop();
						break;

				}
				return false;
			}
		});
	}

	private void initLayoutParams() {
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		mWidth = dm.widthPixels;
		mHeight = dm.heightPixels;
		// LEFT|TOP gravity measures x and y from the top-left, matching raw touch coordinates.
		// FLAG_LAYOUT_NO_LIMITS allows the negative x used when half hidden. This window type
		// needs the Activity's token, set in GetTokenRunnable.
		mLayoutParams = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG,
				WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		mLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		mLayoutParams.x = 0;
		// Divides first: a height of 1920 gives 640 * 2 = 1280.
		mLayoutParams.y = mHeight / 3 * 2;
	}

	private void initView() {
		mPopView = ((LayoutInflater) ((Activity) mContext).getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(ResourceHelper.getIdentifier(mContext,"R.layout.tkg_float_view"), null);
		scanning_view = mPopView.findViewById(ResourceHelper.getIdentifier(mContext, "R.id.scanning_view"));
		lm_gift_name = mPopView.findViewById(ResourceHelper.getIdentifier(mContext, "R.id.lm_gift_name"));
	}

	private void initWindowManager() {
		mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
	}

	// 不能和Handler 的同一个消息
	private Handler mHandler = new Handler();

	/**
	 * Each call queues another what-1 message; ACTION_DOWN and close remove them all.
	 */
	public void sendMsgToHidePop() {
		if (!autoHidePop) return;

		Message message = new Message();
		message.what = 1;
		handler.sendMessageDelayed(message,2500);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					hidePop();
					break;
			}
		}
	};


	private float stickRightWidth;// 隐藏后位置的宽度

	private void hidePop() {
		// Both names refer to the same object, so the tucked x stays in mLayoutParams. Left sets x
		// to minus half the width; right adds half the width and saves the result for the tap
		// check on release.
		halfPop_mLayoutParams = mLayoutParams;
		if (isNearLeft) {
			halfPop_mLayoutParams.x = -(mPopView.getWidth() / 2);
		} else {
			halfPop_mLayoutParams.x = halfPop_mLayoutParams.x + mPopView.getWidth() / 2;
			stickRightWidth = halfPop_mLayoutParams.x;
		}
		try {
			mWindowManager.updateViewLayout(mPopView, halfPop_mLayoutParams);
		} catch (Exception e) {
			Log.d(TAG,"hidePop E :"+e.toString());
		}
	}

	private long lastClickTime;

	private boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		// Only accepted clicks update lastClickTime, so taps 400 ms apart are alternately rejected
		// and accepted.
		if (time - lastClickTime < 500) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	protected boolean isOnClickEvent() {
		return System.currentTimeMillis() - mLastTouchDownTime < TOUCH_TIME_THRESHOLD;
	}

	public void show() {
		// Further calls do nothing until close resets the flag; the first attempt runs 500 ms
		// later.
		if (!IS_SHOW_BALL) {
			mGetTokenRunnable = new GetTokenRunnable((Activity) mContext);
			mHandler.postDelayed(mGetTokenRunnable, 500);
			IS_SHOW_BALL = true;
		}
	}

	/**
	 * Retries until the decor view is attached and has a window token, which addView needs for
	 * this window type.
	 */
	class GetTokenRunnable implements Runnable {

		int count = 0;
		private Activity mActivity;

		public GetTokenRunnable(Activity activity) {
			mActivity = activity;
		}

		@Override
		public void run() {
			if (mActivity == null) {
				return;
			}

			IBinder token = null;
			try {
				token = mActivity.getWindow().getDecorView().getWindowToken();
			} catch (Exception e) {

			}
			if (token != null) {
				try {
					mLayoutParams.token = token;
					ViewGroup.LayoutParams layoutParams = lm_gift_name.getLayoutParams();
					// The dp size becomes pixels; location "left" gives x 0, any other value puts
					// the icon flush with the right edge.
					layoutParams.width = dip2px(mContext,mIconImgWidth);
					layoutParams.height = dip2px(mContext,mIconImgHeight);
					lm_gift_name.setLayoutParams(layoutParams);

					if ("left".equals(mIconImgLocation)) {
						mLayoutParams.x = 0;
					}else {
						mLayoutParams.x = mWidth - dip2px(mContext,mIconImgWidth);
					}
					mLayoutParams.y = mHeight / 3 * 2;

					if (mWindowManager != null && mPopView != null && mLayoutParams != null) {
						mWindowManager.addView(mPopView, mLayoutParams);
					}
					if (!TextUtils.isEmpty(mIconImg)) {
						// Values starting with "http" load as URLs, others from the asset folder
						// float/; the gif suffix selects GIF decoding.
						new Handler(Looper.getMainLooper())
								.post(new Runnable() {
									@Override
									public void run() {
										if (mIconImg.startsWith("http")) {
											if (mIconImg.endsWith("gif") || mIconImg.endsWith("GIF")) {
												Glide.with(mContext).asGif().load(mIconImg).into(lm_gift_name);
											} else {
												Glide.with(mContext).load(mIconImg).into(lm_gift_name);
											}
										} else {
											String imagePath = "file:///android_asset/float/" + mIconImg;
											if (mIconImg.endsWith("gif")) {
												Glide.with(mContext).asGif().load(imagePath).into(lm_gift_name);
											} else {
												Glide.with(mContext).load(imagePath).into(lm_gift_name);
											}
										}
									}
								});
					}

					mActivity = null;
					return;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// 未拿到 token 或添加失败时重试
			count += 1;
			mLayoutParams.token = null;
			if (count < 10 && mLayoutParams != null) {
				mHandler.postDelayed(mGetTokenRunnable, 500);
			}

		}
	}

	public void close() {
		try {
			// Drops the pending poll and hide messages before removing the view; the flag is reset
			// even if removal throws.
			if (IS_SHOW_BALL) {
				mHandler.removeCallbacks(mGetTokenRunnable);
				handler.removeMessages(1);
				mWindowManager.removeViewImmediate(mPopView);
				if (mListener != null) {
					mListener.onClose();
				}
				IS_SHOW_BALL = false;
			}
		} catch (Exception ex) {
			Log.d(TAG, ex.toString());
			IS_SHOW_BALL = false;
		}
	}

	/**
	 * Rounds to nearest: 50 dp at density 3.0 gives 150.5, truncated to 150. On error the dp value
	 * is returned unchanged.
	 */
	private int dip2px(Context context, int dipValue) {
		try {
			float fontScale = context.getResources().getDisplayMetrics().density;
			return (int) (dipValue * fontScale + 0.5f);
		} catch (Throwable t) {
			t.printStackTrace();
			return dipValue;
		}
	}


	public interface FloatingLayerListener {
		void onClose();
		void onClick();
	}

	/**
	 * Each setter stores on this instance and returns the shared one for chaining. Image, size and
	 * location are read when GetTokenRunnable adds the view, so set them before show.
	 */
	public TkFloatView setListener(FloatingLayerListener listener) {
		if (sFloatingLayer != null)
			mListener = listener;
		return sFloatingLayer;
	}

	public TkFloatView setAutoHidePop(boolean autoHidePop) {
		if (sFloatingLayer != null)
			this.autoHidePop = autoHidePop;
		return sFloatingLayer;
	}

	public TkFloatView setIconImg(String iconImg) {
		if (sFloatingLayer != null)
			mIconImg = iconImg;
		return sFloatingLayer;
	}

	public TkFloatView setIconImgLocation(String iconImgLocation) {
		if (sFloatingLayer != null)
			mIconImgLocation = iconImgLocation;
		return sFloatingLayer;
	}

	public TkFloatView setIconImgWidth(int iconImgWidth) {
		if (sFloatingLayer != null)
			mIconImgWidth = iconImgWidth;
		return sFloatingLayer;
	}

	public TkFloatView setIconImgHeight(int iconImgHeight) {
		if (sFloatingLayer != null)
			mIconImgHeight = iconImgHeight;
		return sFloatingLayer;
	}

	/**
	 * Changes visibility only; the window stays added and IS_SHOW_BALL is unchanged, unlike close.
	 */
	public void hide() {
		if (mPopView != null) {
			mPopView.setVisibility(View.INVISIBLE);
		}
	}

	public void display() {
		if (mPopView != null) {
			mPopView.setVisibility(View.VISIBLE);
		}
	}

	public void redDotViewGone() {

	}
	public void redDotVisible() {

	}
}
