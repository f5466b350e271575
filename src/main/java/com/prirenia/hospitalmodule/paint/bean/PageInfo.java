package com.prirenia.hospitalmodule.paint.bean;

import com.prirenia.hospitalmodule.paint.bean.shape.LineInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 一页地图上绘制的路径. The page index and the other shapes given to the constructor are not read:
 * the pager knows its pages by position and the map draws only lines.
 */
public class PageInfo {
    private ArrayList<LineInfo> lines;

    public PageInfo(int index, ArrayList<LineInfo> lines, Object shapes) {
        this.lines = lines;
    }

    public List<LineInfo> getLines() {
        return lines;
    }
}
