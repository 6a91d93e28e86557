package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.wellatro.ad.R;
import com.wellatro.news.ui.navibar.profile.editableprofile.EditBirthDayActivity;
import com.wellatro.news.ui.navibar.profile.editableprofile.EditGenderActivity;
import com.wellatro.news.ui.navibar.profile.editableprofile.EditLocationActivity;
import com.wellatro.news.ui.settings.IntroductionEditActivity;
import com.wellatro.news.ui.settings.NicknameEditActivity;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;

/**
 * Presenter handling the profile edit actions of the navigation profile page.
 */
public class NaviProfilePresenter implements ChannelEditContract.ChannelEditPresenter {
    private static String TAG = "NaviProfilePresenter";
    private ChannelEditContract.ChannelEditView view;
    private Activity activity;
    private int pageId;

    public NaviProfilePresenter(Activity activity,int pageId) {
        this.activity = activity;
        this.pageId = pageId;
    }

    @Override
    public void start() {

    }

    @Override
    public void attachView(ChannelEditContract.ChannelEditView view) {
        this.view = view;
    }

    /**
     * Maps a profile action string to its handler. Strings not listed here are ignored.
     */
    @Override
    public void addChannel(String type) {
        switch (type) {
            case "CameraEditProfileImg":
                takePhoto();
                break;
            case "PicEditProfileImg":
                pickImage();
                break;
            case "EditNickname":
                onEditNickname();
                break;
            case "EditIntroduction":
                onEditIntroduction();
                break;
            case "EditCity":
                onEditLocation();
                break;
            case "EditBirthDay":
                onEditBirthday();
                break;
            case "EditGender":
                onEditGender();
                break;
        }
    }

    /**
     * Each edit handler opens its screen first and then reports the edit through removeChannel
     * with its own label. The nickname edit also logs an analytics event.
     */
    private void onEditNickname(){
        Intent intent = new Intent(activity, NicknameEditActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
        Analytics.onEvent(activity, "editNickname");
        removeChannel("editNickname");
    }
    private void onEditIntroduction(){
        Intent intent = new Intent(activity, IntroductionEditActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
        removeChannel("editBriefintroduction");
    }
    private void onEditLocation(){
        EditLocationActivity.launch(activity);
        removeChannel("editLocation");
    }
    private void onEditBirthday(){
        EditBirthDayActivity.launch(activity);
        removeChannel("editBirthday");
    }
    private void onEditGender(){
        EditGenderActivity.launch(activity);
        removeChannel("editSex");
    }

    /**
     * The picked image comes back to onActivityResult under request code 23456.
     */
    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent,23456);
    }

