package com.prirenia.basictools.mvp.model.healthbook;

public class HealthBookBaseInfoData {
}
