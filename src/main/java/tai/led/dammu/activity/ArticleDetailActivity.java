/*
 * Shows one article in a WebView, with a banner ad. initView reads the ArticleModel passed as the
 * "model" extra and starts loadArticle with its url. loadArticle downloads and trims the page on a
 * background thread. It then returns to the main thread through topBar.post, closes the loading
 * dialog, and either loads the HTML or shows an error message.
 */
package tai.led.dammu.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import tai.led.dammu.R;
import tai.led.dammu.ad.AdActivity;
import tai.led.dammu.entity.ArticleModel;
import tai.led.dammu.view.ProgressWebView;

public class ArticleDetailActivity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.webView)
    ProgressWebView webView;

    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    private void loadArticle(String url) {
        // The dialog opened here is closed on both paths of the thread, success and IOException.
        showLoadingDialog("加载中...");
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // The download runs on this thread because Android forbids network calls on
                    // the main thread.
                    Element d = Jsoup.connect(url).get();
                    // The selected elements still belong to d, so the image, link and reply-read
                    // edits below show up later in ct.html().
                    Elements ct = d.getElementsByClass("single-content");
                    // make images fit the page width
                    Elements imgs = d.getElementsByTag("img");
                    for (Element img : imgs) {
                        img.removeAttr("style");
                        img.attr("width", "100%");
                        img.attr("height", "auto");
                    }
                    // remove a href
                    Elements as = d.getElementsByTag("a");
                    for (Element a : as) {
                        // With href gone, links show as plain text and taps cannot navigate away
                        // from the article.
                        a.removeAttr("href");
                    }
                    // remove reply-read elements
                    Elements fs = d.getElementsByClass("reply-read");
                    if (fs != null) {
                        fs.remove();
                    }
                    // load html
                    String html = ct.html();
                    // Views may be touched only on the main thread, so the result is posted
                    // through the top bar's handler.
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog();
                            // The page's own URL as base resolves relative image paths in the content.
                            webView.loadDataWithBaseURL(url, html, "text/html", "utf-8", null);
                        }
                    });
                } catch (IOException e) {
                    // After a failed download the web view is left unloaded and only the message
                    // is shown.
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog();
                            showTimedMessage(topBar, "加载失败，请重试！");
                        }
                    });
                }
            }
        }.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.web_ui;
    }

    @Override
    protected void initView() {
        topBar.addRightImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Intent intent = getIntent();
        // The extra must be an ArticleModel, since it is cast directly.
        ArticleModel model = (ArticleModel) intent.getSerializableExtra("model");
        topBar.setTitle("详情");
        loadArticle(model.url);

        showBanner(bannerView);
    }
}
