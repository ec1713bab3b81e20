/*
 * Builds the "add home" screen. The user enters a name in a popup and picks a province, city and
 * area address from a three-level picker. Tapping the action bar's right icon then asks the
 * presenter to create the home. The address lists load lazily: the first address tap calls the
 * presenter, which answers through showAddressData; that caches the lists, sets dataLoaded and
 * opens the picker, and later taps reuse the cache. On success, onAddSuccess may post a message
 * through AppState and then closes the screen.
 */
package com.fenlenix.smarthomeapp.page.mine.homemanager.addhome;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lxj.xpopup.XPopup;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.bean.ProvinceBean;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.util.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * 添加家庭
 */
public class AddHomeActivity extends BaseActivity<AddHomePresenter> implements AddHomeView {

    @BindView(R.id.action_bar_common)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.stv_add_home_name)
    SuperTextView stvHomeName;
    @BindView(R.id.stv_add_home_address)
    SuperTextView stvHomeAddress;

    /**
     * The three lists run in parallel. cityNames.get(i) holds the city names of provinces.get(i),
     * and areaNames.get(i).get(j) holds the areas of that city. The picker indexes all three with
     * the same positions. They stay null until showAddressData runs.
     */
    private List<ProvinceBean> provinces;
    private ArrayList<ArrayList<String>> cityNames;
    private ArrayList<ArrayList<ArrayList<String>>> areaNames;
    /**
     * Guards showAddressPicker, which reads the three lists. The picker may only open once this is
     * true.
     */
    private boolean dataLoaded;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_manager_add_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts false so the first address tap loads the lists instead of opening an empty
        // picker.
        dataLoaded = false;
        initActionBarListener();
    }

    @OnClick({R.id.stv_add_home_address, R.id.stv_add_home_name})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.stv_add_home_address:
                // On the first tap the picker is not opened here; showAddressData opens it once
                // the lists exist, so the picker never reads null lists.
                if (!dataLoaded) {
                    presenter.loadAddressData();
                } else {
                    showAddressPicker();
                }
                break;
            case R.id.stv_add_home_name:
                XPopup.Builder builder = new XPopup.Builder(context);
                builder.o(Boolean.TRUE);
                // The current name is passed as the prefilled text. A blank result keeps the old
                // name and only shows a toast.
                builder.l(getString(R.string.attention), getString(R.string.home_name), stvHomeName.getRightString(), null, text -> {
                    if (!StringUtils.isBlank(text)) {
                        stvHomeName.setRightString(text);
                    } else {
                        showToast(getString(R.string.input_home_name));
                    }
                }).K();
                break;
            default:
                break;
        }
    }

    private void initActionBarListener() {
        actionBarCommon.setOnRightIconClickListener(v -> {
            // Only the name is required. The address may be empty, in which case the presenter
            // leaves the location field out of the request.
            if (!StringUtils.isBlank(stvHomeName.getRightString())) {
                presenter.addHome(stvHomeName.getRightString(), stvHomeAddress.getRightString());
            } else {
                showToast(getString(R.string.input_home_name));
            }
        });

    }

    @Override
    protected AddHomePresenter createPresenter() {
        return new AddHomePresenter(this);
    }

    private void showAddressPicker() {
        // The three positions index the parallel lists, and the parts are joined with no
        // separator. For example, positions (0, 1, 2) give province 0's text, then its city 1,
        // then that city's area 2. Any level whose list is empty adds an empty string instead.
        OptionsPickerBuilder pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String tx = (provinces.size() > 0 ? provinces.get(options1).getPickerViewText() : "")
                    + (cityNames.size() > 0 && cityNames.get(options1).size() > 0 ? cityNames.get(options1).get(options2) : "")
                    + (cityNames.size() > 0 && areaNames.get(options1).size() > 0 && areaNames.get(options1).get(options2).size() > 0 ?
                    areaNames.get(options1).get(options2).get(options3) : "");
            stvHomeAddress.setRightString(tx);
        });
        pvOptions.setSubmitColor(getResources().getColor(R.color.colorPrimary));
        pvOptions.setCancelColor(getResources().getColor(R.color.colorPrimary));
        pvOptions.setPadding(6);
        pvOptions.setLineSpacing(3.0f);
        pvOptions.setTextSize(16);
        OptionsPickerView pickerView = pvOptions.build();
        // The nesting of the lists must match the positions the callback receives back.
        pickerView.setPicker(provinces, cityNames, areaNames);
        pickerView.show();
    }

    @Override
    public void showAddressData(List<ProvinceBean> provinces, ArrayList<ArrayList<String>> cityNames, ArrayList<ArrayList<ArrayList<String>>> areaNames) {
        this.provinces = provinces;
        this.cityNames = cityNames;
        this.areaNames = areaNames;
        // Set before opening the picker so that later taps skip the reload.
        this.dataLoaded = true;
        showAddressPicker();
    }

    @Override
    public void onAddSuccess() {
        // The message with what 24 is sent only when the login info has no family id yet. The
        // screen closes either way.
        if (StringUtils.isEmpty(AppState.getInstance().getLoginInfo().getFamilyId())) {
            Message msg = Message.obtain();
            msg.what = 24;
            AppState.getInstance().sendMessage(msg);
        }
        finish();
    }
}
