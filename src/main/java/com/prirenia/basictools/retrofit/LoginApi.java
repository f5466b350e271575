package com.prirenia.basictools.retrofit;

import a.b.o;
import a.b.t;
import a.b_2;

import com.prirenia.basictools.mvp.model.LoginModule;

public interface LoginApi {
    /**
     * The annotation strings stay as written; renaming the Java parameters does not change them.
     */
    @o(a = "CUser/Login.action")
    b_2<LoginModule> login(@t(a = "UCode") String ucode, @t(a = "Password") String password, @t(a = "device_type") String device_type);


}
