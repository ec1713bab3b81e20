/*
 * Collects a feedback report and hands it to AddFeedbackPresenter: a type picked from four fixed
 * entries, a title, content and any number of images. Images come from the camera (request 161) or
 * the gallery (160). Both results go to a crop step (162), and the cropped bitmap is appended to
 * imageList. imageList is the same list the horizontal grid adapter shows. The action bar's right
 * icon checks the type, title and content, in that order, before submitting.
 */
package com.fenlenix.smarthomeapp.page.mine.feedback;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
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
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lxj.xpopup.XPopup;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.adapter.BitmapGridAdapter;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.ImageUtils;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.util.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.common.ActionBarCommon;

public class AddFeedbackActivity extends BaseActivity<AddFeedbackPresenter> implements AddFeedbackView {
    @BindView(R.id.action_bar_add_feedback)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.et_feedback_title)
    EditText etFeedbackTitle;
    @BindView(R.id.tv_title_length)
    TextView tvTitleLength;
    @BindView(R.id.et_feedback_content)
    EditText etFeedbackContent;
    @BindView(R.id.tv_content_length)
    TextView tvContentLength;
    @BindView(R.id.stv_feedback_type)
    SuperTextView stvFeedbackType;
    @BindView(R.id.rv_feedback_image)
    RecyclerView rvFeedbackImage;

    /**
     * The order of this list defines the submitted type code, which is the index plus one.
     */
    private List<String> typeList;

    private List<Bitmap> imageList;
    private BitmapGridAdapter imageAdapter;

    private RxPermissions rxPermissions;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_feedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With ADJUST_PAN the window slides up when the keyboard opens instead of resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        rxPermissions = new RxPermissions(this);

        typeList = new ArrayList<>();
        typeList.add("设备配网问题");
        typeList.add("设备使用问题");
        typeList.add("App使用问题");
        typeList.add("其他问题");

        initImageList();
        initListeners();
    }

    private void initListeners() {
        actionBarCommon.setOnRightIconClickListener(view -> {
            // With a focused view the keyboard is hidden from its window; with no focused view,
            // toggleSoftInput is called instead.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                if(this.getCurrentFocus()!=null){
                    imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }else{
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                }
            }

            // Each check stops at the first missing value and shows its own toast, so only one
            // message appears per tap.
            if (StringUtils.isEmpty(stvFeedbackType.getRightString())) {
                showToast(getResources().getString(R.string.feedback_submit_type_blank));
                return;
            }

            // The type code comes from matching the displayed text back to typeList. For example,
            // the third entry gives "3".
            String type = "";
            for (int i = 0; i < typeList.size(); i++) {
                if (typeList.get(i).equals(stvFeedbackType.getRightString())) {
                    type = Integer.toString(i + 1);
                    break;
                }
            }

            String title = etFeedbackTitle.getText().toString();
            if (StringUtils.isEmpty(title)) {
                showToast(getResources().getString(R.string.feedback_submit_title_blank));
                return;
            }

            String content = etFeedbackContent.getText().toString();
            if (StringUtils.isEmpty(content)) {
                showToast(getResources().getString(R.string.feedback_submit_content_blank));
                return;
            }

            // The live imageList is passed, along with the phone number from the current login
            // info.
            presenter.submitFeedback(title, content,
                    AppState.getInstance().getLoginInfo().getPhone(),
                    type, imageList);
        });

        etFeedbackTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter is display only, e.g. "12/30"; this code does not limit how much can
                // be typed.
                String str = etFeedbackTitle.getText().length() + "/30";
                tvTitleLength.setText(str);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etFeedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter works the same way as the title's, against 300, e.g. "45/300".
                String str = etFeedbackContent.getText().length() + "/300";
                tvContentLength.setText(str);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        imageAdapter.setOnItemClickListener(new BitmapGridAdapter.GridActionListener() {
            @Override
            public void onItemClick(int position) {
                // Tapping an image removes it; the size check ignores positions past the end of
                // the list.
                if (imageList.size() > position) {
                    imageList.remove(position);
                    imageAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAddClick() {
                // The popup offers the camera and the album; position 0 opens the camera and any
                // other position opens the gallery.
                new XPopup.Builder(context).c(getResources().getString(R.string.user_center_choose_picture),
                        new String[]{getResources().getString(R.string.user_center_camera), getResources().getString(R.string.user_center_photo_album)},
                        (position, text) -> {
                            if (position == 0) {
                                openCamera();
                            } else {
                                openGallery();
                            }
                        }).K();
            }
        });
    }

    @SuppressLint("CheckResult")
    private void openCamera() {
        rxPermissions.n(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).
                subscribe(aBoolean -> {
                    // The camera starts only when the emitted boolean is true, and only if
                    // ImageUtils returns an intent.
                    if (aBoolean) {
                        Intent intent = ImageUtils.getCameraIntent(context);
                        if (null != intent)
                            startActivityForResult(intent, 161);
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void openGallery() {
        rxPermissions.n(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(aBoolean -> {
            if (aBoolean) {
                // This picks one image from external storage; the result comes back under request
                // code 160.
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, 160);
            }
        });
    }

    /**
     * The adapter gets the same list instance, so adding or removing from imageList and then
     * calling notifyDataSetChanged updates the grid.
     */
    private void initImageList() {
        imageList = new ArrayList<>();
        imageAdapter = new BitmapGridAdapter(imageList, context);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvFeedbackImage.setLayoutManager(linearLayoutManager);

        rvFeedbackImage.setAdapter(imageAdapter);
        rvFeedbackImage.setHasFixedSize(true);
        // Up to 20 off-screen item views are kept before they are recycled.
        rvFeedbackImage.setItemViewCacheSize(20);

        rvFeedbackImage.setDrawingCacheEnabled(true);
        rvFeedbackImage.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    }

    @Override
    protected AddFeedbackPresenter createPresenter() {
        return new AddFeedbackPresenter(this);
    }

    /**
     * The keyboard is hidden before the picker opens. The picker's first-column index selects from
     * typeList, and that text is shown on stvFeedbackType for the submit check to read back.
     */
    @OnClick({R.id.stv_feedback_type})
    public void onViewClicked(View view) {
        hideSoftKeyboard();
        OptionsPickerBuilder pvOptions = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
            String text = typeList.get(options1);
            stvFeedbackType.X(text);
        });
        pvOptions.b(getResources().getColor(R.color.colorPrimary));
        pvOptions.f(getResources().getColor(R.color.colorPrimary));
        pvOptions.d(6);
        pvOptions.e(3.0f);
        OptionsPickerView pvTypes = pvOptions.build();
        pvTypes.setPicker(typeList);
        pvTypes.u();
    }

    /**
     * The screen closes after a successful submit, so the form is not left open for a second send.
     */
    @Override
    public void onSubmitSuccess() {
        showToast(getResources().getString(R.string.feedback_submit_success));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, capture or crop returns early; nothing is added and the superclass is
        // not called.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        Intent cropIntent;
        switch (requestCode) {
            case 160:
                // Gallery results carry the chosen image's Uri, which is passed to the crop
                // intent.
                cropIntent = ImageUtils.getCropIntent(context, data.getData());
                if (null != cropIntent)
                    startActivityForResult(cropIntent, 162);
                break;
            case 161:
                // Camera results are cropped through ImageUtils without reading the returned
                // intent.
                cropIntent = ImageUtils.getCameraCropIntent(context);
                if (null != cropIntent)
                    startActivityForResult(cropIntent, 162);
                break;
            case 162:
                // The cropped bitmap is appended only when ImageUtils can decode one.
                Bitmap bitmap = ImageUtils.getCroppedBitmap(context);
                if (null != bitmap) {
                    imageList.add(bitmap);
                    imageAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
