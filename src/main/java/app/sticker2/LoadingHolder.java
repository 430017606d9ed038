/*
 * View holder for a loading row with an indicator and a container. Both fields stay null until
 * assigned, and BannerAdListener later hides the indicator.
 */
package app.sticker2;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

public final class LoadingHolder extends RecyclerView.ViewHolder {

    public AVLoadingIndicatorView indicator;
    public ViewGroup container;

    public LoadingHolder(@NonNull View v) {
        super(v);
    }
}
