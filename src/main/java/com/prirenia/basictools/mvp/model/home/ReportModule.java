/*
 * Body of getReports' answer: entity lists the reports, each with a picture, a name and a
 * sub-name. Both classes implement Serializable so the whole module can be put into an extra.
 * ReportData has to stay Serializable, or writing the extra throws NotSerializableException.
 */
package com.prirenia.basictools.mvp.model.home;

import com.prirenia.basictools.mvp.model.BaseModule;

import java.io.Serializable;
import java.util.List;

/**
 * The user's reports; the whole module travels to PregnantCheckActivity as an extra.
 */
public class ReportModule extends BaseModule implements Serializable {
    private List<ReportData> entity;

    public List<ReportData> getEntity() {
        return entity;
    }

    public static class ReportData implements Serializable {
        private String pic;
        private String name;
        private String subName;

        public String getPic() {
            return pic;
        }

        public String getName() {
            return name;
        }

        public String getSubName() {
            return subName;
        }
    }
}
