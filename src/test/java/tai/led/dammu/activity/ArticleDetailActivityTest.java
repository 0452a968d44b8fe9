/*
 * Runs ArticleDetailActivity against a page served by an HTTP server inside the test and checks
 * the HTML it passes to its WebView. Only the single-content div is kept: images are set to full
 * width, link targets are removed, and the reply-read block and everything outside the div are
 * dropped. A second case uses a port with no listener and waits for the failure tip.
 */
package tai.led.dammu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import tai.led.dammu.R;
import tai.led.dammu.Screens;
import tai.led.dammu.entity.ArticleModel;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest {
    /**
     * The sibling div after single-content and the reply-read div inside it are the two parts the
     * screen has to drop.
     */
    private static final String PAGE = "<html><body><div class=\"single-content\"><p>正文</p>"
            + "<img src=\"a.png\" style=\"width:10px\"><a href=\"http://example.org/\">链接</a>"
            + "<div class=\"reply-read\">回复可见</div></div><div>侧栏</div></body></html>";

    private static ArticleDetailActivity open(String url) {
        // The url goes in as ArticleModel's third argument; the activity fetches that address
        // itself.
        Intent intent = new Intent().putExtra("model", new ArticleModel("标题", "img", url));
        return Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheCleanedArticle() throws Exception {
        // Port 0 lets the system choose a free port, which is read back when the url is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/article", exchange -> {
            byte[] body = PAGE.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            // Passing the body length sends a fixed Content-Length before the bytes are written.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/article";
            WebView webView = open(url).findViewById(R.id.webView);
            // Loading finishes after setup returns, so the test polls until loadDataWithBaseURL
            // has been called.
            Screens.idleUntil(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
            // The article url is the base url, so relative sources such as a.png resolve against
            // it.
            assertEquals(url, shadowOf(webView).getLastLoadDataWithBaseURL().baseUrl);
            String html = shadowOf(webView).getLastLoadDataWithBaseURL().data;
            assertTrue(html, html.contains("<p>正文</p>"));
            // The inline style is replaced by width 100% and height auto attributes.
            assertTrue(html, html.contains("<img src=\"a.png\" width=\"100%\" height=\"auto\">"));
            assertTrue(html, html.contains("<a>链接</a>"));
            assertFalse(html, html.contains("回复可见") || html.contains("侧栏"));
        } finally {
            // Runs even when an assert fails, freeing the port at once.
            server.stop(0);
        }
    }

    @Test
    public void unreachablePageShowsTheTip() throws Exception {
        // Port 1 on localhost normally has no listener, so the request fails.
        open("http://127.0.0.1:1/article");
        // Passes once the newest dialog is a QMUITipDialog whose views contain the failure text;
        // otherwise idleUntil fails after its tries run out.
        Screens.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof QMUITipDialog
                && Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "加载失败，请重试！") != null);
    }
}
