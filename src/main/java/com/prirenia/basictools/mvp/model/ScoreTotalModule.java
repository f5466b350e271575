/*
 * Server answer listing int scores; the class only holds them and computes no total.
 */
package com.prirenia.basictools.mvp.model;

import java.util.List;

public class ScoreTotalModule extends BaseModule {
    private List<ScoreData> list;

    public List<ScoreData> getList() {
        return list;
    }

    public static class ScoreData {
        private int score;

        public int getScore() {
            return score;
        }
    }
}
