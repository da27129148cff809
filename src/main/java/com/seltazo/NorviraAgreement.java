/*
 * Shows a one-time consent popup for an Android game and reports the user's choice through
 * OnBtnClick. showAgreementDialog checks a stored "isShowed" key through SPUtil; when the key is
 * present it calls onAgree right away, and otherwise popAuthDialog builds the popup. That popup
 * holds clickable agreement and privacy links that open showWebview, an age badge that opens
 * showAgeDialog, and agree and cancel buttons. Every popup is sized by getPopSize, which reads the
 * screen size cached in mScreenSize. The URLs, age, type, theme and exit flag are shared state of
 * the singleton, so set them before showing the dialog.
 */
package com.seltazo;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvira.sdk.R;
import com.seltazo.common.DIPUtils;
import com.seltazo.common.LogUtils;
import com.seltazo.common.SPUtil;
import com.seltazo.common.SpannableStringUtils;
import com.seltazo.common.ToastUtil;

public class NorviraAgreement {

    /**
     * The agreement links read this through getUrlAgreement only when tapped, so a later
     * setUrlAgreement still changes the page that opens from a popup already on screen.
     */
    private String mUrlAgreement = "https://game-studio.example/agreement.html";
    private String mUrlPrivacy = "https://www.game-studio.example/PrivacyPolicy.html";
    /**
     * This is parsed in popAuthDialog to pick the age badge and is also put into the {age} slot of
     * the age text.
     */
    private String mAge = "8";
    /**
     * These empty defaults are put into the {type} and {contenttype} slots as they are, which
     * leaves those places in the age text blank.
     */
    private String mType = "";
    private String mTheme = "";
    /**
     * When true, the cancel button ends the process. When false, it shows a toast and leaves the
     * consent popup open.
     */
    private boolean mRejectExitGame = false;
    /**
     * showAgreementDialog overwrites this with its own argument, so a listener set earlier through
     * setOnBtnClick is replaced.
     */
    private OnBtnClick mOnBtnClick;
    /**
     * -1 marks the size as not yet measured. getWidth and getHeight fill both slots on the first
     * call and nothing resets them, so later calls return the first measured size even after
     * rotation.
     */
    private int[] mScreenSize = {-1, -1};

    private static NorviraAgreement instance;

    /**
     * Created lazily on first use. The second null check inside the lock stops two threads from
     * each making an instance.
     */
    public static NorviraAgreement getInstance() {
        if (instance == null) {
            synchronized (NorviraAgreement.class) {
                if(instance == null){
                    instance = new NorviraAgreement();
                }
            }

        }
        return instance;
    }

    /**
     * 设置是否closeApp
     */
    public void setRejectExitGame(boolean rejectExitGame) {
        mRejectExitGame = rejectExitGame;
    }
    /**
     * 设置点击按钮的回调
     */
    public void setOnBtnClick(OnBtnClick onBtnClick) {
        mOnBtnClick = onBtnClick;
    }

    /**
     * 获取是否closeApp
     */
    public boolean getRejectExitGame() {
        return mRejectExitGame;
    }

    /**
     * 设置弹窗年龄
     * @param age
     */
    public void setAge(String age) {
        mAge = age;
    }

    /**
     * 获取弹窗年龄
     */
    public String getAge() {
        return mAge;
    }

    /**
     * 设置游戏类型
     * @param type
     */
    public void setType(String type) {
        mType = type;
    }

    /**
     * 获取游戏类型
     */
    public String getType() {
        return mType;
    }
     /**
     * 设置游戏题材
     * @param theme
     */
    public void setTheme(String theme) {
        mTheme = theme;
    }

    /**
     * 获取游戏题材
     */
    public String getTheme() {
        return mTheme;
    }

    /**
     * 设置用户协议
     * @param url
     */
    public void setUrlAgreement(String url) {
        mUrlAgreement = url;
    }

