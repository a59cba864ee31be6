/*
 * Shows the user-info page: a top bar and a grouped list of buttons built from JSON. Tapping a
 * button opens an editor page for that field, or for the portrait entry starts a photo
 * pick-and-upload flow. Page JSON comes either from the launch bundle in initData, which
 * doBusiness then renders, or from onConstructUnitData after a reload; both paths end in
 * setPageData, which fills the bar and the adapter. The portrait flow runs getImg, a permission
 * check, PictureSelector, onActivityResult and then uploadFile_oss to COS. An Api call then
 * submits the uploaded URL and reloads the page when the server reports success.
 */
package com.drasavio.futures.units.user_center.page;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.pdu.widget.Alert;
import com.drasavio.futures.ui.base.BaseActivity;
import com.drasavio.futures.units.user_center.adapter.UserCenterInfoBtnAdapter;
import com.drasavio.futures.units.user_center.model.UserCenterBtnBean;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.utils.LogUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.cos.COSClient;
import com.tencent.cos.COSClientConfig;
import com.tencent.cos.common.COSEndPoint;
import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.PutObjectRequest;
import com.tencent.cos.model.PutObjectResult;
import com.tencent.cos.task.listener.IUploadTaskListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the item click listener for the button list and receives the EasyPermissions callbacks
 * for the camera and storage request made by the photo menu.
 */
