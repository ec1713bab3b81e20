/*
 * Settings screen for one home, chosen by the "familyId" intent extra. onCreate asks the presenter
 * to sync rooms. onResume reloads the home on every return, so room and member counts refresh
 * after the child screens; showHome stores that Home and fills the rows. Name and address edits
 * change only the in-memory Home and the rows, and nothing is saved until the action bar's right
 * icon calls updateHome. userType 1 allows editing and chooses deletion over quitting; the address
 * picker lazy-loads the same three-level lists as the add screen.
 */
package com.fenlenix.smarthomeapp.page.mine.homemanager.homedetail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;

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
import com.fenlenix.smarthomeapp.model.Home;
import com.fenlenix.smarthomeapp.page.mine.homemanager.homedetail.homemember.HomeMemberActivity;
import com.fenlenix.smarthomeapp.page.mine.homemanager.homedetail.roommanager.RoomManagerActivity;
import com.fenlenix.smarthomeapp.util.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * 家庭详情 （家庭设置）
 * 用于查看、修改、管理
 */
public class HomeDetailActivity extends BaseActivity<HomeDetailPresenter> implements HomeDetailView {

    @BindView(R.id.action_bar_home_detail)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.stv_home_name)
    SuperTextView stvHomeName;
    @BindView(R.id.stv_home_address)
    SuperTextView stvHomeAddress;
    @BindView(R.id.stv_room_manager)
    SuperTextView stvRoomManager;
    @BindView(R.id.stv_home_member)
    SuperTextView stvHomeMember;
    @BindView(R.id.stv_emergency_contact)
    SuperTextView stvEmergencyContact;
    @BindView(R.id.btn_delete_home)
    Button btnDeleteHome;

    /**
     * Parallel picker lists: cityNames.get(i) belongs to provinces.get(i), and
     * areaNames.get(i).get(j) to that city. They stay null until showProvinces runs.
     */
    private List<ProvinceBean> provinces;
    private ArrayList<ArrayList<String>> cityNames;
    private ArrayList<ArrayList<ArrayList<String>>> areaNames;
    private boolean dataLoaded;

    /**
     * Set only by showHome when it receives a non-null Home. The click handlers and the save
     * action read it.
     */
    private Home home;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts false so the first address edit loads the lists through the presenter.
        dataLoaded = false;
        initActionBarListener();
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            String familyId = intent.getExtras().getString("familyId");
            // Without extras no sync is requested here; onResume then shows a toast and closes the
            // screen.
            presenter.syncRooms(familyId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first start and on every return from another screen, so the home is reloaded
        // each time.
        Intent intent = this.getIntent();
        if (intent.getExtras() != null) {
            String familyId = intent.getExtras().getString("familyId");
            presenter.loadHome(familyId);
        } else {
            showToast(getString(R.string.no_home_message));
            finish();
        }
    }

    @OnClick({R.id.stv_home_name, R.id.stv_home_address, R.id.stv_room_manager, R.id.stv_home_member,
    R.id.stv_emergency_contact, R.id.btn_delete_home})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.stv_home_name:
                // Only userType 1 may rename. An accepted name updates both the row and home, but
                // it reaches the server only through the action bar save.
                if (home.getUserType() != 1) {
                    showToast(getString(R.string.not_family_host));
                } else {
                    XPopup.Builder builder = new XPopup.Builder(context);
                    builder.o(Boolean.TRUE);
                    builder.l(getString(R.string.attention), getString(R.string.home_name), stvHomeName.getRightString(), null, text -> {
                        if (!StringUtils.isBlank(text)) {
                            stvHomeName.setRightString(text);
                            home.setName(text);
                        } else {
                            showToast(getString(R.string.input_home_name));
                        }
                    }).K();
                }
                break;
            case R.id.stv_home_address:
                // The same userType 1 rule applies to the address. The picker's result is likewise
                // saved only by the action bar.
                if (home.getUserType() != 1) {
                    showToast(getString(R.string.not_family_host));
                } else {
                    onAddressEditRequested();
                }
                break;
            case R.id.stv_room_manager:
                // The child screens receive the same familyId extra that this screen was started
                // with.
                startActivity(new Intent(context, RoomManagerActivity.class).putExtra("familyId", home.getFamilyId()));
                break;
            case R.id.stv_home_member:
                startActivity(new Intent(context, HomeMemberActivity.class).putExtra("familyId", home.getFamilyId()));
                break;
            case R.id.stv_emergency_contact:
                showToast(getString(R.string.funtion_later));
                break;
            case R.id.btn_delete_home:
                // A userType 1 user is asked to confirm deletion of the home. Any other user is
                // asked to confirm leaving it instead.
                if (home.getUserType() == 1) {
                    new XPopup.Builder(context).f(getString(R.string.attention), getString(R.string.is_delete_home),
                            () -> presenter.deleteHome(home.getFamilyId())).K();
                } else {
                    new XPopup.Builder(context).f(getString(R.string.attention), getString(R.string.is_quit_home),
                            () -> presenter.quitHome(home.getFamilyId())).K();
                }
                break;
            default:
                break;
        }
    }

    private void onAddressEditRequested() {
        // The first request loads the lists; showProvinces then opens the picker. Later requests
        // reuse the cached lists.
        if (!dataLoaded) {
            presenter.loadProvinces();
        } else {
            showAddressPicker();
        }
    }

    private void showAddressPicker() {
        // Positions index the parallel lists and the parts are joined with no separator. The
        // result goes to both the address row and home's location, which is saved only by the
        // action bar.
        OptionsPickerBuilder pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String tx = (provinces.size() > 0 ? provinces.get(options1).getPickerViewText() : "")
                    + (cityNames.size() > 0 && cityNames.get(options1).size() > 0 ? cityNames.get(options1).get(options2) : "")
                    + (cityNames.size() > 0 && areaNames.get(options1).size() > 0 && areaNames.get(options1).get(options2).size() > 0 ?
                    areaNames.get(options1).get(options2).get(options3) : "");
            stvHomeAddress.setRightString(tx);
            home.setLocation(tx);
        });
        pvOptions.setSubmitColor(getResources().getColor(R.color.colorPrimary));
        pvOptions.setCancelColor(getResources().getColor(R.color.colorPrimary));
        pvOptions.setPadding(6);
        pvOptions.setLineSpacing(3.0f);
        pvOptions.setTextSize(16);
        OptionsPickerView pickerView = pvOptions.build();
        pickerView.setPicker(provinces, cityNames, areaNames);
        pickerView.show();
    }

    private void initActionBarListener() {
        actionBarCommon.setOnRightIconClickListener(v -> {
            // Taps are ignored until showHome has set home. Non-host users get a toast instead of
            // a save.
            if (home != null) {
                if (home.getUserType() != 1) {
                    showToast(getString(R.string.not_family_host));
                } else {
                    presenter.updateHome(home);
                }
            }
        });
    }

    @Override
    protected HomeDetailPresenter createPresenter() {
        return new HomeDetailPresenter(this);
    }

    @Override
    public void showProvinces(List<ProvinceBean> provinces, ArrayList<ArrayList<String>> cityNames, ArrayList<ArrayList<ArrayList<String>>> areaNames) {
        this.provinces = provinces;
        this.cityNames = cityNames;
        this.areaNames = areaNames;
        // Set before opening the picker so that later edits skip the reload.
        dataLoaded = true;
        showAddressPicker();
    }

    @Override
    public void onHomeRemoved() {
        finish();
    }

    @Override
    public void showHome(Home home) {
        if (home != null) {
            this.home = home;
            stvHomeName.setRightString(home.getName());
            stvHomeAddress.setRightString(home.getLocation());
            // A null room list counts as zero. For example, 3 rooms give "3个房间".
            stvRoomManager.setRightString((home.getRoomList() != null ? home.getRoomList().size() : 0) + "个房间");
            // The integer additions run before the text is appended. For example, 2 members plus
            // an owner give 2 + 1 + "位成员", which is "3位成员".
            stvHomeMember.setRightString((home.getMembers() != null ? home.getMembers().size() : 0) + (home.getOwner() != null ? 1 : 0) + "位成员");
            // The delete button's label follows the role that also decides between deleteHome and
            // quitHome on click.
            if (this.home.getUserType() == 1) {
                btnDeleteHome.setText(R.string.delete_home);
            } else {
                btnDeleteHome.setText(R.string.quit_home);
            }
        } else {
            // A missing home closes the screen with a toast.
            showToast(getString(R.string.no_home_message));
            finish();
        }
    }

    @Override
    public void onHomeUpdated() {
        showToast(getString(R.string.update_home_success));
        //如果CurrentHome 是这个的话，刷新一下
        if (AppState.getInstance().getLoginInfo().getCurrentHome().getFamilyId().equals(home.getFamilyId())) {
            AppState.getInstance().getLoginInfo().setCurrentHome(home);
            Message msg = Message.obtain();
            msg.what = 25;
            AppState.getInstance().sendMessage(msg);
        }
    }

}
