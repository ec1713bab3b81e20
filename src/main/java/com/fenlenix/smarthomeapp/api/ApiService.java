/*
 * Declares the Retrofit endpoints of the cloud service. Each method returns an RxJava Observable
 * that performs the request when subscribed and emits the parsed response type. Every call takes a
 * header map first, built by RequestHeaders. Request data goes in one of four ways: a string map
 * or a prebuilt RequestBody as the body, query strings, or multipart parts. The two weather
 * lookups are default methods that build an absolute URL from a system property with a built-in
 * fallback, then call the @Url overloads.
 */
package com.fenlenix.smarthomeapp.api;

import com.fenlenix.smarthomeapp.bean.AddHomeMemberResultBean;
import com.fenlenix.smarthomeapp.bean.AddHomeResultBean;
import com.fenlenix.smarthomeapp.bean.AddRoomResultBean;
import com.fenlenix.smarthomeapp.bean.AppVersionBean;
import com.fenlenix.smarthomeapp.bean.FeedbackDetailBean;
import com.fenlenix.smarthomeapp.bean.GetDeviceListResultBean;
import com.fenlenix.smarthomeapp.bean.GetFeedbackListResultBean;
import com.fenlenix.smarthomeapp.bean.GetHomeListResultBean;
import com.fenlenix.smarthomeapp.bean.GetMessageListResultBean;
import com.fenlenix.smarthomeapp.bean.GetPurchaseListResultBean;
import com.fenlenix.smarthomeapp.bean.GetRoomListResultBean;
import com.fenlenix.smarthomeapp.model.LoginInfo;
import com.fenlenix.smarthomeapp.model.User;
import com.fenlenix.smarthomeapp.util.base.BaseResponse;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit interface of the cloud service; the first argument of each call is the header map from RequestHeaders.
 */
public interface ApiService {

    /**
     * Sign-in; the returned LoginInfo carries the access token that RequestHeaders.getHeaders adds
     * to later calls once AppState holds that LoginInfo.
     */
    @POST("user/login")
    Observable<LoginInfo> login(@HeaderMap Map<String, String> headers, @Body Map<String, String> body);

    /**
     * Sign-out takes a string map body, like login, rather than a RequestBody.
     */
    @POST("user/logout")
    Observable<BaseResponse> logout(@HeaderMap Map<String, String> headers, @Body Map<String, String> body);

    @GET("app/version")
    Observable<AppVersionBean> getAppVersion(@HeaderMap Map<String, String> headers);

    @GET("user/info")
    Observable<User> getUserInfo(@HeaderMap Map<String, String> headers);

    /**
     * The homes of the signed-in user arrive as GetHomeListResultBean, whose list is null when the
     * response has none.
     */
    @GET("family/list")
    Observable<GetHomeListResultBean> getHomeList(@HeaderMap Map<String, String> headers);

    /**
     * The created home is reported through AddHomeResultBean.
     */
    @POST("family/add")
    Observable<AddHomeResultBean> addHome(@HeaderMap Map<String, String> headers, @Body Map<String, String> body);

    @POST("family/update")
    Observable<BaseResponse> updateHome(@HeaderMap Map<String, String> headers, @Body Map<String, String> body);

    @POST("family/delete")
    Observable<BaseResponse> deleteHome(@HeaderMap Map<String, String> headers, @Body Map<String, String> body);

    @POST("family/quit")
    Observable<BaseResponse> quitHome(@HeaderMap Map<String, String> headers, @Body Map<String, String> body);

    /**
     * Adds a member to a home and returns AddHomeMemberResultBean; removal at the next entry
     * returns only a plain BaseResponse.
     */
    @POST("family/member/add")
    Observable<AddHomeMemberResultBean> addFamilyMember(@HeaderMap Map<String, String> headers, @Body Map<String, String> body);

    @POST("family/member/remove")
    Observable<BaseResponse> removeFamilyMember(@HeaderMap Map<String, String> headers, @Body Map<String, String> body);

    /**
     * Paging values are passed as strings. Retrofit leaves a query parameter out of the URL when
     * its value is null, so a null familyId sends no family filter.
     */
    @GET("room/list")
    Observable<GetRoomListResultBean> getRoomList(@HeaderMap Map<String, String> headers, @Query("pageSize") String pageSize,
                                                  @Query("page") String page, @Query("familyId") String familyId);

