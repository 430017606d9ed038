/*
 * Shows one Telegram sticker pack read from the intent extra "telStickers": its name, its author
 * and a three-column grid of previews that ends with a Telegram icon cell. One click handler
 * serves the back, report and add buttons. Adding opens the pack link in the Telegram app and
 * shows an install dialog if that launch throws; reporting sends the pack id to the report module.
 */
package com.lanvedor.space.animated.main.module.sticker;

import app.analytics.Analytics;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.ConnectorSource;

import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.MainApplication;
import com.lanvedor.space.animated.main.basic.BaseActivity;
import com.lanvedor.space.animated.main.bean.TelStickerInfo;
import com.lanvedor.space.animated.main.module.sticker.widget.TelegramPackAdapter;

import dialog.ExitGameDialogListener;

import java.util.ArrayList;

public class TelStickerDetailActivity extends BaseActivity implements View.OnClickListener {
    public RecyclerView previewRecycler;
    public TelegramPackAdapter telegramAdapter;
    public TextView packAuthorView;
    public TextView packNameView;
    public TelStickerInfo telStickerInfo;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id != R.id.add2telegram) {
            if (id == R.id.back_btn) {
                finish();
                return;
            } else if (id == R.id.more_btn) {
                Bundle bundle = new Bundle();
                // Type 2 and the pack id travel inside a nested bundle under "report", which is
                // opened as an activity at "/module/report".
                bundle.putInt("type", 2);
                if (!TextUtils.isEmpty(telStickerInfo.getId())) {
                    bundle.putString("repId", telStickerInfo.getId());
                    ConnectorSource connector = new ConnectorSource(MainApplication.instance);
                    connector.path = "/module/report";
                    connector.type = "type_activity";
                    connector.extras.putBundle("report", bundle);
                    connector.navigate();
                    return;
                }
            }
        } else {
            Analytics.logEvent("event_add_telegram_pack");
            try {
                if (!TextUtils.isEmpty(telStickerInfo.targetLink)) {
                    Uri uri = Uri.parse(telStickerInfo.targetLink);
                    if (uri != null) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // Restricting the intent to the Telegram package makes startActivity throw
                        // when that app is absent, and the catch below handles that case.
                        intent.setPackage("org.telegram.messenger");
                        startActivity(intent);
                        return;
                    }
                }
            } catch (Exception e) {

                // Any exception from parsing or launching shows the same dialog; the install
                // button is handled by the dialog listener with code 2.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder
                        .setTitle("Error")
                        .setMessage(R.string.telegram_not_install)
                        .setPositiveButton(R.string.install, new ExitGameDialogListener(this, 2))
                        .setNegativeButton(android.R.string.no, null)
                        .show();

            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_telegram_detail_layout);
        setupWindow();
        // Every later step reads telStickerInfo, so the activity expects this extra to be present.
        telStickerInfo = readIntentExtra(getIntent(), "telStickers", TelStickerInfo.class);
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.more_btn).setOnClickListener(this);
        findViewById(R.id.add2telegram).setOnClickListener(this);
        packNameView = findViewById(R.id.pack_name_tv);
        packAuthorView = findViewById(R.id.pack_author_tv);
        previewRecycler = findViewById(R.id.telegramRV);
        // Previews are laid out three to a row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        previewRecycler.setLayoutManager(gridLayoutManager);
        telegramAdapter = new TelegramPackAdapter();
        previewRecycler.setAdapter(telegramAdapter);
        packNameView.setText(telStickerInfo.name);
        // Built by plain string concatenation, so a null author shows as "null".
        packAuthorView.setText("Author By:" + telStickerInfo.author);
        // The adapter's raw list holds the pack's preview entries followed by a marker string
        // appended last.
        ArrayList items = telegramAdapter.previews;
        items.addAll(telStickerInfo.previewArr);
        // trailing entry rendered as the Telegram icon
        items.add("USE_TEL_ICON");
        telegramAdapter.notifyDataSetChanged();
    }
}
