/*
 * Drives WebUrlActivity under Robolectric against the shared test backend. Each test opens the
 * screen with a "weburl" Intent extra and then checks it from the outside, through the shadow
 * WebView, its installed WebViewClient, its "native" JavaScript interface, started Intents, toasts
 * and view visibility. Page loads, cookie hand-over, the error view, sharing, link routing, the
 * daily reading-task score and long-press image saving are covered this way. Tests that reach the
 * server wait with TestBackend.await, because answers are delivered on the main looper.
 */
package com.ralbedor.fuyou;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.prirenia.basictools.utils.PermissionsActivity;
import com.ralbedor.fuyou.activity.shop.ShopWebActivity;
import com.ralbedor.fuyou.controller.DeepLinkRouter;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebUrlActivityTest {
    /**
     * The article URL on the backend, set only after TestBackend.start so it carries the port the
     * server is bound to.
     */
    private String page;

    @Before
    public void setUp() throws Exception {
        // start resets the store and the session before each test, so a sign-in or a claimed score
        // from one test never reaches the next.
        page = TestBackend.start().url() + "art/article?id=1";
    }

    private WebUrlActivity open(Intent intent) {
        // setup() runs the activity through create, start and resume, so the WebView has already
        // been told to load its URL when this returns.
        return Robolectric.buildActivity(WebUrlActivity.class, intent).setup().get();
    }

    private WebUrlActivity open(String url) {
        // "showTitle" is the extra the screen shows as its toolbar title, as the first test
        // checks.
        return open(new Intent(RuntimeEnvironment.getApplication(), WebUrlActivity.class).putExtra("weburl", url)
                .putExtra("showTitle", "文章"));
    }

    private static ShadowWebView web(WebUrlActivity activity) {
        // The shadow exposes the last loaded URL, the installed WebViewClient and the registered
        // JavaScript interfaces, which the real WebView does not give back.
        return shadowOf((WebView) activity.findViewById(R.id.weburl_webview));
    }

    @Test
    public void loadsAServerPageWithEachOfTheUsersCookies() throws Exception {
        // Signing in puts the session cookie in the HTTP client's cookie jar; an extra cookie is
        // then saved under the page URL, so the screen must copy both into the WebView's
        // CookieManager.
        TestBackend.signIn("13800000001");
        App.httpClient.cookieJar().saveFromResponse(HttpUrl.parse(page),
                Collections.singletonList(Cookie.parse(HttpUrl.parse(page), "city=wx; Path=/")));

        WebUrlActivity activity = open(page);

        assertEquals(page, web(activity).getLastLoadedUrl());
        assertEquals("文章", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        String cookies = CookieManager.getInstance().getCookie(page);
        // The regex accepts exactly the session cookie followed by the city cookie, in that order,
        // and nothing more.
        assertTrue(cookies, cookies.matches("JSESSIONID=[-0-9a-f]+; city=wx"));
    }

    @Test
    public void failingPageShowsTheErrorViewAndRetries() {
        WebUrlActivity activity = open(page);
        WebView webView = activity.findViewById(R.id.weburl_webview);
        // Calls the client's error callback directly, as the WebView would after a failed host
        // lookup.
        web(activity).getWebViewClient().onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "", page);

        View error = activity.findViewById(R.id.no_result_layout_main);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals(activity.getString(R.string.result_no_wifi), ((TextView) activity.findViewById(R.id.no_result_text)).getText().toString());

        // Tapping the error view must hide it, show the WebView again and reload the same URL;
        // idle runs whatever the tap posted.
        error.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(page, web(activity).getLastLoadedUrl());
    }

    @Test
    public void titledPageIsSharedWithItsLink() {
        // With "title" and "sub_title" extras the page becomes shareable through the share icon.
        WebUrlActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), WebUrlActivity.class)
                .putExtra("weburl", page).putExtra("title", "孕期营养").putExtra("sub_title", "吃什么更健康"));
        activity.findViewById(R.id.iv_share).performClick();
        shadowOf(getMainLooper()).idle();

        // The share starts a chooser whose EXTRA_INTENT holds the send intent: the subject is the
        // title, and the text is the sub title, a space, then the page URL.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("孕期营养", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("吃什么更健康 " + page, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void bridgeJumpsToMallWebAndAppPages() {
        WebUrlActivity activity = open(page);
        // The object registered under "native" is what the page's script calls.
        WebUrlActivity.WebJsInterface bridge = (WebUrlActivity.WebJsInterface) web(activity).getJavascriptInterface("native");
        ShadowActivity shadow = shadowOf(activity);

        // The second argument picks the target: "0" puts the mall site in front of a relative path
        // and opens ShopWebActivity, "1" opens the URL as given in a web screen, and "3" routes a
        // deep link to an app screen.
        bridge.jumpUrl("goods/1", "0");
        Intent mall = shadow.getNextStartedActivity();
        assertEquals(ShopWebActivity.class.getName(), mall.getComponent().getClassName());
        assertEquals("http://mall.example/goods/1", mall.getStringExtra("weburl"));
        bridge.jumpUrl(page, "1");
        assertEquals(page, shadow.getNextStartedActivity().getStringExtra("weburl"));
        bridge.jumpUrl("leyunuser://ToHealthCare", "3");
        assertEquals(HealthKlgActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pageLinksGoToTheAppOrThePhone() {
        WebUrlActivity activity = open(page);
        WebView webView = activity.findViewById(R.id.weburl_webview);
        WebViewClient client = web(activity).getWebViewClient();
        ShadowActivity shadow = shadowOf(activity);

        // ToHealthServe both broadcasts "goto_health_care_item" and brings MainActivity back with
        // CLEAR_TOP and SINGLE_TOP, so an existing main screen is reused rather than stacked.
        client.shouldOverrideUrlLoading(webView, "leyunuser://ToHealthServe");
        assertEquals("goto_health_care_item", shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getAction());
        Intent main = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, main.getFlags());
        // ToArticleDetail builds a portal article URL from its id; only the prefix is checked
        // because more parameters follow the "&".
        client.shouldOverrideUrlLoading(webView, "leyunuser://ToArticleDetail?id=9&title=叶酸");
        assertTrue(shadow.getNextStartedActivity().getStringExtra("weburl").startsWith("http://health.portal.example/art/article?id=9&"));
        client.shouldOverrideUrlLoading(webView, "tel:051288888888");
        // A tel: link starts an activity whose data is that same URI.
        assertEquals("tel:051288888888", shadow.getNextStartedActivity().getDataString());
    }

    @Test
    public void linksOnTheSiteStayAndOtherSitesOpenInTheBrowser() {
        WebUrlActivity activity = open(page);
        WebView webView = activity.findViewById(R.id.weburl_webview);
        WebViewClient client = web(activity).getWebViewClient();

        // A link under the same page loads in place, while one to another site leaves the last
        // loaded URL as it was and starts an ACTION_VIEW Intent for the browser.
        client.shouldOverrideUrlLoading(webView, page + "&p=2");
        assertEquals(page + "&p=2", web(activity).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(webView, "https://www.example.org/news");
        assertEquals(page + "&p=2", web(activity).getLastLoadedUrl());
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.org/news", browser.getDataString());
    }

    /** Opens today's reading task as its deep link does and claims its score. */
    private WebUrlActivity claimTheReadingTask() {
        // Routes the deep link the way the app would, with a score of 5 and done=false, then opens
        // the screen from the Intent the router started.
        DeepLinkRouter.routeWithParams(RuntimeEnvironment.getApplication(), "leyunuser://ToDsArticle?id=1&title=孕期营养&score=5&done=false", "");
        WebUrlActivity activity = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("+5", ((TextView) activity.findViewById(R.id.tv_score)).getText().toString());
        activity.findViewById(R.id.ll_add_score).performClick();
        return activity;
    }

    private static String readingTaskDone() throws Exception {
        // Asks the server for today's focus list through the app's own API and picks the reading
        // task by its title; get() throws if no such task is listed.
        return App.apiService.getTodayFocus().execute().body().getList().stream()
                .filter(task -> "今日任务：阅读孕期营养文章".equals(task.getTitle())).findFirst().get().getDone();
    }

    @Test
    public void dailyTaskScoreIsClaimedOncePerUserAndDay() throws Exception {
        // The first claim swaps the claim row for the done row, stores the user's new score and
        // marks the task done on the server.
        TestBackend.signIn("13800000001");
        WebUrlActivity activity = claimTheReadingTask();
        TestBackend.await(() -> activity.findViewById(R.id.ll_add_scoredone).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_add_score).getVisibility());
        assertEquals("125", TestBackend.server.find("users", "id", "1").get("score").getAsString());
        assertEquals("true", readingTaskDone());

        // A second claim by the same user on the same day is refused with a toast and leaves the
        // stored score unchanged.
        claimTheReadingTask();
        TestBackend.await(() -> "积分已领取".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("125", TestBackend.server.find("users", "id", "1").get("score").getAsString());

        // After switching user the task reads as not done, so the done flag is kept per user.
        TestBackend.signIn("13800000003"); // the same task is still to do for another user
        assertEquals("false", readingTaskDone());
    }

    @Test
    public void longPressedImageIsSavedAsServedOnceThePermissionIsGranted() throws Exception {
        // Serves a real drawable PNG from a local server on a free port; /a.png answers 200 and
        // every other path 404 with the same body, so a failure can only be told by the status.
        byte[] png = Files.readAllBytes(new File("src/main/res/drawable/consult_pay.png").toPath());
        HttpServer images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        images.createContext("/", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/a.png") ? 200 : 404, png.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png);
            }
        });
        images.start();
        String base = "http://127.0.0.1:" + images.getAddress().getPort() + "/";
        WebUrlActivity activity = open(page);
        try {
            // A denied permission saves nothing, a granted one saves a .png byte for byte as
            // served, and a 404 saves nothing; each case ends in its own toast.
            assertNull(save(activity, base + "a.png", false));
            assertEquals("缺少权限，无法保存", ShadowToast.getTextOfLatestToast());
            File saved = save(activity, base + "a.png", true);
            assertTrue(saved.getName().endsWith(".png"));
            assertArrayEquals(png, Files.readAllBytes(saved.toPath()));
            assertEquals(" 保存成功", ShadowToast.getTextOfLatestToast());
            assertNull(save(activity, base + "gone.png", true));
            assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        } finally {
            // stop(0) shuts the image server at once, even when an assertion above failed.
            images.stop(0);
        }
    }

    /** Long-presses an image, taps 保存图片, answers the permission request and waits for the toast. */
    private File save(WebUrlActivity activity, String imageUrl, boolean grant) throws Exception {
        // The file count in external Pictures taken before the save tells afterwards whether the
        // save added a file.
        File pictures = new File(Environment.getExternalStorageDirectory(), "Pictures");
        int before = pictures.exists() ? pictures.list().length : 0;
        // Clearing toasts makes the await below wait for this save's toast rather than an earlier
        // one.
        ShadowToast.reset();
        WebView webView = activity.findViewById(R.id.weburl_webview);
        // Fakes the hit test so the long press sees an image at imageUrl; clicking the latest
        // popup's content stands for tapping 保存图片.
        web(activity).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, imageUrl));
        shadowOf(webView).getOnLongClickListener().onLongClick(webView);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().performClick();

        // The screen asks for the permission by starting PermissionsActivity for a result; the
        // test runs that activity, answers with 0 (granted) or -1 (denied) and hands its result
        // code back to the web screen.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(request.getStringArrayExtra("permissions")));
        PermissionsActivity permissions = Robolectric.buildActivity(PermissionsActivity.class, request).setup().get();
        permissions.onRequestPermissionsResult(0, request.getStringArrayExtra("permissions"), new int[]{grant ? 0 : -1});
        shadowOf(activity).receiveResult(request, shadowOf(permissions).getResultCode(), null);
        TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        File[] files = pictures.listFiles();
        // Returns null when the count did not change, which is how the denied and failed cases are
        // told apart from a save.
        return files == null || files.length == before ? null : files[files.length - 1];
    }
}
