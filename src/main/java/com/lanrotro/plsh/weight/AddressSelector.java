/*
 * Runs a three-level region picker (province, city, district) in one shared ListView. The
 * constructor builds the views and requests provinces. Each load callback stores its list, looks
 * for the preset id in it, chains the next level's load when that id is found, and switches the
 * tab. A tap sets the current level's index, clears the levels below and loads the next level. A
 * district tap, or a level that comes back empty, ends in selected(), which hands the chosen beans
 * to the listener. The three lists, their indices and tabIndex are shared with updateTabs() and
 * ItemAdapter, so the code resets an index to -1 whenever its list is replaced.
 */
package com.lanrotro.plsh.weight;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanrotro.plsh.R;
import com.lanrotro.plsh.http.RetrofitUtil;
import com.lanrotro.plsh.http.model.PlshCity;
import com.lanrotro.plsh.http.model.PlshDistricts;
import com.lanrotro.plsh.http.model.PlshProvinces;
import com.lanrotro.plsh.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 省市区三级选择: tabs for province, city and district over one list loaded from the server. Picking
 * a district (or a level that has no further entries) reports the choice; the close button calls
 * OnDialogCloseListener.dialogclose(). The ids given at creation (-1 = none) are preselected.
 */
public class AddressSelector implements AdapterView.OnItemClickListener {
    /**
     * These values are both positions in the tabs array and the values tabIndex takes.
     */
    private static final int PROVINCE = 0, CITY = 1, DISTRICT = 2;
    /**
     * Shown when the call fails or the reply has no body; a reply with a body but a failure flag
     * shows the server's own message instead.
     */
    private static final String LOAD_FAILED = "加载失败，请检查网络，稍后再试";

    public interface OnDialogCloseListener {
        void dialogclose();
    }

    private Context context;
    private View view;
    /**
     * Ordered by the PROVINCE, CITY and DISTRICT constants.
     */
    private TextView[] tabs = new TextView[3];
    private View indicator;
    private ProgressBar progressBar;
    private ListView listView;
    /**
     * This single adapter reads tabIndex on every call, so it shows whichever level is current;
     * after tabIndex changes it needs notifyDataSetChanged(), which showTab() does.
     */
    private ItemAdapter adapter = new ItemAdapter();

    private List<PlshProvinces.DataBean.ProvincesBean> provinces = new ArrayList<>();
    private List<PlshCity.DataBean.CitiesBean> cities = new ArrayList<>();
    private List<PlshDistricts.DataBean.DistrictsBean> districts = new ArrayList<>();
    /**
     * -1 means nothing is chosen at that level; updateTabs() and selected() turn -1 into a null
     * name or a null bean.
     */
    private int provinceIndex = -1, cityIndex = -1, districtIndex = -1;
    private int tabIndex = PROVINCE;
    /**
     * Preset ids from the constructor; each load callback sets its own to -1 after using it, so
     * only the first list of each level is searched for it.
     */
    private int preProvinceId, preCityId, preDistrictId;

    private OnAddressSelectedListener listener;
    private OnDialogCloseListener closeListener;
    /**
     * ARGB colours for the current tab and row, and for the others; textSize is in sp and is
     * applied to both tabs and rows.
     */
    private int selectedColor = 0xFFE4393C;
    private int unSelectedColor = 0xFF333333;
    private float textSize = 14;