    /**
     * 获取用户协议
     */
    public String getUrlAgreement() {
        return mUrlAgreement;
    }
    /**
     * 设置隐私政策
     * @param url
     */
    public void setUrlPrivacy(String url) {
        mUrlPrivacy = url;
    }
    /**
     * 获取隐私政策
     */
    public String getUrlPrivacy() {
        return mUrlPrivacy;
    }
    /**
     * 弹窗入口
     *
     * @param activity
     * @param listener
     */
    public void showAgreementDialog(Activity activity, OnBtnClick listener) {
        // The listener is stored before the check so that both the early return and the popup's
        // buttons report to it. A null listener means no callbacks.
        mOnBtnClick = listener;
        // Only the key's presence is tested, not its value. After one agree, later calls skip the
        // popup and call onAgree synchronously.
        if (SPUtil.contains(activity, "isShowed")) {
            if (mOnBtnClick != null) {
                mOnBtnClick.onAgree();
            }
            return;
        }
        // Age, type and theme are read from the fields at this moment, so changing them afterwards
        // does not affect this popup or its age dialog.
        popAuthDialog(activity, mAge, mType, mTheme);
    }
    /**
     * Fills the rating text template and shows it in a focusable full-window popup that closes on
     * the back key or the close button. It leaves window alpha and the listener alone.
     */
    private void showAgeDialog(Activity activity, String age, String type, String theme) {
        String content = "1)本游戏是{type}类游戏,适用于年满{age}周岁及以上的用户. \n" +
                "2)游戏玩法基于简单的操作和策略来达成游戏的目标,从中获得游戏的快感和成就感.\n" +
                "3)游戏内没有道具付费等其他类型的付费性增值类服务.\n" +
                "4)本游戏中有用户实名认证系统,认证为未成年人的用户将接受以下管理," +
                "未成年玩家仅可在周五、周六、周日及法定节假日的每日20时至21时期间登陆游戏," +
                "到达规定游戏时间后,将会被强制下线,当日不能再进行游戏.\n" +
                "5)本游戏以{contenttype}为题材,创意有趣的玩法,精美的游戏画面,希望可以给玩家带来一个愉快的游戏体验.";
        // For example, age "12" and type "休闲" turn the first sentence into "本游戏是休闲类游戏,适用于年满12周岁…".
        // A null age, type or theme makes String.replace throw NullPointerException.
        content = content.replace("{type}",type).replace("{age}",age).replace("{contenttype}",theme);
        View popwindowView = View.inflate(activity, R.layout.norvira_pop_window_age_layout, null);
        TextView tv = popwindowView.findViewById(R.id.pop_window_textview);
        tv.setText(content);
        // Lets text longer than the fixed panel height scroll inside the TextView.
        tv.setMovementMethod(ScrollingMovementMethod.getInstance());
        int[] popsize = getPopSize(activity);
        int width = popsize[0];
        int height = popsize[1];
        RelativeLayout relativeLayout = popwindowView.findViewById(R.id.norvira_rl_age_desc);
        // The cast requires the panel's parent in this layout to be a LinearLayout, or it throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
        layoutParams.width=width;
        layoutParams.height=height;
        relativeLayout.setLayoutParams(layoutParams);
        final PopupWindow popupWindow = new PopupWindow(popwindowView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        // Being focusable lets the content view receive key events, which the back-key listener
        // below depends on.
        popupWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x50000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning true consumes the back key, so the activity behind the popup does not
                // also handle it.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    popupWindow.dismiss();
                    return true;
                } else {
                    return false;
                }
            }
        });
       Button btn = popwindowView.findViewById(R.id.pop_window_close);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(popwindowView, Gravity.CENTER, 0, 0);
    }

    /**
     * Public and callable directly, which skips the "isShowed" check in showAgreementDialog.
     */
    public void popAuthDialog(Activity activity,String age,String type,String theme) {
        View popwindowView = View.inflate(activity, R.layout.norvira_agreement_tips, null);
        int[] popsize = getPopSize(activity);
        int width = popsize[0];
        int height = popsize[1];
        RelativeLayout relativeLayout = popwindowView.findViewById(R.id.norvira_pop_layout);
        // This layout's panel sits in a RelativeLayout, unlike the other two popups, hence the
        // different params cast.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
        layoutParams.width=width;
        layoutParams.height=height;
        relativeLayout.setLayoutParams(layoutParams);
        ImageView imageView = popwindowView.findViewById(R.id.norvira_iv_age_tips);
        RelativeLayout.LayoutParams ivParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // In landscape the badge goes to the right of the panel, bottom-aligned, with a 10dp left
        // margin. Otherwise it goes below the panel, right-aligned, with a 10dp top margin. Only
        // the requested orientation decides this, so an unspecified request takes the portrait
        // placement.
        if (getConfigOrientation(activity) == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            ivParams.addRule(RelativeLayout.RIGHT_OF, R.id.norvira_pop_layout);
            ivParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.norvira_pop_layout);
            ivParams.leftMargin = DIPUtils.dip2px(activity, 10);
        } else {
            ivParams.addRule(RelativeLayout.BELOW, R.id.norvira_pop_layout);
            ivParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.norvira_pop_layout);
            ivParams.topMargin = DIPUtils.dip2px(activity, 10);
        }
        imageView.setLayoutParams(ivParams);
        // Unlike the other two popups, this one is not made focusable and gets no back-key
        // listener.
        final PopupWindow popupWindow = new PopupWindow(popwindowView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Dims the activity window to half opacity. Only the agree button restores it to 1f;
        // cancel leaves it dimmed.
        backgroundAlpha(activity, 0.5f);
        // Builds the consent text with four clickable spans. Each 《用户协议》 opens the agreement URL
        // and each 《隐私政策》 opens the privacy URL in showWebview. create applies the finished text
        // to the popup's TextView.
        SpannableStringUtils.getBuilder(activity, "感谢您信任并选择我们游戏!\n我们非常重视您的个人信息和隐私保护，为了保障您的个人权益，在您进入游戏前，请务必审慎阅读")
                .append("《用户协议》")
                .setUnderline(false)
                .setClickSpan(new SpannableStringUtils.ColorClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        showWebview(activity, getUrlAgreement());
                    }
                })
                .append("与")
                .append("《隐私政策》")
                .setUnderline(false)
                .setClickSpan(new SpannableStringUtils.ColorClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        showWebview(activity, getUrlPrivacy());
                    }
                })
                .append("内的所有条款，尤其是：\n" +
                        "\n" +
                        "1、为了给您推荐您可能感兴趣的内容/广告等信息，丰富信息推荐为度，可能会需要您开启地理位置权限，您有权拒绝授权;\n" +
                        "\n" +
                        "2、我们可能会申请存在权限，用于存放广告下载的应用、读取图片/视频用于上传到游戏中或用于分享;\n" +
                        "\n" +
                        "3、我们有可能会申请麦克风、摄像头权限，用于您可以使用游戏内某些特定功能;\n" +
                        "\n" +
                        "您点击“同意”的行为即表示您已阅读完毕并同意")
                .append("《用户协议》")
                .setUnderline(false)
                .setClickSpan(new SpannableStringUtils.ColorClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        showWebview(activity, getUrlAgreement());
                    }
                })
                .append("与")
                .append("《隐私政策》")
                .setUnderline(false)
                .setClickSpan(new SpannableStringUtils.ColorClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        showWebview(activity, getUrlPrivacy());
                    }
                })
                .append("的全部内容。祝您有一个愉快的游戏体验!\n").create((TextView) popwindowView.findViewById(R.id.pop_window_textview));
        try {
            // Maps the age to a badge: "8" gives 8_plus, "14" gives 12_plus, "17" gives 16_plus
            // and "20" gives 18_plus. A null or non-numeric age throws NumberFormatException, and
            // the catch falls back to 8_plus.
            int tempAge = Integer.parseInt(age);
            if (tempAge < 12) {
                imageView.setImageResource(R.drawable.norvira_8_plus);
            } else if (tempAge < 16) {
                imageView.setImageResource(R.drawable.norvira_12_plus);
            } else if (tempAge < 18) {
                imageView.setImageResource(R.drawable.norvira_16_plus);
            } else {
                imageView.setImageResource(R.drawable.norvira_18_plus);
            }
        } catch (Exception e) {
            imageView.setImageResource(R.drawable.norvira_8_plus);
        }
        // Opens the rating popup on top of the consent popup, which stays open underneath.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAgeDialog(activity, age, type, theme);
            }
        });
        Button btnAgree = popwindowView.findViewById(R.id.norvira_agree);
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key is written before anything else, so the next showAgreementDialog call
                // returns at once with onAgree.
                SPUtil.putBoolean(activity, "isShowed", true);
                popupWindow.dismiss();
                backgroundAlpha(activity, 1f);
                if (mOnBtnClick != null) {
                    mOnBtnClick.onAgree();
                }
            }
        });
        Button btnCancel = popwindowView.findViewById(R.id.norvira_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // System.exit does not return, so onReject is reached only in the toast branch,
                // where the popup stays open and the user can still agree.
                if (mRejectExitGame) {
                    System.exit(0);
                }else{
                    ToastUtil.show(activity, "您必须同意隐私政策才能进入游戏");
                }
                if (mOnBtnClick != null) {
                    mOnBtnClick.onReject();
                }
            }
        });
         // Posting to the content view defers the show to its message queue, so a call made while
         // the activity is still being created does not try to show before the window exists.
         activity.findViewById(android.R.id.content).post(new Runnable() {
          @Override
          public void run() {
              popupWindow.showAtLocation(popwindowView, Gravity.CENTER, 0, 0);
          }
        });

    }
    /**
     * Uses an 80dp margin. showWebview passes 60, which makes the web panel slightly larger.
     */
    public int[] getPopSize(Activity activity){
        return getPopSize(activity, 80);
    }
    /**
     * Gives a 16:9 panel that fits the shorter screen side minus sub dp. For example, on a
     * 1080×2340 screen where dip2px(80) is 240, portrait gives width 1080−240=840 and height
     * 840×16/9≈1493. Landscape gives height 840 and width 840/0.5625≈1493.
     */
    public int[] getPopSize(Activity activity, int sub){
        int screenWidth = getWidth(activity);
        int screenHeight =  getHeight(activity);
        int width;
        int height;
        LogUtils.d("宽高::" + " screenWidth: " + screenWidth + "  screenHeight: " + screenHeight);
        if (getConfigOrientation(activity) == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // Taking the shorter side keeps the result the same whichever orientation the cached
            // size was measured in.
            screenHeight = screenWidth < screenHeight?screenWidth:screenHeight;
            width = (int) ((screenHeight - DIPUtils.dip2px(activity, sub))/0.5625f);
            height = screenHeight - DIPUtils.dip2px(activity, sub);
            LogUtils.d("宽高: 横屏: " + "width: " + width + "  height: " + height);
        } else {
            screenWidth = screenWidth > screenHeight?screenHeight:screenWidth;
            width = screenWidth - DIPUtils.dip2px(activity, sub);
            height = (int) ((screenWidth - DIPUtils.dip2px(activity, sub)) * 16f / 9f);
            LogUtils.d("宽高: 竖屏: " + "width: " + width + "  height: " + height);
        }
        return new int[]{width, height};
    }

    /**
     * 返回界面屏幕的取向:横屏或者竖屏,有别于读取userConfig的设置来判断,
     *
     * @param activity
     * @return
     */
    public int getOrientation(Activity activity) {
        return activity.getResources().getConfiguration().orientation;
    }

    /**
     * 返回当前的的users选择的取向：竖屏、横屏、跟随手机的传感器
     *
     * @param activity
     * @return
     */
    public int getConfigOrientation(Activity activity) {
       int orientation = activity.getRequestedOrientation();
       // Sensor, user and reverse landscape all collapse to SCREEN_ORIENTATION_LANDSCAPE. Every
       // other value, including unspecified and the portrait variants, is returned unchanged and
       // so takes the callers' portrait branches.
       if (orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE || orientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
               || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
           return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
       }
       return orientation;
    }

    /**
     * Opens the URL in a full-window popup that closes on the back key or the close button.
     */
    public void showWebview(Activity activity, String url) {
        View popwindowView = View.inflate(activity, R.layout.norvira_pop_window_web_layout, null);
        WebView webView =  popwindowView.findViewById(R.id.pop_window_webview);
        // 启用支持javascript
        WebSettings settings  = webView.getSettings();

        // With caching off, each time the popup opens the page is fetched again.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        settings.setJavaScriptEnabled(true);
        // 覆盖WebView默认通过第三方或者是系统浏览器打开网页的行为，使得网页可以用WebView打开
        webView.setWebViewClient(new WebViewClient());

        webView.loadUrl(url);
        int[] popsize = getPopSize(activity, 60);
        int width = popsize[0];
        int height = popsize[1];
        RelativeLayout relativeLayout = popwindowView.findViewById(R.id.norvira_rv_weblayout);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
        layoutParams.width=width;
        layoutParams.height=height;
        relativeLayout.setLayoutParams(layoutParams);
        Button btn = popwindowView.findViewById(R.id.pop_window_close);
        final  PopupWindow popupWindow = new PopupWindow(popwindowView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x50000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    popupWindow.dismiss();
                    return true;
                } else {
                    return false;
                }
            }
        });
        // Dismissing the popup does not destroy the WebView.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(popwindowView, Gravity.CENTER, 0, 0);
    }
    /**
     * onAgree fires either at once, when consent is already stored, or after the agree tap.
     * onReject fires after a cancel tap unless the process exits first.
     */
    public interface OnBtnClick{
        void onAgree();
        void onReject();
    }

    /**
     * 设置当前界面的透明比率
     *
     * @param bgAlpha 0f(透明)-1f(不透明)
     */
    public void backgroundAlpha(Activity activity,float bgAlpha) {
        // Changing the attributes has no effect until they are written back with setAttributes.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 获取屏幕宽度
     *
     * @param context
     * @return 宽度
     */
    public int getWidth(Context context) {
        // getWidth and getHeight each fill both slots, so whichever is called first measures the
        // display once for both.
        if (mScreenSize[0] == -1 || mScreenSize[1] == -1) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            mScreenSize[0] = size.x;
            mScreenSize[1] = size.y;
        }
        return mScreenSize[0];
    }

    /**
     * 获取屏幕高度
     *
     * @param context
     * @return 高度
     */
    public int getHeight(Context context) {
        if (mScreenSize[0] == -1 || mScreenSize[1] == -1) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            mScreenSize[0] = size.x;
            mScreenSize[1] = size.y;
        }
        return mScreenSize[1];
    }

    /**
     * Returns false for a null context or when there is no active network. Otherwise it returns
     * that network's isAvailable result.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * Returns "" when the package lookup fails, when there is no meta-data or when the key is
     * absent. A string value is returned as is.
     */
    public String getMetaInfo(Context context, String metaKey) {
        ApplicationInfo appInfo;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
        if (appInfo.metaData == null) {
            return "";
        }

        String value = appInfo.metaData.getString(metaKey);
        // A meta-data value written as digits is stored as an int, so getString gives null and 123
        // comes back as "123". A key holding another type makes getInt return 0, giving "0".
        if (value == null && appInfo.metaData.containsKey(metaKey)) {
            value = appInfo.metaData.getInt(metaKey) + "";
        }

        if(value != null){
            return value;
        }
        return "";
    }
}
