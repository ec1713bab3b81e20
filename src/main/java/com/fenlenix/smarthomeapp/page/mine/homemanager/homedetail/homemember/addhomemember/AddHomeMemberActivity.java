/*
 * Collects a name and a phone number for a new member of one home and submits them through
 * AddHomeMemberPresenter. Tapping either row sets up an XPopup builder, passing it the row's
 * current text and a lambda that takes the entered text. The action bar's right icon checks both
 * values before calling addMember with the familyId from the intent. The presenter calls
 * closeOnSuccess after storing the new member, and finishing here lets HomeMemberActivity reload
 * its list in onResume.
 */
package com.fenlenix.smarthomeapp.page.mine.homemanager.homedetail.homemember.addhomemember;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.util.base.BaseActivity;

import per.goweii.actionbarex.common.ActionBarCommon;

public class AddHomeMemberActivity extends BaseActivity<AddHomeMemberPresenter> implements AddHomeMemberView {

    @BindView(R.id.actionBarCommon)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.stv_member_name)
    SuperTextView stvMemberName;
    @BindView(R.id.stv_member_phone)
    SuperTextView stvMemberPhone;

    private String familyId;


    private void initListeners() {
        actionBarCommon.setOnRightIconClickListener(v -> {
            // Checks run in order (name, phone, then the user's own phone), and each one stops at
            // the first failure with its own toast. Comparing against the logged-in phone stops
            // users adding themselves.
            if (StringUtils.isEmpty(stvMemberName.getRightString())) {
                showToast(getString(R.string.error_input_shared_name));
                return;
            }
            if (StringUtils.isEmpty(stvMemberPhone.getRightString())) {
                showToast(getString(R.string.error_input_shared_phone));
                return;
            }
            if (stvMemberPhone.getRightString().equals(AppState.getInstance().getLoginInfo().getPhone())) {
                showToast(getString(R.string.error_add_self));
                return;
            }
            presenter.addMember(stvMemberName.getRightString(), stvMemberPhone.getRightString(), familyId);
        });
    }

    /**
     * Called by the presenter only after the new member has been saved locally.
     */
    @Override
    public void closeOnSuccess() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            // Only a missing extras Bundle is rejected; familyId is read as given.
            familyId = intent.getExtras().getString("familyId");

            initListeners();
        } else {
            showToast(getString(R.string.error_family));
            finish();
        }
    }

    @OnClick({R.id.stv_member_name, R.id.stv_member_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stv_member_name://用户昵称
                com.lxj.xpopup.XPopup.Builder popupBuilder1 = new com.lxj.xpopup.XPopup.Builder(context);
                popupBuilder1.o(Boolean.TRUE);
                // The lambda gets the entered text. Non-empty text goes to stvMemberName.X, while
                // empty text keeps the previous value and shows the name error.
                popupBuilder1.l(getString(R.string.warming), getString(R.string.hint_shared_name), stvMemberName.getRightString(), null, text -> {
                    if (!StringUtils.isEmpty(text)) {
                        stvMemberName.X(text);
                    } else {
                        showToast(getString(R.string.error_input_shared_name));
                    }
                })
                        .K();
                break;
            case R.id.stv_member_phone://用户手机号
                com.lxj.xpopup.XPopup.Builder popupBuilder2 = new com.lxj.xpopup.XPopup.Builder(context);
                popupBuilder2.o(Boolean.TRUE);
                // Same flow as the name row, with the phone hint and the phone error.
                popupBuilder2.l(getString(R.string.warming), getString(R.string.hint_shared_phone), stvMemberPhone.getRightString(), null, text -> {
                    if (!StringUtils.isEmpty(text)) {
                        stvMemberPhone.X(text);
                    } else {
                        showToast(getString(R.string.error_input_shared_phone));
                    }
                })
                        .K();
                break;
        }
    }


    /*****************************************MVP********************************************/

    @Override
    protected AddHomeMemberPresenter createPresenter() {
        return new AddHomeMemberPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_home_member;
    }
}
