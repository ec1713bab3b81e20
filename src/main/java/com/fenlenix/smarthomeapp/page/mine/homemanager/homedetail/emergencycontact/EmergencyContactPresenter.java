/*
 * Presenter for the emergency contact screen; it only forwards its view to the BasePresenter
 * constructor.
 */
package com.fenlenix.smarthomeapp.page.mine.homemanager.homedetail.emergencycontact;

import com.fenlenix.smarthomeapp.util.base.BasePresenter;

public class EmergencyContactPresenter extends BasePresenter<EmergencyContactView> {

    public EmergencyContactPresenter(EmergencyContactView view) {
        super(view);
    }

}
