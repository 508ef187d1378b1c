/*
 * Declares the HTTP endpoints of the app's backend as a Retrofit interface. A Retrofit instance
 * turns the interface into an implementation, and resolves each relative path against that
 * instance's base URL. Each method builds a Call that the caller must execute or enqueue before
 * anything is sent, and the converter then maps the response body into the named model class. Most
 * methods take a header map that the caller fills per request, and a few send no extra headers at
 * all. Request data goes either as form fields or as multipart parts.
 */
package com.cyravan.laddu.Webservice;

import com.cyravan.laddu.Model.AudioModel.AudioModel;
import com.cyravan.laddu.Model.BannerModel.BannerModel;
import com.cyravan.laddu.Model.CategoryModel.CategoryModel;
import com.cyravan.laddu.Model.ChannelModel.ChannelModel;
import com.cyravan.laddu.Model.CheckUserModel.CheckUserModel;
import com.cyravan.laddu.Model.DownloadModel.DownloadModel;
import com.cyravan.laddu.Model.ForgotPassModel.ForgotPassModel;
import com.cyravan.laddu.Model.GeneralSettings.GeneralSettings;
import com.cyravan.laddu.Model.KidsShowModel.KidsShowModel;
import com.cyravan.laddu.Model.LanguageModel.LanguageModel;
import com.cyravan.laddu.Model.LiveNewsModel.LiveNewsModel;
import com.cyravan.laddu.Model.LiveTVModel.LiveTVModel;
import com.cyravan.laddu.Model.LoginRegister.LoginRegiModel;
import com.cyravan.laddu.Model.MovieModel.MovieModel;
import com.cyravan.laddu.Model.ProfileModel.ProfileModel;
import com.cyravan.laddu.Model.SearchModel.SearchModel;
import com.cyravan.laddu.Model.SessionDetailsModel.SessionDetailsModel;
import com.cyravan.laddu.Model.SportsModel.SportsModel;
import com.cyravan.laddu.Model.SubPlanModel.SubPlanModel;
import com.cyravan.laddu.Model.SuccessModel.SuccessModel;
import com.cyravan.laddu.Model.TopSearchModel.TopSearchModel;
import com.cyravan.laddu.Model.TvSessionDetailsModel.TvSessionDetailsModel;
import com.cyravan.laddu.Model.TvShowModel.TvShowModel;
import com.cyravan.laddu.Model.TvVideoModel.TvVideoModel;
import com.cyravan.laddu.Model.UpcomingModel.UpcomingModel;
import com.cyravan.laddu.Model.WatchListModel.WatchListModel;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit reads the HTTP-method and body-style annotations on each method to build the request. A
 * Call object can run only once, so a retry needs a new call from the method or a clone().
 */
public interface AppAPI {

    /**
     * The map entries are added as request headers; a GET carries no body, so headers are the only
     * input here.
     */
    @GET("get_banner")
    Call<BannerModel> Banner(@HeaderMap Map<String, String> stringStringMap);

    /**
     * Takes no header map, unlike the header-bearing category endpoint get_category further down,
     * so nothing per-call is attached.
     */
    @GET("categorylist")
    Call<CategoryModel> categorylist();


    @GET("PopularChannellist")
    Call<ChannelModel> PopularChannellist(@HeaderMap Map<String, String> stringStringMap);

    @FormUrlEncoded
    @POST("registration")
    Call<LoginRegiModel> Registration(@HeaderMap Map<String, String> stringStringMap,
                                      @Field("fullname") String fullname,
                                      @Field("email") String email,
                                      @Field("password") String password,
                                      @Field("mobile_number") String mobile_number);

    /**
     * Only the email identifies the account here; the response shape is ForgotPassModel rather
     * than the shared SuccessModel.
     */
    @FormUrlEncoded
    @POST("forgotpassword")
    Call<ForgotPassModel> forgotpassword(@HeaderMap Map<String,String> stringStringMap,
                                         @Field("email") String email);

    /**
     * The by_category and by_language endpoints come in pairs that share a response type and
     * differ only in the form key sent, category_id versus language_id.
     */
    @FormUrlEncoded
    @POST("live_tv_by_category")
    Call<LiveTVModel> live_tv_by_category(@HeaderMap Map<String, String> stringStringMap,
                                          @Field("category_id") String category_id);

