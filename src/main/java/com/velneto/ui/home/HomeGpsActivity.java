/*
 * Lists the school buses from HomeGpsPresenter and, for the selected bus and chosen date, a text
 * list of its track points. Control starts in init, which requests the car list, and continues in
 * onLoadComplete. A car list selects its first car, which requests that car's track for the date
 * in mDate, and a track result fills mGpsList through showGps. Changing the date refetches only
 * once a car is selected. Each request shows the loading indicator, and onLoadComplete dismisses
 * it whatever result type arrives.
 */
package com.velneto.ui.home;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.common.lib.widget.material.timepicker.date.DatePickerDialog;
import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.HomeCarListModel;
import com.velneto.model.home.HomeGpsModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeGpsPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 校车轨迹：校车列表，选中一辆车后显示它在所选日期的轨迹点（时间、经纬度）
 */
public class HomeGpsActivity extends BaseActivity implements ILoadPVListener, HomeCarListAdapter.OperCallBack,
        DatePickerDialog.OnDateSetListener {

    private TextView mTitle;
    private TextView mDateTv;
    private TextView mNodataTv;
    private ListView mCarList;

    private HomeGpsPresenter mPresenter;
    private HomeCarListAdapter mCarAdapter;
    private ArrayAdapter<String> mGpsAdapter;
    private List<String> mGpsList = new ArrayList<>();
    /**
     * Starts at the current day; onDateSet changes it, and getDoTime formats it for both the label
     * and the request.
     */
    private Calendar mDate = Calendar.getInstance();
    /**
     * Null until a car is selected; onLoadComplete and onDateSet branch on it to tell a car-list
     * error from a track error.
     */
    private String selectCarId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_gps_activity_layout);
        mTitle = (TextView) findViewById(R.id.id_title);
        mDateTv = (TextView) findViewById(R.id.id_date_tv);
        mNodataTv = (TextView) findViewById(R.id.id_nodata_tv);
        mCarList = (ListView) findViewById(R.id.id_car_list);
        mPresenter = new HomeGpsPresenter(this);
        init();
    }

    private void init() {
        mTitle.setText("校车轨迹");
        findViewById(R.id.id_rightLay).setVisibility(View.INVISIBLE);
        findViewById(R.id.id_leftLay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens at the date held in mDate, so it shows the last chosen day.
                DatePickerDialog.newInstance(HomeGpsActivity.this, mDate.get(Calendar.YEAR), mDate.get(Calendar.MONTH),
                        mDate.get(Calendar.DAY_OF_MONTH)).show(getFragmentManager(), "date");
            }
        });
        mDateTv.setText(getDoTime());
        // 车辆列表为空时适配器仍返回一行，所以有车之前不显示列表
        mCarAdapter = new HomeCarListAdapter(this, new ArrayList<HomeCarListModel.Data>(), this);
        mCarList.setAdapter(mCarAdapter);
        mCarList.setVisibility(View.GONE);
        // The ArrayAdapter wraps mGpsList itself, so showGps edits that list in place and then
        // notifies instead of replacing it.
        mGpsAdapter = new ArrayAdapter<>(this, R.layout.home_gps_item_layout, mGpsList);
        ((ListView) findViewById(R.id.id_gps_list)).setAdapter(mGpsAdapter);
        showLoading();
        mPresenter.getCarList(this);
    }

    private String getDoTime() {
        // A new formatter is built on each call; the same string is shown in mDateTv and passed to
        // getCarGps, so the label always matches the request.
        return new SimpleDateFormat("yyyy-MM-dd").format(mDate.getTime());
    }

    //获取所选校车当天的轨迹
    private void getCarGps() {
        showLoading();
        mPresenter.getCarGps(this, selectCarId, getDoTime());
    }

    @Override
    public void onSelectCar(String carId) {
        selectCarId = carId;
        // Records the choice in the adapter too, then loads the track for the date currently in
        // mDate.
        mCarAdapter.setSelectCarId(carId);
        getCarGps();
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
        mDate.set(year, monthOfYear, dayOfMonth);
        mDateTv.setText(getDoTime());
        // Before any car is selected there is no id to query, so only the label changes.
        if (selectCarId != null) {
            getCarGps();
        }
    }

    private void showGps(List<HomeGpsModel.Data> data) {
        mGpsList.clear();
        if (data != null) {
            for (HomeGpsModel.Data point : data) {
                // Example: a point with time 08:10, lng 120.1 and lat 30.2 becomes "08:10    经度
                // 120.1  纬度 30.2".
                mGpsList.add(point.getDo_time() + "    经度 " + point.getLng() + "  纬度 " + point.getLat());
            }
        }
        mGpsAdapter.notifyDataSetChanged();
        mNodataTv.setText("当天没有轨迹");
        // Null data and empty data both leave the list empty and show the no-track message.
        mNodataTv.setVisibility(mGpsList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onLoadComplete(Object obj) {
        dismissLoading();
        if (obj instanceof HttpErrorModel) {
            HttpErrorModel model = (HttpErrorModel) obj;
            // "404"：没有校车或当天没有轨迹
            if (!"404".equals(model.getState())) {
                Snackbar.make(mTitle, model.getMsg(), Snackbar.LENGTH_SHORT).show();
            }
            // With a car selected, the error comes from a track request, so the old points are
            // cleared; otherwise the car-list request failed.
            if (selectCarId != null) {
                showGps(null);
            } else {
                mNodataTv.setText("暂无校车");
                mNodataTv.setVisibility(View.VISIBLE);
            }
        } else if (obj instanceof HomeCarListModel) {
            List<HomeCarListModel.Data> cars = ((HomeCarListModel) obj).getData();
            if (cars != null && cars.size() > 0) {
                mCarAdapter.refreshData(cars);
                mCarList.setVisibility(View.VISIBLE);
                // Selecting the first car starts its track request straight away, which shows
                // loading again right after the dismiss above.
                onSelectCar(cars.get(0).getId());
            } else {
                mNodataTv.setText("暂无校车");
                mNodataTv.setVisibility(View.VISIBLE);
            }
        } else if (obj instanceof HomeGpsModel) {
            showGps(((HomeGpsModel) obj).getData());
        }
    }

    @Override
    public void onLoadComplete(Object obj, Class clazz) {

    }
}
