package daldalin.diarynotebook.model;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import daldalin.diarynotebook.DaldaLinHowtoSecondViewActivity;

/**
 * Opens a link tapped in an article on the web page screen; the article itself stays as it is.
 */
public class ArticleWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The tapped URL goes to the next screen as the "link" extra. Returning true keeps this
        // WebView from loading it.
        view.getContext().startActivity(new Intent(view.getContext(), DaldaLinHowtoSecondViewActivity.class).putExtra("link", url));
        return true;
    }
}