    @FormUrlEncoded
    @POST("live_tv_by_language")
    Call<LiveTVModel> live_tv_by_language(@HeaderMap Map<String, String> stringStringMap,
                                          @Field("language_id") String language_id);

    /**
     * The Java parameter id is sent under the form key movie_id, so the body holds both
     * category_id and movie_id.
     */
    @FormUrlEncoded
    @POST("movie_by_category")
    Call<MovieModel> movie_by_category(@HeaderMap Map<String, String> stringStringMap,
                                       @Field("category_id") String category_id,
                                       @Field("movie_id") String id);


    @FormUrlEncoded
    @POST("movie_by_language")
    Call<MovieModel>  movie_by_language(@HeaderMap Map<String, String> stringStringMap,
                                        @Field("language_id") String language_id);

    /**
     * Series lists come back as TvShowModel, the same type used by the new, popular and latest
     * series endpoints.
     */
    @FormUrlEncoded
    @POST("series_by_category")
    Call<TvShowModel> series_by_category(@HeaderMap Map<String, String> stringStringMap,
                                         @Field("category_id") String category_id);

    @FormUrlEncoded
    @POST("series_by_language")
    Call<TvShowModel> series_by_language(@HeaderMap Map<String, String> stringStringMap,
                                         @Field("language_id") String language_id);

    /**
     * Sports filters mirror the live TV pair above and share SportsModel with sport_detail and
     * best_in_sports.
     */
    @FormUrlEncoded
    @POST("sport_by_category")
    Call<SportsModel> sport_by_category(@HeaderMap Map<String, String> stringStringMap,
                                        @Field("category_id") String category_id);

    @FormUrlEncoded
    @POST("sport_by_language")
    Call<SportsModel> sport_by_language(@HeaderMap Map<String, String> stringStringMap,
                                        @Field("language_id") String language_id);

    //Live News API
    @POST("live_news")
    Call<LiveNewsModel> live_news(@HeaderMap Map<String, String> stringStringMap);

    /**
     * Detail requests send a single id field, and the response reuses the list model
     * LiveNewsModel.
     */
    @FormUrlEncoded
    @POST("live_news_detail")
    Call<LiveNewsModel> live_news_detail(@HeaderMap Map<String, String> stringStringMap,
                                         @Field("id") String id);

    //CHannel API
    @POST("popular_channel")
    Call<ChannelModel> popular_channel(@HeaderMap Map<String, String> stringStringMap);

    @POST("new_tv_show")
    Call<TvShowModel> new_tv_show(@HeaderMap Map<String, String> stringStringMap);

    @POST("popular_tv_show")
    Call<TvShowModel> popular_tv_show(@HeaderMap Map<String, String> stringStringMap);

    /**
     * Kids banners use a GET, unlike the other kids endpoints, which are POSTs.
     */
    @GET("kidsBanner")
    Call<KidsShowModel> kidsBanner(@HeaderMap Map<String,String> stringStringMap);

    /**
     * The same path is also mapped by popular_kids below, so both methods produce identical
     * requests.
     */
    @POST("top_pick_for_you_kids")
    Call<KidsShowModel> top_pick_for_you_kids(@HeaderMap Map<String, String> stringStringMap);

    @POST("top_pick_for_you_series")
    Call<TvShowModel> top_pick_for_you_series(@HeaderMap Map<String, String> stringStringMap);

    //Kids Show Api
    @FormUrlEncoded
    @POST("kids_by_category")
    Call<KidsShowModel> kids_by_category(@HeaderMap Map<String, String> stringStringMap,
                                         @Field("category_id") String category_id);

    /**
     * Same body shape as kids_by_category, but keyed by language_id.
     */
    @FormUrlEncoded
    @POST("kids_by_language")
    Call<KidsShowModel> kids_by_language(@HeaderMap Map<String, String> stringStringMap,
                                         @Field("language_id") String language_id);

    /**
     * Posts to top_pick_for_you_kids, the same request as top_pick_for_you_kids() above.
     */
    @POST("top_pick_for_you_kids")
    Call<KidsShowModel> popular_kids(@HeaderMap Map<String, String> stringStringMap);

