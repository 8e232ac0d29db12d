/*
 * Fetches the invite-share data once on create, draws its link as a square QR code in the image
 * view, and lets the user save that code to the camera folder or share the invite through QQ, QQ
 * Zone, WeChat or WeChat Moments. The load callback fills shareEntity, which both share handlers
 * read; the save handler reads the drawn bitmap instead. Each save and share handler first asks
 * loadData whether it has cached data. If it has none, the handler only restarts the load and
 * returns, so the user must tap again once the data has arrived.
 */
package com.bradeno.driver.ui.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.bradeno.driver.R;
import com.bradeno.driver.base.BaseActivity;
import com.bradeno.driver.http.LoadData;
import com.bradeno.driver.http.SimpleLoadListener;
import com.bradeno.driver.ui.me.entity.ShareEntity;
import com.bradeno.driver.ui.message.SystemNotificationActivity;
import com.selsaza.core.interfaces.IHttpResult;
import com.selsaza.core.network.HttpRequest;
import com.selsaza.core.utils._Bitmaps;
import com.selsaza.core.utils._Densitys;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

/**
 * 邀请好友
 */
public class InviteFriendActivity extends BaseActivity {

    /**
     * Requests the share data; its cache is what every click handler tests before acting.
     */
    LoadData<ShareEntity> loadData;
    /**
     * Filled by the load callback and null until the first load completes, which is why the share
     * handlers check the cache before reading it.
     */
    ShareEntity shareEntity;
    @BindView(R.id.iv_qcode)
    ImageView imageView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend);
        ButterKnife.bind(this);
        loadData = new LoadData<>(LoadData.Api.app分享, this);
        loadData._setOnLoadingListener(new SimpleLoadListener<ShareEntity>() {
            @Override
            public void onLoadComplete(LoadData.Api api, HttpRequest<Object> request, IHttpResult<ShareEntity> result) {
                shareEntity = result.getData();
                // The QR side is 200 dp converted to pixels, e.g. 600 px on a density-3 screen;
                // the link in shareEntity.android is the encoded content.
                imageView.setImageBitmap(createQRImage(shareEntity.android, _Densitys.dip2px(InviteFriendActivity.this, 200),
                        BarcodeFormat.QR_CODE, Bitmap.Config.ARGB_8888));
            }
        });
        loadData._loadData();
    }

    @OnClick({R.id.tv_submit, R.id.tv_titleBar_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit://保存二维码
                if (!loadData._hasCache()) {
                    loadData._loadData();
                    return;
                }
                // A fixed name, so every save writes the same shareFileName.jpg and overwrites the
                // previous one.
                String shareFileName = "shareFileName";
                Bitmap bitmap = _Bitmaps.toBitmap(imageView.getDrawable());
                // An empty share link gives no QR code, so there is nothing to save.
                if (bitmap == null) return;
                saveBmp2Gallery(bitmap, shareFileName);
                break;
            case R.id.tv_titleBar_right://消息
                Intent intent = new Intent(view.getContext(), SystemNotificationActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * shareSdk分享 QQ,QQ空间
     */
    @OnClick({R.id.tv_qq, R.id.tv_zone})
    public void onShareClick(View view) {
        if (!loadData._hasCache()) {
            loadData._loadData();
            return;
        }
        OnekeyShare oks = new OnekeyShare();
        // QQ and QQ Zone always receive the link, both titles and the image URL together, unlike
        // the WeChat path, which picks one share type.
        oks.setTitleUrl(shareEntity.android);
        oks.setText(shareEntity.vice_title);
        oks.setImageUrl(shareEntity.img);
        oks.setTitle(shareEntity.host_title);
        // Only the two bound ids reach here; the platform name tells OnekeyShare which target to
        // share to.
        switch (view.getId()) {
            case R.id.tv_qq:
                oks.setPlatform(QQ.NAME);
                break;
            case R.id.tv_zone:
                oks.setPlatform(QZone.NAME);
                break;
        }
        oks.show(this);
        showToast("正在唤起,请稍后...");
    }

    /**
     * 微信 ,微信朋友圈
     */
    @OnClick({R.id.tv_weixin, R.id.tv_quan})
    public void onWechatShareClick(View view) {
        if (!loadData._hasCache()) {
            loadData._loadData();
            return;
        }
        Platform.ShareParams shareParams = new Platform.ShareParams();
        // With no link only the image is shared; with a link a web page is shared. Title and text
        // are set in both cases.
        if (TextUtils.isEmpty(shareEntity.android)) {
            shareParams.setShareType(Platform.SHARE_IMAGE);
            shareParams.setImageUrl(shareEntity.img);
        } else {
            shareParams.setShareType(Platform.SHARE_WEBPAGE);
            shareParams.setUrl(shareEntity.android);
        }
        shareParams.setTitle(shareEntity.host_title);//分享标题
        shareParams.setText(shareEntity.vice_title); //分享文本
        switch (view.getId()) {
            case R.id.tv_weixin://微信
                ShareSDK.getPlatform(Wechat.NAME).share(shareParams);
                break;
            case R.id.tv_quan://微信朋友圈
                ShareSDK.getPlatform(WechatMoments.NAME).share(shareParams);
                break;
        }
        showToast("正在唤起,请稍后...");
    }

    /**
     * Writes bmp as a JPEG at quality 90 into DCIM/Camera, then registers it with the gallery.
     * If the write throws, it toasts the failure and registers nothing.
     */
    public void saveBmp2Gallery(Bitmap bmp, String picName) {
        // Declared outside the try so the media-store and scanner steps below can use the path and
        // File after the stream is closed.
        File file = null;
        String fileName = null;
        //获取文件夹路径
        String galleryPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        FileOutputStream fos = null;
        try {
            //创建打开文件
            file = new File(galleryPath, picName + ".jpg");
            //获取完整路径
            fileName = file.toString();
            //创建文件流
            fos = new FileOutputStream(fileName);
            //压缩图片 质量90 写入文件流
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (Exception e) {
            e.printStackTrace();
            showToast("保存失败");
            // Returning here skips the gallery steps; the finally block still closes the stream
            // first.
            return;
        } finally {
            //关闭流
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    //打印异常信息
                    e.printStackTrace();
                }
            }
        }
        //图片加入图库
        MediaStore.Images.Media.insertImage(this.getContentResolver(), bmp, fileName, null);
        // The scan broadcast asks the media scanner to index the JPEG just written so it appears
        // in the gallery.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        this.sendBroadcast(intent);
        showToast("保存成功:" + file.getPath());
    }

    /**
     * Encodes url as a widthPix by widthPix image with black modules on white and returns it, or
     * returns null when encoding fails; zxing rejects empty contents with
     * IllegalArgumentException, which is caught here.
     */
    public Bitmap createQRImage(String url, final int widthPix, BarcodeFormat barcodeFormat, Bitmap.Config config) {
        try {
            Hashtable<EncodeHintType, String> hints = new Hashtable();
            //内容所使用字符集编码
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // The writer scales the code to the requested size, so the matrix is exactly widthPix
            // square and can be read cell by cell below.
            BitMatrix matrix = new QRCodeWriter().encode(url, barcodeFormat, widthPix, widthPix, hints);
            int[] pixels = new int[widthPix * widthPix];
            // 下面这里按照二维码的算法，逐个生成二维码的图片，
            // 两个for循环是图片横列扫描的结果
            for (int y = 0; y < widthPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (matrix.get(x, y)) {
                        // Row-major index: with widthPix 600, cell x=5, y=2 lands at 2*600+5 =
                        // 1205.
                        pixels[y * widthPix + x] = Color.BLACK;
                    } else {
                        pixels[y * widthPix + x] = Color.WHITE;
                    }
                }
            }
            // 按传入的config生成二维码图片
            Bitmap bitmap = Bitmap.createBitmap(widthPix, widthPix, config);
            // Stride equals the width because pixels holds the rows back to back with no padding.
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, widthPix);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return null;
    }

}
