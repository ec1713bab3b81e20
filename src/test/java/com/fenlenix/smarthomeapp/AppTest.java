/*
 * Checks under Robolectric that the application starts and that its greenDAO session stores a
 * linked model: a login, two homes, a join row tying the user to one home, a room and a device.
 * The identity scopes are cleared after the inserts, so the reads below come from the database
 * rather than cached entities. The relations (home list, current home, rooms, devices) are then
 * resolved from the stored keys.
 */
package com.fenlenix.smarthomeapp;

import static org.junit.Assert.assertEquals;

import com.fenlenix.smarthomeapp.dao.DaoSession;
import com.fenlenix.smarthomeapp.model.Device;
import com.fenlenix.smarthomeapp.model.Home;
import com.fenlenix.smarthomeapp.model.HomeJoinUser;
import com.fenlenix.smarthomeapp.model.LoginInfo;
import com.fenlenix.smarthomeapp.model.Room;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void appStartsAndItsSessionStoresTheModelWithItsRelations() {
        DaoSession session = ((App) RuntimeEnvironment.getApplication()).getDaoSession();
        session.getLoginInfoDao().insert(new LoginInfo("u1", "f1", "token", 4102444800L, "13800000000", "pw"));
        session.getHomeDao().insert(new Home("f1", "我的家", "北京", null, null));
        session.getHomeDao().insert(new Home("f2", "别人的家", null, null, null));
        // Only "f1" is joined to "u1", so the home list read back must hold exactly one home,
        // although two were inserted.
        session.getHomeJoinUserDao().insert(new HomeJoinUser(null, "u1", "f1"));
        session.getRoomDao().insert(new Room("p1", "客厅", 0, "f1"));
        session.getDeviceDao().insert(new Device("d1", "灯", "002", "p1", 1, 1, null, null, "1.0", "1.0", "f1"));
        session.clearAllIdentityScopes();

        LoginInfo info = session.getLoginInfoDao().loadAll().get(0);
        assertEquals(1, info.getHomeList().size());
        Home home = info.getCurrentHome();
        assertEquals("我的家", home.getName());
        assertEquals("客厅", home.getRoomList().get(0).getRoom());
        Device device = home.getDeviceList().get(0);
        assertEquals("d1", device.getDevId());
        // The raw query confirms that the device's room key lands in the PLACE_ID column of
        // DEVICE.
        assertEquals(1, session.getDeviceDao().getDatabase()
                .rawQuery("SELECT * FROM DEVICE WHERE PLACE_ID = ?", new String[]{"p1"}).getCount());
    }
}
