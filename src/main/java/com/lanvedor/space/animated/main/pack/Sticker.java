/*
 * Holds one sticker's file name, emoji list and size, and converts it to and from the JSON object
 * used inside a pack and to and from a Parcel. The JSON form carries only the file name and
 * emojis, while the parcel carries the size as well.
 */
package com.lanvedor.space.animated.main.pack;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** One sticker of a pack: its file in the app's storage and its emojis. */
public class Sticker implements Parcelable {
    public final String imageFileName;
    public final List<String> emojis;
    /**
     * Size is not part of the JSON, so it is lost through toJson and fromJson; only the parcel
     * keeps it.
     */
    public long size;

    public Sticker(String imageFileName, List<String> emojis) {
        this.imageFileName = imageFileName;
        // A null emoji list becomes an empty one, so emojis is never null after construction.
        this.emojis = emojis == null ? new ArrayList<>() : emojis;
    }

    public String getImageFileName() {
        return imageFileName;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public static Sticker fromJson(JSONObject json) throws JSONException {
        List<String> emojis = new ArrayList<>();
        // A missing emojis key gives an empty list, while a missing image_file throws
        // JSONException below.
        JSONArray array = json.optJSONArray("emojis");
        for (int i = 0; array != null && i < array.length(); i++) {
            emojis.add(array.getString(i));
        }
        return new Sticker(json.getString("image_file"), emojis);
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("image_file", imageFileName).put("emojis", new JSONArray(emojis));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match createFromParcel: name, then emoji list, then size.
        dest.writeString(imageFileName);
        dest.writeStringList(emojis);
        dest.writeLong(size);
    }

    public static final Creator<Sticker> CREATOR = new Creator<Sticker>() {
        @Override
        public Sticker createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the name is read before the list,
            // matching the write order.
            Sticker sticker = new Sticker(in.readString(), in.createStringArrayList());
            sticker.size = in.readLong();
            return sticker;
        }

        @Override
        public Sticker[] newArray(int size) {
            return new Sticker[size];
        }
    };
}
