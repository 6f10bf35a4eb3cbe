/*
 * Lists the device's mp4 files, newest first, and passes the one tapped to the next step. onCreate
 * walks the public Movies and DCIM folders and the app's external files folder recursively into
 * mVideoList. It sorts the list and shows it through VideoAdapter, with an empty note when nothing
 * is found. When the "from" extra is "homework", a tap returns the path at once. Otherwise it
 * first makes a thumbnail image from the video, then opens GrowAddActivity with both paths.
 */
package com.velneto.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.SaveImgUtils;
import com.velneto.common.ThumbImgUtil;
import com.velneto.ui.growing.GrowAddActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 选择手机里的视频（公共Movies、DCIM目录与应用外部目录下的mp4）。
 * from="homework"时返回 "videoPath"；否则做好缩略图后打开GrowAddActivity发布。
 */
public class CommonChooseVideoActivity extends BaseActivity {
    /**
     * Filled once in onCreate and not changed afterwards; list positions index straight into it.
     */
    private List<File> mVideoList = new ArrayList<File>();
    /**
     * Decides what a tap does; null or any value other than "homework" leads to the
     * GrowAddActivity path.
     */
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_choose_video_activity_layout);
        from = getIntent().getStringExtra("from");

        ((TextView) findViewById(R.id.id_title)).setText("选择视频");
        findViewById(R.id.id_rightLay).setVisibility(View.INVISIBLE);
        findViewById(R.id.id_leftLay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES));
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        // getExternalFilesDir can return null, and scan accepts that.
        scan(getExternalFilesDir(null));
        Collections.sort(mVideoList, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // The arguments are swapped to sort newest first: for files modified at 100 and
                // 200, compare returns a positive value, so the file at 200 comes first.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });

        ListView listView = (ListView) findViewById(R.id.id_video_list);
        // The empty note and the list come from the same scan, so the note shows only when no mp4
        // was found.
        findViewById(R.id.id_empty_tv).setVisibility(mVideoList.isEmpty() ? View.VISIBLE : View.GONE);
        listView.setAdapter(new VideoAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                chooseVideo(mVideoList.get(position).getAbsolutePath());
            }
        });
    }

    private void scan(File dir) {
        // A null folder, or one listFiles cannot read, ends this branch quietly instead of
        // throwing.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                scan(file);
            } else if (file.getName().toLowerCase().endsWith(".mp4")) {
                mVideoList.add(file);
            }
        }
    }

    private void chooseVideo(final String videoPath) {
        // The constant comes first, so a null "from" is simply a mismatch.
        if ("homework".equals(from)) {
            setResult(Activity.RESULT_OK, new Intent().putExtra("videoPath", videoPath));
            finish();
            return;
        }
        // The loading indicator stays up until the thumbnail handler runs.
        showLoading();
        ThumbImgUtil.getVideoThumbnail(this, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                dismissLoading();
                Bitmap bitmap = (Bitmap) msg.obj;
                try {
                    // No frame means no thumbnail; throwing here sends this case to the same toast
                    // as any other IOException in this block.
                    if (bitmap == null) {
                        throw new IOException("no frame: " + videoPath);
                    }
                    // The file name takes the digits of the current time from the eighth one on,
                    // so a 13-digit millisecond value contributes its last 6 digits.
                    String videoThumbPath = SaveImgUtils.saveBitmap(bitmap, "thumbnail" + String.valueOf(System.currentTimeMillis()).substring(7) + ".jpg");
                    startActivity(new Intent(CommonChooseVideoActivity.this, GrowAddActivity.class)
                            .putExtra("from", "CommonChooseVideoActivity")
                            .putExtra("type", "video")
                            .putExtra("videoPath", videoPath)
                            .putExtra("videoThumbPath", videoThumbPath));
                    // Closing after opening GrowAddActivity takes this picker off the back stack.
                    finish();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(CommonChooseVideoActivity.this, "添加失败，请重试！", Toast.LENGTH_SHORT).show();
                }
            }
        }, videoPath);
    }

    private class VideoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mVideoList.size();
        }

        @Override
        public Object getItem(int position) {
            return mVideoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A row is inflated only when no view is offered for reuse; a recycled view just
                // gets its name and image replaced.
                convertView = LayoutInflater.from(CommonChooseVideoActivity.this).inflate(R.layout.common_choose_video_item_layout, parent, false);
            }
            File file = mVideoList.get(position);
            ((TextView) convertView.findViewById(R.id.id_video_name)).setText(file.getName());
            // Glide gets the file's Uri, with the default picture shown until it has something to
            // draw.
            Glide.with(CommonChooseVideoActivity.this).load(Uri.fromFile(file))
                    .placeholder(R.drawable.default_pic_icon)
                    .into((ImageView) convertView.findViewById(R.id.id_video_img));
            return convertView;
        }
    }
}
