/*
 * Declares the app's backend calls for Retrofit, one method per path from InterfaceUrl, each
 * returning an RxJava 1 Observable, so no request is sent until something subscribes. Form posts
 * take their fields as a map, the GET calls take the token as a query parameter, and the two
 * uploads send multipart parts. Every call except the single-file upload is decoded into
 * NetRequestResult, so the Retrofit instance that builds this interface needs a matching converter
 * and an RxJava call adapter.
 */
package com.obtenia.taxplan.config;

import com.obtenia.taxplan.widget.NetRequestResult;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 后台接口声明类
 */

public interface ServiceApi {

    @FormUrlEncoded
    @POST(InterfaceUrl.POST_LOGIN)
    Observable<NetRequestResult> postLogin(@FieldMap Map<String, Object> parm);

    @FormUrlEncoded
    @POST(InterfaceUrl.POST_GET_VERIFICATION)
    Observable<NetRequestResult> postGetVerification(@FieldMap Map<String, Object> parm);

    @FormUrlEncoded
    @POST(InterfaceUrl.POST_INVITE_COMPANY)
    Observable<NetRequestResult> postInviteCompany(@FieldMap Map<String, Object> parm);

    @FormUrlEncoded
    @POST(InterfaceUrl.POST_ADD_COMPANY)
    Observable<NetRequestResult> postAddCompany(@FieldMap Map<String, Object> parm);

    @FormUrlEncoded
    @POST(InterfaceUrl.POST_DELETE_COMPANY)
    Observable<NetRequestResult> postDeleteCompany(@FieldMap Map<String, Object> parm);

    @FormUrlEncoded
    @POST(InterfaceUrl.POST_COMPANY_DETAIL)
    Observable<NetRequestResult> postCompanyDetail(@FieldMap Map<String, Object> parm);

    @FormUrlEncoded
    @POST(InterfaceUrl.POST_TASK_NUMBER)
    Observable<NetRequestResult> postTaskNumber(@FieldMap Map<String, Object> parm);

    @FormUrlEncoded
    @POST(InterfaceUrl.POST_TASK_LIST)
    Observable<NetRequestResult> postTaskList(@FieldMap Map<String, Object> parm);

    @FormUrlEncoded
    @POST(InterfaceUrl.POST_TASK_RECEIVE)
    Observable<NetRequestResult> postTaskReceive(@FieldMap Map<String, Object> parm);

    @FormUrlEncoded
    @POST(InterfaceUrl.POST_TASK_DETAIL_PERSON)
    Observable<NetRequestResult> postTaskDetail(@FieldMap Map<String, Object> parm);

    @FormUrlEncoded
    @POST(InterfaceUrl.POST_START_CLOCK_IN)
    Observable<NetRequestResult> postStartClockIn(@FieldMap Map<String, Object> parm);

    @FormUrlEncoded
    @POST(InterfaceUrl.POST_END_CLOCK_IN)
    Observable<NetRequestResult> postEndClockIn(@FieldMap Map<String, Object> parm);

    @Multipart
    @POST(InterfaceUrl.POST_UPLOAD_PIC)
    Observable<ResponseBody> postUpLoadPic(@Part MultipartBody.Part file, @Query("access_token") String access_token);

    //多文件上传
    @Multipart
    @POST(InterfaceUrl.POST_MORE_UPLOAD_PIC)
    Observable<NetRequestResult> postMoreUploadPic(@Part List<MultipartBody.Part> parts, @Query("token") String token);

    @GET(InterfaceUrl.GET_MINE_INFO)
    Observable<NetRequestResult> getMineInfo(@Query("token") String token);

    @FormUrlEncoded
    @POST(InterfaceUrl.POST_USER_INFO_UPDATA)
    Observable<NetRequestResult> postUserInfoUpData(@FieldMap Map<String, Object> parm);

    @GET(InterfaceUrl.GET_CONTRACT_URL)
    Observable<NetRequestResult> getContractUrl(@Query("token") String token);

    @FormUrlEncoded
    @POST(InterfaceUrl.POST_GET_CONTRACT_URL)
    Observable<NetRequestResult> postGetContractUrl(@FieldMap Map<String, Object> parm);

    @FormUrlEncoded
    @POST(InterfaceUrl.POST_MESSAGE)
    Observable<NetRequestResult> postMessage(@FieldMap Map<String, Object> parm);

    @FormUrlEncoded
    @POST(InterfaceUrl.POST_MESSAGE_UPDATE)
    Observable<NetRequestResult> postMessageUpdate(@FieldMap Map<String, Object> parm);

    @FormUrlEncoded
    @POST(InterfaceUrl.POST_MESSAGE_NUMBER)
    Observable<NetRequestResult> postMessageNumber(@FieldMap Map<String, Object> parm);

    @GET(InterfaceUrl.GET_EARNINGS)
    Observable<NetRequestResult> getEarningsData(@Query("token") String token);

    @FormUrlEncoded
    @POST(InterfaceUrl.POST_APPLY_WITHDRAW)
    Observable<NetRequestResult> postApplyWithDraw(@FieldMap Map<String, Object> parm);

    @GET(InterfaceUrl.GET_LAST_BANK_CARD)
    Observable<NetRequestResult> getLastBankCard(@Query("token") String token);

    @GET(InterfaceUrl.GET_BANK_NAME_LIST)
    Observable<NetRequestResult> getBankNameList(@Query("token") String token);

    @FormUrlEncoded
    @POST(InterfaceUrl.POST_ACCOUNT_DETAILS)
    Observable<NetRequestResult> postAccountDetails(@FieldMap Map<String, Object> parm);

    @FormUrlEncoded
    @POST(InterfaceUrl.POST_BINDING_BANCK_CARD)
    Observable<NetRequestResult> postBindingBanksCard(@FieldMap Map<String, Object> parm);

    @GET(InterfaceUrl.GET_BANK_CARD_LIST)
    Observable<NetRequestResult> getBankCardList(@Query("token") String token);

    /**
     * Both values travel in the query string of a GET. xbcId is a primitive int, so it is always
     * written, while a null token is dropped.
     */
    @GET(InterfaceUrl.GET_DELETE_BANK_CARD)
    Observable<NetRequestResult> getDeleteBankCard(@Query("token") String token,@Query("xbcId") int xbcId);
}
