/*
 * Retrofit calls whose endpoint is the action path segment, resolved against the client's base
 * URL. Each posts form-encoded fields: gameQuiz sends type and user_id, and creditHistory sends
 * user_id and a page number.
 */
package com.belravia.armoney.wsutils;

import com.belravia.armoney.models.CreditHistoryModel;
import com.belravia.armoney.models.UserModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ApiInterface {

    @FormUrlEncoded
    @POST("{action}")
    Call<UserModel> gameQuiz(@Path("action") String action, @Field("type") String type,
                             @Field("user_id") int userId);

    @FormUrlEncoded
    @POST("{action}")
    Call<CreditHistoryModel> creditHistory(@Path("action") String action, @Field("user_id") int userId,
                                           @Field("page") int page);
}