    /**
     * Camera output goes to the fixed avatar cache file and comes back under request code 34567.
     * That same path is then cropped.
     */
    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        File file = new File(getAvatarPath());
        Uri uri = Build.VERSION.SDK_INT <= Build.VERSION_CODES.M ? Uri.fromFile(file) : FileProvider.getUriForFile(activity, ProviderUtil.getAuthority(activity, "ImagePickerProvider"), file);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, 34567);
    }

    private String getAvatarPath() {
        return getCacheDirectory() + "/avatar_cache.jpg";
    }

    /**
     * The internal cache is used only when external storage is both unmounted and removable;
     * otherwise the external cache is used. If a directory call yields null, the empty default is
     * returned.
     */
    private String getCacheDirectory() {
        String cacheDirectory = "";
        try {
            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()) {
                cacheDirectory = activity.getCacheDir().getPath();
            } else {
                cacheDirectory = activity.getExternalCacheDir().getPath();
            }
        } catch (NullPointerException e) {
        }
        return cacheDirectory;
    }

    /**
     * Crops to a 1:1 square scaled to screen width on both sides. The size threshold is 512 * 1024
     * = 524288. The result comes back under request code 45678, with the output file in the
     * "file_name" extra.
     */
    private void cropImage(String path) {
        Intent intent = new Intent(activity, CropImage.class);
        intent.putExtra("image-path", path);
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", ScreenUtil.getScreenWidth());
        intent.putExtra("outputY", ScreenUtil.getScreenWidth());
        intent.putExtra("file_name", true);
        intent.putExtra("size_threshold", 512 * 1024L);
        intent.putExtra("target_folder", AccountUtils2.getCacheDir());
        activity.startActivityForResult(intent, 45678);
    }

    /**
     * Three request codes chain together: pick (23456) or camera (34567) leads to crop, and crop
     * (45678) leads to staging and upload. Results other than RESULT_OK are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 23456 && resultCode == activity.RESULT_OK) {
            if (intent == null) {
                return;
            }
            Uri uri = intent.getData();
            if (uri == null) {
                return;
            }
            // A content URI is resolved to a file path through the MediaStore DATA column. The
            // method returns quietly if there is no cursor, no such column or no row.
            if (uri.getScheme().compareTo(ContentResolver.SCHEME_CONTENT) == 0) {
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                Cursor cursor = activity.getContentResolver().query(uri, filePathColumn, null, null, null);
                if (cursor == null) {
                    return;
                }

                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (columnIndex == -1) {
                    cursor.close();
                    return;
                }

                if (cursor.moveToFirst()) {
                    String filePath = cursor.getString(columnIndex);
                    cursor.close();

                    cropImage(filePath);
                } else {
                    cursor.close();
                }
            } else if (uri.getScheme().compareTo(ContentResolver.SCHEME_FILE) == 0) {
                uri.toString();
                cropImage(uri.toString().replace("file://", ""));
            }
        }
        if (requestCode == 45678 && resultCode == activity.RESULT_OK) {
            final String fileName = intent.getStringExtra("file_name");
            if (TextUtils.isEmpty(fileName)) {
                return;
            }

            // Staging is posted to BackgroundExecutor with a 10 ms delay instead of running inside
            // this callback.
            BackgroundExecutor.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stageAvatar(fileName);
                }
            }, 10);
        }
        if (requestCode == 34567 && resultCode == activity.RESULT_OK) {
            cropImage(getAvatarPath());
        }
    }

    /**
     * Moves the cropped file to the account avatar path. Upload starts only if the file exists and
     * the rename succeeds.
     */
    private void stageAvatar(String fileName) {
        File tmpFile = new File(fileName);
        if (tmpFile.exists()) {
            String cropFilePath = AccountUtils2.getAvatarPath();
            if (tmpFile.renameTo(new File(cropFilePath))) {
                uploadAvatar();
            }
        }
    }

    /**
     * The view must have been attached via attachView before these callbacks run. Progress is
     * hidden on both success and failure.
     */
    private void uploadAvatar() {
        new AvatarUploadRequest(AccountUtils2.getAvatarPath(), new UploadRequest.UploadCallback() {
            @Override
            public String onStart(UploadRequest request, String token) {
                BackgroundExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        view.showProgress(true);
                    }
                });
                return token;
            }

            @Override
            public void onProgress(String s, int i) {

            }

            @Override
            public void onSuccess(UploadRequest request, String response, String avatarUrl) {
                // The new avatar URL is cached before the progress indicator is cleared.
                AccountUtils2.cacheAvatar(avatarUrl);

                BackgroundExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        view.showProgress(false);
                        ToastUtils.showStringResToast(com.wellatro.news.R.string.profile_image_wait_for_approval, true);
                    }
                });
            }

            @Override
            public void onFailure(UploadRequest request, String response, int statusCode, String reason) {
                // Shows the server's reason when one is given, otherwise a generic failure
                // message.
                if (TextUtils.isEmpty(reason) == false) {
                    ToastUtils.showTextToast(reason, false);
                } else {
                    ToastUtils.showStringResToast(com.wellatro.news.R.string.operation_fail, false);
                }

                BackgroundExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        view.showProgress(false);
                    }
                });
            }
        }).execute();
    }

    /**
     * Reports a profile edit event for this page.
     */
    @Override
    public void removeChannel(String id) {
        // Event 801 always carries the page id. The label is added only for a non-null id.
        StatEvent.StatEventBuilder statEventBuilder = new StatEvent.Builder(801).page(pageId);
        if (id != null) {
            statEventBuilder.label(id);
        }
        statEventBuilder.send();
    }
}
