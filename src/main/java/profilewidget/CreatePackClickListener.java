package profilewidget;

import android.view.View;

import app.dispatch.ConnectorSource;

/** Tap on the profile header (the user's sticker and pack counts): make a new pack from those stickers. */
public final class CreatePackClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        ConnectorSource source = new ConnectorSource(v.getContext());
        source.path = "/module/pack/create";
        source.type = "type_activity";
        source.navigate();
    }
}
