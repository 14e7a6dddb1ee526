// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: the info of a Verizon Media asset (Verizon Media is not in this build).
package com.valsafen.android.internal.verizonmedia.assetinfo;

import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaAssetInfoResponse;
import com.valsafen.android.api.verizonmedia.reponses.assetinfo.Boundary;
import com.valsafen.android.api.verizonmedia.reponses.assetinfo.ThumbnailResolution;
import com.valsafen.android.api.verizonmedia.reponses.assetinfo.VerizonMediaAssetMovieRating;
import com.valsafen.android.api.verizonmedia.reponses.assetinfo.VerizonMediaAssetTvRating;
import java.util.List;
import java.util.Map;

public class VerizonMediaAssetInfo implements VerizonMediaAssetInfoResponse {
    private final String asset;
    private final int audioOnly;
    private final List<Boundary> boundaryDetails;
    private final String desc;
    private final double duration;
    private final int error;
    private final String externalId;
    private final int isAd;
    private final int maxSlice;
    private final Map meta;
    private final VerizonMediaAssetMovieRating movieRating;
    private final String owner;
    private final String posterUrl;
    private final List<Integer> rates;
    private final int ratingFlags;
    private final double sliceDuration;
    private final String thumbPrefix;
    private final List<ThumbnailResolution> thumbs;
    private final VerizonMediaAssetTvRating tvRating;

    public VerizonMediaAssetInfo(String asset, int audioOnly, List<Boundary> boundaryDetails, String desc, double duration, int error, String externalId, int isAd, int maxSlice, Map meta, VerizonMediaAssetMovieRating movieRating, String owner, String posterUrl, List<Integer> rates, int ratingFlags, double sliceDuration, String thumbPrefix, List<ThumbnailResolution> thumbs, VerizonMediaAssetTvRating tvRating) {
        this.asset = asset;
        this.audioOnly = audioOnly;
        this.boundaryDetails = boundaryDetails;
        this.desc = desc;
        this.duration = duration;
        this.error = error;
        this.externalId = externalId;
        this.isAd = isAd;
        this.maxSlice = maxSlice;
        this.meta = meta;
        this.movieRating = movieRating;
        this.owner = owner;
        this.posterUrl = posterUrl;
        this.rates = rates;
        this.ratingFlags = ratingFlags;
        this.sliceDuration = sliceDuration;
        this.thumbPrefix = thumbPrefix;
        this.thumbs = thumbs;
        this.tvRating = tvRating;
    }
}
