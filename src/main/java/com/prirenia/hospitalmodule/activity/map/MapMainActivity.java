/*
 * Shows the navigation route on one or two floor pages in a ViewPager, using the start, end,
 * floors and elevator sent by HosMapActivity. initPages creates one PageInfo per page, hands them
 * to MapPagerAdapter, and shows the floor switch controls only when the floors differ. On each
 * page change, the listener first saves the drawing of the page being left into its PageInfo, then
 * updates currentFloor and looks up the new page's PaintImageView by tag. currentFloor holds the
 * page index (0 for the start floor, 1 for the end floor), not a floor number.
 */
package com.prirenia.hospitalmodule.activity.map;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.hospitalmodule.R;
import com.prirenia.hospitalmodule.adapter.MapPagerAdapter;
import com.prirenia.hospitalmodule.paint.PaintImageView;
import com.prirenia.hospitalmodule.paint.bean.PageInfo;
import com.prirenia.hospitalmodule.paint.bean.shape.LineInfo;

import java.util.ArrayList;

public class MapMainActivity  extends AppCompatActivity{


    public PaintImageView paintView;

    // 当前操作楼层.
    public int currentFloor = 0;
    public boolean pageReady = true;

    private enum DRAW_STATE {
        NONE,
        ERASER,
        DRAW_BEZIER,
        DRAW_RECTANGLE;
    }

    private String startPoint;
    private String endPoint;
    private String startFloor;
    private String endFloor;
    private String elevatorName;

    private DRAW_STATE drawState = DRAW_STATE.NONE;

    @BindView(R.id.main_paint_back)
    LinearLayout mFloorSwitchLayout; // 手动切换楼层的布局
    @BindView(R.id.main_top_floor)
    Button mUpBtn;
    @BindView(R.id.main_down_floor)
    Button mDownBtn;
    @BindView(R.id.main_floor_tv)
    TextView mFloorView;

    @BindView(R.id.main_viewpager)
    ViewPager mViewPager;

    // pageinfo存储绘制的路径
    private ArrayList<PageInfo> pageInfos = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_map_main);

        // butterknife bind
        ButterKnife.bind(this);

        // 初始化变量
        startPoint = getIntent().getExtras().getString("start");
        endPoint = getIntent().getExtras().getString("end");
        startFloor = getIntent().getExtras().getString("sf");
        endFloor = getIntent().getExtras().getString("ef");
        // getExtras() has to be non-null here. "dt" is sent only for routes across floors, so
        // elevatorName stays null on same-floor routes.
        elevatorName = getIntent().getExtras().getString("dt");

        initPages(); // 初始化
        bindPageListener();
    }

    // 添加点集合
    private void initPages() {
        pageInfos.clear();

        // 同一楼层
        if(startFloor.equals(endFloor)){
            // One page for a same-floor route; the floor controls are hidden because there is
            // nothing to switch to.
            for (int i =0;i<1;i++)
                pageInfos.add(new PageInfo(i, new ArrayList<LineInfo>(), null));
            MapPagerAdapter mapPagerAdapter = new MapPagerAdapter(this, pageInfos,startPoint,endPoint,startFloor);
            mViewPager.setAdapter(mapPagerAdapter);
            mFloorSwitchLayout.setVisibility(View.GONE);
        }else { // 不同楼层
            // Two pages: index 0 is the start floor and 1 is the end floor, and the adapter also
            // gets the elevator name.
            for (int i =0;i<2;i++)
                pageInfos.add(new PageInfo(i, new ArrayList<LineInfo>(), null));
            MapPagerAdapter mapPagerAdapter = new MapPagerAdapter(this, pageInfos,startPoint,endPoint,startFloor,endFloor,elevatorName);
            mViewPager.setAdapter(mapPagerAdapter);
            mFloorSwitchLayout.setVisibility(View.VISIBLE);
            mFloorView.setText(startFloor+"\u697c");
        }

    }

    @OnClick(R.id.main_close_ibt)
    public void back(){
        finish();
    }

    @OnClick(R.id.main_top_floor)
    public void upF(){
        // Page 0 is the start floor, so this only moves when page 1 is showing.
        if(currentFloor !=0){
            mViewPager.setCurrentItem(0);
        }
    }

    @OnClick(R.id.main_down_floor)
    public void downF(){
        // Moves to the end-floor page only when it exists and the start page is showing.
        if(pageInfos.size()>1 && currentFloor == 0)
            mViewPager.setCurrentItem(1);
    }

    private void bindPageListener() {
        mViewPager.setOnPageChangeListener(new FloorPageChangeListener());
    }

    class FloorPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // 保存正在显示的绘制内容
            saveCurrentDrawing();
            // Order matters: saving uses the old currentFloor to find the page being left, so the
            // index may change only afterwards.
            currentFloor = position;
            findCurrentPaintView();

            if(position == 0){
                mFloorView.setText(startFloor+"\u697c");
            }else {
                mFloorView.setText(endFloor+"\u697c");
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * 查找当前绘制的PaintImageView
     */
    private void findCurrentPaintView() {
        // Pages are found by a tag equal to their Integer index; an untagged page or one not yet
        // created gives null.
        paintView = (PaintImageView) mViewPager.findViewWithTag(currentFloor);
    }

    /**
     * 保存当前正在绘制的内容到pageinfo中
     */
    private void saveCurrentDrawing() {
        findCurrentPaintView();
        // Replaces the page's stored lines with the view's current drawing after finishDrawing; a
        // missing view only logs.
        if (paintView != null && pageInfos.get(currentFloor) != null) {
            paintView.finishDrawing();
            pageInfos.get(currentFloor).getLines().clear();
            pageInfos.get(currentFloor).getLines().addAll(paintView.getDrawInfo());
        } else {
            Log.e("MapMainActivity","PaintImageView\u4e3a\u7a7a");
        }
    }

}
