/*
 * View holder for a single WebView, which StickerWebViewClient hides after a load error.
 */
package app.sticker2;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class WebHolder extends RecyclerView.ViewHolder {

    public WebView webView;

    public WebHolder(@NonNull View v) {
        super(v);
    }
}
