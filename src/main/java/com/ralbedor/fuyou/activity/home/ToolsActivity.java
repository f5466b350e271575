/*
 * Requests the tool groups for the user's city and pregnancy stage and flattens every group's
 * tools into one list. The list is shown in a four-column grid. Tapping a tool sends its URL
 * scheme, name and icon to DeepLinkRouter.route. A failed request shows its message as a toast.
 */
package com.ralbedor.fuyou.activity.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.prirenia.basictools.BaseToolBarActivity;
import com.prirenia.basictools.manager.UserSession;
import com.prirenia.basictools.mvp.model.ToolData;
import com.prirenia.basictools.mvp.model.ToolModule;
import com.prirenia.basictools.mvp.model.UserInfo;
import com.prirenia.basictools.retrofit.ApiCallback;
import com.prirenia.basictools.utils.ScreenUtil;
import com.ralbedor.fuyou.App;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.controller.DeepLinkRouter;
import com.ralbedor.fuyou.widget.viewpagerindicator.ToolGridAdapter;

import java.util.ArrayList;

/**
 * 全部工具: every group's tools for the user's city and stage; a tap routes the tool as the home grid does.
 */
public class ToolsActivity extends BaseToolBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools);
        initToolbar(R.id.toolbar, R.id.toolbar_title, getTitle().toString());
        final RecyclerView recycler = findViewById(R.id.tools_recycler);
        // Four tools per row. A tool's grid position is its index in the flattened list.
        recycler.setLayoutManager(new GridLayoutManager(this, 4));
        UserInfo userInfo = UserSession.getInstance(this).getUserInfo();
        // The stage number and screen width are sent as text, so stage 2 and width 1080 become "2"
        // and "1080".
        App.apiService.getTools(userInfo.getCityName(), userInfo.getPregnantStage() + "",
                "" + ScreenUtil.getScreenWidth(this)).enqueue(new ApiCallback<ToolModule>() {
            @Override
            public void onData(ToolModule toolModule) {
                ArrayList<ToolData> tools = new ArrayList<>();
                // A null group list, or a group with null tools, is skipped rather than failing,
                // so the grid may simply come out empty.
                if (toolModule.getList() != null) {
                    // Order is kept group by group: groups A [t1, t2], B with null tools and C
                    // [t3] give t1, t2, t3.
                    for (ToolModule.ToolGroup group : toolModule.getList()) {
                        if (group.getTools() != null) {
                            tools.addAll(group.getTools());
                        }
                    }
                }
                ToolGridAdapter adapter = new ToolGridAdapter(ToolsActivity.this, tools);
                // The listener is set before the adapter is attached, so the very first tap
                // already routes.
                adapter.setToolClickListener(new ToolGridAdapter.ToolClickListener() {
                    @Override
                    public void onToolClick(ToolData data) {
                        DeepLinkRouter.route(ToolsActivity.this, data.getUrlScheme(), data.getName(), data.getIcon());
                    }
                });
                recycler.setAdapter(adapter);
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
            }
        });
    }
}
