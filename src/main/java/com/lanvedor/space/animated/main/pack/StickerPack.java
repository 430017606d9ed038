/*
 * Holds one pack's fields and moves them between JSON, a Parcel and Java objects. fromJson builds
 * a pack from stored JSON and returns null when a required key is missing, and toJson writes every
 * field back under the same keys. The parcel form is the toJson string, so parcelling amounts to
 * toJson followed by fromJson. The public constructor makes a new pack with a random identifier,
 * an empty publisher and version "1".
 */
package com.lanvedor.space.animated.main.pack;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A sticker pack as WhatsApp reads it from the provider. Kept as JSON in the sticker table, with
 * the keys of WhatsApp's contents.json (identifier, name, publisher, tray_image_file,
 * image_data_version, animated_sticker_pack, stickers [image_file, emojis], ...).
 */
public class StickerPack implements Parcelable {
    public String identifier;
    public String name;
    public String publisher;
    public String trayImageFile;
    public String imageDataVersion;
    public boolean avoidCache;
    public boolean animatedStickerPack;
    public String publisherEmail;
    public String publisherWebsite;
    public String privacyPolicyWebsite;
    public String licenseAgreementWebsite;
    /**
     * A raw list whose items are Sticker objects; toJson and the provider cast each one.
     */
    public List stickers;

    /** A new pack of the user's own, under a fresh identifier. */
    public StickerPack(String name, String trayImageFile, ArrayList<Sticker> stickers, boolean animated) {
        // A random UUID, so two packs made with the same name still get different identifiers.
        this.identifier = UUID.randomUUID().toString();
        this.name = name;
        this.publisher = "";
        this.trayImageFile = trayImageFile;
        // Packs from this constructor start at version "1", the same default that fromJson uses.
        this.imageDataVersion = "1";
        this.animatedStickerPack = animated;
        this.stickers = stickers;
    }

    /**
     * Used only by fromJson, which sets every field itself.
     */
    private StickerPack() {
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getTrayImageFile() {
        return trayImageFile;
    }

    public List getStickers() {
        return stickers;
    }

    public boolean isAnimatedStickerPack() {
        return animatedStickerPack;
    }

    public void setImageDataVersion(String imageDataVersion) {
        this.imageDataVersion = imageDataVersion;
    }

    /** Null when the JSON lacks a required key. */
    public static StickerPack fromJson(JSONObject json) {
        try {
            StickerPack pack = new StickerPack();
            // identifier, name, tray_image_file and stickers are required: getString and
            // getJSONArray throw for a missing key, and the catch turns that into null.
            pack.identifier = json.getString("identifier");
            pack.name = json.getString("name");
            // Optional keys fall back to defaults. For example,
            // {"identifier":"a","name":"n","tray_image_file":"t.png","stickers":[]} gives
            // publisher "", version "1", avoidCache and animated both false, and an empty sticker
            // list.
            pack.publisher = json.optString("publisher", "");
            pack.trayImageFile = json.getString("tray_image_file");
            pack.imageDataVersion = json.optString("image_data_version", "1");
            pack.avoidCache = json.optBoolean("avoid_cache", false);
            pack.animatedStickerPack = json.optBoolean("animated_sticker_pack", false);
            pack.publisherEmail = json.optString("publisher_email", "");
            pack.publisherWebsite = json.optString("publisher_website", "");
            pack.privacyPolicyWebsite = json.optString("privacy_policy_website", "");
            pack.licenseAgreementWebsite = json.optString("license_agreement_website", "");
            List<Sticker> stickers = new ArrayList<>();
            JSONArray array = json.getJSONArray("stickers");
            for (int i = 0; i < array.length(); i++) {
                // A sticker without image_file throws here, so one bad sticker makes the whole
                // pack null.
                stickers.add(Sticker.fromJson(array.getJSONObject(i)));
            }
            pack.stickers = stickers;
            return pack;
        } catch (JSONException e) {
            return null;
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONArray array = new JSONArray();
        // Every item is cast to Sticker, so the list must hold nothing else.
        for (Object sticker : stickers) {
            array.put(((Sticker) sticker).toJson());
        }
        // Fields that are still null, such as publisherEmail on a pack from the public
        // constructor, are left out, because JSONObject.put with a null value removes the key;
        // fromJson then reads them back as "".
        return new JSONObject()
                .put("identifier", identifier)
                .put("name", name)
                .put("publisher", publisher)
                .put("tray_image_file", trayImageFile)
                .put("image_data_version", imageDataVersion)
                .put("avoid_cache", avoidCache)
                .put("animated_sticker_pack", animatedStickerPack)
                .put("publisher_email", publisherEmail)
                .put("publisher_website", publisherWebsite)
                .put("privacy_policy_website", privacyPolicyWebsite)
                .put("license_agreement_website", licenseAgreementWebsite)
                .put("stickers", array);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            // The pack travels as a single JSON string; sticker sizes are not in it, so they come
            // back as 0.
            dest.writeString(toJson().toString());
        } catch (JSONException e) {
            // "{}" lacks every required key, so the receiving side gets null from
            // createFromParcel.
            dest.writeString("{}");
        }
    }

    public static final Creator<StickerPack> CREATOR = new Creator<StickerPack>() {
        @Override
        public StickerPack createFromParcel(Parcel in) {
            try {
                // Returns null both when the string is not JSON and when fromJson rejects it.
                return fromJson(new JSONObject(in.readString()));
            } catch (JSONException e) {
                return null;
            }
        }

        @Override
        public StickerPack[] newArray(int size) {
            return new StickerPack[size];
        }
    };
}
