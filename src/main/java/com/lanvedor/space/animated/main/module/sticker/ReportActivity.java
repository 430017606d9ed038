/*
 * Shows a report screen for an item whose type and id arrive in a "report" Bundle extra, listing
 * report reasons and offering a block action. onCreate wires the click targets and fills the
 * ReportAdapter with one of two reason sets, chosen by type. The block button is shown only for
 * type 3. onClick toggles the reason panel or closes the screen. The block action posts a sticky
 * AddBlackEvent, adds the id to the "black_list_sticker" cache and, for type 3, also marks the
 * sticker in Firestore before finishing.
 */
package com.lanvedor.space.animated.main.module.sticker;

import org.greenrobot.eventbus.EventBus;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.wang.avi.AVLoadingIndicatorView;
import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.basic.BaseActivity;
import com.lanvedor.space.animated.main.bean.AddBlackEvent;
import com.lanvedor.space.animated.main.module.sticker.widget.ReportAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.sticker2.ReportListener;

import com.google.firebase.firestore.SetOptions;

import app.sticker3.StickerRepository;

public class ReportActivity extends BaseActivity implements View.OnClickListener, ReportListener {

    public View reasonContainer;
    public RecyclerView reasonList;
    public ReportAdapter reportAdapter;
    public AVLoadingIndicatorView loadingIndicator;

    /**
     * type selects the reason set and the block behavior: 3 and 4 use the sticker reasons, and any
     * other value uses the general ones.
     */
    public int type;
    public String reportId;
    public Bundle extras;
    public TextView blockBtn;

    /**
     * With a non-empty reportId, this adds the id to the "black_list_sticker" cache and merges
     * report = 1 into document reportId of the "stickeres" Firestore collection. SetOptions.merge
     * keeps the document's other fields and creates it if absent. The write is not awaited, and a
     * null or empty id does nothing.
     */
    public final void reportSticker() {
        if (!TextUtils.isEmpty(reportId)) {
            StickerRepository.getInstance().addToCache("black_list_sticker", reportId);
            String id = reportId;
            if (!TextUtils.isEmpty(id)) {
                FirebaseFirestore firestore = FirebaseFirestore.getInstance();
                HashMap map = new HashMap<>();
                map.put("report", 1);
                firestore.collection("stickeres").document(id).set(map, SetOptions.merge());
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Taps on reason_container itself and on report_cancel share a case, and both hide the
        // reason panel.
        switch (v.getId()) {
            case R.id.reason_container:
            case R.id.report_cancel:
                reasonContainer.setVisibility(View.INVISIBLE);
                break;
            case R.id.root_container:
                finish();
                return;
            case R.id.report_btn:
                reasonContainer.setVisibility(View.VISIBLE);
                break;
            case R.id.block_btn:
                // For type 4, the id goes into the event as telId and is cached. For type 3, it
                // goes in as the sticker id, and reportSticker caches it and writes to Firestore.
                // Any other type just finishes. postSticky keeps the event for subscribers that
                // register later.
                if (type == 4) {
                    AddBlackEvent addBlackEvent = new AddBlackEvent();
                    addBlackEvent.setTelId(reportId);
                    EventBus.getDefault().postSticky(addBlackEvent);

                    if (!TextUtils.isEmpty(reportId)) {
                        //添加至黑名单
                        StickerRepository.getInstance().addToCache("black_list_sticker", reportId);
                    }

                } else if (type == 3) {
                    AddBlackEvent addBlackEvent = new AddBlackEvent();
                    addBlackEvent.setStickerId(reportId);
                    EventBus.getDefault().postSticky(addBlackEvent);

                    reportSticker();
                }
                finish();
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_report_layout);

        // The Bundle must be present. A missing "type" reads as 0 and falls to the general
        // reasons, and a missing "repId" is null, which reportSticker skips.
        extras = readIntentExtra(getIntent(), "report", Bundle.class);

        String[] reasons = new String[]{
                getString(R.string.reaon_1),
                getString(R.string.reaon_2),
                getString(R.string.reaon_3),
                getString(R.string.reaon_4),
                getString(R.string.reaon_5),
                getString(R.string.reaon_6),
                getString(R.string.reaon_7),
                getString(R.string.reaon_8)
        };

        // The sticker reasons differ from the general ones only in the fourth and fifth entries.
        String[] stickerReasons = new String[]{
                getString(R.string.reaon_1),
                getString(R.string.reaon_2),
                getString(R.string.reaon_3),
                getString(R.string.reaon_41),
                getString(R.string.reaon_51),
                getString(R.string.reaon_6),
                getString(R.string.reaon_7),
                getString(R.string.reaon_8)
        };

        findViewById(R.id.report_cancel).setOnClickListener(this);
        findViewById(R.id.report_btn).setOnClickListener(this);

        blockBtn = findViewById(R.id.block_btn);
        blockBtn.setOnClickListener(this);


        findViewById(R.id.root_container).setOnClickListener(this);

        reasonContainer = findViewById(R.id.reason_container);
        loadingIndicator = findViewById(R.id.loading_sticker);
        reasonContainer.setOnClickListener(this);
        reasonList = findViewById(R.id.reason_list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        reasonList.setLayoutManager(linearLayoutManager);

        reportAdapter = new ReportAdapter(this);

        reasonList.setAdapter(reportAdapter);

        type = extras.getInt("type");
        reportId = extras.getString("repId");

        // Each branch clears the adapter's reasons list before adding, so entries never pile up,
        // and then tells the adapter to redraw.
        if (type == 3) {
            //sticker
            blockBtn.setVisibility(View.VISIBLE);
            List list = Arrays.asList(stickerReasons);
            ArrayList reasonItems = reportAdapter.reasons;
            reasonItems.clear();
            reasonItems.addAll(list);
            reportAdapter.notifyDataSetChanged();

        } else if (type == 4) {
            blockBtn.setVisibility(View.GONE);
            List list = Arrays.asList(stickerReasons);
            ArrayList reasonItems = reportAdapter.reasons;
            reasonItems.clear();
            reasonItems.addAll(list);
            reportAdapter.notifyDataSetChanged();

        } else {
            blockBtn.setVisibility(View.GONE);
            List list = Arrays.asList(reasons);
            ArrayList reasonItems = reportAdapter.reasons;
            reasonItems.clear();
            reasonItems.addAll(list);
            reportAdapter.notifyDataSetChanged();
        }
    }
}
