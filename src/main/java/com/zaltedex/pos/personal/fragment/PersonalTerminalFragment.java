/*
 * Displays a QR code built from a terminal's QR URL and can save it as an image. initView reads
 * the terminal from the "terminal" intent extra, sets the shortened name as the title, and draws
 * one bitmap into two image views. The title bar's right image opens the detail page with the same
 * terminal. The save text renders the qrLinear container to a JPEG in ApiAddrConfig.DIR_SAVE_PIC
 * and asks the media scanner to index it.
 */
package com.zaltedex.pos.personal.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zaltedex.pos.library.base.BaseFragment;
import com.zaltedex.pos.library.config.ApiAddrConfig;
import com.zaltedex.pos.library.model.TerminalModel;
import com.zaltedex.pos.library.ui.TitleBar;
import com.zaltedex.pos.library.utils.UiUtils;
import com.zaltedex.pos.personal.R;
import com.zaltedex.pos.personal.activity.PersonalTerminalDetailActivity;
import com.zaltedex.zxing.QrCodeGenerator;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class PersonalTerminalFragment extends BaseFragment implements View.OnClickListener {

    private TerminalModel terminal;

    private LinearLayout qrLinear;

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_personal_terminal;
    }

    @Override
    protected final void initView(View contentView) {
        terminal = (TerminalModel) getActivity().getIntent().getSerializableExtra("terminal");

        TitleBar titleBar = contentView.findViewById(R.id.personal_terminal_qr_titleBar);

        titleBar.setTitleText(UiUtils.ellipsize(terminal.getTradeEvidenceName(),10));
        titleBar.setRightOnclickListener(this);

        contentView.findViewById(R.id.personal_terminal_qr_saveText).setOnClickListener(this);

        qrLinear = contentView.findViewById(R.id.personal_terminal_qr_linear);

        ImageView qrImg = contentView.findViewById(R.id.personal_terminal_qr_image);

        // 二维码边长 252dp 换算为像素
        float scale = this.getActivity().getResources().getDisplayMetrics().density;
        // Converts 252 dp to pixels, rounding by adding 0.5 before truncating: density 2.0 gives
        // 504.5, which becomes 504, and density 1.5 gives 378.5, which becomes 378.
        int width = (int) (scale*252.f + 0.5f);

        // The same bitmap object is set into both image views.
        Bitmap bitmap = QrCodeGenerator.getInstance().setSize(width).create(getActivity(),terminal.getQrCodeUrl());

        qrImg.setImageBitmap(bitmap);

        ((ImageView)contentView.findViewById(R.id.personal_terminal_invisible_image))
                .setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_right_image) {
            Intent intent = new Intent(getActivity(), PersonalTerminalDetailActivity.class);
            intent.putExtra("terminal", terminal);
            startActivity(intent);
        } else if (id == R.id.personal_terminal_qr_saveText) {
            File appDir = new File(ApiAddrConfig.DIR_SAVE_PIC);
            if (!appDir.exists() || appDir.length() < 1) {
                appDir.mkdirs();
            }
            String terminalNo = terminal.getTerminalNo();
            // Only the last three characters of the terminal number go into the file name. For
            // example, the name "Shop" with the number "10023456" is saved as "Shop_456.jpg".
            terminalNo = terminalNo.substring(terminalNo.length()-3);
            String fileName = terminal.getTradeEvidenceName() + "_"
                    + terminalNo
                    + ".jpg";
            String path = ApiAddrConfig.DIR_SAVE_PIC + "/" + fileName;
            File file = new File(path);
            // The saved image is the whole qrLinear container as drawn, not the raw QR bitmap, so
            // anything the layout shows around the code is saved too.
            qrLinear.setDrawingCacheEnabled(true);
            qrLinear.buildDrawingCache();
            Bitmap drawingCache = qrLinear.getDrawingCache();
            // try-with-resources closes the stream on both paths. Any exception while opening,
            // compressing or writing ends in the failure toast.
            try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
                drawingCache.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                showToast("已保存图片："+path);
                getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"+path)));
            } catch (Exception e) {
                e.printStackTrace();
                showToast("图片保存失败");
            }
        }
    }
}
