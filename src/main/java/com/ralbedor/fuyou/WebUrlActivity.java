/*
 * Shows a web page in a WebView and links it to the rest of the app. onCreate reads the intent
 * extras, sets up the toolbar, score badge and agree button, copies the app's OkHttp session
 * cookies into the WebView, installs the clients and the "native" JavaScript bridge, then loads
 * the start URL. Navigation inside the page goes through shouldOverrideUrlLoading, which sends
 * custom schemes to native screens or other apps, keeps same-host links in place and opens other
 * sites in the browser. Long-pressing an image saves it after a storage-permission check. The
 * share icon, the gallery insert and the score animation all go through messageHandler, selected
 * by message what codes 1, 2 and 3.
 */
package com.ralbedor.fuyou;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbedor.fuyou.activity.appointment.AppointmentDepartmentActivity;
import com.ralbedor.fuyou.activity.shop.ShopWebActivity;
import com.ralbedor.fuyou.controller.DeepLinkRouter;
import com.ralbedor.fuyou.controller.WebUrls;
import com.ralbedor.fuyou.widget.SaveImagePopup;
import com.prirenia.basictools.BaseApp;
import com.prirenia.basictools.mvp.model.BaseModule;
import com.prirenia.basictools.mvp.model.appointment.AppointmentHospitalData;
import com.prirenia.basictools.retrofit.ApiCallback;
import com.prirenia.basictools.utils.PermissionsActivity;
import com.prirenia.basictools.utils.PermissionHelper;
import com.prirenia.basictools.utils.Prefs;
import com.prirenia.basictools.utils.StringUtils;
import com.valrizo.citypicker.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Needs a "weburl" extra that starts with "http"; without one the activity finishes inside
 * onCreate before any WebView setup runs.
 */
public class WebUrlActivity extends Activity {
    /**
     * Created only for a valid start URL; its long-press callback does nothing except record where
     * the finger was.
     */
    private GestureDetector gestureDetector;
    /**
     * Coordinates of the last long press, in the coordinates of the event the detector received;
     * the save-image popup is placed there.
     */
    private int longPressX;
    private int longPressY;

    @BindView(R.id.weburl_progressbar)
    ProgressBar mProgressBar;
    @BindView(R.id.weburl_webview)
    WebView mWebView;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.btn_right)
    Button btn_right;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.btn_agree)
    Button btnAgree;
    @BindView(R.id.no_result_image)
    ImageView mNoResultImage;
    @BindView(R.id.no_result_text)
    TextView mNoResultText;
    @BindView(R.id.no_result_layout_main)
    View mNoResultView;
    @BindView(R.id.ivbtn_back)
    ImageButton ivbtn_back;

    @BindView(R.id.ll_add_score)
    LinearLayout llScore;
    @BindView(R.id.ll_add_animation)
    LinearLayout llAnimation;
    @BindView(R.id.ll_add_scoredone)
    LinearLayout llDone;
    @BindView(R.id.tv_score)
    TextView tvScore;
    /**
     * Set only by the page through the bridge's finishLoadUrl; goback() reads it to decide whether
     * to close when there is no history.
     */
    private boolean loadFinished = false;
    /**
     * Score record id passed unchanged to the addScore API when the score badge is tapped.
     */
    private String dsId;
    /**
     * Hospital data that arrived with the intent; agree() passes it on to the department screen
     * under the same extra key.
     */
    private AppointmentHospitalData appointmentHospital;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weburl);
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        String weburl = getIntent().getStringExtra("weburl");

        String agreeInfo = getIntent().getStringExtra("web_agree");

        dsId = getIntent().getStringExtra("DSID");
        String score = getIntent().getStringExtra("today_score");
        String done = getIntent().getStringExtra("today_done");

        // "true" shows the done badge, any other non-empty value shows the score badge, and a
        // missing or empty value hides both. Example: today_done="false" with today_score="5"
        // shows "+5".
        if (!TextUtils.isEmpty(done)) {
            if("true".equals(done)){
                 llDone.setVisibility(View.VISIBLE);
                llScore.setVisibility(View.GONE);

            }else {
                tvScore.setText("+"+score);
                llScore.setVisibility(View.VISIBLE);
            llDone.setVisibility(View.GONE);

            }

        } else {
            llScore.setVisibility(View.GONE);
            llDone.setVisibility(View.GONE);

        }
        // The move starts at the badge's left/top and rises 160 px while the alpha fades from 1 to
        // 0, both over 1500 ms; the set is only played when messageHandler gets what 3.
        int left = llScore.getLeft();
        int top = llScore.getTop();
        TranslateAnimation translateAnimation = new TranslateAnimation(left, left, top, top - 160);
        translateAnimation.setDuration(1500);
