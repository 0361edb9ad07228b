/*
 * Opens the local file named by the "fileUrl" extra and picks a view from its lower-cased
 * extension. PDFs go to a ListView whose adapter renders a page each time a row is shown.
 * Text-like extensions are read whole as UTF-8 into the text view. Any other file is tried as an
 * image, and if decoding fails a not-supported message is shown instead. Any exception in these
 * steps is shown as a failure message in the same text view. The renderer of a PDF lives in a
 * field until onDestroy closes it.
 */
package com.tortetix.lp.module.web.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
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

    private PdfRenderer renderer;

    @Override
    public int initLayout() {
        return R.layout.activity_preview_attachment;
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finishAty());
        File file = new File(TextUtil.isEmptyConvert(getIntent().getStringExtra("fileUrl")));
        ((TextView) findViewById(R.id.tv_title)).setText(file.getName());
        TextView tvContent = findViewById(R.id.tv_content);
        // Locale.ROOT makes ".PDF" match ".pdf" without locale-specific case rules, such as the
        // Turkish dotless i, changing the comparison.
        String name = file.getName().toLowerCase(Locale.ROOT);
        try {
            // isFile() is false both for a missing path and for a directory.
            if (!file.isFile()) {
                tvContent.setText("文件不存在");
            } else if (name.endsWith(".pdf")) {
                // 逐页在滑到时渲染，只留屏上几页的位图；renderer 连同文件在 onDestroy 关闭
                renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
                // Every page is rendered at the full screen width in pixels.
                int width = getResources().getDisplayMetrics().widthPixels;
                ListView lvPages = findViewById(R.id.lv_pages);
                lvPages.setVisibility(View.VISIBLE);
                lvPages.setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        return renderer.getPageCount();
                    }

                    @Override
                    public Object getItem(int position) {
                        return position;
                    }

                    @Override
                    public long getItemId(int position) {
                        return position;
                    }

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        // A row handed back by the ListView for recycling is reused; a new
                        // ImageView is only created when there is none.
                        ImageView iv = convertView != null ? (ImageView) convertView : new ImageView(PreviewAttachmentActivity.this);
                        iv.setAdjustViewBounds(true);
                        // Try-with-resources closes the page before the next openPage call;
                        // PdfRenderer allows only one open page at a time.
                        try (PdfRenderer.Page page = renderer.openPage(position)) {
                            // The height keeps the page's aspect ratio, and multiplying before
                            // dividing keeps precision. Example: width 1080 and a 612×792 page
                            // give 1080*792/612 = 1397 with integer division.
                            Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
                            // render() paints only the page content, so without a white fill the
                            // unpainted areas of the bitmap would stay transparent.
                            bitmap.eraseColor(Color.WHITE);
                            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                            iv.setImageBitmap(bitmap);
                        }
                        return iv;
                    }
                });
                tvContent.setVisibility(View.GONE);
            } else if (name.endsWith(".txt") || name.endsWith(".json") || name.endsWith(".csv") || name.endsWith(".log")) {
                // The whole file is read into memory at once.
                tvContent.setText(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            } else {
                // decodeFile returns null for a file it cannot decode as an image, which sends the
                // file to the not-supported message.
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
            // For example, an IOException thrown by PdfRenderer on a damaged PDF ends up here with
            // its message shown.
            tvContent.setText("文件打开失败：" + e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        // renderer stays null when the file is not a PDF or when opening it failed.
        if (renderer != null) {
            renderer.close();
        }
        super.onDestroy();
    }
}
