/*
 * Lets the user pick a start and an end point for indoor navigation, then opens MapMainActivity
 * with them. Each pick comes back from PointListActivity through onActivityResult, with request
 * code 1 for the start and 2 for the end, and fills in the point name, floor and x coordinate. The
 * navigate button checks that both points are chosen and differ. When the floors differ, it adds
 * the elevator chosen by calculateElevator, which compares horizontal distances to two named
 * elevators on both floors. On first launch, tracked by a preference flag, map data is loaded
 * through MapGraph after a short delay behind the loading dialog.
 */
package com.prirenia.hospitalmodule.activity.map;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.hospitalmodule.R;
import com.prirenia.basictools.BaseToolBarActivity;
import com.prirenia.basictools.db.LocalDao;
import com.prirenia.basictools.mvp.model.hospital.Points;
import com.prirenia.basictools.utils.Prefs;
import com.prirenia.hospitalmodule.util.MapGraph;

import java.util.ArrayList;
import java.util.List;

public class HosMapActivity extends BaseToolBarActivity {

    TextView startText;
    TextView endText;
    /**
     * Horizontal distances from the start x and end x to each elevator. As fields, they keep
     * values from an earlier calculation when a floor has no matching elevator point.
     */
    int startEastDistance;
    int startWestDistance;
    int endEastDistance;
    int endWestDistance;
    private int startX;
    private int endX;
    /**
     * Filled in by onActivityResult; the navigate button reads them.
     */
    String selectedElevator;
    String startPoint;
    String endPoint;
    String startFloor;
    String endFloor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hos_map);
        ButterKnife.bind(this);

        initToolbar(R.id.toolbar,R.id.toolbar_title,"\u9662\u5185\u5bfc\u822a");

        startText = findViewById(R.id.et_start);
        endText = findViewById(R.id.et_end);

        final Button navigateButton = findViewById(R.id.btn);
        navigateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both points must be chosen, and the same point on the same floor is rejected
                // with a toast.
                if(!TextUtils.isEmpty(startPoint) & !TextUtils.isEmpty(endPoint)){
                    if (startPoint.equals(endPoint) & startFloor.equals(endFloor)){
                        showToast("\u8d77\u70b9\u548c\u7ec8\u70b9\u4e0d\u80fd\u76f8\u540c\uff01");
                    }
                    else{
                        Intent intent = new Intent();
                        intent.putExtra("start",startPoint);
                        intent.putExtra("end",endPoint);
                        intent.putExtra("sf",startFloor);
                        intent.putExtra("ef",endFloor);
                        // 选取电梯并传值
                        if(!startFloor.equals(endFloor)){
                            intent.putExtra("dt",calculateElevator());
                        }
                        intent.setClass(HosMapActivity.this,MapMainActivity.class);
                        startActivity(intent);
                    }
                }else
                    showToast("\u8bf7\u9009\u62e9\u5730\u70b9");
            }
        });

        // 首次加载数据
        if(!Prefs.getBoolean(this,"had_savepoint")){
            // The 500 ms delay posts loadMap to the main thread after onCreate returns, and the
            // open dialog is handed to it.
            loadingDialog.show("\u9996\u6b21\u52a0\u8f7d\u6570\u636e\u4e2d");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MapGraph.loadMap(HosMapActivity.this,loadingDialog);
                }
            }, 500);
        }
    }

    @OnClick(R.id.ll_start)
    public void start(){
        // Request code 1 marks the returned point as the start in onActivityResult.
        startActivityForResult(new Intent(this,PointListActivity.class),1);
    }

    @OnClick(R.id.ll_end)
    public void end(){
        // Request code 2 marks the returned point as the end in onActivityResult.
        startActivityForResult(new Intent(this,PointListActivity.class),2);
    }

    /**
     * For each elevator, adds the distance from start x to it on the start floor and from end x to
     * it on the end floor, then returns the elevator with the smaller sum. For example, east
     * distances 30 and 20 and west distances 10 and 50 give 50 against 60; 50 is not greater, so
     * the else-branch elevator is returned, as it also is on a tie.
     */
    public String calculateElevator(){
        selectedElevator = "";
        LocalDao localDao = new LocalDao(this);
        List<Points> points = new ArrayList<>();
        // Copies every stored point; only floor, name and x are read.
        points.addAll(localDao.queryAllPoints());

        for (int i =0;i<points.size();i++){
            if(startFloor.equals(points.get(i).getFloor())){
                if("\u4e1c\u5357\u7535\u68af2".equals(points.get(i).getName()))
                    startEastDistance = Math.abs(startX - points.get(i).getX());
                if("\u897f\u5357\u7535\u68af5".equals(points.get(i).getName()))
                    startWestDistance = Math.abs(startX - points.get(i).getX());
            }
            if(endFloor.equals(points.get(i).getFloor())){
                if("\u4e1c\u5357\u7535\u68af2".equals(points.get(i).getName()))
                    endEastDistance = Math.abs(endX - points.get(i).getX());
                if("\u897f\u5357\u7535\u68af5".equals(points.get(i).getName()))
                    endWestDistance = Math.abs(endX - points.get(i).getX());
            }
        }
        if (startEastDistance + endEastDistance > startWestDistance + endWestDistance)
            selectedElevator = "\u897f\u5357\u7535\u68af5";
        else
            selectedElevator = "\u4e1c\u5357\u7535\u68af2";
        return selectedElevator;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the earlier selection unchanged.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case 1:
                    startPoint = data.getStringExtra("point");
                    startFloor = data.getStringExtra("dt");
                    startText.setText(startPoint + " [" + floorToChinese(startFloor) + "\u697c]");
                    // x falls back to 0 when the extra is missing.
                    startX = data.getIntExtra("x",0);
                    break;
                case 2:
                    endPoint = data.getStringExtra("point");
                    endFloor = data.getStringExtra("dt");
                    endText.setText(endPoint + " [" + floorToChinese(endFloor) + "\u697c]");
                    endX = data.getIntExtra("x",0);
                    break;
            }

        }
    }
    /**
     * Maps floor digits "1" to "7" to display characters; any other value gives an empty string,
     * and a null s throws, because a String switch calls hashCode.
     */
    private String floorToChinese(String s){
        String c="";
        switch (s){
            case "1":
                c="\u4e00";
                break;
            case "2":
                c="\u4e8c";
                break;
            case "3":
                c="\u4e09";
                break;
            case "4":
                c="\u56db";
                break;
            case "5":
                c="\u4e94";
                break;
            case "6":
                c="\u516d";
                break;
            case "7":
                c="\u4e03";
                break;
        }
        return c;
    }
}
