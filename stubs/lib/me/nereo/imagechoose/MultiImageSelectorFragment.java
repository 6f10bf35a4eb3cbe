// Stand-in for the multi-image-selector library (not served by any registry): the grid of the
// device's images. Picks are reported to the activity, which implements Callback.
package me.nereo.imagechoose;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.nereo.imagechoose.utils.FileUtils;

/**
 * Arguments: "max_select_count" (int), "select_count_mode" (0 single, 1 multi), "show_camera"
 * (a first cell that takes a picture), "default_result" (paths that start selected).
 */
public class MultiImageSelectorFragment extends Fragment {

    public interface Callback {
        void onSingleImageSelected(String path);

        void onImageSelected(String path);

        void onImageUnselected(String path);

        void onCameraShot(File imageFile);
    }

    private static final int MODE_SINGLE = 0;
    private static final int COLUMNS = 3;
    private static final int REQUEST_CAMERA = 100;

    private Callback mCallback;
    private final List<String> mImages = new ArrayList<String>();
    private final List<String> mSelected = new ArrayList<String>();
    private int mMaxCount;
    private int mMode;
    private boolean mShowCamera;
    private File mTmpFile;
    private BaseAdapter mAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mCallback = (Callback) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        mMaxCount = args.getInt("max_select_count");
        mMode = args.getInt("select_count_mode");
        mShowCamera = args.getBoolean("show_camera");
        if (args.getStringArrayList("default_result") != null) {
            mSelected.addAll(args.getStringArrayList("default_result"));
        }
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        scan(getActivity().getExternalFilesDir(null));
        Collections.sort(mImages, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return Long.compare(new File(b).lastModified(), new File(a).lastModified());
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = new GridView(getActivity());
        grid.setNumColumns(COLUMNS);
        mAdapter = new ImageAdapter();
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int index = mShowCamera ? position - 1 : position;
                if (index < 0) {
                    takePicture();
                } else {
                    pick(mImages.get(index));
                }
            }
        });
        return grid;
    }

    private void scan(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                scan(file);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".gif")) {
                mImages.add(file.getAbsolutePath());
            }
        }
    }

    private void pick(String path) {
        if (mMode == MODE_SINGLE) {
            mCallback.onSingleImageSelected(path);
        } else if (mSelected.remove(path)) {
            mCallback.onImageUnselected(path);
        } else if (mSelected.size() < mMaxCount) {
            mSelected.add(path);
            mCallback.onImageSelected(path);
        } else {
            Toast.makeText(getActivity(), "最多只能选择" + mMaxCount + "张图片", Toast.LENGTH_SHORT).show();
        }
        mAdapter.notifyDataSetChanged();
    }

    private void takePicture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getActivity().getPackageManager()) == null) {
            Toast.makeText(getActivity(), "没有可用的相机", Toast.LENGTH_SHORT).show();
            return;
        }
        mTmpFile = FileUtils.createTmpFile(getActivity());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTmpFile));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && mTmpFile != null) {
            if (resultCode == Activity.RESULT_OK) {
                mCallback.onCameraShot(mTmpFile);
            } else {
                mTmpFile.delete();
            }
        }
    }

    /**
     * Square cells: the camera cell first when shown, then the images; a selected image shows a
     * check mark in multi mode.
     */
    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mImages.size() + (mShowCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            int size = parent.getWidth() > 0 ? parent.getWidth() / COLUMNS
                    : context.getResources().getDisplayMetrics().widthPixels / COLUMNS;
            FrameLayout cell = new FrameLayout(context);
            cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
            int index = mShowCamera ? position - 1 : position;
            if (index < 0) {
                TextView camera = new TextView(context);
                camera.setText("拍照");
                camera.setGravity(Gravity.CENTER);
                camera.setBackgroundColor(Color.DKGRAY);
                camera.setTextColor(Color.WHITE);
                cell.addView(camera);
                return cell;
            }
            String path = mImages.get(index);
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image);
            Glide.with(MultiImageSelectorFragment.this).load(new File(path)).centerCrop().into(image);
            if (mMode != MODE_SINGLE && mSelected.contains(path)) {
                TextView check = new TextView(context);
                check.setText("✓");
                check.setTextColor(Color.WHITE);
                check.setBackgroundColor(0x8000A000);
                check.setGravity(Gravity.CENTER);
                cell.addView(check, new FrameLayout.LayoutParams(size / 4, size / 4, Gravity.TOP | Gravity.RIGHT));
            }
            return cell;
        }
    }
}
