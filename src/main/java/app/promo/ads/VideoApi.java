/*
 * Retrofit description of form-encoded POST endpoints, resolved against the base URL of whatever
 * Retrofit instance creates it. Every call returns the raw ResponseBody unparsed, and every
 * parameter, offsets and page sizes included, is sent as a string.
 */
package app.promo.ads;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface VideoApi {
    @FormUrlEncoded
    @POST("api/category")
    Call<ResponseBody> fetchCategories(@Field("app_id") String appId, @Field("offset") String offset);

    /**
     * offset and recordsPerPage page through the videos of one category.
     */
    @FormUrlEncoded
    @POST("api/videos")
    Call<ResponseBody> fetchVideos(@Field("app_id") String appId, @Field("cat_id") String catId, @Field("offset") String offset, @Field("recordsPerPage") String recordsPerPage);

    @FormUrlEncoded
    @POST("api/video_detail")
    Call<ResponseBody> fetchVideoDetail(@Field("video_id") String videoId);

    @FormUrlEncoded
    @POST("api/video_view")
    Call<ResponseBody> fetchVideoView(@Field("video_id") String videoId);

    @FormUrlEncoded
    @POST("api/video_download")
    Call<ResponseBody> fetchVideoDownload(@Field("video_id") String videoId);

    @FormUrlEncoded
    @POST("213")
    Call<ResponseBody> fetchSettings(@Field("app_id") String appId);
}
