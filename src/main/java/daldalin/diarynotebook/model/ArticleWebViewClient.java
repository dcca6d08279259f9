package daldalin.diarynotebook.model;

import android.webkit.WebViewClient;

/**
 * Keeps the article page in the app's WebView.
 */
public class ArticleWebViewClient extends WebViewClient {
}