//第二个动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0);
        alphaAnimation.setDuration(1500);
        alphaAnimation.setFillAfter(true);
//将这两个动画加入组合中
        scoreAnimation = new AnimationSet(false);
        scoreAnimation.addAnimation(translateAnimation);
        scoreAnimation.addAnimation(alphaAnimation);

        // The extra key spelling must match the sender and agree(), which writes it back under the
        // same name.
        appointmentHospital = (AppointmentHospitalData) getIntent().getSerializableExtra("appointment_hospitial");
        // The agree button appears only when "web_agree" is non-empty; its content is not used
        // otherwise.
        if (!TextUtils.isEmpty(agreeInfo)) {
            btnAgree.setVisibility(View.VISIBLE);
        }
        // Any string beginning with "http" passes, so both http and https start URLs are accepted;
        // anything else goes to the finish() branch.
        if (!TextUtils.isEmpty(weburl) && weburl.startsWith("http")) {
            permissionHelper = new PermissionHelper(this);
            gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public void onLongPress(MotionEvent e) {
                    longPressX = (int) e.getX();
                    longPressY = (int) e.getY();
                }
            });

            // A non-empty "title" extra shows the share icon; without it, the right button appears
            // only when the "menu" extra is true. pageTitle is filled in later from the page if
            // still empty.
            pageTitle = getIntent().getStringExtra("title");
            String showTitle = getIntent().getStringExtra("showTitle");
            toolbar_title.setText(showTitle);
            if (!StringUtils.isEmpty(pageTitle)) {
                iv_share.setVisibility(View.VISIBLE);
                btn_right.setVisibility(View.GONE);
            } else {
                if (getIntent().getBooleanExtra("menu", false)) {
                    btn_right.setText("我的保险");
                    btn_right.setVisibility(View.VISIBLE);
                    iv_share.setVisibility(View.GONE);
                } else {
                    btn_right.setVisibility(View.GONE);
                }
            }
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            // Mixed-content mode exists only from API 21, so older versions keep the WebView
            // default.
            if (Build.VERSION.SDK_INT >= 21) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            webSettings.setDomStorageEnabled(true); // 开启 DOM storage API 功能(启用web页面中的HTML 5本地缓存)
            webSettings.setUseWideViewPort(true); // 将图片调整到适合WebView的大小
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);  // 支持内容重新布局
            webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setAllowFileAccess(true); // 设置可以访问文件
            webSettings.setAppCacheEnabled(true); // 开启缓存机制
            webSettings.setSupportZoom(false);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setPluginState(WebSettings.PluginState.ON);
            // Page scripts call the @JavascriptInterface methods of WebJsInterface as
            // window.native; these calls arrive off the UI thread, which is why some of them post
            // their work to the WebView.
            mWebView.addJavascriptInterface(new WebJsInterface(this), "native");
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // The bar is hidden once progress reaches 100; nothing in this activity shows
                    // it again for later page loads.
                    mProgressBar.setProgress(newProgress);
                    if (newProgress == 100) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onShowCustomView(View view, CustomViewCallback customViewCallback) {

                    Log.i("WebView", "全屏播放视频");
                }
            });
            // Returns true for every long press, so the WebView's own long-press handling never
            // runs; only image and image-link hits show the save popup.
            mWebView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    final WebView.HitTestResult hitTestResult = mWebView.getHitTestResult();
                    if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                            hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        // The popup is 120×90 dp and sits at the recorded long-press point, 10 px
                        // lower. The 5 is passed to SaveImagePopup as it is.
                        int w = StringUtils.dipToPx(WebUrlActivity.this, 120.0F);
                        int h = StringUtils.dipToPx(WebUrlActivity.this, 90.0F);
                        final SaveImagePopup popup = new SaveImagePopup(WebUrlActivity.this,
                                5, w, h);
                        popup.showAtLocation(v, Gravity.LEFT | Gravity.TOP, longPressX, longPressY + 10);
                        popup.findViewById(R.id.ll_save).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Kept in a field so onActivityResult can start the same save
                                // after the permission screen returns.
                                imageUrl = hitTestResult.getExtra();
                                if (permissionHelper.lacksPermissions(storagePermissions)) {
                                    requestStoragePermission();
                                } else {
                                    new ImageSaveTask().execute(new String[]{imageUrl});
                                }
                                popup.dismiss();
                            }
                        });
                    }
                    return true;
                }
            });

            // Clears every cookie in the WebView store, then copies in the cookies the matching
            // OkHttp jar holds for the start URL. Start URLs with the mall prefix use the mall
            // client's jar and all others use the main client's jar. When HttpUrl.parse returns
            // null, nothing is copied.
            clearCookies();
            CookieJar cookieJar;
            if (weburl.startsWith("http://mall.example/")) {
                cookieJar = App.mallHttpClient.cookieJar();
            } else {
                cookieJar = App.httpClient.cookieJar();
            }
            HttpUrl httpUrl = HttpUrl.parse(weburl);
            if (httpUrl != null) {
                List<Cookie> cookies = cookieJar.loadForRequest(httpUrl);
                for (Cookie cookie : cookies) {
                    // Cookie.toString gives the Set-Cookie header form that
                    // CookieManager.setCookie accepts.
                    CookieManager.getInstance().setCookie(weburl, cookie.toString());
                }
            }
            // Relies on clearCookies having called CookieSyncManager.createInstance first;
            // getInstance fails if no instance has been created.
            CookieSyncManager.getInstance().sync();
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (!TextUtils.isEmpty(url) && url.startsWith("leyunuser")) {
                        // Sends the app broadcast first, then brings MainActivity forward;
                        // CLEAR_TOP with SINGLE_TOP reuses its existing instance and closes the
                        // activities above it, this one included.
                        if (url.endsWith("ToHealthServe")) {
                            Intent intent = new Intent();
                            intent.setAction("goto_health_care_item");
                            sendBroadcast(intent);
                            intent=new Intent(WebUrlActivity.this, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        } else {
                            // Any other "leyunuser" URL is passed to DeepLinkRouter with an empty
                            // parameter string.
                            DeepLinkRouter.routeWithParams(WebUrlActivity.this, url, "");
                        }
                    } else if (url.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } else if (url.startsWith("alipays://")) { //协议支付宝
                        // startActivity throws ActivityNotFoundException when no app handles the
                        // scheme; the catch turns that into a toast. The analytics event is logged
                        // before the launch, so it is recorded even when the launch fails.
                        try {
                            MobclickAgent.onEvent(WebUrlActivity.this, "alipays");
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            Log.d("alipay", "start intent = " + intent.toString());
                        } catch (Exception e) {
                            Toast.makeText(WebUrlActivity.this, "请确保已安装支付宝！", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    } else if (url.startsWith("weixin://")) {// 协议微信
                        try {
                            MobclickAgent.onEvent(WebUrlActivity.this, "weixin");
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            Log.d("weixin", "start intent = " + intent.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(WebUrlActivity.this, "请安装微信最新版本！", Toast.LENGTH_SHORT).show();
                        }
                    } else if (url.startsWith("tbopen://")) { // 协议淘宝
                        try {
                            MobclickAgent.onEvent(WebUrlActivity.this, "tbopen");
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            Log.d("tbopen", "start intent = " + intent.toString());
                        } catch (Exception e) {
                            Toast.makeText(WebUrlActivity.this, "请确保已安装淘宝！", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    } else if (url.startsWith("tmall://")) { // 协议天猫
                        try {
                            MobclickAgent.onEvent(WebUrlActivity.this, "tmall");
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            Log.d("tmall", "start intent = " + intent.toString());
                        } catch (Exception e) {
                            Toast.makeText(WebUrlActivity.this, "请确保已安装天猫！", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    } else if (Uri.parse(url).getHost() != null && Uri.parse(url).getHost().equals(Uri.parse(weburl).getHost())) {
                        view.loadUrl(url);
                    } else if (url.startsWith("http")) { // 其他网站用浏览器打开
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                    return true;
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // 证书校验失败时不继续加载
                    handler.cancel();
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // The document title is used only when no "title" extra was given; the share
                    // panel reads pageTitle later.
                    super.onPageFinished(view, url);
                    if (TextUtils.isEmpty(pageTitle))
                        pageTitle = view.getTitle();

                }

                @Override
                public void onReceivedError(WebView view, int error, String description,
                                            String failingUrl) {
                    // Overwrites the page body with a reloading message, then hides the WebView
                    // behind the no-result view; refreshAction() undoes both and reloads.
                    view.loadUrl("javascript:document.body.innerHTML=\""
                            + "重新加载中..." + "\"");
                    mWebView.setVisibility(View.GONE);
                    mNoResultView.setVisibility(View.VISIBLE);
                    mNoResultImage.setImageResource(R.drawable.feedback_result_a);
                    mNoResultText.setText(getString(R.string.result_no_wifi));
                }
            });
            mWebView.loadUrl(weburl);
        } else {
            finish();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached only for touches that no child view consumed; they go to the detector so long
        // presses outside the WebView are tracked too.
        return gestureDetector.onTouchEvent(event);
    }

    @OnClick(R.id.btn_agree)
    public void agree() {
        // Stores the "bind_auto" flag before opening the department screen, then finishes so Back
        // does not return to this page.
        Prefs.putBoolean(this, "bind_auto", true);
        Intent intent = new Intent(this, AppointmentDepartmentActivity.class);
        intent.putExtra("appointment_hospitial", appointmentHospital);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //这部分是处理OnLongClick事件的，否则当WebView的OnLongClick方法有返回值的时候，长按事件不能回调到GestureDetector的onLongPress方法
        if (gestureDetector.onTouchEvent(ev)) {
            return gestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    //长按存储图片权限请求
    private PermissionHelper permissionHelper;
    /**
     * Empty until the first save from the popup; holds the last chosen image URL.
     */
    private String imageUrl = "";
    /**
     * Matched in onActivityResult to pick out the result of the permission screen.
     */
    private static final int storageRequestCode = 0;
    static final String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private void requestStoragePermission() {
        // Below API 23 nothing is requested, and the pending save is not started here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionsActivity.requestPermissions(this, storageRequestCode, storagePermissions);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // For this request code, a result code of 0 starts the save of the stored imageUrl, and
        // any other code shows the missing-permission toast. Other request codes are ignored.
        switch (requestCode) {
            case storageRequestCode:
                if (resultCode == 0) {
                    new ImageSaveTask().execute(new String[]{imageUrl});
                } else {
                    Toast.makeText(this, "缺少权限，无法保存", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Holds the activity it was created with for starting screens; the other members of the outer
     * class are used directly.
     */
    public class WebJsInterface {
        private Activity activity;

        public WebJsInterface(Activity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void finishLoadUrl(boolean isFinish) {
            // The page tells native code whether it has finished; true stops the toolbar back
            // button from closing the screen when there is no history.
            loadFinished = isFinish;
        }

        @JavascriptInterface
        public void backAction() {
            // Posted to the WebView because bridge calls do not run on the UI thread; it steps
            // back in history when it can and otherwise closes the screen.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        finish();
                    }
                }
            });
        }

        @JavascriptInterface
        public void editInfo(String realname, String identityNo) {
            // Opens the basic-info editor pre-filled with the page's name and id, marked as coming
            // from the web view, and closes this screen.
            Intent intent = new Intent(WebUrlActivity.this, BaseInfoActivity.class);
            intent.putExtra("from_webview", true);
            intent.putExtra("id_card", identityNo);
            intent.putExtra("real_name", realname);
            startActivity(intent);
            finish();
        }

        @JavascriptInterface
        public void editInfo(String realname, long identityNo) {
            // Overload for pages that pass the id as a number; it is turned into its decimal
            // string before being sent, so the editor always receives a String.
            Intent intent = new Intent(WebUrlActivity.this, BaseInfoActivity.class);
            intent.putExtra("from_webview", true);
            intent.putExtra("id_card", identityNo + "");
            intent.putExtra("real_name", realname);
            startActivity(intent);
            finish();
        }

//        type: 0--商城url 1--web url 2-- 3--原生界面url

        @JavascriptInterface
        public void jumpUrl(String url, String type) {
            // "0" appends url to the mall prefix and opens the shop web screen, "1" opens another
            // WebUrlActivity with url as given, and "3" with a non-empty url is routed natively
            // with null params. Any other type, "2" included, does nothing. Example: ("item/9",
            // "0") opens the mall prefix followed by "item/9".
            if (!TextUtils.isEmpty(type) & "0".equals(type)) {
                //mall
                Intent intent = new Intent(activity, ShopWebActivity.class);
                intent.putExtra("weburl", "http://mall.example/" + url);
                activity.startActivity(intent);
            } else if ("1".equals(type)) {
                //web
                Intent intent = new Intent(activity, WebUrlActivity.class);
                intent.putExtra("weburl", url);
                activity.startActivity(intent);
            } else if ("3".equals(type) && !TextUtils.isEmpty(url)) {
                //native
                DeepLinkRouter.routeWithParams(activity, url, null);
            }

        }

        @JavascriptInterface
        public void nearBy(String url, boolean isReload) {
            // The path is always appended to the mall prefix. With isReload it replaces the
            // current page here (posted to the UI thread); otherwise it opens in the shop web
            // screen.
            final String loadUrl = "http://mall.example/" + url;
            if (isReload) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl(loadUrl);
                    }
                });
            } else {
                Intent intent = new Intent(activity, ShopWebActivity.class);
                intent.putExtra("weburl", loadUrl);
                activity.startActivity(intent);
            }
        }
    }

    @OnClick(R.id.no_result_button)
    public void refreshAction() {
        // Reloads the intent's start URL, not the page that failed.
        mWebView.setVisibility(View.VISIBLE);
        mNoResultView.setVisibility(View.GONE);
        mWebView.loadUrl(getIntent().getStringExtra("weburl"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pausing and resuming the WebView with the activity stops and restarts its page timers
        // and media.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            mWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT >= 11) {
            mWebView.onPause();
        }
    }

    public void clearCookies() {
        // The createInstance call here is what makes CookieSyncManager.getInstance valid later in
        // onCreate. removeAllCookie clears cookies for every site, not only the start URL's host.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
    }

    /**
     * Downloads in doInBackground and shows the toast in onPostExecute on the UI thread; a null
     * result means the save failed.
     */
    class ImageSaveTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            return downloadImage((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            showSaveResult((String) result);
        }

        /**
         * Only param[0] is read. The file goes to the external Pictures folder, named by the
         * current time in milliseconds plus an extension chosen from the response Content-Type,
         * e.g. "<millis>.png". Any exception is printed and gives null.
         */
        protected String downloadImage(String... param) {
            InputStream is = null;
            FileOutputStream fileOutputStream = null;
            try {
                URL url = new URL(param[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url
                        .openConnection();
                is = urlConnection.getInputStream();


                Calendar cal = Calendar.getInstance();
                String filePath = Environment.getExternalStorageDirectory() + "/Pictures/";
                File root = new File(filePath);
                // Creates the Pictures folder and any missing parents on first use.
                if (!root.exists()) {
                    root.mkdirs();
                }
                File file = new File(filePath + cal.getTimeInMillis() + "." + getImageExtension(
                        urlConnection.getContentType()));
                fileOutputStream = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int count;
                // Copies in 1024-byte chunks until read returns -1 at end of stream.
                while ((count = is.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, count);
                    fileOutputStream.flush();
                }
                fileOutputStream.close();
                is.close();
                return file.getPath();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        protected void showSaveResult(String file) {
            // The leading space in the success text is kept as written; a null path selects the
            // failure text.
            Toast.makeText(WebUrlActivity.this, file != null ? " 保存成功" : "保存失败", Toast.LENGTH_SHORT).show();
        }


        public String getImageExtension(final String contentType) {
            String extension;
            // String.valueOf turns a null content type into "null", which falls to default instead
            // of throwing. Unlisted types such as "image/webp" give "", so the saved name ends in
            // a bare dot, e.g. "<millis>.".
            switch (String.valueOf(contentType)) {
                case "image/jpeg":
                    extension = "jpg";
                    break;
                case "image/png":
                    extension = "png";
                    break;
                case "image/gif":
                    extension = "gif";
                    break;
                default:
                    extension = "";
                    break;
            }
            return extension;
        }
    }

    /**
     * 分享结果回调
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {

            Toast.makeText(WebUrlActivity.this, getPlatformName(platform) + " 分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(WebUrlActivity.this, getPlatformName(platform) + " 分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(WebUrlActivity.this, getPlatformName(platform) + " 分享已取消", Toast.LENGTH_SHORT).show();

        }
    };

    private String getPlatformName(SHARE_MEDIA platform) {
        String platformName;
        // Maps the five platforms in the share panel to display names; any other platform gets a
        // generic label.
        switch (platform) {
            case WEIXIN:
                platformName = "微信";
                break;
            case QQ:
                platformName = "QQ";
                break;
            case SINA:
                platformName = "微博";
                break;
            case WEIXIN_CIRCLE:
                platformName = "微信朋友圈";
                break;
            case QZONE:
                platformName = "QQ空间";
                break;
            default:
                platformName = "其他分享平台";
        }
        return platformName;
    }

    /**
     * Share title: the "title" extra, else the page's document title after load, else the app name
     * when sharing.
     */
    private String pageTitle;

    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    super.handleMessage(msg);

                    SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{
                            SHARE_MEDIA.WEIXIN,
                            SHARE_MEDIA.WEIXIN_CIRCLE,
                            SHARE_MEDIA.SINA,
                            SHARE_MEDIA.QQ,
                            SHARE_MEDIA.QZONE
                    };

                    // The share card always uses the app logo and the intent's start URL, not the
                    // page currently shown. The title and text fall back to the app name when
                    // empty.
                    UMImage image = new UMImage(WebUrlActivity.this, BitmapFactory.decodeResource(getResources(), R.mipmap.logo_copyright));
                    String shareUrl = WebUrlActivity.this.getIntent().getStringExtra("weburl");
                    if (TextUtils.isEmpty(pageTitle))
                        pageTitle = WebUrlActivity.this.getString(R.string.app_name);
                    String subTitle = getIntent().getStringExtra("sub_title");
                    if (TextUtils.isEmpty(subTitle))
                        subTitle = WebUrlActivity.this.getString(R.string.app_name);
                    new ShareAction(WebUrlActivity.this)
                            .setDisplayList(displaylist)
                            .withText(subTitle)
                            .withTitle(pageTitle)
                            .withTargetUrl(shareUrl)
                            .withMedia(image)
                            .setListenerList(shareListener)
                            .open();
                    break;
                case 2:
                    // msg.obj must be a String path; the gallery title is the part after the last
                    // '/', e.g. ".../Pictures/123.jpg" gives "123.jpg".
                    String filePath = (String) msg.obj;
                    String pathParts[] = filePath.split("/");
                    String fileName = pathParts[pathParts.length - 1];

                    try {
                        MediaStore.Images.Media.insertImage(getApplicationContext().getContentResolver(),
                                filePath, fileName, null);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    //将新的图片路径发送到系统相册更新图片
                    getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.parse("file://" + filePath)));
                    Toast.makeText(WebUrlActivity.this, "图片保存图库成功", Toast.LENGTH_LONG)
                            .show();

                    break;
                case 3:
                    //积分领取成功，播放动画
                    llScore.setBackground(null);
                    tvScore.setTextColor(getResources().getColor(R.color.text_gray));
                    llScore.startAnimation(scoreAnimation);
                    break;
                default:
                    break;
            }
        }
    };
    AnimationSet scoreAnimation;

    @OnClick(R.id.iv_share)
    public void rightshare() {
        // Goes through messageHandler so the share panel is built in its what 1 branch.
        Message msg = messageHandler.obtainMessage();
        msg.what = 1;
        messageHandler.sendMessage(msg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through WebView history first; the default behaviour (closing) happens only
        // when there is none.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.ivbtn_back)
    public void goback() {
        // With no history, the screen closes only while loadFinished is false; once the page has
        // reported true, the button does nothing at the first page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else if (!loadFinished) {
            finish();
        }
    }

    @OnClick(R.id.btn_right)
    public void rightbtn() {
        // Acts only when the "menu" extra is true, opening a new web screen for the
        // insurance-history URL with a fixed toolbar title.
        if (getIntent().getBooleanExtra("menu", false)) {
            Intent intent = new Intent(WebUrlActivity.this, WebUrlActivity.class);
            intent.putExtra("showTitle", getString(R.string.insurance_myself));
            intent.putExtra("weburl", WebUrls.insuranceHistoryUrl(WebUrlActivity.this));
            startActivity(intent);
        }
    }

    @OnClick(R.id.toolbar_close)
    public void closefinish() {
        // finish() runs first and the WebView is then destroyed; any exception from destroy is
        // caught and printed, so closing continues.
        finish();
        if (mWebView != null) {
            try {
                mWebView.destroy();
            } catch (Exception e) {
                System.out.println("后台no kills");
            }
        }
    }

    @OnClick(R.id.ll_add_score)
    public void addScore() {
        // Sends the score record id received in the intent.
        submitScore(dsId);
    }

    private void submitScore(String dsId) {

        // On success it triggers message what 3 for the animation, then swaps the score badge for
        // the done badge; on error it shows the message text it received.
        BaseApp.apiService.addScore(dsId).enqueue(new ApiCallback<BaseModule>() {
            @Override
            public void onData(BaseModule model) {
                Message msg = new Message();
                msg.what = 3;
                messageHandler.sendMessage(msg);
                llDone.setVisibility(View.VISIBLE);
                llScore.setVisibility(View.GONE);


            }

            @Override
            public void onError(String errMsg) {
                ToastUtils.showToast(WebUrlActivity.this, errMsg);

            }
        });
    }
}