    /**
     * The body is a prebuilt RequestBody, so the caller sets its content type. The reply's placeId
     * identifies the new room and is the same kind of id that getDeviceList filters on.
     */
    @POST("room/add")
    Observable<AddRoomResultBean> addRoom(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    @POST("room/update")
    Observable<BaseResponse> updateRoom(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    /**
     * The plural name and RequestBody body let one request carry several rooms.
     */
    @POST("room/delete")
    Observable<BaseResponse> deleteRooms(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    /**
     * Devices can be narrowed to one room by placeId and to one home by familyId. Both are
     * optional, since a null value leaves the parameter out.
     */
    @GET("device/list")
    Observable<GetDeviceListResultBean> getDeviceList(@HeaderMap Map<String, String> headers, @Query("pageSize") String pageSize,
                                                      @Query("page") String page, @Query("placeId") String placeId,
                                                      @Query("familyId") String familyId);

    @POST("device/add")
    Observable<BaseResponse> addDevices(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    @POST("device/delete")
    Observable<BaseResponse> deleteDevices(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    // Unbinding from the device settings page is the same request as deleteDevices.
    @POST("device/delete")
    Observable<BaseResponse> bindDevices(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    /**
     * updateDevice and updateDeviceInfo post to the same path with the same signature, so they
     * send identical requests.
     */
    @POST("device/update")
    Observable<BaseResponse> updateDevice(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    @POST("device/update")
    Observable<BaseResponse> updateDeviceInfo(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    /**
     * Unlike the other device calls, replacement sends a string map body.
     */
    @POST("device/replace")
    Observable<BaseResponse> replaceDevice(@HeaderMap Map<String, String> headers, @Body Map<String, String> body);

    @POST("device/favourite")
    Observable<BaseResponse> updateFavourite(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    /**
     * Returns the raw JsonObject from file/get with no typed bean, so the caller must read the
     * fields itself. type and gateway select the file.
     */
    @GET("file/get")
    Observable<JsonObject> getSceneList(@HeaderMap Map<String, String> headers, @Query("type") String type,
                                        @Query("gateway") String gateway);

    /**
     * Multipart request: each PartMap entry becomes a named text part, followed by the single file
     * part.
     */
    @Multipart
    @POST("file/upload")
    Observable<BaseResponse> uploadFile(@HeaderMap Map<String, String> headers, @PartMap Map<String, RequestBody> params,
                                        @Part MultipartBody.Part file);

    /**
     * Same path and parts as uploadFile.
     */
    @Multipart
    @POST("file/upload")
    Observable<BaseResponse> uploadScene(@HeaderMap Map<String, String> headers, @PartMap Map<String, RequestBody> params,
                                         @Part MultipartBody.Part file);

    /**
     * One page of messages. The result's total and page let a caller stop paging; for example,
     * total 45 with pageSize "20" means pages 1 to 3.
     */
    @GET("message/list")
    Observable<GetMessageListResultBean> getMessageList(@HeaderMap Map<String, String> headers, @Query("pageSize") String pageSize,
                                                        @Query("page") String page, @Query("familyId") String familyId);

    /**
     * Purchase links for one typeId; the items carry a platform code, a link and a name.
     */
    @GET("purchase/list")
    Observable<GetPurchaseListResultBean> getPurchaseList(@HeaderMap Map<String, String> headers, @Query("typeId") String typeId);

    /**
     * The pictures list is sent as one part per element, so an empty list sends only the PartMap
     * fields.
     */
    @Multipart
    @POST("feedback/add")
    Observable<BaseResponse> addFeedback(@HeaderMap Map<String, String> headers, @PartMap Map<String, RequestBody> params,
                                         @Part List<MultipartBody.Part> pictures);

    @Multipart
    @POST("feedback/update")
    Observable<BaseResponse> updateFeedback(@HeaderMap Map<String, String> headers, @PartMap Map<String, RequestBody> params,
                                            @Part List<MultipartBody.Part> pictures);

    @GET("feedback/list")
    Observable<GetFeedbackListResultBean> getFeedbackList(@HeaderMap Map<String, String> headers);

    /**
     * groupId picks which feedback entry to load.
     */
    @GET("feedback/detail")
    Observable<FeedbackDetailBean> getFeedbackDetail(@HeaderMap Map<String, String> headers, @Query("groupId") String groupId);

    /**
     * Deletion takes a RequestBody, unlike add and update, which are multipart.
     */
    @POST("feedback/delete")
    Observable<BaseResponse> deleteFeedback(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    // The weather service has its own host, so these two take absolute URLs built from a setting.
    @GET
    Observable<JsonObject> getRegeo(@Url String url, @Query("location") String location, @Query("key") String key);

    default Observable<JsonObject> getRegeo(String location, String key) {
        return getRegeo(System.getProperty("smarthome.weather.url", "https://restapi.amap.com/v3/") + "geocode/regeo", location, key);
    }

    @GET
    Observable<JsonObject> getWeather(@Url String url, @Query("city") String city, @Query("key") String key);

    default Observable<JsonObject> getWeather(String city, String key) {
        // Same base-URL rule as getRegeo, with weather/weatherInfo appended.
        return getWeather(System.getProperty("smarthome.weather.url", "https://restapi.amap.com/v3/") + "weather/weatherInfo", city, key);
    }
}
