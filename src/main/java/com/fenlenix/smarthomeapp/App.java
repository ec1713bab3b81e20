/*
 * Sets up process-wide state when the app starts. It registers itself with AppState and tracks
 * whether any activity is visible through a count of started activities. It opens one greenDAO
 * session over an encrypted database, installs a global RxJava error handler, and initialises
 * FunSupport and NetworkManager. getDaoSession returns a usable session only after onCreate has
 * run.
 */
package com.fenlenix.smarthomeapp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lxj.xpopup.XPopup;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.NetworkManager;
import com.fenlenix.smarthomeapp.dao.DaoSession;
import com.fenlenix.smarthomeapp.dao.SmartHomeDaoMaster;
import com.xm.lib.funsdk.support.FunSupport;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

public class App extends Application {
    /**
     * Created once in initDatabase and shared by every caller of getDaoSession.
     */
    private DaoSession daoSession;

    /**
     * Number of activities between onStart and onStop; it decides between the foreground and
     * background index.
     */
    private int activityCount = 0;

    private void initDatabase() {
        DatabaseOpenHelper helper = new SmartHomeDaoMaster.DropAllOpenHelper(this,"smarthome-db");
        // Opens the database through greenDAO's encrypted path, so every launch must pass the same
        // password or the existing smarthome-db file cannot be read.
        Database database = helper.getEncryptedWritableDb("DB_PASSWORD_PLACEHOLDER");
        daoSession = new SmartHomeDaoMaster(database).newSession();
    }

    /**
     * Replaces RxJava's default handling of errors that reach RxJavaPlugins with a handler whose
     * body does nothing.
     */
    private void initRxErrorHandler(){
        // RxJava 2.x 统一异常处理
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        AppState.getInstance().setApp(this);

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                AppState.getInstance().setActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                AppState.getInstance().setActivity(activity);

                // A start always comes before the matching stop, so after this increment the count
                // is at least 1 and every start sets the foreground index. Example: A starts (1),
                // B starts (2), A stops (1, still foreground), B stops (0, background).
                activityCount++;
                if(activityCount>0){
                    AppState.getInstance().setIndex(0); // 前台
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityCount--;
                if(activityCount<=0){
                    AppState.getInstance().setIndex(1); // 后台
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }
        });

        initDatabase();
        XPopup.d(getResources().getColor(R.color.colorPrimary));
        initRxErrorHandler();

        FunSupport.getInstance().init(this);
        NetworkManager.getInstance().init(getApplicationContext());
    }
}
