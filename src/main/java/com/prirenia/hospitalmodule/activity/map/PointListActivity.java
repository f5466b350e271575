/*
 * Lets the user pick a map point from the local database and returns it to the calling activity.
 * Points whose names contain either of two excluded substrings are dropped once into allPoints.
 * displayPoints, which the adapter shows, is then refilled from allPoints by floor. Floor "1" is
 * shown at start, and a radio group in the right drawer switches between floors "1" to "7".
 * Tapping a row sets an OK result carrying the point's name, floor and x, and finishes the
 * activity.
 */
package com.prirenia.hospitalmodule.activity.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.hospitalmodule.R;
import com.example.hospitalmodule.R2;
import com.prirenia.basictools.BaseToolBarActivity;
import com.prirenia.basictools.db.LocalDao;
import com.prirenia.basictools.mvp.model.hospital.Points;
import com.prirenia.hospitalmodule.adapter.PointsRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import ldy.com.baserecyclerview.BaseRecyclerAdapter;

public class PointListActivity extends BaseToolBarActivity {

    @BindView(R2.id.lv)
    RecyclerView lv;
    @BindView(R2.id.dl)
    DrawerLayout drawerLayout;
    @BindView(R2.id.drawerL)
    LinearLayout rightLayout;
    @BindView(R2.id.rg_drawer)
    RadioGroup rg;

    /**
     * The adapter is built with this list, so every filter clears and refills it in place instead
     * of assigning a new list.
     */
    List<Points> displayPoints = new ArrayList<>();
    List<Points> allPoints = new ArrayList<>();
    PointsRecyclerAdapter adapter;
    private ActionBarDrawerToggle drawerToggle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ponit_list);
        ButterKnife.bind(this);
        initToolbar(R.id.toolbar,R.id.toolbar_title,"选择楼层");
        adapter = new PointsRecyclerAdapter(this,displayPoints);
        LocalDao localDao = new LocalDao(this);
        // Copied into an ArrayList so that entries can be removed below, whatever list type the
        // DAO returns.
        allPoints = new ArrayList<>(localDao.queryAllPoints());

        // Walks backwards so a removal only shifts entries already checked; with five points,
        // removing index 3 moves index 4 down, but index 4 was already visited.
        for (int i = allPoints.size() - 1; i >= 0; i--) {
            boolean contains = allPoints.get(i).getName().contains("过道");
            // A point is dropped when its name contains either substring; the single | evaluates
            // both contains calls.
            if (allPoints.get(i).getName().contains("走廊")|contains)
                allPoints.remove(i);
        }


        // Floors are compared as strings, so only points whose floor is exactly "1" are shown
        // before any radio button is chosen.
        for (int i = 0; i < allPoints.size(); i++) {
            if ("1".equals(allPoints.get(i).getFloor()))
                displayPoints.add(allPoints.get(i));
        }
        adapter.notifyDataSetChanged();

        lv.setLayoutManager(new LinearLayoutManager(this));
        lv.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        lv.setAdapter(adapter);
        // The position indexes displayPoints, which is the currently filtered list, not allPoints.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Intent in = new Intent();
                in.putExtra("point",displayPoints.get(i).getName());
                // The "dt" and "dis" extras both carry the floor value.
                in.putExtra("dt",displayPoints.get(i).getFloor());
                in.putExtra("dis",displayPoints.get(i).getFloor());
                in.putExtra("x",displayPoints.get(i).getX());
                // Only a caller that started this activity for a result receives the chosen point.
                setResult(Activity.RESULT_OK,in);
                finish();
            }
        });

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int id = group.getCheckedRadioButtonId();
                // The list is emptied first, so a checked id that matches none of the seven
                // buttons leaves it empty.
                displayPoints.clear();
                adapter.notifyDataSetChanged();
                // Each branch keeps the points whose floor string equals the button's number; for
                // example, rb_floor_3 keeps points with floor "3".
                if(id== R.id.rb_floor_1){
                    for (int i = 0; i < allPoints.size(); i++) {
                        if ("1".equals(allPoints.get(i).getFloor()))
                            displayPoints.add(allPoints.get(i));
                    }
                    adapter.notifyDataSetChanged();
                }else if(id == R.id.rb_floor_2){
                    for (int i = 0; i < allPoints.size(); i++) {
                        if ("2".equals(allPoints.get(i).getFloor()))
                            displayPoints.add(allPoints.get(i));
                    }
                    adapter.notifyDataSetChanged();
                }else if(id == R.id.rb_floor_3){
                    for (int i = 0; i < allPoints.size(); i++) {
                        if ("3".equals(allPoints.get(i).getFloor()))
                            displayPoints.add(allPoints.get(i));
                    }
                    adapter.notifyDataSetChanged();

                }else if(id == R.id.rb_floor_4){
                    for (int i = 0; i < allPoints.size(); i++) {
                        if ("4".equals(allPoints.get(i).getFloor()))
                            displayPoints.add(allPoints.get(i));
                    }
                    adapter.notifyDataSetChanged();

                }else if(id == R.id.rb_floor_5){
                    for (int i = 0; i < allPoints.size(); i++) {
                        if ("5".equals(allPoints.get(i).getFloor()))
                            displayPoints.add(allPoints.get(i));
                    }
                    adapter.notifyDataSetChanged();

                }else if(id == R.id.rb_floor_6){
                    for (int i = 0; i < allPoints.size(); i++) {
                        if ("6".equals(allPoints.get(i).getFloor()))
                            displayPoints.add(allPoints.get(i));
                    }
                    adapter.notifyDataSetChanged();

                }else if(id == R.id.rb_floor_7){
                    for (int i = 0; i < allPoints.size(); i++) {
                        if ("7".equals(allPoints.get(i).getFloor()))
                            displayPoints.add(allPoints.get(i));
                    }
                    adapter.notifyDataSetChanged();

                }
                // The radio group sits in the drawer, which is open while a floor is picked, so
                // this toggle normally closes it after the list is refilled.
                toggleDrawer();
            }
        });

        setupDrawerToggle();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 添加菜单项
        getMenuInflater().inflate(R.menu.submit, menu);
        // Reuses the shared submit menu and renames its first item, which opens the filter drawer.
        menu.getItem(0).setTitle("筛选");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (R.id.submit == id) {
            toggleDrawer();
        }

        return super.onOptionsItemSelected(item);
    }

    private void setupDrawerToggle()
    {
        // Both callbacks only call super, so the toggle adds no behaviour of its own on open or
        // close.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.mipmap.ic_launcher, R.string.open, R.string.close){
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };
        drawerLayout.setDrawerListener(drawerToggle);
        // Makes sure the filter drawer starts closed.
        drawerLayout.closeDrawer(rightLayout);
    }


    /**
     * 若右侧菜单项未显示，则显示；未隐藏，则隐藏
     */
    public void toggleDrawer()
    {
        // rightLayout is the drawer view, so its state alone decides whether this opens or closes.
        if (drawerLayout.isDrawerOpen(rightLayout)) {
            drawerLayout.closeDrawer(rightLayout);
        } else {
            drawerLayout.openDrawer(rightLayout);
        }
    }
}
