/*
 * Shows the emergency contact screen. The activity supplies only its layout id and an
 * EmergencyContactPresenter bound to itself, through the createPresenter and getLayoutId
 * overrides, and onCreate adds nothing to the superclass.
 */
package com.fenlenix.smarthomeapp.page.mine.homemanager.homedetail.emergencycontact;

import android.os.Bundle;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.util.base.BaseActivity;

/**
 * 紧急联系人
 */
public class EmergencyContactActivity extends BaseActivity<EmergencyContactPresenter> implements EmergencyContactView{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /*****************************************MVP********************************************/

    @Override
    protected EmergencyContactPresenter createPresenter() {
        // Passes this activity in as the presenter's view.
        return new EmergencyContactPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_emergency_contact;
    }

}