public class UserCenterInfoActivity extends BaseActivity implements RecyclerArrayAdapter.OnItemClickListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(R.id.ll_topbar_Left)
    LinearLayout llTopbarLeft;
    @BindView(R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.iv_topbar_middle)
    ImageView ivTopbarMiddle;
    @BindView(R.id.ll_middle_type1)
    LinearLayout llMiddleType1;
    @BindView(R.id.ll_middle_type2)
    LinearLayout llMiddleType2;
    @BindView(R.id.fl_topbar_middle)
    FrameLayout flTopbarMiddle;
    @BindView(R.id.iv_topbar_right)
    ImageView ivTopbarRight;
    @BindView(R.id.tv_topbar_right)
    TextView tvTopbarRight;
    @BindView(R.id.ll_topbar_right)
    LinearLayout llTopbarRight;
    @BindView(R.id.topbar_underline)
    View topbarUnderline;
    @BindView(R.id.bar_layout)
    RelativeLayout barLayout;
    @BindView(R.id.erv_btn)
    EasyRecyclerView ervBtn;
    @BindView(R.id.activity_user_center_data)
    LinearLayout activityUserCenterData;

    /**
     * Title text size from Style.fontsize for 36, computed in initData and applied to the title in
     * initView.
     */
    private int sp36;

    private UserCenterInfoBtnAdapter btnAdapter;

    /**
     * Raw JSON for the main page and the three editor pages; the editor strings are handed to the
     * matching activities in onItemClick and are replaced each time onConstructUnitData runs.
     */
    private String pages_userinfo;
    private String pages_userinfo_nickname;
    private String pages_userinfo_mobile;
    private String pages_userinfo_password;

    /**
     * Command type and parameter for the top-bar back action, read from the page JSON in
     * setPageData; onClick and onBackPressed both run this command, and both values stay null
     * until setPageData has run.
     */
    private String topbar_btn_left_cmdType;
    private String topbar_btn_left_param;

    /**
     * Request code shared by the permission request in the menu handler and the check in
     * onPermissionsGranted.
     */
    private final int REQUEST_CAMERA_PERM = 99;

    /**
     * Checked as one set: the photo menu needs all three before it opens the camera or gallery.
     */
    String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE
            , Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * 截取
     */
    private static final int PHOTO_REQUEST_CUT = 3;
    /**
     * Request codes given to PictureSelector.forResult and matched again in onActivityResult.
     */
    protected static final int IMG_ITEM_CAMERA = 110;
    protected static final int IMG_ITEM_PICTURE = 111;
    protected static final int IMG_ITEM_CANCEL = 112;
    protected AlertDialog menuDialog;
    /**
     * Menu labels in order take photo, choose from gallery, cancel; their positions 0, 1 and 2 are
     * the index values that getImg(int) switches on.
     */
    protected String[] menu_name_array = {"拍照", "从图库选择", "取消"};
    /**
     * Folder for JPEGs written by set, copied from SkbApp.imageDownPath in initData; it is used as
     * a plain string prefix, so it needs a trailing path separator for files to land inside it.
     */
    private String imageDownLoadPath = "";

    /**
     * Compressed path of the most recently picked image, used as the source file for the COS
     * upload.
     */
    private String camera_path = "";


    /**
     * Reads the four page JSON strings from the launch bundle; a missing key leaves the matching
     * field null.
     */
    @Override
    public void initData(Bundle bundle) {
        sp36 = SkbApp.style.fontsize(36, false);

        pages_userinfo = bundle.getString("pages_userinfo");
        pages_userinfo_mobile = bundle.getString("pages_userinfo_mobile");
        pages_userinfo_nickname = bundle.getString("pages_userinfo_nickname");
        pages_userinfo_password = bundle.getString("pages_userinfo_password");

        imageDownLoadPath = SkbApp.imageDownPath;
    }

    /**
     * Binding must come first because every styling call below uses a bound field; the button list
     * then gets a vertical LinearLayoutManager and this activity as its click listener.
     */
    @Override
    public void initView(Bundle savedInstanceState, View v) {
        ButterKnife.bind(this, v);

        tvTopbarTitle.setTextSize(sp36);

        barLayout.setBackgroundColor(Style.white1);
        topbarUnderline.setBackgroundColor(Style.gray4);
        activityUserCenterData.setBackgroundColor(Style.white1);

        ervBtn.setLayoutManager(new LinearLayoutManager(this));
        btnAdapter = new UserCenterInfoBtnAdapter(this);
        ervBtn.setAdapter(btnAdapter);
        btnAdapter.setOnItemClickListener(this);

    }

    /**
     * Renders the page JSON that arrived in the launch bundle.
     */
    @Override
    public void doBusiness() {
        setPageData(pages_userinfo);
    }

    /**
     * Pulls the main page JSON and the three editor page strings from data.pages, keeps the editor
     * strings for later launches, and re-renders using the main page JSON.
     */
    @Override
    public void onConstructUnitData(String unitData, boolean isLoadLocal, String msg) {
        JSONObject jo = JsonUtil.toJSONObject(unitData);
        String pages_userinfo_str = JsonUtil.getJsonData(jo, "data.pages.userinfo");
        pages_userinfo_nickname = JsonUtil.getJsonData(jo, "data.pages.userinfo_nickname");
        pages_userinfo_mobile = JsonUtil.getJsonData(jo, "data.pages.userinfo_mobile");
        pages_userinfo_password = JsonUtil.getJsonData(jo, "data.pages.userinfo_password");
        setPageData(pages_userinfo_str);
    }

    /**
     * Reads values by dotted path, such as topbar.title, and rebuilds the whole button list on
     * each call.
     */
    private void setPageData(String unitData) {
        JSONObject jo = JsonUtil.toJSONObject(unitData);

        topbar_btn_left_cmdType = JsonUtil.getJsonData(jo, "topbar.btn_left.cmd_click.cmdType");
        topbar_btn_left_param = JsonUtil.getJsonData(jo, "topbar.btn_left.cmd_click.param");

        String topbar_title_str = JsonUtil.getJsonData(jo, "topbar.title");
        tvTopbarTitle.setText(topbar_title_str);

        String topbar_btn_left_icon = JsonUtil.getJsonData(jo, "topbar.btn_left.icon");
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(topbar_btn_left_icon), Style.gray2, ivTopbarLeft);

        // btnlist is an array of groups, each group an array of button objects; they are flattened
        // into one list with an empty string between groups, and isEnd is set only on the very
        // last button. Example: [[a,b],[c]] becomes a, b, "", c with c.isEnd true.
        String btnlist_str = JsonUtil.getJsonData(jo, "btnlist");
        JSONArray btnlist = JsonUtil.toJSONArray(btnlist_str);
        List<Object> btnList = new ArrayList<>();
        for (int i = 0; i < btnlist.size(); i++) {
            JSONArray array = btnlist.getJSONArray(i);
            for (int j = 0; j < array.size(); j++) {
                // Each object is written back to a string and parsed again into UserCenterBtnBean.
                String btn_str = array.getJSONObject(j).toJSONString();
                UserCenterBtnBean btnBean = JsonUtil.toJSONObject(btn_str, UserCenterBtnBean.class);
                if (i == btnlist.size() - 1 && j == array.size() - 1) {
                    btnBean.isEnd = true;
                }
                btnList.add(btnBean);
            }
            // empty entry separates the button groups
            if (i < btnlist.size() - 1) {
                btnList.add("");
            }
        }

        // Clearing first replaces the previous rows, so a reload does not append duplicates.
        btnAdapter.clear();
        btnAdapter.addAll(btnList);

    }

    /**
     * Reloads the page data from the LOCAL source through constructUnitData.
     */
    @Override
    public void reload(String msg) {
        constructUnitData(LOCAL);
    }

    /**
     * Click handler for the top-bar left area, wired by the view binding; it runs the same command
     * as onBackPressed.
     */
    public void onClick() {
        Pdu.cmd.run(this, topbar_btn_left_cmdType, topbar_btn_left_param);
    }

    @Override
    public void onItemClick(int position) {
        // Separator rows are plain strings and fail the instanceof test, so tapping them does
        // nothing; buttons of type normal are ignored too.
        Object o = btnAdapter.getItem(position);
        if (o instanceof UserCenterBtnBean) {
            UserCenterBtnBean btnBean = (UserCenterBtnBean) o;
            if (!"normal".equals(btnBean.type)) {
                Intent intent = null;
                // Every type except portrait opens an activity for result with request code 1 and
                // passes this unit along; the nickname, mobile and password editors also get their
                // own page JSON, and any unknown type opens the common page with the type as its
                // page name.
                switch (btnBean.type) {
                    case "portrait":
                        getImg();
                        break;
                    case "nickname":
                        intent = new Intent(this, UserCenterInfoNicknameActivity.class);
                        intent.putExtra("unit", unit);
                        intent.putExtra("pages_userinfo_nickname", pages_userinfo_nickname);
                        startActivityForResult(intent, 1);
                        break;
                    case "mobile":
                        intent = new Intent(this, UserCenterInfoMobileActivity.class);
                        intent.putExtra("unit", unit);
                        intent.putExtra("pages_userinfo_mobile", pages_userinfo_mobile);
                        startActivityForResult(intent, 1);
                        break;
                    case "password":
                        intent = new Intent(this, UserCenterInfoPasswordActivity.class);
                        intent.putExtra("unit", unit);
                        intent.putExtra("pages_userinfo_password", pages_userinfo_password);
                        startActivityForResult(intent, 1);
                        break;
                    case "school":
                        intent = new Intent(this, UserSchoolActivity.class);
                        intent.putExtra("unit", unit);
                        startActivityForResult(intent, 1);
                        break;
                    default:
                        intent = new Intent(this, UserCenterInfoCommonActivity.class);
                        intent.putExtra("unit", unit);
                        intent.putExtra("page", btnBean.type);
                        startActivityForResult(intent, 1);
                        break;
                }
            }
        }
    }

    /**
     * Shows the dialog before replacing its window content, so the dialog's own layout setup has
     * already run and does not overwrite the custom menu layout; the three labels are then
     * attached as a list.
     */
    protected void getImg() {
        menuDialog = new AlertDialog.Builder(this).create();
        menuDialog.show();
        Window dialogWindow = menuDialog.getWindow();
        dialogWindow.setContentView(R.layout.dialog_image_select);
        ListView lstv = (ListView) dialogWindow.findViewById(R.id.menu_listview);
        lstv.setAdapter(getMenuAdapter(menu_name_array));
        lstv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                // Any choice closes the menu. If any permission is missing, a camera or gallery
                // choice is saved in selectIndex and a permission request is made instead;
                // onPermissionsGranted resumes with that index. Cancel, index 2, skips the check
                // and reaches getImg(int), which does nothing for it.
                if (menuDialog.isShowing()) {
                    menuDialog.dismiss();
                }
                // index 2 is the cancel entry
                if (!EasyPermissions.hasPermissions(UserCenterInfoActivity.this, perms)&& index != 2) {
                    selectIndex = index;
                    EasyPermissions.requestPermissions(UserCenterInfoActivity.this, "上传头像需要获取相机权限，请前往应用设置中打开 > 相机权限", REQUEST_CAMERA_PERM, perms);
                    return;
                }

                getImg(index);
            }
        });
        menuDialog.show();
    }

    /**
     * Menu index kept across the permission request; it stays -1 until a choice needs permission.
     */
    public int selectIndex = -1;

    /**
     * Opens the camera for index 0 or the gallery for index 1, both with cropping, compression and
     * a circular crop overlay; the result comes back in onActivityResult under the matching
     * request code. Any other index does nothing.
     */
    private void getImg(int index) {

        switch (index) {
            case 0:
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())// 全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .enableCrop(true)// 是否裁剪
                        .compress(true)// 是否压缩
                        .circleDimmedLayer(true)// 是否圆形裁剪
                        .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                        .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                        .forResult(IMG_ITEM_CAMERA);
                break;

            case 1:
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())// 全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .enableCrop(true)// 是否裁剪
                        .compress(true)// 是否压缩
                        .circleDimmedLayer(true)// 是否圆形裁剪
                        .isCamera(false)
                        .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                        .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                        .isDragFrame(true)
                        .forResult(IMG_ITEM_PICTURE);
                break;

            default:
                break;
        }
    }

    /**
     * Wraps each label in a one-key map under itemText, so SimpleAdapter binds it to item_text in
     * the item layout; row order follows the array.
     */
    protected SimpleAdapter getMenuAdapter(String[] menuName_array) {
        List<Map<String, String>> data = new ArrayList<Map<String, String>>();
        for (int i = 0; i < menuName_array.length; i++) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("itemText", menuName_array[i]);
            data.add(map);
        }
        SimpleAdapter simperAdapter = new SimpleAdapter(this, data,
                R.layout.dialog_image_select_item,
                new String[]{"itemText"}, new int[]{R.id.item_text});
        return simperAdapter;
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled pick uploads nothing; for either picker
     * code the first selected item's compressed path is uploaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case IMG_ITEM_CAMERA:
                case IMG_ITEM_PICTURE:
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    LocalMedia localMedia = list.get(0);
                    camera_path = localMedia.getCompressPath();
                    uploadFile_oss(camera_path);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Asks the system crop activity for a square crop of size by size pixels, with the bitmap
     * returned in the result data, under request code PHOTO_REQUEST_CUT.
     */
    private void startPhotoZoom(Uri uri, int size) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例 这里设置是正方形
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /***
     * 转存为临时文件
     *
     * @param bm
     */
    public File set(Bitmap bm) {
        File dirFile = new File(imageDownLoadPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        String picPath = imageDownLoadPath + System.currentTimeMillis() + ".jpg";
        File myCaptureFile = new File(picPath);
        try {
            FileOutputStream out = new FileOutputStream(myCaptureFile);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return myCaptureFile;
    }

    /**
     * Starts the loading indicator, uploads the file to COS under a random name and, on success,
     * posts the returned source_url to the server; the success and failure callbacks both finish
     * the indicator.
     */
    public void uploadFile_oss(String file_path) {
        loading.start();
        String appid = "YOUR_COS_APP_ID";// APPID
        String bucketName = "examplebucket";// Bucket命名
        // The name is the first 25 of the 32 hex characters of a random UUID with its dashes
        // removed, for example 8f3a... cut at 25; the .png suffix is added whatever the source
        // file type is.
        String picture = UUID.randomUUID().toString().replace("-", "").substring(0, 25);// 上传cos后保存的名称
        String cosPath = "app/examplebucket/user/photo/" + picture + ".png"; // cos路径
        String srcPath = file_path;// 本地文件的目录

        int connectionTimeout = 15 * 1000; // 连接超时时长，单位ms
        int socketTimeout = 15 * 1000; // 网络超时时长，单位ms
        int maxConnectionsCount = 5; // 最大连接数
        int maxRetryCount = 2; // 最大重试次数
        COSEndPoint cosEndPoint = COSEndPoint.COS_GZ;
        //创建cos 配置类
        COSClientConfig config = new COSClientConfig();
        config.setEndPoint(cosEndPoint);
        config.setConnectionTimeout(connectionTimeout);
        config.setSocketTimeout(socketTimeout);
        config.setMaxConnectionsCount(maxConnectionsCount);
        config.setMaxRetryCount(maxRetryCount);

        //创建cos客户端实例
        final COSClient cosClient = new COSClient(this, appid, config, null);

        // The upload signature is read from Pdu.dp under c.other.cos.
        String sign = Pdu.dp.get("c.other.cos");// cos sign 鉴权
        final PutObjectRequest putObjectRequest = new PutObjectRequest();
        putObjectRequest.setBucket(bucketName);
        putObjectRequest.setCosPath(cosPath);
        putObjectRequest.setSrcPath(srcPath);
        putObjectRequest.setSign(sign);
        putObjectRequest.setInsertOnly("0");// 是否覆盖，0 表示覆盖同名文件
        putObjectRequest.setListener(new IUploadTaskListener() {
            @Override
            public void onSuccess(COSRequest request, COSResult result) {
                loading.finish();
                PutObjectResult putObjectResult = (PutObjectResult) result;
                if (putObjectResult != null) {
                    Log.w("TEST", " 上传结果： ret=" + putObjectResult.code + "; msg ="
                            + putObjectResult.msg + "n"
                            + " access_url= " + (putObjectResult.access_url == null ? "null" : (putObjectResult.access_url + "n"))
                            + " resource_path= " + (putObjectResult.resource_path == null ? "null" : (putObjectResult.resource_path + "n"))
                            + " url= " + (putObjectResult.url != null ? putObjectResult.url : "null"));
                    //source_url
                    final String source_url = putObjectResult.source_url;
                    // Builds the Api request on the main thread by posting it through
                    // runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Builds the body {"data":{"portrait":{"v":source_url}}} and sends it
                            // as submit_userinfo for this unit.
                            Map<String, Object> jom = new HashMap<>();

                            Map<String, Object> jom1 = new HashMap<>();

                            Map<String, Object> jom2 = new HashMap<>();
                            jom2.put("v", source_url);
                            jom1.put("portrait", new JSONObject(jom2));

                            jom.put("data", new JSONObject(jom1));

                            String jsonStr = new JSONObject(jom).toJSONString();
                            new Api(unit.unitKey, "submit_userinfo", jsonStr, new ApiCallBack() {
                                @Override
                                public void onResponse(String result, boolean isLoadLocal) {
                                    LogUtil.i("上传服务器成功success=" + result);
                                    // Reads rt.s as the success flag and rt.d.msg as the message;
                                    // the message is shown in either case, and the page reloads
                                    // from LOCAL only when s is true.
                                    JSONObject jo = JsonUtil.toJSONObject(result);
                                    jo = jo.getJSONObject("rt");
                                    boolean s = jo.getBooleanValue("s");
                                    String msg = jo.getJSONObject("d").getString("msg");
                                    Alert.open(msg);
                                    if (s) {
                                        constructUnitData(LOCAL);
                                    }
                                }

                                @Override
                                public void onError(String failed_result) {
                                    LogUtil.i("上传服务器失败failed_result=" + failed_result);
                                    Alert.open(failed_result);
                                }
                            }, UserCenterInfoActivity.this).request();

                        }
                    });
                }
            }

            @Override
            public void onFailed(COSRequest request, COSResult result) {
                loading.finish();
                Log.w("TEST", "上传出错： ret =" + result.code + "; msg =" + result.msg);
            }

            @Override
            public void onProgress(COSRequest request, long currentSize, long totalSize) {
                // Percent as a float, cut to an int for the log; for example 300 of 1200 bytes
                // logs 25%.
                float progress = (float) currentSize / totalSize * 100;
                Log.w("TEST", "进度：  " + (int) progress + "%");
            }

            @Override
            public void onCancel(COSRequest request, COSResult result) {
            }
        });
        cosClient.putObject(putObjectRequest);
    }

    @Override
    public void onBackPressed() {
        // Back runs the top-bar left command instead of calling super.
        Pdu.cmd.run(this, topbar_btn_left_cmdType, topbar_btn_left_param);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_user_center_info;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system's answer to EasyPermissions, which calls back the two methods below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Resumes the menu choice saved in selectIndex once the request made by the photo menu is
        // granted.
        if (requestCode == REQUEST_CAMERA_PERM) {
            getImg(selectIndex);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Any denial shows the same hint, whatever the request code.
        Alert.open("上传头像需要获取相机权限，请前往应用设置中打开 > 相机权限");
    }
}
