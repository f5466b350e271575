package com.prirenia.basictools.mvp.model;

public class LoginModule extends BaseModule {
}
