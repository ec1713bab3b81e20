/*
 * Shows one message picture taken from the picUrl extra and lets the user save it. onCreate
 * displays the image with Glide. The action bar's right icon starts a second Glide request for the
 * same URL as a file, copies it into the FunPath photo folder unless a file with that name is
 * already there, and registers it with MediaStore. No presenter is used.
 */
package com.fenlenix.smarthomeapp.page.main.messagecenter;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.util.base.BaseActivity;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;
import com.xm.lib.funsdk.support.FunPath;
import com.xm.lib.funsdk.support.utils.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;

import per.goweii.actionbarex.common.ActionBarCommon;

public class MessagePictureActivity extends BaseActivity {

    @BindView(R.id.action_bar_common)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.img_picture)
    ImageView imgPicture;

    /**
     * Set only from the picUrl extra in onCreate.
     */
    private String picUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_picture;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void setupActionBar() {
        actionBarCommon.setOnRightIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPicture();
            }
        });
    }

    private void loadPicture() {
        // asFile has Glide deliver the source as a file instead of decoding it into an image.
        RequestBuilder<File> requestBuilder = Glide.with(context).asFile();
        requestBuilder.load(picUrl);
        requestBuilder.listener(new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                // Both callbacks post their work with runOnUiThread before touching the UI;
                // returning false leaves Glide's normal handling in place.
                runOnUiThread(() -> {
                    showToast(getString(R.string.download_f));
                });
                return false;
            }

            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                runOnUiThread(() -> {
                    // The cached file's name is reused, so saving the same picture again skips the
                    // copy.
                    File file = new File(FunPath.PATH_PHOTO + File.separator + resource.getName());
                    if (!file.exists()) {
                        if (!FileUtils.copyFile(resource, FunPath.PATH_PHOTO + File.separator + resource.getName())) {
                            showToast(getString(R.string.download_f));
                            return;
                        }
                    }
                    try {
                        // A missing file only prints a stack trace, and the success toast still
                        // follows.
                        MediaStore.Images.Media.insertImage(getApplication().getContentResolver(), file.getAbsolutePath(), resource.getName(), null);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    showToast(getString(R.string.device_socket_capture_save_success));
                });
                return false;
            }
        });
        // submit starts the load with no view target, so results arrive only through the listener.
        requestBuilder.submit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // getExtras can be null when the intent has no extras, which leaves picUrl null.
        if (intent.getExtras() != null) {
            picUrl = intent.getExtras().getString("picUrl");
        }
        if (StringUtils.isEmpty(picUrl)) {
            showToast(getString(R.string.message_picture_no_url));
            finish();
        }
        // Shows a placeholder colour while loading and the error drawable if the load fails.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.color.image_placeholder)
                .error(R.drawable.img_picture_error);
        Glide.with(context)
                .load(picUrl)
                .apply(requestOptions)
                .into(imgPicture);

        setupActionBar();
    }

}
