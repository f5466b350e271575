package com.prirenia.basictools.mvp.model;

public class ToolData {
}
