package app.promo.ads;

import m.i0;

import p.h0.c;
import p.h0.e;
import p.h0.o_2;

/**
 * Every parameter, offsets and page sizes included, is passed as a String under the name in its
 * annotation.
 */
public interface VideoApi {
    @e
    @o_2("api/category")
    p.d<i0> fetchCategories(@c("app_id") String appId, @c("offset") String offset);

    @e
    @o_2("api/videos")
    p.d<i0> fetchVideos(@c("app_id") String appId, @c("cat_id") String catId, @c("offset") String offset, @c("recordsPerPage") String recordsPerPage);

    @e
    @o_2("api/video_detail")
    p.d<i0> fetchVideoDetail(@c("video_id") String videoId);

    @e
    @o_2("api/video_view")
    p.d<i0> fetchVideoView(@c("video_id") String videoId);

    @e
    @o_2("api/video_download")
    p.d<i0> fetchVideoDownload(@c("video_id") String videoId);

    @e
    @o_2("213")
    p.d<i0> fetchSettings(@c("app_id") String appId);
}
