package com.tortetix.lp.module.web.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortetix.lp.R;
import com.tortetix.lp.core.util.TextUtil;
import com.tortetix.lp.module.base.BaseActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

/**
 * 附件预览：extra "fileUrl" 为已下载到本地的文件。图片直接显示，PDF 逐页显示，文本显示内容，其他类型提示无法预览
 */
public class PreviewAttachmentActivity extends BaseActivity {

    @Override
    public int initLayout() {
        return R.layout.activity_preview_attachment;
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finishAty());
        File file = new File(TextUtil.isEmptyConvert(getIntent().getStringExtra("fileUrl")));
        ((TextView) findViewById(R.id.tv_title)).setText(file.getName());
        LinearLayout llPages = findViewById(R.id.ll_pages);
        TextView tvContent = findViewById(R.id.tv_content);
        // The type is chosen by extension only, case-insensitively. Locale.ROOT keeps lower-casing
        // independent of the device locale.
        String name = file.getName().toLowerCase(Locale.ROOT);
        try {
            // Any path that is not an existing regular file ends here, including an empty one.
            if (!file.isFile()) {
                tvContent.setText("文件不存在");
            } else if (name.endsWith(".pdf")) {
                try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                     PdfRenderer renderer = new PdfRenderer(fd)) {
                    // Each page is scaled to screen width, keeping its aspect ratio. A 612x792
                    // page on a 1080 px screen gives 1080x1397 after integer division.
                    int width = getResources().getDisplayMetrics().widthPixels;
                    for (int i = 0; i < renderer.getPageCount(); i++) {
                        // PdfRenderer allows one open page at a time, so each page is closed
                        // before the next opens.
                        try (PdfRenderer.Page page = renderer.openPage(i)) {
                            Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
                            // Filled white first so pages without a background do not render
                            // transparent.
                            bitmap.eraseColor(Color.WHITE);
                            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                            ImageView iv = new ImageView(this);
                            iv.setAdjustViewBounds(true);
                            iv.setImageBitmap(bitmap);
                            llPages.addView(iv);
                        }
                    }
                }
                // Hidden only after every page has rendered. An exception midway leaves the text
                // view visible to show the error.
                tvContent.setVisibility(View.GONE);
            } else if (name.endsWith(".txt") || name.endsWith(".json") || name.endsWith(".csv") || name.endsWith(".log")) {
                // The whole file is read into memory and decoded as UTF-8 whatever its actual
                // encoding.
                tvContent.setText(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            } else {
                // Any other extension is tried as an image. decodeFile returns null for what it
                // cannot decode, which leads to the unsupported message.
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                if (bitmap != null) {
                    ImageView iv = findViewById(R.id.iv_preview);
                    iv.setVisibility(View.VISIBLE);
                    iv.setImageBitmap(bitmap);
                    tvContent.setVisibility(View.GONE);
                } else {
                    tvContent.setText("暂不支持预览此类文件：" + file.getName());
                }
            }
        } catch (Exception e) {
            tvContent.setText("文件打开失败：" + e.getMessage());
        }
    }
}
