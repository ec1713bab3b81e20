/*
 * Shows the profile tab: a user header row and menu rows that open other screens or start a
 * version check. Data comes back from MinePresenter through the MineView callbacks. onResume asks
 * the presenter for the logged-in user, which arrives in showUser, and tapping the update row
 * calls checkAppVersion, whose result arrives in showUpdateDialog or as a toast. showUser posts
 * its work onto the UI thread of the activity held by AppState, so it may be called from a
 * background thread such as the one loadUser starts.
 */
package com.fenlenix.smarthomeapp.page.mine;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.XPopup;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.SessionManager;
import com.fenlenix.smarthomeapp.common.PreferenceUtil;
import com.fenlenix.smarthomeapp.common.ShopLinkUtil;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.model.User;
import com.fenlenix.smarthomeapp.page.mine.about.AboutActivity;
import com.fenlenix.smarthomeapp.page.mine.devicemanager.DeviceManagerActivity;
import com.fenlenix.smarthomeapp.page.mine.feedback.FeedbackManagerActivity;
import com.fenlenix.smarthomeapp.page.mine.homemanager.HomeManagerActivity;
import com.fenlenix.smarthomeapp.page.mine.usercenter.UserCenterActivity;
import com.fenlenix.smarthomeapp.util.base.BaseFragment;

public class MineFragment extends BaseFragment<MinePresenter> implements MineView {

    @BindView(R.id.stv_user_info)
    SuperTextView stvUserInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter(this);
    }

    @Override
    public void loadData() {
        // Only initialises SessionManager with this fragment's context; the user itself is loaded
        // in onResume.
        SessionManager.getInstance().init(context);
    }

    public void loadUser() {
        // Starts a new thread for each call; the resulting showUser moves back to the UI thread by
        // itself.
        new Thread(
                () -> {
                    presenter.loadUser();
                }
        ).start();

    }

    @Override
    public void showUser(User user) {
        // Glide and view updates must run on the main thread, so the whole body is posted through
        // the activity that AppState holds.
        AppState.getInstance().getActivity().runOnUiThread(
                () -> {
                    String headImg = user.getFullHead_url();
                    // With a head image URL, Glide loads it into the row's left icon, showing the
                    // placeholder colour meanwhile and the default head drawable if loading fails;
                    // with an empty URL the default drawable goes straight to Q.
                    if (!StringUtils.isEmpty(headImg)) {
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.color.image_placeholder).error(R.drawable.user_head_img_default);
                        Glide.with(context).load(headImg).apply(options).into(stvUserInfo.getLeftIconIV());
                    } else {
                        stvUserInfo.Q(R.drawable.user_head_img_default);
                    }
                    stvUserInfo.U(user.getName());
                }
        );

    }

    @Override
    public void showUpdateDialog(String version) {
        // The installed version name comes from PreferenceUtil; any compareVersion result other
        // than 1, such as equal versions, falls to the already-latest toast.
        String currentVersion = PreferenceUtil.getVersionName(context);
        // 1 means the server version is newer than the installed one
        if (StringUtils.compareVersion(version, currentVersion) == 1) {
            new XPopup.Builder(context)
                    .f(getString(R.string.hint), getString(R.string.update_content_1) + version + getString(R.string.update_content_2), () -> {
                        // When ShopLinkUtil.openStore returns false, a toast is shown instead.
                        if (!ShopLinkUtil.openStore()) {
                            showToast(getString(R.string.update_coming));
                        }
                    })
                    .K();
        } else {
            showToast(getString(R.string.now_is_latest_version));
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up any change to the stored user made while another
        // screen was in front; here loadUser runs on the main thread.
        presenter.loadUser();
    }


    @OnClick({R.id.stv_user_info, R.id.rl_home_manager, R.id.rl_device_manager, R.id.rl_feedback, R.id.rl_update, R.id.rl_about})
    public void onViewClicked(View view) {
        // Every id in the @OnClick list opens its own screen, except rl_update, which starts the
        // version check; any other id is ignored.
        switch (view.getId()) {
            case R.id.stv_user_info: {
                startActivity(new Intent(context, UserCenterActivity.class));
                break;
            }

            case R.id.rl_home_manager: {
                startActivity(new Intent(context, HomeManagerActivity.class));
                break;
            }

            case R.id.rl_device_manager: {
                startActivity(new Intent(context, DeviceManagerActivity.class));
                break;
            }

            case R.id.rl_feedback: {
                startActivity(new Intent(context, FeedbackManagerActivity.class));
                break;
            }

            case R.id.rl_update: {
                presenter.checkAppVersion();
                break;
            }

            case R.id.rl_about: {
                startActivity(new Intent(context, AboutActivity.class));
                break;
            }

            default:
                break;
        }
    }

}
