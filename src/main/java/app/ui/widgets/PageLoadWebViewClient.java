/*
 * WebViewClient whose behaviour is set by an integer variant. Variant 0 blocks every URL load it
 * is asked about. Variant 1 ignores page-start events. Other variants keep the default handling of
 * both.
 */
package app.ui.widgets;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class PageLoadWebViewClient extends WebViewClient {
    public final int variant;

    public PageLoadWebViewClient(int i) {
        super();
        this.variant = i;
    }

    private void ignorePageStarted(WebView webView, String str, Bitmap bitmap) {}

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        switch (this.variant) {
            case 1:
                break;
            default:
                super.onPageStarted(webView, str, bitmap);
                break;
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        switch (this.variant) {
            case 0:
                // Returning true tells the WebView not to load the URL itself, and nothing here
                // loads it instead.
                return true;
            default:
                return false;
        }
    }
}