    public AddressSelector(Context context, int provinceId, int cityId, int districtId) {
        this.context = context;
        preProvinceId = provinceId;
        preCityId = cityId;
        preDistrictId = districtId;
        // Inflated without a parent, so the layout takes its window size from whoever uses
        // getView(), such as BottomDialog's content.
        view = LayoutInflater.from(context).inflate(R.layout.bottom_dialog_address, null);
        tabs[PROVINCE] = (TextView) view.findViewById(R.id.address_sel_province);
        tabs[CITY] = (TextView) view.findViewById(R.id.address_sel_city);
        tabs[DISTRICT] = (TextView) view.findViewById(R.id.address_sel_district);
        indicator = view.findViewById(R.id.address_sel_indicator);
        progressBar = (ProgressBar) view.findViewById(R.id.address_sel_progress);
        listView = (ListView) view.findViewById(R.id.address_sel_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        for (int i = 0; i < tabs.length; i++) {
            // Each listener captures its own copy of i, so every tab opens its own level.
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
        }
        view.findViewById(R.id.address_sel_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.dialogclose();
                }
            }
        });
        // Runs before any data arrives: with no names yet, only the province tab is visible and it
        // reads "请选择".
        updateTabs();
        // Asynchronous; the lists stay empty until the callback runs.
        loadProvinces();
    }

    public View getView() {
        return view;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    public void setOnDialogCloseListener(OnDialogCloseListener listener) {
        this.closeListener = listener;
    }

    public void setTextSize(float sp) {
        textSize = sp;
        updateTabs();
    }

    /**
     * The argument is used as a background resource id, whereas the two text-colour setters
     * resolve their id to a colour value with getColor().
     */
    public void setIndicatorBackgroundColor(int colorRes) {
        indicator.setBackgroundResource(colorRes);
    }

    public void setTextSelectedColor(int colorRes) {
        selectedColor = context.getResources().getColor(colorRes);
        updateTabs();
    }

    public void setTextUnSelectedColor(int colorRes) {
        unSelectedColor = context.getResources().getColor(colorRes);
        updateTabs();
    }

    private void loadProvinces() {
        progressBar.setVisibility(View.VISIBLE);
        RetrofitUtil.createHttpApiInstance().getProvinces(new HashMap<String, String>()).enqueue(new Callback<PlshProvinces>() {
            @Override
            public void onResponse(Call<PlshProvinces> call, Response<PlshProvinces> response) {
                progressBar.setVisibility(View.GONE);
                PlshProvinces body = response.body();
                // A missing body, a failure flag, missing data or a null list all count as
                // failure; provinces stays as it was and nothing retries.
                if (body == null || !body.isSuccess() || body.getData() == null || body.getData().getProvinces() == null) {
                    ToastUtil.showShortToast(context, body == null ? LOAD_FAILED : body.getMessage());
                    return;
                }
                // Replaces the list wholesale; the ListView only sees it after showTab() notifies
                // the adapter.
                provinces = body.getData().getProvinces();
                provinceIndex = -1;
                // Linear scan with no break, so if two entries share the preset id the last one
                // wins.
                for (int i = 0; i < provinces.size(); i++) {
                    if (provinces.get(i).getId() == preProvinceId) {
                        provinceIndex = i;
                    }
                }
                preProvinceId = -1;
                // Chains the city load only when the preset province was found; that callback then
                // chains districts, so a full preset fills all three tabs without a tap.
                if (provinceIndex >= 0) {
                    loadCities();
                }
                // Shows the province tab even when cities are loading; the cities callback moves
                // on with showTab(CITY).
                showTab(PROVINCE);
            }

            @Override
            public void onFailure(Call<PlshProvinces> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                ToastUtil.showShortToast(context, LOAD_FAILED);
            }
        });
    }

    private void loadCities() {
        // Needs a valid provinceIndex; the callers set one by a tap or by a preset match.
        final int provinceId = provinces.get(provinceIndex).getId();
        Map<String, String> parameter = new HashMap<>();
        // The id goes out as a decimal string in the form map, for example 440000 becomes
        // "440000".
        parameter.put("provinceId", provinceId + "");
        progressBar.setVisibility(View.VISIBLE);
        RetrofitUtil.createHttpApiInstance().getCities(parameter).enqueue(new Callback<PlshCity>() {
            @Override
            public void onResponse(Call<PlshCity> call, Response<PlshCity> response) {
                progressBar.setVisibility(View.GONE);
                // 已改选别的省份时丢弃
                if (provinceIndex < 0 || provinces.get(provinceIndex).getId() != provinceId) {
                    return;
                }
                PlshCity body = response.body();
                if (body == null || !body.isSuccess() || body.getData() == null) {
                    ToastUtil.showShortToast(context, body == null ? LOAD_FAILED : body.getMessage());
                    return;
                }
                // A null city list from the server is treated the same as an empty one.
                cities = body.getData().getCities() == null ? new ArrayList<PlshCity.DataBean.CitiesBean>() : body.getData().getCities();
                // A province with no cities ends the choice here, and the listener gets that
                // province with a null city and a null district.
                if (cities.isEmpty()) {
                    selected();
                    return;
                }
                cityIndex = -1;
                for (int i = 0; i < cities.size(); i++) {
                    if (cities.get(i).getId() == preCityId) {
                        cityIndex = i;
                    }
                }
                preCityId = -1;
                if (cityIndex >= 0) {
                    loadDistricts();
                }
                // Switches to the city tab even when districts are still loading for a preset
                // city.
                showTab(CITY);
            }

            @Override
            public void onFailure(Call<PlshCity> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                ToastUtil.showShortToast(context, LOAD_FAILED);
            }
        });
    }

    private void loadDistricts() {
        // Needs a valid cityIndex, which is set by a city tap or a preset match.
        final int cityId = cities.get(cityIndex).getId();
        Map<String, String> parameter = new HashMap<>();
        parameter.put("cityId", cityId + "");
        progressBar.setVisibility(View.VISIBLE);
        RetrofitUtil.createHttpApiInstance().getDistricts(parameter).enqueue(new Callback<PlshDistricts>() {
            @Override
            public void onResponse(Call<PlshDistricts> call, Response<PlshDistricts> response) {
                progressBar.setVisibility(View.GONE);
                // Drops a districts reply whose city is no longer the chosen one, by the same id
                // comparison as the city callback.
                if (cityIndex < 0 || cities.get(cityIndex).getId() != cityId) {
                    return;
                }
                PlshDistricts body = response.body();
                if (body == null || !body.isSuccess() || body.getData() == null) {
                    ToastUtil.showShortToast(context, body == null ? LOAD_FAILED : body.getMessage());
                    return;
                }
                districts = body.getData().getDistricts() == null ? new ArrayList<PlshDistricts.DataBean.DistrictsBean>() : body.getData().getDistricts();
                // A city with no districts ends the choice, with a null district.
                if (districts.isEmpty()) {
                    selected();
                    return;
                }
                districtIndex = -1;
                for (int i = 0; i < districts.size(); i++) {
                    if (districts.get(i).getId() == preDistrictId) {
                        districtIndex = i;
                    }
                }
                preDistrictId = -1;
                showTab(DISTRICT);
            }

            @Override
            public void onFailure(Call<PlshDistricts> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                ToastUtil.showShortToast(context, LOAD_FAILED);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the list of the tab on show, because the adapter serves that list.
        if (tabIndex == PROVINCE) {
            provinceIndex = position;
            cityIndex = -1;
            districtIndex = -1;
            // Lower levels are emptied together with their indices, so updateTabs() and the
            // adapter never pair an old list with a reset index. Example: after a province tap,
            // the tabs show the province name and "请选择", and the district tab is gone.
            cities = new ArrayList<>();
            districts = new ArrayList<>();
            updateTabs();
            loadCities();
        } else if (tabIndex == CITY) {
            cityIndex = position;
            districtIndex = -1;
            districts = new ArrayList<>();
            updateTabs();
            loadDistricts();
        } else {
            // A district tap needs no further load and reports the choice at once.
            districtIndex = position;
            selected();
        }
        // Repaints the rows so the newly chosen position takes selectedColor.
        adapter.notifyDataSetChanged();
    }

    /**
     * Reports the current picks and leaves closing the sheet to the listener.
     */
    private void selected() {
        updateTabs();
        if (listener != null) {
            listener.onAddressSelected(provinceIndex < 0 ? null : provinces.get(provinceIndex),
                    cityIndex < 0 ? null : cities.get(cityIndex),
                    districtIndex < 0 ? null : districts.get(districtIndex));
        }
    }

    private void showTab(int index) {
        tabIndex = index;
        updateTabs();
        adapter.notifyDataSetChanged();
        // The highlighted row is the current level's index; Math.max on the next line maps -1 to
        // the top of the list.
        int selected = index == PROVINCE ? provinceIndex : index == CITY ? cityIndex : districtIndex;
        listView.setSelection(Math.max(0, selected));
    }

    /**
     * Tab texts ("请选择" for the level being chosen), colours, sizes and the indicator under the
     * current tab.
     */
    private void updateTabs() {
        String[] names = {provinceIndex < 0 ? null : provinces.get(provinceIndex).getName(),
                cityIndex < 0 ? null : cities.get(cityIndex).getName(),
                districtIndex < 0 ? null : districts.get(districtIndex).getName()};
        for (int i = 0; i < tabs.length; i++) {
            // A tab is visible only once the level above has a name; for i == 0 the short-circuit
            // stops names[-1] from being read. Example: province chosen, city not: tabs 0 and 1
            // show, tab 2 is GONE.
            boolean shown = i == PROVINCE || names[i - 1] != null;
            tabs[i].setVisibility(shown ? View.VISIBLE : View.GONE);
            tabs[i].setText(names[i] == null ? "请选择" : names[i]);
            tabs[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            tabs[i].setTextColor(i == tabIndex ? selectedColor : unSelectedColor);
        }
        // Posted because the tab's width and left edge are only right after the layout pass that
        // the new texts and sizes trigger.
        indicator.post(new Runnable() {
            @Override
            public void run() {
                // Moves and resizes the indicator under whichever tab is current when the Runnable
                // runs.
                TextView tab = tabs[tabIndex];
                ViewGroup.LayoutParams params = indicator.getLayoutParams();
                params.width = tab.getWidth();
                indicator.setLayoutParams(params);
                indicator.setTranslationX(tab.getLeft());
            }
        });
    }

    private class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Row count follows the current level, so a level that has not loaded yet shows an
            // empty list.
            return tabIndex == PROVINCE ? provinces.size() : tabIndex == CITY ? cities.size() : districts.size();
        }

        @Override
        public String getItem(int position) {
            return tabIndex == PROVINCE ? provinces.get(position).getName()
                    : tabIndex == CITY ? cities.get(position).getName() : districts.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            return tabIndex == PROVINCE ? provinces.get(position).getId()
                    : tabIndex == CITY ? cities.get(position).getId() : districts.get(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The row layout's root must be a TextView, because recycled rows are cast to one and
            // reused.
            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = (TextView) LayoutInflater.from(context).inflate(R.layout.bottom_dialog_address_item, parent, false);
            }
            // The row matching the current level's chosen index takes selectedColor and all others
            // take unSelectedColor.
            int selected = tabIndex == PROVINCE ? provinceIndex : tabIndex == CITY ? cityIndex : districtIndex;
            textView.setText(getItem(position));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            textView.setTextColor(position == selected ? selectedColor : unSelectedColor);
            return textView;
        }
    }
}
