/*
 * Lists the user's photo album catalogs, lets the user create a new one and opens a catalog's
 * images in another activity. Every request goes through MoreSkyOnlinePresenter, and its replies
 * return to onLoadComplete, which tells errors, the catalog list and a creation result apart by
 * their type. Both a successful creation and a RESULT_OK from the image screen reload the whole
 * list. Each catalog is a map read by the keys catalogid, catalogname, contentcount and
 * updatetime.
 */
package com.velneto.ui.more;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.more.skyonline.CataListModel;
import com.velneto.model.more.skyonline.CreatCataModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.more.MoreSkyOnlinePresenter;
import com.zhl.cbdialog.CZDialogBaseBuilder;
import com.zhl.cbdialog.CZDialogHelp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 云相册：相册目录列表，新建相册，点击进入相册图片
 */
public class MoreSkyOnlineActivity extends BaseActivity implements ILoadPVListener {
    /**
     * Request code for the image screen; onActivityResult reloads the list only when this code
     * comes back with RESULT_OK.
     */
    private static final int REQUEST_IMGS = 1001;

    private TextView mTitle;
    private TextView mRightText;
    private ListView mListView;
    private TextView mNodataTv;
    private Context mContext;
    private MyAdapter mAdapter;
    /**
     * Each list response replaces this field wholesale; MyAdapter reads the field directly, so it
     * sees the new list on notifyDataSetChanged.
     */
    private List<Map<String, String>> mDataList = new ArrayList<>();
    private MoreSkyOnlinePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_skyonline_activity_layout);
        mContext = this;
        mPresenter = new MoreSkyOnlinePresenter(this);
        init();
    }

    private void init() {
        mTitle = (TextView) findViewById(R.id.id_title);
        mRightText = (TextView) findViewById(R.id.id_rightText);
        mListView = (ListView) findViewById(R.id.id_listview);
        mNodataTv = (TextView) findViewById(R.id.id_nodata_tv);
        mTitle.setText("云相册");
        mRightText.setText("新建");
        findViewById(R.id.id_leftLay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.id_rightLay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createCatalog();
            }
        });
        mAdapter = new MyAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked row's map supplies the catalog id and name that the image screen
                // receives as "id" and "name".
                Map<String, String> catalog = mDataList.get(position);
                startActivityForResult(new Intent(mContext, MoreSkyOnlineImgActivity.class)
                        .putExtra("id", catalog.get("catalogid"))
                        .putExtra("name", catalog.get("catalogname")), REQUEST_IMGS);
            }
        });
        showLoading();
        getCataList();
    }

    private void getCataList() {
        mPresenter.getCataList(mContext);
    }

    /**
     * 新建相册：输入名称
     */
    private void createCatalog() {
        CZDialogHelp.creatInputDialog(mContext, "新建相册", "请输入相册名称", "", new CZDialogBaseBuilder.OnBtnClickListen() {
            @Override
            public void onBtnClick(Dialog dialog, int which, Object data) {
                // The dialog closes on any button; only which == 0 goes on to validate the name
                // and create the album.
                dialog.dismiss();
                if (which == 0) {
                    // The input is trimmed, so a blank name such as "   " is rejected with a hint
                    // and no request is sent.
                    String name = data == null ? "" : data.toString().trim();
                    if (TextUtils.isEmpty(name)) {
                        Snackbar.make(mTitle, "请输入相册名称", Snackbar.LENGTH_SHORT).show();
                        return;
                    }
                    showLoading();
                    mPresenter.createCatalog(mContext, name);
                }
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 相册里上传了图片，刷新图片数量
        if (requestCode == REQUEST_IMGS && resultCode == RESULT_OK) {
            getCataList();
        }
    }

    @Override
    public void onLoadComplete(Object obj) {
        dismissLoading();
        // The error text is shown, and the current list is left as it was.
        if (obj instanceof HttpErrorModel) {
            Snackbar.make(mTitle, ((HttpErrorModel) obj).getMsg(), Snackbar.LENGTH_SHORT).show();
        } else if (obj instanceof CataListModel) {
            // The new list replaces the old one, and the empty hint shows when it holds no
            // catalogs.
            mDataList = ((CataListModel) obj).getDataList();
            mAdapter.notifyDataSetChanged();
            mNodataTv.setVisibility(mDataList.size() > 0 ? View.GONE : View.VISIBLE);
        } else if (obj instanceof CreatCataModel) {
            Snackbar.make(mTitle, "相册创建成功", Snackbar.LENGTH_SHORT).show();
            // The list is reloaded instead of the new catalog being inserted locally, so it
            // appears as the next list response returns it.
            getCataList();
        }
    }

    @Override
    public void onLoadComplete(Object obj, Class clas) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.closeHttp();
    }

    /**
     * Works over the mDataList field itself rather than a copy, so it follows any reassignment of
     * that field.
     */
    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public Object getItem(int i) {
            return mDataList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Rows are recycled without a holder, so each view is looked up again on every call.
            if (view == null) {
                view = View.inflate(mContext, R.layout.more_skyonline_cata_item_layout, null);
            }
            // The name, the image count with 张 appended, and the update time come straight from
            // the map's strings.
            Map<String, String> catalog = mDataList.get(i);
            ((TextView) view.findViewById(R.id.id_name_tv)).setText(catalog.get("catalogname"));
            ((TextView) view.findViewById(R.id.id_num_tv)).setText(catalog.get("contentcount") + "张");
            ((TextView) view.findViewById(R.id.id_time_tv)).setText(catalog.get("updatetime"));
            return view;
        }
    }
}
