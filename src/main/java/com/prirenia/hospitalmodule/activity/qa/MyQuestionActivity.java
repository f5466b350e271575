/*
 * Shows the questions returned by presenter.getMyQuestions(). onCreate sets the layout, toolbar
 * and list, and creates a presenter that reports back through onData or onError. Each onResume
 * shows the loading dialog and asks the presenter again, and whichever callback arrives dismisses
 * the dialog.
 */
package com.prirenia.hospitalmodule.activity.qa;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.example.hospitalmodule.R;
import com.prirenia.basictools.BaseToolBarActivity;
import com.prirenia.basictools.mvp.model.hospital.AnswerDocData;
import com.prirenia.basictools.mvp.view.DataView;
import com.prirenia.hospitalmodule.AnswerDocPresenter;
import com.prirenia.hospitalmodule.adapter.AnswerDocAdapter;

import java.util.List;

/**
 * 我的提问: the user's own questions, answered or not; an unanswered one can be edited.
 */
public class MyQuestionActivity extends BaseToolBarActivity implements DataView<List<AnswerDocData>> {

    private RecyclerView mRecyclerView;
    private AnswerDocPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_question);
        initToolbar(R.id.toolbar, R.id.toolbar_title, "我的提问");
        mRecyclerView = findViewById(R.id.recycler_view);
        // Without a layout manager the RecyclerView lays out no rows.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Created here so it exists before the first onResume calls it.
        presenter = new AnswerDocPresenter(this);
    }

    /**
     * Loads on every return, so a question edited or deleted from a row shows as it now is.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadingDialog.show(getString(R.string.loading));
        presenter.getMyQuestions();
    }

    @Override
    public void onData(List<AnswerDocData> data) {
        loadingDialog.dismiss();
        // Each load builds a new adapter, which replaces the old rows rather than merging with
        // them.
        mRecyclerView.setAdapter(new AnswerDocAdapter(this, data));
    }

    @Override
    public void onError(String error) {
        loadingDialog.dismiss();
        showToast(error);
    }
}
