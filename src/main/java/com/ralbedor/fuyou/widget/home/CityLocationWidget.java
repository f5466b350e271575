package com.ralbedor.fuyou.widget.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Asks the user for the city to bind in; tells the listener the city chosen, and that it closed.
 */
public class CityLocationWidget {
    private static final String[] CITY_NAMES = {"无锡市", "武汉市", "南京市"};
    private static final String[] CITY_CODES = {"320200", "420100", "320100"};
    private final Context context;
    private CityLocationListener listener;

    public interface CityLocationListener {
        void onCitySelected(String cityCode, String cityName);

        void onComplete();
    }

    public CityLocationWidget(Context context) {
        this.context = context;
    }

    public void setListener(CityLocationListener listener) {
        this.listener = listener;
    }

    /**
     * @param title the question asked, or null for the usual one
     */
    public void show(String title) {
        new AlertDialog.Builder(context).setTitle(title == null ? "请选择您所在的城市" : title)
                .setItems(CITY_NAMES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCitySelected(CITY_CODES[which], CITY_NAMES[which]);
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        listener.onComplete();
                    }
                }).show();
    }
}
