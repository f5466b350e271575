/*
 * Shows the knowledge article titles in a list and opens the web page of a tapped article.
 * onCreate asks KnowledgePresenter for the articles, and the search button asks a
 * KnowledgeSearchPresenter for those matching the typed text. Both answers reach showKnowledge, a
 * search result by way of showSearchResult. showKnowledge replaces the held list and the adapter
 * together, so a row's position always indexes the list on screen. Errors from either presenter
 * show as a toast.
 */
package com.ralbedor.fuyou;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.prirenia.basictools.BaseToolBarActivity;
import com.prirenia.basictools.mvp.model.HealthKlgModule;
import com.prirenia.basictools.mvp.model.KnowSearchModule;
import com.prirenia.basictools.mvp.view.KnowledgeSearchView;
import com.prirenia.basictools.mvp.view.KnowledgeView;
import com.ralbedor.fuyou.controller.WebUrls;
import com.ralbedor.fuyou.presenter.KnowledgePresenter;
import com.ralbedor.fuyou.presenter.KnowledgeSearchPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 知识库: the knowledge articles, searchable by title; a row opens the article.
 */
public class HealthKlgActivity extends BaseToolBarActivity implements KnowledgeView, KnowledgeSearchView {
    private ListView listView;
    private EditText searchEdit;
    /**
     * Replaced, not filled, by each answer. Row positions index into it, so it must hold the same
     * items in the same order as the adapter's titles.
     */
    private List<HealthKlgModule.KnowledgeData> knowledge = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_klg);
        initToolbar(R.id.toolbar, R.id.toolbar_title, getTitle().toString());
        listView = findViewById(R.id.klg_list);
        searchEdit = findViewById(R.id.klg_search_edit);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is valid here because the adapter was built from this very list,
                // title for title.
                startActivity(WebUrls.healthKnowledgeIntent(HealthKlgActivity.this, knowledge.get(position)));
            }
        });
        findViewById(R.id.klg_search_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new presenter is made for each search. The text is sent exactly as typed,
                // empty included, and the activity is passed in as the view that takes the answer.
                new KnowledgeSearchPresenter(HealthKlgActivity.this).searchKnowledge(searchEdit.getText().toString(), HealthKlgActivity.this);
            }
        });
        new KnowledgePresenter(this).loadKnowledge();
    }

    @Override
    public void showKnowledge(List<HealthKlgModule.KnowledgeData> list) {
        // The list is swapped before the adapter is set, so a tap can never resolve against an
        // older list than the one shown.
        knowledge = list;
        List<String> titles = new ArrayList<>();
        for (HealthKlgModule.KnowledgeData data : list) {
            titles.add(data.getTitle());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
    }

    @Override
    public void showSearchResult(KnowSearchModule result) {
        // A search result goes through the same display path, so its articles take the place of
        // whatever list was shown before.
        showKnowledge(result.getList());
    }

    @Override
    public void showError(String error) {
        showToast(error);
    }
}
