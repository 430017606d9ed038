/*
 * Hands each link the WebView tries to follow to an ACTION_VIEW intent. Returning true keeps the
 * WebView from navigating itself. On a load error the holder's WebView is made INVISIBLE, so it
 * disappears but keeps its layout space.
 */
package app.sticker2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class StickerWebViewClient extends WebViewClient {

    public final WebHolder holder;

    public StickerWebViewClient(WebHolder h) {
        super();
        holder = h;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView v, String url) {
        Context ctx = v.getContext();
        ctx.startActivity(new Intent(
            Intent.ACTION_VIEW,
            Uri.parse(url)
        ));
        return true;
    }

    @Override
    public void onReceivedError(
        WebView v,
        int err,
        String msg,
        String url
    ) {
        holder.webView.setVisibility(View.INVISIBLE);
    }
}
