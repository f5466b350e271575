/*
 * Shows the user's city from UserSession in the home header and keeps it current. refreshCity
 * rereads it on demand. A receiver registered in the constructor rewrites it whenever an
 * "update_user_location" broadcast arrives, until unregisterCityReceiver is called. Taps go to the
 * OnLocationListener set through setOnLoactionListener. With none set, a tap opens OrgOpenActivity
 * marked as coming from main.
 */
package com.ralbedor.fuyou.view.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.activity.welcome.OrgOpenActivity;
import com.prirenia.basictools.manager.UserSession;
import com.prirenia.basictools.mvp.model.UserInfo;
import com.prirenia.basictools.utils.StringUtils;

/**
 * 首页中的地址定位控件
 *
 */

public class LocationView extends LinearLayout implements View.OnClickListener{

    private OnLocationListener listener;
    @BindView(R.id.location_text)
    TextView mCityText;

    public LocationView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_location, this);
        // inflate attaches the layout to this view and returns it, so rootView is this view, and
        // this handler is the one replaced below.
        rootView.setOnClickListener(this);
        ButterKnife.bind(this, rootView);

        // An empty city leaves the layout's default text in place.
        if (!StringUtils.isEmpty(UserSession.getInstance(context).getUserInfo().getCityName())){
            mCityText.setText(UserSession.getInstance(context).getUserInfo().getCityName());
        }

        IntentFilter cityFilter = new IntentFilter();
        cityFilter.addAction("update_user_location");
        // Registered on every construction, so unregisterCityReceiver must be called to release
        // it.
        context.registerReceiver(cityReceiver, cityFilter);

        // This handler takes the place of the view's own; it hands the tap to a registered
        // location listener, and without one opens the city choice itself.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    LocationView.this.onClick(v);
                    return;
                }
                Intent intent = new Intent(context, OrgOpenActivity.class);
                intent.putExtra("from_main", true);
                context.startActivity(intent);
            }
        });



    }

    public void refreshCity(){
        UserInfo userInfo = UserSession.getInstance(getContext()).getUserInfo();
        if (!StringUtils.isEmpty(userInfo.getCityName())){
            // Like the constructor, this keeps the current text when the stored city is empty.
            mCityText.setText((userInfo).getCityName());
        }

    }

    @Override
    public void onClick(View v) {
        if (listener != null){
            listener.onLocationClick();
        }
    }

    /**
     * 注意要解除注册，否则有内存泄漏隐患
     */
    public void unregisterCityReceiver(){
        getContext().unregisterReceiver(cityReceiver);
    }

    /**
     * 监听城市更新广播
     */
    private BroadcastReceiver cityReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unlike refreshCity, the receiver writes the city even when it is empty.
            if (intent.getAction().equals("update_user_location")){
                String city = UserSession.getInstance(getContext()).getUserInfo().getCityName();
                mCityText.setText(city);
            }
        }
    };
    /**
     * Passing null makes later taps open the city choice screen directly.
     */
    public void setOnLoactionListener(OnLocationListener listener){
        this.listener = listener;
    }

    public interface OnLocationListener{
        void onLocationClick();
    }

}
