/*
 * Shows and edits the signed-in user's account screen: nickname, avatar, real name and sex. On
 * creation it reads the saved token and, if there is one, requests the profile; replies arrive on
 * MyAccountHandler under the code passed with each request (17 profile, 51 avatar upload, 52
 * profile update) and fill the views or show the server's message. An avatar change runs camera or
 * gallery, then the system crop, then a round bitmap, a file on external storage and an upload,
 * chained through startActivityForResult codes with the static tempUri carrying the image between
 * steps. The toolbar back button sends the shown fields to the server, and the logout button
 * clears the stored session in the background.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.entitys.PersonInfo;
import com.dorrivex.xiaobl_android.http.OKHttpClientUtil;
import com.dorrivex.xiaobl_android.http.OkHttpFunctions;
import com.dorrivex.xiaobl_android.utils.DateUtils;
import com.dorrivex.xiaobl_android.utils.JsonParserUtil;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;
import com.dorrivex.xiaobl_android.utils.Utils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

public class MyAccountActivity extends AppCompatActivity
{

    @InjectView(R.id.account_name)
    TextView accountName;
    @InjectView(R.id.account_name_to)
    ImageView accountNameTo;
    @InjectView(R.id.nice_name)
    LinearLayout niceName;
    @InjectView(R.id.head_image)
    SimpleDraweeView headImage;
    @InjectView(R.id.head_image_layout)
    LinearLayout headImageLayout;
    @InjectView(R.id.rellay_name_set)
    TextView rellayNameSet;
    @InjectView(R.id.rellay_name_set_to)
    ImageView rellayNameSetTo;
    @InjectView(R.id.really_name_layout)
    LinearLayout reallyNameLayout;
    @InjectView(R.id.user_sex)
    TextView userSex;
    @InjectView(R.id.user_sex_to)
    ImageView userSexTo;
    @InjectView(R.id.user_sex_layout)
    LinearLayout userSexLayout;
    @InjectView(R.id.back_account)
    Button backAccount;
    /**
     * Request codes for the avatar chain; TAKE_PICTURE and CHOOSE_PICTURE also equal the indices
     * of the two items in the avatar dialog, so the dialog's which value selects the branch
     * directly.
     */
    private static final int TAKE_PICTURE = 0;
    private static final int CHOOSE_PICTURE = 1;
    private static final int CROP_SMALL_PICTURE = 2;

    private static final int SCALE = 10;
    /**
     * Static, so it is shared across instances; it holds the camera output file, then the URI
     * handed to the crop step, and is passed to Utils.toRoundBitmap after the crop.
     */
    protected static Uri tempUri;

    public static final String TAG = MyAccountActivity.class.getSimpleName();

    /**
     * SeetNiCheng starts its screen with REQUE_STCODE and SeetTrueName with REQUE_STCODEE;
     * onActivityResult has branches for REQUE_STCODES and REQUE_STCODEES.
     */
    private final int REQUE_STCODE = 11;
    private final int REQUE_STCODES = 22;
    private final int REQUE_STCODEE = 33;
    private final int REQUE_STCODEES = 44;
    private Bitmap smallBtm;
    private String token;
    private MyAccountHandler myaccountHandler;
    private String input, inputs;
    private String name;
    private int num = 0;
    private String sexs = "男";
    private int ischange = 0;
    /**
     * Set when a sex is ticked in the dialog and cleared after confirm, so confirming without
     * ticking leaves the label as it was.
     */
    private boolean sexAck = false;
    @InjectView(R.id.toolbar_left_IB)
    ImageButton toolbarLeftIB;
    @InjectView(R.id.toolbar_title_TV)
    TextView toolbarTitleTV;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_myaccount);
        // Must come after setContentView so the ids exist in the inflated layout; until it runs,
        // every view field is null.
        ButterKnife.inject(this);

        toolbarLeftIB.setImageResource(R.mipmap.back);
        toolbarTitleTV.setText("我的账户");

        // Created on the main thread, so it uses that thread's looper and handleMessage may update
        // views directly.
        myaccountHandler = new MyAccountHandler();
        token = PrefsUtil.getString(this, "token");
        // Without a stored token no profile request is made and the views keep their layout
        // defaults.
        if (token != null)
        {
            giveMyInfo();
        }
    }

    private void giveMyInfo()
    {
        // Code 17 matches the branch in MyAccountHandler that parses the profile and fills the
        // views.
        OkHttpFunctions.getInstance().getMyAccountInfo(this, TAG, myaccountHandler, 17, null, true, token);
    }

    @OnClick({R.id.toolbar_left_IB,R.id.nice_name, R.id.head_image_layout, R.id.really_name_layout, R.id.user_sex_layout, R.id.back_account})
    public void OnClick(View view)
    {
        // The ids listed here are the same six that the view injector wires to this method.
        switch (view.getId())
        {
            case R.id.toolbar_left_IB:
                GoToBack();
                break;
            case R.id.nice_name:
                SeetNiCheng();
                break;
            case R.id.head_image_layout:
                //选择照片
                showChoosePicDialog();
                break;
            case R.id.really_name_layout:
                SeetTrueName();
                break;
            case R.id.user_sex_layout:
                SeetSex();
                break;
            case R.id.back_account:
                // The task runs on a background thread while finish is called immediately, so the
                // screen can start closing before the preferences are cleared.
                new ClearLoginTask().execute();
                finish();
                break;
        }
    }

    private void showChoosePicDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("设置头像");

        final String[] items =
                {
                        "拍照", "照片"
                };
        builder.setNegativeButton("取消", null);
        builder.setItems(items, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                switch (which)
                {
                    case TAKE_PICTURE:
                        Intent openCameraIntent = new Intent(
                                MediaStore.ACTION_IMAGE_CAPTURE);
                        // The file name is fixed, so each new photo replaces the previous one;
                        // onActivityResult reads the photo back through tempUri because it is
                        // written to this file.
                        tempUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                                "image.jpg"));
                        // 将拍照所得的相片保存到SD卡根目录
                        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
                        startActivityForResult(openCameraIntent, TAKE_PICTURE);
                        break;

                    case CHOOSE_PICTURE: // 从相册中去获取
                        Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        openAlbumIntent.setType("image/*");
                        startActivityForResult(openAlbumIntent, CHOOSE_PICTURE);
                        break;

                }
            }
        });

        builder.create().show();
    }

    //回退
    private void GoToBack()
    {
        String tokenss = PrefsUtil.getString(getApplicationContext(), "token");
        // The update sends exactly what the views show at this moment, including a sex chosen in
        // the dialog or a name applied in onResume.
        String accountNamess = accountName.getText().toString().trim();
        String reallyNamess = rellayNameSet.getText().toString().trim();
        // 1 is 男 and 0 is 女; -1 keeps 未设置, as any other code reads back as 未设置.
        int Sex = -1;
        if (userSex.getText().toString().trim().equals("男"))
        {
            Sex = 1;
        } else if (userSex.getText().toString().trim().equals("女"))
        {
            Sex = 0;
        }
        // Code 52 routes the reply to the toast branch in MyAccountHandler; finish does not wait
        // for that reply.
        OkHttpFunctions.getInstance().UpdateMyAccountInfo(this, TAG, myaccountHandler, 52, null, true, tokenss, accountNamess, reallyNamess, Sex);
        finish();
    }

    //点击性别的监听――――――(对话框形式出现)
    private void SeetSex()
    {
        // whichSex is the preselected index into the sex array: "女" gives 1, and "男" or any other
        // label, such as "未设置", gives 0.
        int whichSex = 0;
        String sexsa = userSex.getText().toString();
        if (sexsa.equals("女"))
        {
            whichSex = 1;
        } else if (sexsa.equals("男"))
        {
            whichSex = 0;
        }

        //声明一个对话框生成器
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //设置标题
        builder.setTitle("请选择性别");
        //定义对话框中的数据
        final String[] sex = {"男", "女"};
        //添加简单列表项，并为之设置单选事件
        builder.setSingleChoiceItems(sex, whichSex, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                //表明选择已完成
                sexAck = true;
                //调用SharePref将所选择的性别存储到本地的缓存文件中
                PrefsUtil.setString(getApplicationContext(), "sex", sex[which]);
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                Log.e(TAG, "" + sex);
                //如果用户已经完成了选择而不是直接按取消的话，则向编辑区显示用户所选择的性别
                if (sexAck == true && sexAck == true)
                {
                    //调用SharePrefs的getString方法取出所存储的性别，赋给sexs
                    sexs = PrefsUtil.getString(getApplicationContext(), "sex");
                    //并将其显示在编辑区
                    userSex.setText(sexs);
                    // Hides the userSexTo image once a chosen value is shown.
                    userSexTo.setVisibility(View.GONE);
                    // Cleared so a later dialog that is confirmed without a tick does not apply
                    // the old choice again.
                    sexAck = false;
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {

            }
        });
        builder.show();
    }

    private void SeetTrueName()
    {
        // The new real name comes back through preferences: onResume shows "TrueName" when "markk"
        // is 2.
        Intent it = new Intent(this, SettingNameActivity.class);
        startActivityForResult(it, REQUE_STCODEE);
    }

    private void SeetNiCheng()
    {
        // The new nickname comes back through preferences: onResume shows "nicheng" when "markk"
        // is 1.
        Intent ito = new Intent(this, SettingInfo.class);
        startActivityForResult(ito, REQUE_STCODE);
    }

    /**
     * Writes the bitmap to a file named by the current time to the second under the xmb folder of
     * external storage, so two saves in the same second share a name. The File is returned even
     * when writing fails; in that case it has been deleted, which is how uploadPic notices the
     * failure.
     */
    public File saveBitmapFile(Bitmap bitmap)
    {

        //将要保存图片的路径
        String path = Environment.getExternalStorageDirectory() + "/xmb/";
        File dirFile = new File(path);
        if (!dirFile
                .exists())
        {
            dirFile
                    .mkdir();
        }
        String time = DateUtils.formatDate(new Date(), "yyyyMMddHHmmss");
        File myCaptureFile = new File(path + time + ".png");
        BufferedOutputStream bos = null;
        try
        {
            bos = new BufferedOutputStream(
                    new java.io.FileOutputStream(myCaptureFile));
            // Quality 80 on a 0 to 100 scale.
            bitmap
                    .compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos
                    .flush();
        } catch (Exception e)
        {
            e
                    .printStackTrace();
            // Removing the partial file makes exists() false for the caller.
            myCaptureFile.delete();
        } finally
        {
            if (bos != null)
            {
                try
                {
                    // A failed close is ignored; the result has already been decided by the try
                    // block.
                    bos.close();
                } catch (Exception ignored)
                {
                }
            }
        }
        return myCaptureFile;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super
                .onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK falls through, so backing out of the camera, gallery or
        // crop leaves the avatar unchanged.
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case TAKE_PICTURE:
                    // The camera's result intent is not used; the photo is read from the file
                    // behind tempUri set before launch.
                    startPhotoZoom(tempUri);
                    break;

                case CHOOSE_PICTURE:
                    // The gallery returns the chosen image's URI as the intent data.
                    startPhotoZoom(data
                            .getData());
                    break;
                case CROP_SMALL_PICTURE:
                    // With return-data true the crop delivers the bitmap in the extras; null data
                    // leaves the avatar as it is.
                    if (data != null)
                    {
                        ShowImageToView(data);
                    }
                    break;
                case REQUE_STCODES:
                    // Shows the int extra as text; an absent extra shows 0.
                    int request = data
                            .getIntExtra("first", 0);
                    accountName
                            .setText(String
                                    .valueOf(request));
                    break;
                case REQUE_STCODEES:
                    int requests = data
                            .getIntExtra("second", 0);
                    rellayNameSet
                            .setText(String
                                    .valueOf(requests));
                    break;
            }
        }
    }

    private void ShowImageToView(Intent data)
    {
        Bundle extra = data
                .getExtras();
        if (extra != null)
        {
            // The "data" extra is the 150 by 150 bitmap requested in startPhotoZoom.
            Bitmap photo = extra.getParcelable("data");
            Log.e(TAG, "图片:" + photo);

            // tempUri at this point is the URI that was handed to the crop.
            photo = Utils
                    .toRoundBitmap(photo, tempUri);
            headImage
                    .setImageBitmap(photo);

            smallBtm = photo;
            // The rounded bitmap, not the square crop, is what gets saved and uploaded.
            uploadPic(photo);

        }
    }

    private void uploadPic(Bitmap bitmap)
    {

        File file = saveBitmapFile(bitmap);
        Log.e("----", "-----><-----");
        Log.e("<---file--->", file + "");
        String path = file + "";
        // A save that failed deleted its file, so a missing file ends here without an upload.
        File f = new File(path);
        if (f.exists())
        {
            Log.e("<---file--->", "true");
        } else
        {
            Log.e("<---file--->", "false");
            return;
        }
        Log.e("<------>", "-----><-----");
        String url1 = "http://upload.example/Home/Uploadhead";

        //okHttp上传文件
        Log.e(TAG, "file:" + file);
        // Code 51 routes the reply to the toast branch in MyAccountHandler; the token is sent with
        // the file.
        OKHttpClientUtil.getInstance().uploadFile(this, url1, myaccountHandler, TAG, 51, true, null, token, file);
    }

    private void startPhotoZoom(Uri uri)
    {
        if (uri == null)
        {
            Log.i("tag", "The uri is not exist.");
        }
        // Stored so ShowImageToView can pass this URI to toRoundBitmap once the crop returns.
        tempUri = uri;

        // The extras ask the crop activity for a 1:1 crop scaled to 150 by 150 and returned inside
        // the result intent rather than as a file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, CROP_SMALL_PICTURE);
    }

    /**
     * Downloads the image at the URL that the profile reply saved under "headImages" and writes
     * the bytes to headImage.jpg. That relative path resolves against the process working
     * directory, and any failure is only printed.
     */
    private void saveImage()
    {
        String urll = PrefsUtil.getString(this, "headImages");
        try
        {
            byte[] data = readImage(urll);
            //创建一个名为headImage.jpg的输出流
            FileOutputStream outStream = new FileOutputStream(new File("headImage.jpg"));
            outStream.write(data);
            // 关闭流
            outStream.close();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Blocking GET with a 5000 ms connect timeout; it does network I/O and so cannot run on the
     * main thread.
     */
    public static byte[] readImage(String path) throws Exception
    {
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("GET");
        conn.setConnectTimeout(5000);
        InputStream inStream = conn.getInputStream();
        return readStream(inStream);
    }

    /**
     * Copies the stream into memory at most 1024 bytes per read until read returns -1, then closes
     * both streams; for example, a 2500-byte body takes at least three reads, such as 1024, 1024
     * and 452 bytes.
     */
    public static byte[] readStream(InputStream inStream) throws Exception
    {
        ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        while ((len = inStream.read(buffer)) != -1)
        {
            outSteam.write(buffer, 0, len);
        }
        outSteam.close();
        inStream.close();
        return outSteam.toByteArray();
    }

    /**
     * Clears the session in the background: the token and the profile strings become null, "id"
     * becomes 0 and "marks" is set to 1.
     */
    private class ClearLoginTask extends AsyncTask<Void, Void, String>
    {

        @Override
        protected String doInBackground(Void... params)
        {
            PrefsUtil.setString(MyAccountActivity.this, "token", null);
            PrefsUtil.setInt(MyAccountActivity.this, "marks", 1);

            PrefsUtil.setString(MyAccountActivity.this, "sex", null);
            PrefsUtil.setString(MyAccountActivity.this, "reallyName", null);
            PrefsUtil.setString(MyAccountActivity.this, "nicename", null);
            PrefsUtil.setString(MyAccountActivity.this, "name", null);
            PrefsUtil.setString(MyAccountActivity.this, "phone", null);
            PrefsUtil.setString(MyAccountActivity.this, "addresss", null);
            PrefsUtil.setInt(MyAccountActivity.this, "id", 0);
            return "";
        }

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // markk is a handoff flag kept in preferences: 1 means a new nickname is stored under
        // "nicheng" and 2 a new real name under "TrueName". Each branch sets it back to 0 so the
        // value is applied once.
        int markk = PrefsUtil.getInt(this, "markk");
        if (markk == 1)
        {
            String namenis = PrefsUtil.getString(this, "nicheng");
            Log.e(TAG, "------------------" + namenis);
            accountName.setText(namenis);
            PrefsUtil.setInt(this, "markk", 0);
        }
        PrefsUtil.getInt(this, "setTrueName");
        // This tests the local value read above, so resetting the preference in the first branch
        // does not affect this check.
        if (markk == 2)
        {
            String truename = PrefsUtil.getString(this, "TrueName");
            Log.e(TAG, "------------------" + truename);
            rellayNameSet.setText(truename);
            PrefsUtil.setInt(this, "markk", 0);
        }
    }

    /**
     * Receives the server replies on the main thread: msg.what is the code given with the request
     * and msg.obj is the JSON body. Each branch parses it into a map with "result" and "message",
     * and only a result of 1 changes the UI. The three fields are overwritten by every message.
     */
    public class MyAccountHandler extends Handler
    {
        String message;
        int result;
        Map<String, Object> resultMap;

        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 17:
                    resultMap = JsonParserUtil.parserMyAccount((JSONObject) msg.obj);
                    result = (int) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    if (result == 1)
                    {
                        PersonInfo personInfo = (PersonInfo) resultMap.get("data");
                        accountName.setText(personInfo.getNickName());
                        // The three hint images are hidden only when a nickname is present.
                        if (personInfo.getNickName()!=null)
                        {
                            accountNameTo.setVisibility(View.GONE);
                            rellayNameSetTo.setVisibility(View.GONE);
                            userSexTo.setVisibility(View.GONE);
                        }
                        headImage.setImageURI(Uri.parse(personInfo.getHead()));
                        //将头像的地址保存
                        String imagesss = personInfo.getHead();
                        // Saving the head URL here is what gives saveImage a URL to download.
                        PrefsUtil.setString(MyAccountActivity.this, "headImages", imagesss);
                        String nicheng = personInfo.getNickName();
                        PrefsUtil.setString(MyAccountActivity.this, "accountNames", nicheng);
                        String aa = PrefsUtil.getString(MyAccountActivity.this, "headImages");
                        Log.e(TAG, "..................." + aa);
                        rellayNameSet.setText(personInfo.getTrueName());
                        String sexs = personInfo.getSex();
                        // Server codes map "1" to 男, "0" to 女 and anything else to 未设置, the
                        // reverse of the mapping GoToBack sends back.
                        if (sexs.equals("1"))
                        {
                            sexs = "男";
                        } else if (sexs.equals("0"))
                        {
                            sexs = "女";
                        } else
                        {
                            sexs = "未设置";
                        }
                        userSex.setText(sexs);
                    }
                    break;
                case 51:
                    resultMap = JsonParserUtil.ParserUpdateMyHeadImage((JSONObject) msg.obj);
                    result = (int) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    if (result == 1)
                    {
                        Toast.makeText(MyAccountActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                    break;

                case 52:
                    resultMap = JsonParserUtil.ParserUpdatePersonInfo((JSONObject) msg.obj);
                    result = (int) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    if (result == 1)
                    {
                        Toast.makeText(MyAccountActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 22:
                    resultMap = JsonParserUtil.ParserUpdateMyInfo((JSONObject) msg.obj);
                    result = (int) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    // The reply is parsed into the handler's fields only; no view changes.
                    break;
            }
        }
    }

}
