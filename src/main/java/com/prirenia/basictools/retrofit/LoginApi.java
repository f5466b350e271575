/*
 * Declares the Retrofit login request, a POST to CUser/Login.action. It sends UCode, Password and
 * device_type as URL query parameters and returns a Call that yields a LoginModule.
 */
package com.prirenia.basictools.retrofit;

import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.Call;

import com.prirenia.basictools.mvp.model.LoginModule;

public interface LoginApi {
    @POST(value = "CUser/Login.action")
    Call<LoginModule> login(@Query(value = "UCode") String ucode, @Query(value = "Password") String password, @Query(value = "device_type") String device_type);


}
