/*
 * Builds a VerizonMediaAssetInfo from an asset-info JSON object by reading it through
 * EventContext, which hands back org.json arrays and objects. Thumbnails, boundary details and
 * rates are collected element by element, and any element that raises JSONException is dropped.
 * The remaining scalar fields, the meta map and the two ratings are then passed in one constructor
 * call. Nested objects are turned back into strings and read through SourceJson, so the registered
 * adapters apply to them.
 */
package com.valsafen.android.internal.util.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaAssetInfoResponse;
import com.valsafen.android.api.verizonmedia.reponses.assetinfo.Boundary;
import com.valsafen.android.api.verizonmedia.reponses.assetinfo.ThumbnailResolution;
import com.valsafen.android.api.verizonmedia.reponses.assetinfo.VerizonMediaAssetMovieRating;
import com.valsafen.android.api.verizonmedia.reponses.assetinfo.VerizonMediaAssetTvRating;
import com.valsafen.android.internal.util.json.parser.EventContext;
import com.valsafen.android.internal.verizonmedia.assetinfo.VerizonMediaAssetBoundaryC3Detail;
import com.valsafen.android.internal.verizonmedia.assetinfo.VerizonMediaAssetBoundaryC7Detail;
import com.valsafen.android.internal.verizonmedia.assetinfo.VerizonMediaAssetBoundaryHalftimeDetail;
import com.valsafen.android.internal.verizonmedia.assetinfo.VerizonMediaAssetInfo;
import com.valsafen.android.internal.verizonmedia.assetinfo.VerizonMediaAssetThumbnailDetail;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VerizonMediaAssetInfoDeserializer implements JsonDeserializer<VerizonMediaAssetInfoResponse> {

    private static final String TAG = "VRZAssetInfoSerializer";

    /**
     * Searches the enum linearly by rating text. A string that matches none, or null, gives
     * NOT_AVAILABLE instead of throwing.
     */
    private VerizonMediaAssetTvRating findTvRating(final String tvRating) {
        for (final VerizonMediaAssetTvRating e : VerizonMediaAssetTvRating.values()) {
            if (e.getRating().equals(tvRating)) {
                return e;
            }
        }
        return VerizonMediaAssetTvRating.NOT_AVAILABLE;
    }

    /**
     * Same lookup as findTvRating, applied to movie ratings.
     */
    private VerizonMediaAssetMovieRating findMovieRating(final String movieRating) {
        for (final VerizonMediaAssetMovieRating e : VerizonMediaAssetMovieRating.values()) {
            if (e.getRating().equals(movieRating)) {
                return e;
            }
        }
        return VerizonMediaAssetMovieRating.NOT_AVAILABLE;
    }

    /**
     * Returns a tag for the first key present, checked in the order c3, c7, halftime, so an
     * element carrying both c3 and c7 is treated as C3. org.json stores a JSON null as
     * JSONObject.NULL, so opt returns non-null for "c3": null, and that element still counts as
     * C3. An element with none of the three keys gives 'u'.
     */
    private char detectBoundaryType(final JSONObject boundaryDetail) {
        if (boundaryDetail.opt("c3") != null) {
            return '3';
        } else if (boundaryDetail.opt("c7") != null) {
            return '7';
        } else if (boundaryDetail.opt("halftime") != null) {
            return 'h';
        }
        return 'u'; // u is unknown
    }

    @Override
    public VerizonMediaAssetInfoResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        final JsonElement assetObject = json.getAsJsonObject();

        EventContext parsedObject = new EventContext(assetObject.toString());

        // Reading thumbnail data.
        List<ThumbnailResolution> thumbDetails = new ArrayList<ThumbnailResolution>();
        // thumbs is read without a presence check, unlike boundary_details below.
        JSONArray thumbs = parsedObject.getJSONArray("thumbs");
        for (int index = 0; index < thumbs.length(); index++) {
            try {
                // A thumbnail that is not an object throws JSONException here and is skipped, so
                // the resulting list can be shorter than the array.
                thumbDetails.add(SourceJson.fromJson(thumbs.getJSONObject(index).toString(), VerizonMediaAssetThumbnailDetail.class));
            } catch (JSONException e) {
                // suppress
            }
        }

        // Reading boundary data.
        List<Boundary> boundaryDetailList = null;
        // Without boundary_details, the list passed on stays null rather than empty, so the result
        // can tell an absent array from an empty one.
        if (parsedObject.has("boundary_details")) {
            boundaryDetailList = new ArrayList<Boundary>();
            JSONArray boundaries = parsedObject.getJSONArray("boundary_details");
            for (int index = 0; index < boundaries.length(); index++) {
                try {
                    JSONObject element = boundaries.getJSONObject(index);
                    char c = detectBoundaryType(element);
                    // Elements tagged 'u' match no case and are dropped silently, just like
                    // malformed elements.
                    switch(c) {
                        case '3':
                            boundaryDetailList.add(SourceJson.fromJson(element.toString(), VerizonMediaAssetBoundaryC3Detail.class));
                            break;
                        case '7':
                            boundaryDetailList.add(SourceJson.fromJson(element.toString(), VerizonMediaAssetBoundaryC7Detail.class));
                            break;
                        case 'h':
                            boundaryDetailList.add(SourceJson.fromJson(element.toString(), VerizonMediaAssetBoundaryHalftimeDetail.class));
                            break;
                    }
                } catch (JSONException e) {
                    // suppress
                }
            }
        }

        // Reading rates.
        List<Integer> rateList = new ArrayList<Integer>();
        JSONArray rates = parsedObject.getJSONArray("rates");
        for (int index = 0; index < rates.length(); index++) {
            try {
                // org.json converts numeric strings, so [1, "2", "x"] yields [1, 2]: "x" throws
                // JSONException and is skipped.
                rateList.add(rates.getInt(index));
            } catch (JSONException e) {
                // suppress
            }
        }

        // The arguments are positional and must follow the order of VerizonMediaAssetInfo's
        // constructor. meta is re-serialized and read into a raw HashMap, so its numbers arrive as
        // Double.
        return new VerizonMediaAssetInfo(
                parsedObject.getString("asset"),
                parsedObject.getInt("audio_only"),
                boundaryDetailList,
                parsedObject.getString("desc"),
                parsedObject.getDouble("duration"),
                parsedObject.getInt("error"),
                parsedObject.getString("external_id"),
                parsedObject.getInt("is_ad"),
                parsedObject.getInt("max_slice"),
                SourceJson.fromJson(parsedObject.getJSONObject("meta").toString(), HashMap.class),
                findMovieRating(parsedObject.getString("movie_rating")),
                parsedObject.getString("owner"),
                parsedObject.getString("poster_url"),
                rateList,
                parsedObject.getInt("rating_flags"),
                parsedObject.getDouble("slice_dur"),
                parsedObject.getString("thumb_prefix"),
                thumbDetails,
                findTvRating(parsedObject.getString("tv_rating"))
        );
    }
}
