/*
 * Collects a reply to an existing feedback thread: typed text plus optional pictures from the
 * camera or gallery. The groupId comes from the intent extras. The action bar's right icon hides
 * the keyboard, rejects blank text, and passes the groupId, text and bitmap list to
 * FeedbackPresenter.submitFeedback. Adding a picture is a chain of activity results: the gallery
 * (160) or camera (161) leads to a crop request (162), whose cropped bitmap joins imageList.
 * onFeedbackSubmitted closes the screen.
 */
package com.fenlenix.smarthomeapp.page.mine.feedback;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.adapter.BitmapGridAdapter;
import com.fenlenix.smarthomeapp.common.ImageUtils;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.util.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.common.ActionBarCommon;

/*
* 回复反馈记录
* */
public class FeedbackReplyActivity extends BaseActivity<FeedbackPresenter> implements FeedbackView {

    @BindView(R.id.actionBarCommonReply)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.et_feedback_content)
    EditText etFeedbackContent;
    @BindView(R.id.tv_contentLength)
    TextView tvContentLength;
    @BindView(R.id.rv_feedback_image)
    RecyclerView rvFeedbackImage;

    /**
     * Stays empty when the intent has no extras, in which case the activity finishes.
     */
    private String groupId = "";
    /**
     * Shared by reference with BitmapGridAdapter, so entries are added and removed in place and
     * each change is followed by notifyDataSetChanged.
     */
    private List<Bitmap> imageList;
    private BitmapGridAdapter imageAdapter;
    private RxPermissions permissions;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_reply;
    }

    @Override
    protected FeedbackPresenter createPresenter() {
        return new FeedbackPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            groupId = intent.getExtras().getString("groupId");
        } else {
            showToast(getString(R.string.toastFeedbackNoGroupId));
            finish();
        }
        // Pans the window instead of resizing it when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Created once here and reused by both openCamera and openGallery.
        permissions = new RxPermissions(this);
        // Must run before initListeners, which sets a listener on imageAdapter.
        initImageList();
        initListeners();
    }

    private void initListeners() {
        actionBarCommon.setOnRightIconClickListener(view -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                // With a focused view, the keyboard is hidden through that view's window token;
                // with none, the toggle call is used instead.
                if (getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                }
            }
            String content = etFeedbackContent.getText().toString();
            // Text that StringUtils.isBlank rejects shows the input hint as a toast and stops
            // before anything is submitted.
            if (StringUtils.isBlank(content)) {
                showToast(getResources().getString(R.string.hintFeedbackInputContent));
                return;
            }
            /*提交反馈*/
            presenter.submitFeedback(groupId, content, imageList);
        });
        // 输入框内容长度监听
        etFeedbackContent.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 300; for example, five characters give "5/300".
                // This listener only displays the 300 and enforces no limit.
                String length = etFeedbackContent.getText().length() + "/300";
                tvContentLength.setText(length);
            }
        });
        // adapter 点击删除按钮
        imageAdapter.setOnItemClickListener(new BitmapGridAdapter.GridActionListener() {
            @Override
            public void onItemClick(int position) {
                // Positions outside the list are ignored; a valid tap removes that bitmap and
                // redraws the strip.
                if (imageList.size() > position) {
                    imageList.remove(position);
                    imageAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAddClick() {
                /*添加图片*/
                new com.lxj.xpopup.XPopup.Builder(context)
                        .c(
                                getResources().getString(R.string.title_select_image),
                                new String[]{getResources().getString(R.string.open_camera),
                                        getResources().getString(R.string.open_gallery)},
                                (position, text) -> {
                                    // Index 0 opens the camera and any other index the gallery,
                                    // matching the order of the two option strings above.
                                    if (position == 0) {
                                        // 打开相机
                                        openCamera();
                                    } else {
                                        // 打开相册
                                        openGallery();
                                    }
                                })
                        .K();
            }
        });
    }

    @SuppressLint("CheckResult")
    private void openCamera() {
        // Both the storage-write and camera permissions must be granted; if either is refused,
        // aBoolean is false and nothing opens.
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        // 调用系统相机
                        Intent intentCamera = ImageUtils.getCameraIntent(context);
                        if (intentCamera != null) {
                            // onActivityResult matches code 161 and starts cropping the photo.
                            startActivityForResult(intentCamera, 161);
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void openGallery() {
        permissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        // 打开系统相册
                        Intent intentAllDocument = new Intent(Intent.ACTION_PICK, null);
                        intentAllDocument.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        // onActivityResult matches code 160 and passes the chosen image's URI to a
                        // crop intent.
                        startActivityForResult(intentAllDocument, 160);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled camera, gallery or crop adds nothing and also skips the super call at the
        // end.
        if (resultCode == RESULT_CANCELED) {
            // 取消
            return;
        }
        Intent intent;
        switch (requestCode) {
            case 160:
                // 通过 Gallery intent 作为入口的回调，返回用户选择的图片
                intent = ImageUtils.getCropIntent(context, data.getData());
                // When getCropIntent returns null, the pick is dropped without any message.
                if (intent != null)
                    startActivityForResult(intent, 162);
                break;
            case 161:
                // 相机拍照返回
                intent = ImageUtils.getCameraCropIntent(context);
                if (intent != null)
                    startActivityForResult(intent, 162);
                break;
            case 162://得到bitmap后添加到集合中。
                Bitmap b = ImageUtils.getCroppedBitmap(context);
                // A null result from getCroppedBitmap is ignored, so imageList holds only non-null
                // bitmaps.
                if (b != null) {
                    imageList.add(b);
                    imageAdapter.notifyDataSetChanged();
                }
                break;
        }
        // Reached only for results that were not cancelled.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initImageList() {
        imageList = new ArrayList<>();
        imageAdapter = new BitmapGridAdapter(imageList, context);
        // Lays the picture strip out horizontally.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvFeedbackImage.setLayoutManager(layoutManager);
        rvFeedbackImage.setAdapter(imageAdapter);
        rvFeedbackImage.setHasFixedSize(true);
        // Keeps up to 20 off-screen item views cached, so scrolling back along the strip does not
        // rebind them.
        rvFeedbackImage.setItemViewCacheSize(20);
        rvFeedbackImage.setDrawingCacheEnabled(true);
        rvFeedbackImage.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    }

    @Override
    public void onFeedbackSubmitted() {
        // Closes the screen; when it was opened from FeedbackDetailActivity, that activity's
        // onResume then reloads the thread.
        finish();
    }
}
