package com.fenlenix.smarthomeapp.page.mine.usercenter;

import android.os.Bundle;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.model.LoginInfo;
import com.fenlenix.smarthomeapp.model.User;
import com.fenlenix.smarthomeapp.util.base.BaseActivity;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;

/**
 * 个人中心: shows the signed-in user's avatar, name and phone.
 */
public class UserCenterActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_center;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SuperTextView stvHeader = findViewById(R.id.stv_user_center_header);
        SuperTextView stvName = findViewById(R.id.stv_user_center_name);
        SuperTextView stvPhone = findViewById(R.id.stv_user_center_phone);
        LoginInfo loginInfo = AppState.getInstance().getLoginInfo();
        User user = loginInfo.getUser();
        // As on the mine tab, an empty head URL shows the bundled default avatar.
        if (user != null && !StringUtils.isEmpty(user.getFullHead_url())) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.color.image_placeholder).error(R.drawable.user_head_img_default);
            Glide.with(this).load(user.getFullHead_url()).apply(options).into(stvHeader.getRightIconIV());
        } else {
            stvHeader.getRightIconIV().setImageResource(R.drawable.user_head_img_default);
        }
        if (user != null) {
            stvName.setRightString(user.getName());
        }
        stvPhone.setRightString(loginInfo.getPhone());
    }
}
