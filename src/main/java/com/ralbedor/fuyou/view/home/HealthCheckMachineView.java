/*
 * Shows a card of five health-check readings loaded through HealthCheckMachinePresenter, with a
 * refresh icon and a scan icon as the fallback state. The constructor inflates the layout, binds
 * the views, creates the presenter with this view as its callback target and asks it to load at
 * once. Results come back through showData or onError. showData stops the refresh spin after a
 * second, stores the data and fills the five item views. onError swaps the data block for the scan
 * icon. Each item click opens HealthCheckMachineDetailActivity with the last stored data and a
 * type number.
 */
package com.ralbedor.fuyou.view.home;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.activity.home.HealthCheckMachineDetailActivity;
import com.ralbedor.fuyou.presenter.HealthCheckMachinePresenter;
import com.prirenia.basictools.mvp.model.HealthCheckMachineModule.HealthCheckMachineData;

/**
 * Implements two interfaces that share the simple name HealthCheckMachineView, so the
 * presenter-facing one is written with its full package name.
 */
public class HealthCheckMachineView extends RelativeLayout implements HealthCheckRefresher.RefreshCallback, com.prirenia.basictools.mvp.view.HealthCheckMachineView {

    @BindView(R.id.health_check_machine_data_item_xueya)
    HealthCheckMachineItemView mXueyaView;
    @BindView(R.id.health_check_machine_data_item_xueyang)
    HealthCheckMachineItemView mXueYangView;
    @BindView(R.id.health_check_machine_data_item_weight)
    HealthCheckMachineItemView mWeightView;
    @BindView(R.id.health_check_machine_data_item_height)
    HealthCheckMachineItemView mHeightView;
    @BindView(R.id.health_check_machine_data_item_temp)
    HealthCheckMachineItemView mTempView;
    @BindView(R.id.health_check_machine_refresh)
    ImageView mRefreshImage;
    @BindView(R.id.check_machine_image_icon)
    ImageView mScanImage;
    @BindView(R.id.check_machine_layout_data)
    View mDataView;
    /**
     * 扫描请求码
     */
    private static final int scanRequestCode = 100 + 1;
    private HealthCheckMachinePresenter presenter;
    /**
     * Last data given to showData; null until then, so a detail opened before the first load
     * carries a null extra.
     */
    private HealthCheckMachineData healthCheckData;