    /**
     * Detail calls that take user_id send it beside the item id, so the response can reflect that
     * user.
     */
    @FormUrlEncoded
    @POST("kidsShowDetail")
    Call<KidsShowModel> kidsShowDetail(@HeaderMap Map<String, String> stringStringMap,
                                       @Field("id") String id,
                                       @Field("user_id") String user_id);

    /**
     * Header-only POST with an empty body, like the other list endpoints.
     */
    @POST("upcoming")
    Call<UpcomingModel> upcoming(@HeaderMap Map<String, String> stringStringMap);

    /**
     * Unlike movie_detail and kidsShowDetail, this detail request sends no user_id.
     */
    @FormUrlEncoded
    @POST("sport_detail")
    Call<SportsModel> sport_detail(@HeaderMap Map<String, String> stringStringMap,
                                   @Field("id") String id);

    /**
     * latest_series and premium_series both return TvShowModel and differ only by path.
     */
    @POST("latest_series")
    Call<TvShowModel> latest_series(@HeaderMap Map<String, String> stringStringMap);

    @POST("premium_series")
    Call<TvShowModel> premium_series(@HeaderMap Map<String, String> stringStringMap);

    /**
     * The four movie list endpoints that follow all return MovieModel and send only headers.
     */
    @POST("latest_movie")
    Call<MovieModel> latest_movie(@HeaderMap Map<String,String> stringStringMap);

    @POST("top_pick_for_you_movie")
    Call<MovieModel> top_pick_for_you_movie(@HeaderMap Map<String, String> stringStringMap);

    @POST("popular_movie")
    Call<MovieModel> popular_movie(@HeaderMap Map<String, String> stringStringMap);

    @POST("premium_movies")
    Call<MovieModel> premium_movies(@HeaderMap Map<String, String> stringStringMap);

    /**
     * Sends the movie id with the user id; movie_by_category sends its own movie_id key for the
     * related list.
     */
    @FormUrlEncoded
    @POST("movie_detail")
    Call<MovieModel> movie_detail(@HeaderMap Map<String, String> stringStringMap,
                                  @Field("id") String id,
                                  @Field("user_id") String user_id);

    /**
     * The Java name differs from the path detail_live_tv, so search for the path string when
     * matching server routes.
     */
    @FormUrlEncoded
    @POST("detail_live_tv")
    Call<LiveTVModel> livetvdetail(@HeaderMap Map<String, String> stringStringMap,
                  @Field("id") String id,
                  @Field("user_id") String user_id);

    /**
     * Returns SessionDetailsModel, whereas episode_by_sesion below returns TvSessionDetailsModel.
     */
    @FormUrlEncoded
    @POST("series_detail")
    Call<SessionDetailsModel> series_detail(@HeaderMap Map<String, String> stringStringMap,
                                              @Field("id") String id,
                                              @Field("user_id") String user_id);

    /**
     * The path is spelled get_episode_by_sesion and must match the server exactly. The Java
     * parameter tvseri_id is sent as tv_serial_id, together with user_id and session_id.
     */
    @FormUrlEncoded
    @POST("get_episode_by_sesion")
    Call<TvSessionDetailsModel> episode_by_sesion(@HeaderMap Map<String, String> stringStringMap,
                                                  @Field("tv_serial_id") String tvseri_id,
                                                  @Field("user_id") String user_id,
                                                  @Field("session_id") String session_id);

    //Audio Api
    @GET("audiolist")
    Call<AudioModel> Audiolist();

    /**
     * Like Audiolist, this sends no header map and no body.
     */
    @GET("Popularaudiolist")
    Call<AudioModel> Popularaudiolist();

    /**
     * Header-only POST that returns SportsModel.
     */
    @POST("best_in_sports")
    Call<SportsModel> best_in_sports(@HeaderMap Map<String, String> stringStringMap);

    /**
     * latest_live_tv and popular_live_tv share LiveTVModel and differ only by path.
     */
    @POST("latest_live_tv")
    Call<LiveTVModel> latest_live_tv(@HeaderMap Map<String, String> stringStringMap);

