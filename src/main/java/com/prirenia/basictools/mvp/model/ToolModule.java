package com.prirenia.basictools.mvp.model;

import java.util.List;

/**
 * Tools in groups; the home grid shows the first group's.
 */
public class ToolModule extends BaseModule {
    private List<ToolGroup> list;

    public List<ToolGroup> getList() {
        return list;
    }

    public static class ToolGroup {
        private List<ToolData> tools;

        public List<ToolData> getTools() {
            return tools;
        }
    }
}