    public HealthCheckMachineView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.health_check_machine, this);
        // Binding comes before the presenter is created and loadData is called, so any callback
        // reaching showData or onError finds the view fields already set.
        ButterKnife.bind(this);
        presenter = new HealthCheckMachinePresenter(this);
        //默认，要拉去数据
        presenter.loadData();
        // Starts in the data state; only onError switches to the scan icon, and showData switches
        // back.
        mScanImage.setVisibility(GONE);
        mDataView.setVisibility(VISIBLE);
    }

    @OnClick(R.id.check_machine_image_icon)
    public void startScanAction() {
    }

    @OnClick(R.id.health_check_machine_refresh)
    public void startRefreshAction() {
        // The spin continues until showData or onError clears it; each click restarts it and
        // issues another load.
        Animation mRotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_always);
        mRefreshImage.startAnimation(mRotateAnimation);
        presenter.loadData();
    }

    /**
     * 刷新回调
     */
    @Override
    public void onRefresh() {
        startRefreshAction();
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // A new refresher is built on each call with this view as its RefreshCallback, so its
        // onRefresh comes back into startRefreshAction.
        HealthCheckRefresher healthCheckRefresher = new HealthCheckRefresher(getContext(), mRefreshImage, this);
        healthCheckRefresher.start();
    }

    @OnClick(R.id.health_check_machine_data_item_xueya)
    public void openXueYaDetailAction() {
        Intent intent = new Intent(getContext(), HealthCheckMachineDetailActivity.class);
        intent.putExtra("health_check_machine_data", healthCheckData);
        // Every item sends the same data; the type extra, 1 to 5 across these five handlers, and
        // the name extra tell the detail screen which reading was chosen.
        intent.putExtra("type", 1);
        intent.putExtra("name", getContext().getString(R.string.health_check_machine_data_xueya));
        getContext().startActivity(intent);
    }

    @OnClick(R.id.health_check_machine_data_item_xueyang)
    public void openXueYangDetailAction() {
        Intent intent = new Intent(getContext(), HealthCheckMachineDetailActivity.class);
        intent.putExtra("health_check_machine_data", healthCheckData);
        intent.putExtra("type", 2);
        intent.putExtra("name", getContext().getString(R.string.health_check_machine_data_xueyang));
        getContext().startActivity(intent);
    }

    @OnClick(R.id.health_check_machine_data_item_weight)
    public void openWeightDetailAction() {
        Intent intent = new Intent(getContext(), HealthCheckMachineDetailActivity.class);
        intent.putExtra("health_check_machine_data", healthCheckData);
        intent.putExtra("type", 3);
        intent.putExtra("name", getContext().getString(R.string.health_check_machine_data_weight));
        getContext().startActivity(intent);
    }

    @OnClick(R.id.health_check_machine_data_item_height)
    public void openHeightDetailAction() {
        Intent intent = new Intent(getContext(), HealthCheckMachineDetailActivity.class);
        intent.putExtra("health_check_machine_data", healthCheckData);
        intent.putExtra("type", 4);
        intent.putExtra("name", getContext().getString(R.string.health_check_machine_data_height));
        getContext().startActivity(intent);
    }

    @OnClick(R.id.health_check_machine_data_item_temp)
    public void openTempDetailAction() {
        Intent intent = new Intent(getContext(), HealthCheckMachineDetailActivity.class);
        intent.putExtra("health_check_machine_data", healthCheckData);
        intent.putExtra("type", 5);
        intent.putExtra("name", "体温");
        getContext().startActivity(intent);
    }

    @Override
    public void onData(HealthCheckMachineData data) {
    }

    @Override
    public void showData(HealthCheckMachineData data) {
        mScanImage.setVisibility(GONE);
        mDataView.setVisibility(VISIBLE);
        // new Handler() binds to the calling thread's Looper, so showData must run on a thread
        // that has one; the icon stops one second after the data arrives, not at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshImage.clearAnimation();
            }
        }, 1000);
        healthCheckData = data;
        // data must be non-null. The first argument joins the current values, e.g. getnPressHigh()
        // 120 and getnPressLow() 80 give "120/80"; the bounds join with "-", e.g. gethPressHigh()
        // 140 and getlPressHigh() 90 give "140-90".
        mXueyaView.setData(data.getnPressHigh() + "/" + data.getnPressLow(), data.gethPressHigh() + "-" + data.getlPressHigh(), data.gethPressLow() + "-" + data.getlPressLow());
        // The other four items pass the current value as is and append a unit to each bound, e.g.
        // gethWeight() 60 gives "60kg".
        mXueYangView.setData(data.getnOxygen(), data.gethOxygen() + "%", data.getlOxygen() + "%");
        mWeightView.setData(data.getnWeight(), data.gethWeight() + "kg", data.getlWeight() + "kg");
        mHeightView.setData(data.getnHeight(), data.gethHeight() + "cm", data.getlHeight() + "cm");
        mTempView.setData(data.getnTemperature(), data.gethTemperature() + "°C", data.getlTemperature() + "°C");
    }

    @Override
    public void showError(String massage) {
    }

    @Override
    public void onError(String massage) {
        mRefreshImage.clearAnimation();
        mScanImage.setVisibility(VISIBLE);
        mDataView.setVisibility(GONE);
        // A null or empty message switches to the scan state without a toast.
        if (!TextUtils.isEmpty(massage))
            Toast.makeText(getContext(), massage, Toast.LENGTH_SHORT).show();
    }
}