    @POST("popular_live_tv")
    Call<LiveTVModel> popular_live_tv(@HeaderMap Map<String, String> stringStringMap);

    /**
     * The search text from parameter searchtv goes out under the form key name.
     */
    @FormUrlEncoded
    @POST("searchAll")
    Call<SearchModel> searchAll(@HeaderMap Map<String, String> stringStringMap,
                                @Field("name") String searchtv);

    /**
     * Reads the bookmarks for one user and returns WatchListModel. Entries are added with
     * add_bookmark and removed by w_id through remove_watchlist.
     */
    @FormUrlEncoded
    @POST("get_bookmark")
    Call<WatchListModel> get_bookmark(@HeaderMap Map<String, String> stringStringMap,
                                      @Field("user_id") String user_id);

    /**
     * Sends no header map, only the four id fields.
     */
    @FormUrlEncoded
    @POST("add_watchlist")
    Call<SuccessModel> add_watchlist(@Field("user_id") String user_id,
                                     @Field("tv_id") String tv_id,
                                     @Field("a_id") String a_id,
                                     @Field("c_id") String c_id);

    /**
     * Posts to bookmark. The item is identified by the pair type_id and type, the same pair the
     * download endpoint uses.
     */
    @FormUrlEncoded
    @POST("bookmark")
    Call<SuccessModel> add_bookmark(@HeaderMap Map<String, String> stringStringMap,
                                    @Field("user_id") String user_id,
                                    @Field("type_id") String type_id,
                                  @Field("type") String type);

    /**
     * Records a download for the user with the same user_id, type_id and type fields as
     * add_bookmark; getdownload reads the list back.
     */
    @FormUrlEncoded
    @POST("download")
    Call<SuccessModel> download(@HeaderMap Map<String, String> stringStringMap,
                                @Field("user_id") String user_id,
                                @Field("type_id") String type_id,
                                @Field("type") String type);

    /**
     * Returns DownloadModel; entries are removed by d_id through remove_download, which sends no
     * headers.
     */
    @FormUrlEncoded
    @POST("getdownload")
    Call<DownloadModel> getdownload(@HeaderMap Map<String, String> stringStringMap,
                                    @Field("user_id") String user_id);

    /**
     * GET with headers only; no search text is sent.
     */
    @GET("topSearch")
    Call<TopSearchModel> topSearch(@HeaderMap Map<String, String> stringStringMap);

    /**
     * This form-encoded login and the multipart overload below post to the same path. Java picks
     * the overload from the argument types, String or RequestBody.
     */
    @FormUrlEncoded
    @POST("login")
    Call<LoginRegiModel> login(@HeaderMap Map<String, String> stringStringMap,
                              @Field("email") String email,
                              @Field("password") String password,
                              @Field("type") String type);

    /**
     * In this multipart overload each named part is a RequestBody that carries its own content
     * type. The image part has no name in the annotation because a MultipartBody.Part holds its
     * own form-data name and file name.
     */
    @Multipart
    @POST("login")
    Call<LoginRegiModel> login(@HeaderMap Map<String, String> stringStringMap,
                               @Part("fullname") RequestBody fullname,
                               @Part("email") RequestBody email,
                               @Part("type") RequestBody type,
                               @Part("mobile_number") RequestBody mobile_number,
                               @Part("password") RequestBody password,
                               @Part MultipartBody.Part image);

    /**
     * This endpoint and the next three send no header map and return TvVideoModel.
     */
    @FormUrlEncoded
    @POST("get_all_news")
    Call<TvVideoModel> get_all_news(@Field("type") String type);

    @FormUrlEncoded
    @POST("top_pick_for_you")
    Call<TvVideoModel> top_pick_for_you_news(@Field("type") String type);

    /**
     * Posts cat_id and type to popular_in; the Java name does not match the path.
     */
    @FormUrlEncoded
    @POST("popular_in")
    Call<TvVideoModel> popular_in_msn(@Field("cat_id") String cat_id,
                                      @Field("type") String type);

    @FormUrlEncoded
    @POST("premium_video")
    Call<TvVideoModel> premium_video(@Field("type") String type);

