/*
 * Runs a full-screen, portrait QR scanner and can also decode a QR code from a gallery image.
 * onCreate reads intent extras to show or hide the flash and gallery buttons, then sets the reader
 * view to decode continuously with the back camera. The camera is started and stopped through
 * static QRCodeReaderView calls tied to onResume and onPause. A picked image is handed to a
 * background thread, and decodeImageUri resolves its file path and decodes it.
 */
package com.zaltedex.zxing.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.Result;
import com.zaltedex.zxing.ScanManager;
import com.zaltedex.zxing.R;
import com.zaltedex.zxing.config.ScannerConfig;
import com.zaltedex.zxing.qrcodereaderview.QRCodeReaderView;
import com.zaltedex.zxing.qrcodereaderview.decode.ImageDecodeUtils;

/**
 * 扫码
 */
public class DecoderActivity extends Activity implements View.OnClickListener,
		QRCodeReaderView.OnQRCodeReadListener {
	private QRCodeReaderView qrReaderView;
	/**
	 * Tracks the torch state the flash button last requested. It starts off.
	 */
	private boolean torchOn = false;
	private boolean showFlashLight;
	private boolean showSystemPhoto;
	/** 扫码配置 */
	private ScannerConfig scannerConfig;
	ProgressDialog progressDialog;

	/**
	 * 生命周期
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The title feature is requested before setContentView, which Android requires for window
		// features.
		requestWindowFeature(Window.FEATURE_NO_TITLE );
		// 状态栏变色
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			// Window.setStatusBarColor exists only from API 21, hence the version check.
			window.setStatusBarColor(Color.BLACK);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.library_zxing_content_decoder);
		scannerConfig = ScanManager.getInstance().getConfig();
		// Both extras default to false, so the flash and gallery buttons stay hidden unless the
		// caller asks for them.
		showFlashLight = getIntent().getBooleanExtra("isShowFlashLight", false);
		showSystemPhoto = getIntent().getBooleanExtra("isShowSystemPhoto",
				false);
		String hint = getIntent().getStringExtra("scan_hint");

		qrReaderView = findViewById(R.id.library_qrdecoderview);
		ImageView back = findViewById(R.id.library_iv_back);
		ImageView flash = findViewById(R.id.library_iv_flash);
		ImageView select = findViewById(R.id.library_iv_pick);
		ImageView scanLine = findViewById(R.id.library_capture_scan_line);
		// 设置提示
		if (!TextUtils.isEmpty(hint)) {
			((TextView) findViewById(R.id.library_tv_hint)).setText(hint);
		}
		// 闪光灯按钮是否显示
		if (showFlashLight) {
			flash.setVisibility(View.VISIBLE);
		} else {
			flash.setVisibility(View.GONE);
		}
		// 相册按钮是否显示
		if (showSystemPhoto) {
			select.setVisibility(View.VISIBLE);
		} else {
			select.setVisibility(View.GONE);
		}
		back.setOnClickListener(this);
		flash.setOnClickListener(this);
		select.setOnClickListener(this);
		// The reader refocuses every 800 ms and decodes each frame on its own, reporting results
		// to this activity as its read listener.
		qrReaderView.setAutofocusInterval(800L);
		qrReaderView.setOnQRCodeReadListener(this);
		qrReaderView.setBackCamera();
		qrReaderView.setQRDecodingEnabled(true); // 開啟自動解碼
		// 控件开始加载
		QRCodeReaderView.startCamera();
		
		// 扫码线动画 
		ScaleAnimation scanLineAnimation = new ScaleAnimation(1, 1, 0, 1);
		// 设置重复次数
		scanLineAnimation.setRepeatCount(Animation.INFINITE);
		// 设置循环模式
		scanLineAnimation.setRepeatMode(Animation.RESTART);
		// 设置匀速插值器
		scanLineAnimation.setInterpolator(new LinearInterpolator());
		// 设置动画时间
		scanLineAnimation.setDuration(2500);
		// 开始动画
		scanLine.setAnimation(scanLineAnimation);
	}
/**
 * 点击事件
 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.library_iv_back) {
			finish();
		} else if (id == R.id.library_iv_flash) {
			// 切换闪光灯
			if (torchOn) {
				((ImageView) v).setImageResource(R.drawable.library_ic_flashlight_on);
			} else {
				((ImageView) v).setImageResource(R.drawable.library_ic_flashlight_off);
			}
			// The icon is chosen from the state before the toggle, then the flipped flag is passed
			// to the reader.
			torchOn = !torchOn;
			qrReaderView.setTorchEnabled(torchOn);
		} else if (id == R.id.library_iv_pick) {
			// 从相册中获取
			Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// Request code 0 is not checked later; onActivityResult only looks at the result code.
			startActivityForResult(photoPickerIntent, 0);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Camera start and stop are static calls, so the field check only confirms that onCreate
		// has set up the view.
		if (qrReaderView != null) {
			QRCodeReaderView.startCamera();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (qrReaderView != null) {
			QRCodeReaderView.stopCamera();
		}
	}

	@Override
	public final void onScanCancel() {
		finish();
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick returns without decoding anything.
		if (resultCode != RESULT_OK) {
			return;
		}
		// The picked image is decoded in DecodeImageTask on a new thread, off the UI thread.
		new Thread(new DecodeImageTask(DecoderActivity.this, data)).start();
	}

	/**
	 * 解析所选图片中的二维码，失败时返回 null
	 */
	static String decodeImageUri(DecoderActivity activity, Uri uri) {
		String path;
		if (URLUtil.isFileUrl(uri.toString())) {
			path = uri.getPath();
		} else {
			String[] projection = {MediaStore.Images.Media.DATA};
			Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null);
			path = cursor != null && cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)) : "";
			if (cursor != null) {
				cursor.close();
			}
		}
		Result result = ImageDecodeUtils.decodePath(path);
		return result != null ? result.getText() : null;
	}
}
