/*
 * View contract for the emergency contact screen; it declares nothing beyond BaseView.
 */
package com.fenlenix.smarthomeapp.page.mine.homemanager.homedetail.emergencycontact;

import com.fenlenix.smarthomeapp.util.base.BaseView;

public interface EmergencyContactView extends BaseView {

}
