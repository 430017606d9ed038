package ads.manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.lanvedor.space.animated.R;

/** Puts a native ad's assets into the views of a NativeAdView that has them, then registers it. */
public final class NativeAdBinder {
    public static void bind(NativeAd ad, NativeAdView adView) {
        if (ad == null || adView == null) {
            return;
        }
        TextView headline = adView.findViewById(R.id.ad_headline);
        if (headline != null) {
            headline.setText(ad.getHeadline());
            adView.setHeadlineView(headline);
        }
        TextView body = adView.findViewById(R.id.ad_body);
        if (body != null) {
            body.setText(ad.getBody());
            adView.setBodyView(body);
        }
        TextView action = adView.findViewById(R.id.ad_call_to_action);
        if (action != null) {
            action.setText(ad.getCallToAction());
            adView.setCallToActionView(action);
        }
        ImageView icon = adView.findViewById(R.id.ad_app_icon);
        if (icon != null) {
            icon.setVisibility(ad.getIcon() == null ? View.GONE : View.VISIBLE);
            if (ad.getIcon() != null) {
                icon.setImageDrawable(ad.getIcon().getDrawable());
            }
            adView.setIconView(icon);
        }
        MediaView media = adView.findViewById(R.id.ad_media);
        if (media != null) {
            adView.setMediaView(media);
        }
        adView.setNativeAd(ad);
    }
}
