/*
 * Shows current weather and a daily forecast for a city using the AMap weather search service. The
 * city comes from the launching intent. onCreate fills a city-name list from the application's
 * dictionary, then starts one live query and one forecast query. Both deliver results
 * asynchronously to this activity's listener callbacks, which fill the header views and the
 * forecast list. Picking a name from the right-icon dialog stores it in the shared city field and
 * repeats both queries.
 */
package com.syredor.android.WisdomRoad.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.amap.api.services.weather.LocalDayWeatherForecast;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.base.BaseActivity;
import com.syredor.android.WisdomRoad.bean.DictBean;
import com.syredor.android.WisdomRoad.constant.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class WeatherActivity extends BaseActivity implements WeatherSearch.OnWeatherSearchListener {
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_weather)
    TextView tvWeather;
    @BindView(R.id.tv_humidity)
    TextView tvHumidity;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_time2)
    TextView tvTime2;
    @BindView(R.id.tv_direction)
    TextView tvDirection;
    @BindView(R.id.tv_temperature)
    TextView tvTemperature;
    /**
     * Shared by both query builders, so whatever value is here when initLive or initFORECAST runs
     * is the city searched.
     */
    private String city = "";
    /**
     * Each query call reassigns this and mweathersearch, so after initFORECAST they hold the
     * forecast search rather than the live one.
     */
    WeatherSearchQuery mquery;
    WeatherSearch mweathersearch;
    List<LocalDayWeatherForecast> list = new ArrayList<>();
    private BaseQuickAdapter<LocalDayWeatherForecast, BaseViewHolder> adapter;
    private ArrayAdapter<String> arrayAdapter;
    /**
     * City names for the picker, kept in the same order as arrayAdapter so a dialog row index maps
     * straight to an entry here.
     */
    private List<String> roadDatas = new ArrayList<>();

    @Override
    public int getLayoutResource() {
        return R.layout.activity_weather;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setmTitle("天气预报");
        setmRigthIcon(R.mipmap.map_menu);
        city = getIntent().getStringExtra("city");

        // An empty extra falls back to 济南 as the default city.
        if ("".equals(city)) {
            city = "济南";
        }
        // If the dictionary or its SDS list is null, a NullPointerException lands in the catch
        // below, so the toast appears and neither query is started.
        try {
            tvCity.setText(getIntent().getStringExtra("city"));
            for (int i = 0; i < MyApplication.getInstance().getDictBean().getSDS().size(); i++) {
                roadDatas.add(MyApplication.getInstance().getDictBean().getSDS().get(i).getDICTNAME());
            }
            Log.d("Hy", "--" + roadDatas.size());
            // Built once here and reused by every dialog, wrapping roadDatas itself.
            arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, roadDatas);
            initLive();
            initFORECAST();
        } catch (NullPointerException e) {
            showToast("天气获取异常，请检查账户信息");
        }


    }

    /**
     * Opens the city picker after the base class has handled the right icon tap.
     */
    @Override
    public void onRightImageClick(View v) {
        super.onRightImageClick(v);
        showDialog();
    }

    private void showDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("请选择城市");
        alertDialog.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped row position, and it indexes roadDatas because the dialog
                // lists arrayAdapter.
                city = roadDatas.get(which);
                tvCity.setText(city);
                dialog.dismiss();
                // Both queries are reissued for the new city. Their results arrive separately, and
                // each callback only touches its own views.
                initLive();
                initFORECAST();
            }
        });
        alertDialog.show();
    }


    private void initLive() {
        mquery = new WeatherSearchQuery(city, WeatherSearchQuery.WEATHER_TYPE_LIVE);
        mweathersearch = new WeatherSearch(this);
        mweathersearch.setOnWeatherSearchListener(this);
        mweathersearch.setQuery(mquery);
        mweathersearch.searchWeatherAsyn();
    }

    private void initFORECAST() {
        mquery = new WeatherSearchQuery(city, WeatherSearchQuery.WEATHER_TYPE_FORECAST);
        mweathersearch = new WeatherSearch(this);
        mweathersearch.setOnWeatherSearchListener(this);
        mweathersearch.setQuery(mquery);
        mweathersearch.searchWeatherAsyn();
    }

    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int i) {
        // Only result code 1000 is treated as success. Any other code, like a missing live result,
        // shows the unstable-network toast.
        if (i == 1000) {
            if (localWeatherLiveResult != null && localWeatherLiveResult.getLiveResult() != null) {
                LocalWeatherLive weatherlive = localWeatherLiveResult.getLiveResult();


                tvTime.setText(weatherlive.getReportTime() + "发布");
                tvWeather.setText(weatherlive.getWeather());
                tvTemperature.setText(weatherlive.getTemperature() + "°C");
                // Joins direction, 风, power and 级, e.g. 东 and 3 give 东风3级.
                tvDirection.setText(weatherlive.getWindDirection() + "风" + weatherlive.getWindPower() + "级");
                tvHumidity.setText("湿度" + weatherlive.getHumidity() + "%");
            } else {
                Toast.makeText(WeatherActivity.this, "当前网络不稳定", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(WeatherActivity.this, "当前网络不稳定", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {
        if (i == 1000) {
            // A new adapter is built on every forecast result, so a city change replaces the whole
            // list instead of updating it.
            adapter = new BaseQuickAdapter<LocalDayWeatherForecast, BaseViewHolder>(R.layout.item_weather,
                    localWeatherForecastResult.getForecastResult().getWeatherForecast()) {
                @Override
                public void convert(BaseViewHolder helper, LocalDayWeatherForecast item1) {
                    item1.getDayWeather();
                    helper.setText(R.id.tv_weather, item1.getDayWeather());
                    // For a week value of "3" this gives the date followed by 星期三.
                    helper.setText(R.id.tv_time, item1.getDate() + " 星期" + week(item1.getWeek()));
                    // Night temperature comes first: night 12 and day 20 give 12° / 20°.
                    helper.setText(R.id.tv_temperature, item1.getNightTemp() + "° / " + item1.getDayTemp() + "°");
                }
            };
            // One span in vertical orientation lays the days out as a single column.
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
            recyclerView.setAdapter(adapter);
            adapter.setAnimationEnable(true);
        } else {
            // Failure only logs, so any forecast list already shown stays on screen.
            Log.e("", "查询天气失败");
        }
    }

    /**
     * Maps the forecast's weekday digit to its Chinese numeral, with 7 mapped to 天 for Sunday. Any
     * other value, e.g. "0", is returned unchanged.
     */
    private String week(String id) {
        switch (id) {
            case "1":
                return "一";
            case "2":
                return "二";
            case "3":
                return "三";
            case "4":
                return "四";
            case "5":
                return "五";
            case "6":
                return "六";
            case "7":
                return "天";

        }
        return id;
    }
}
