package com.prirenia.basictools.mvp.model.person;

public class CoinRecData {
}
