/*
 * Each instance is bound to one activity and a kind fixed at construction, and onClick branches
 * only on whether the kind is 0.
 */
package searchui;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.lanvedor.space.animated.main.module.search.MySearchActivity;
import com.lanvedor.space.animated.main.module.search.SearchActivity;

/** Search screen buttons: 0 back, 1 search for what is typed. */
public final class ActionClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public ActionClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            activity.finish();
            return;
        }
        // Any activity that is not a SearchActivity is cast to MySearchActivity, so a nonzero kind
        // works only with these two screens.
        SearchView searchView = activity instanceof SearchActivity
                ? ((SearchActivity) activity).searchView : ((MySearchActivity) activity).searchView;
        // Setting the query to its own current text with submit true makes the SearchView run its
        // submit listener on that text.
        searchView.setQuery(searchView.getQuery(), true);
    }
}