    /**
     * Takes the watchlist entry id w_id, not the user and item ids used to add it.
     */
    @FormUrlEncoded
    @POST("remove_watchlist")
    Call<SuccessModel> remove_watchlist(@HeaderMap Map<String, String> stringStringMap,
                                        @Field("w_id") String w_id);

    @FormUrlEncoded
    @POST("remove_download")
    Call<SuccessModel> remove_download(@Field("d_id") String d_id);

    /**
     * The header map here is named stringMap, but it works the same way as in the other methods.
     */
    @GET("get_subscription")
    Call<SubPlanModel> get_subscription(@HeaderMap Map<String, String> stringMap);

    /**
     * The body holds only the new password and no user_id field, unlike update_profile.
     */
    @FormUrlEncoded
    @POST("change_password")
    Call<SuccessModel> change_password(@HeaderMap Map<String, String> stringMap,
                                       @Field("password") String password);

    /**
     * Form-encoded profile update; add_profile_fg posts to the same path as multipart with an
     * image.
     */
    @FormUrlEncoded
    @POST("update_profile")
    Call<SuccessModel> update_profile(@HeaderMap Map<String, String> stringStringMap,
                                      @Field("user_id") String user_id,
                                      @Field("fullname") String fullname,
                                      @Field("email") String email,
                                      @Field("mobile_number") String mobile_number);

    /**
     * The parts are matched by name, not position, so email coming before fullname here changes
     * nothing in the request. The password parameter is a String rather than a RequestBody, so the
     * Retrofit instance's converter must turn it into a part body.
     */
    @Multipart
    @POST("update_profile")
    Call<SuccessModel> add_profile_fg(@HeaderMap Map<String, String> stringStringMap,
                                      @Part("user_id") RequestBody user_id,
                                      @Part("email") RequestBody email,
                                      @Part("fullname") RequestBody fullname,
                                      @Part("mobile_number") RequestBody mobile_number,
                                      @Part MultipartBody.Part image,
                                      @Part("password") String password);

    /**
     * Sends only the user id and the new image as a multipart request.
     */
    @Multipart
    @POST("image_update")
    Call<SuccessModel> image_update(@HeaderMap Map<String, String> stringStringMap,
                                    @Part("user_id")RequestBody user_id,
                                    @Part MultipartBody.Part image);

    /**
     * Fetches one user's profile by user_id and returns ProfileModel.
     */
    @FormUrlEncoded
    @POST("profile")
    Call<ProfileModel> profile(@HeaderMap Map<String, String> stringStringMap,
                               @Field("user_id") String user_id);

    /**
     * GET with headers only, returning GeneralSettings.
     */
    @GET("general_setting")
    Call<GeneralSettings> general_settings(@HeaderMap Map<String, String> stringStringMap);

    /**
     * The amount goes out as a string, exactly as the caller formats it, together with the user
     * and plan ids.
     */
    @FormUrlEncoded
    @POST("add_transaction")
    Call<SuccessModel> add_transaction(@HeaderMap Map<String, String> stringMap,
                                       @Field("user_id") String user_id,
                                       @Field("sub_id") String sub_id,
                                       @Field("amount") String amount);

    /**
     * Sends the serial id with the user id and returns TvVideoModel.
     */
    @FormUrlEncoded
    @POST("tv_video_by_serial_id")
    Call<TvVideoModel> tv_video_by_serial_id(@HeaderMap Map<String, String> stringStringMap,
                                             @Field("id") String id,
                                             @Field("user_id") String user_id);

    /**
     * Sends only user_id, with no header map.
     */
    @FormUrlEncoded
    @POST("check_user")
    Call<CheckUserModel> check_user(@Field("user_id") String user_id);

    /**
     * A POST that filters categories by type, unlike the unfiltered GET categorylist.
     */
    @FormUrlEncoded
    @POST("get_category")
    Call<CategoryModel> get_category(@HeaderMap Map<String, String> stringMap,
                                     @Field("type") String type);

    /**
     * The language counterpart of get_category, which also filters by type.
     */
    @FormUrlEncoded
    @POST("get_language")
    Call<LanguageModel> get_language(@HeaderMap Map<String, String> stringMap,
                                     @Field("type") String type);
}
