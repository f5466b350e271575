package com.prirenia.hospitalmodule.activity.qa;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.example.hospitalmodule.R;
import com.prirenia.basictools.BaseToolBarActivity;
import com.prirenia.hospitalmodule.fragment.AnswerDocListFragment;

/**
 * 搜索问题: expert answers of every type whose title or content holds the typed words.
 */
public class SearchQuestionActivity extends BaseToolBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_question);
        initToolbar(R.id.toolbar, R.id.toolbar_title, "搜索问题");
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(((EditText) findViewById(R.id.et_keyword)).getText().toString());
            }
        });
    }

    /**
     * Each search gets a new list, since a list loads once.
     */
    private void search(String words) {
        AnswerDocListFragment fragment = new AnswerDocListFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_result, fragment).commitNow();
        fragment.loadAnswerDocs(null, words);
    }
}
